/*
 * Turns a Base64 string into plaintext with AES in CBC mode. The decoded bytes are split into a
 * 16-byte IV and the ciphertext, and a 256-bit key is derived from the fixed password and salt
 * with PBKDF2.
 */
package com.solsaria.bravo.forms.service;

import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Enc {

    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String KEY = "<SECRET_KEY_PLACEHOLDER>";
    private static final String SALT = "<SALT_PLACEHOLDER>";
    private static final int ITERATIONS = 65536;
    private static final int KEY_LENGTH = 256;

    public static String decrypt(String ciphertext) {

        byte[] salt = SALT.getBytes(StandardCharsets.UTF_8);
        // Malformed Base64 throws IllegalArgumentException here, outside the try, so it is not
        // wrapped.
        byte[] cipherText = Base64.getDecoder().decode(ciphertext);
        // the first 16 bytes of the decoded input hold the IV
        byte[] iv = new byte[16];
        // Decoded input shorter than 16 bytes fails here with an index exception, again unwrapped.
        System.arraycopy(cipherText, 0, iv, 0, iv.length);


        try {
            // The key is rederived on each call, running 65536 PBKDF2 rounds every time.
            SecretKeySpec key = generateKeySpec(KEY, salt);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encryptedText = new byte[cipherText.length - iv.length];
            System.arraycopy(cipherText, iv.length, encryptedText, 0, encryptedText.length);
            byte[] plainText = cipher.doFinal(encryptedText);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad padding, a wrong key or a missing provider all surface as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Derives 256 bits with PBKDF2-HMAC-SHA256 and wraps them as an AES key.
     */
    private static SecretKeySpec generateKeySpec(String password, byte[] salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_LENGTH);
        byte[] encoded = factory.generateSecret(spec).getEncoded();
        SecretKeySpec keySpec = new SecretKeySpec(encoded, "AES");
        return keySpec;
    }

}
