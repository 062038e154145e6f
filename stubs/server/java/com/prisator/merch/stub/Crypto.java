package com.prisator.merch.stub;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the merchant-platform stand-in: the platform side of the app's ciphers.
 * - AES/ECB/PKCS5Padding with the session's SDK key over the raw bodies of access/mpos/services_jlpass
 *   (the app's native libsecret does the same).
 * - RSA/ECB/PKCS1Padding, Base64: the key-exchange answer is encrypted with the public half of the
 *   project's key pair (the app holds the private half in com.rsa.RsaFacade.privateKey); the
 *   password key handed out by getRsa is a pair the platform makes when it starts.
 */
public final class Crypto {

    /** Public half (X.509, Base64) of the key pair whose private half is RsaFacade.privateKey. */
    public static final String APP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh7aKEI8uAsU+YdG5HhwiuXlgi5ma7T9bCovvJt77MN/6k/HBrBvcyzoe6LJiwTlc6wZRnICPrT+iyqB+9JzekoTiDmaZRv+UiQCaQMjngHUrDamulXNgizuFURJsbAw+mZHwxp+4rhKnvEkBjdmBlMVXR2eF1b0ILOvZ+aLITyBwRAduDEB9aVQhpF4/UqJYFxNuFRyjKMFWANU7zrGIH6JO8pMI3WwC0vxX7fkIvKdcv5dAsM0a5qEkv5EEH523mqYH3q/6Ix2Gk4ZTTEhlZPbqLQG7uRFgJegJHRckVFgrWVpaky9nbA0sEIi43BMll5Av9xtLpdGTiDarCk4B2QIDAQAB";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

    private Crypto() {
    }

    public static byte[] aesEncrypt(String key, byte[] data) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] aesDecrypt(String key, byte[] data) throws Exception {
        return aes(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    /** RSA-encrypts text with an X.509 public key given in Base64; the result is Base64 without line breaks. */
    public static String rsaEncrypt(String text, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKeyBase64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Decrypts Base64 RSA text with a private key; null if it is not a valid cipher text for that key. */
    public static String rsaDecrypt(String base64, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static KeyPair newRsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, RANDOM);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String publicKeyBase64(KeyPair pair) {
        return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    }

    /** Lower-case hex MD5, as the app's Md5Utils.md5Text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomKey(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }

    public static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }
}
