package com.sylevo.cp365.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the saved login token for the session login: AES (ECB, PKCS5 padding) with a 16-byte
 * key, sent as Base64 text. The API server decrypts it with the same key.
 */
public class DefaultEncryption {
    /**
     * The key shared with the API server.
     */
    public static final String DEFAULT_KEY = "REPLACE_WITH_KEY";

    public static String encrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes become the AES key as they are, so they must be 16, 24 or 32 bytes
        // long or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
