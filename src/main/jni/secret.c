/*
 * libsecret: the native half of com.prisator.connect.utils.AESUtils.
 * AES in ECB mode with PKCS#5/PKCS#7 padding (the same as javax.crypto "AES/ECB/PKCS5Padding"),
 * through OpenSSL's libcrypto EVP interface. The key is used as given: 16, 24 or 32 bytes select
 * AES-128, AES-192 or AES-256. On a bad key or a failed decryption an exception is thrown.
 */
#include <jni.h>
#include <stdlib.h>
#include <openssl/evp.h>

static const EVP_CIPHER *cipher_for(jsize key_len) {
    switch (key_len) {
        case 16: return EVP_aes_128_ecb();
        case 24: return EVP_aes_192_ecb();
        case 32: return EVP_aes_256_ecb();
        default: return NULL;
    }
}

static void throw_new(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c != NULL) {
        (*env)->ThrowNew(env, c, msg);
    }
}

static jbyteArray crypt(JNIEnv *env, jbyteArray key, jbyteArray data, int enc) {
    if (key == NULL || data == NULL) {
        throw_new(env, "java/lang/NullPointerException", "key or data is null");
        return NULL;
    }
    jsize key_len = (*env)->GetArrayLength(env, key);
    const EVP_CIPHER *cipher = cipher_for(key_len);
    if (cipher == NULL) {
        throw_new(env, "java/lang/IllegalArgumentException", "AES key must be 16, 24 or 32 bytes");
        return NULL;
    }
    jsize in_len = (*env)->GetArrayLength(env, data);
    jbyte *key_bytes = (*env)->GetByteArrayElements(env, key, NULL);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    unsigned char *out = malloc((size_t) in_len + 32);
    int out_len = 0, final_len = 0, ok = 0;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    if (ctx != NULL && out != NULL
            && EVP_CipherInit_ex(ctx, cipher, NULL, (const unsigned char *) key_bytes, NULL, enc) == 1
            && EVP_CIPHER_CTX_set_padding(ctx, 1) == 1
            && EVP_CipherUpdate(ctx, out, &out_len, (const unsigned char *) in, in_len) == 1
            && EVP_CipherFinal_ex(ctx, out + out_len, &final_len) == 1) {
        ok = 1;
    }
    EVP_CIPHER_CTX_free(ctx);
    (*env)->ReleaseByteArrayElements(env, key, key_bytes, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    jbyteArray result = NULL;
    if (ok) {
        result = (*env)->NewByteArray(env, out_len + final_len);
        if (result != NULL) {
            (*env)->SetByteArrayRegion(env, result, 0, out_len + final_len, (const jbyte *) out);
        }
    } else {
        throw_new(env, "java/lang/IllegalStateException",
                  enc ? "AES encryption failed" : "AES decryption failed");
    }
    free(out);
    return result;
}

JNIEXPORT jbyteArray JNICALL
Java_com_prisator_connect_utils_AESUtils_encrypt(JNIEnv *env, jclass clazz, jbyteArray key, jbyteArray data) {
    return crypt(env, key, data, 1);
}

JNIEXPORT jbyteArray JNICALL
Java_com_prisator_connect_utils_AESUtils_decrypt(JNIEnv *env, jclass clazz, jbyteArray key, jbyteArray data) {
    return crypt(env, key, data, 0);
}
