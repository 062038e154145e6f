/*
 * Performs RSA encryption and decryption with PKCS#1 v1.5 padding, taking keys as Base64 text:
 * X.509-encoded public keys and PKCS#8-encoded private keys. The String methods wrap the byte
 * methods, encoding plaintext as UTF-8 and ciphertext as single-line Base64. Failures inside the
 * byte methods come back as null.
 */
package com.rsa;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtil {

    private final static Charset charset = Charset.forName("UTF-8");

    /**
     * Any exception yields null with nothing logged, including a bad key or input longer than the
     * key's size in bytes minus 11. The decrypt below also prints the stack trace.
     */
    public static byte[] encrypt(byte[] data, String publicKey) {
        try {
            return createPublicCipher(Cipher.ENCRYPT_MODE, publicKey)
                    .doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, String privateKey) {
        try {
            return createPrivateCipher(Cipher.DECRYPT_MODE, privateKey)
                    .doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // public key cipher
    public static Cipher createPublicCipher(int opmode, String publicKey)
            throws Exception {
        // Builds a new Cipher on each call, so callers share no cipher state. The opmode argument
        // picks encrypt or decrypt, and exceptions propagate to the caller.
        byte[] decode = Base64.decode(publicKey, Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
        cipher.init(opmode, key);
        return cipher;
    }

    // private key cipher
    public static Cipher createPrivateCipher(int opmode, String privateKey)
            throws Exception {
        byte[] decode = Base64.decode(privateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(decode);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey key = keyFactory.generatePrivate(spec);
        Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
        cipher.init(opmode, key);
        return cipher;
    }

    public static String encrypt(String data, String key) {
        // A null data argument throws NullPointerException here. It is not caught like failures
        // inside encrypt; a failed byte encryption returns null, and so does this.
        byte[] sealed = encrypt(data.getBytes(charset), key);
        return sealed == null ? null : Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) {
        // A failed byte decryption returns null, and so does this.
        byte[] plain = decrypt(Base64.decode(data, Base64.DEFAULT), key);
        return plain == null ? null : new String(plain, charset);
    }

}
