/*
 * Encrypts a string with AES-GCM using a key held in the Android keystore under the given alias,
 * creating that key on first use. The output is Base64 of the IV followed by the ciphertext and
 * tag, the layout Decryptor expects.
 */
package com.amazon.sos.secure;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Encryptor {
    public static final String ENCRYPTION_CONFIG = "AES/GCM/NoPadding";

    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    public String encrypt(final SymmetricKeyAlias symmetricKeyAlias, final String stringToEncrypt) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        SecretKey secretKey;
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(symmetricKeyAlias.getAlias(), null);
        // The first encryption for an alias generates and stores the key; later calls, and
        // Decryptor, reuse the same entry.
        if (secretKeyEntry == null) {
            // use AES algorithm to create a symmetric secret key in the keystore
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            // The key is limited to GCM with no padding for both encryption and decryption,
            // matching ENCRYPTION_CONFIG.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(symmetricKeyAlias.getAlias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build();
            keyGenerator.init(keyGenParameterSpec);
            secretKey = keyGenerator.generateKey();
        } else {
            secretKey = secretKeyEntry.getSecretKey();
        }

        Cipher cipher = Cipher.getInstance(ENCRYPTION_CONFIG);
        // No IV is passed, so the cipher generates a fresh one for each call, read back on the
        // next line.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] iv = cipher.getIV();
        byte[] encryptedData = cipher.doFinal(stringToEncrypt.getBytes(StandardCharsets.UTF_8));
        // Layout is IV then ciphertext with tag: a 5-byte string and a 12-byte IV give 12 + 5 + 16
        // = 33 bytes; Decryptor reads the first 12 bytes as the IV, so the two must stay in step.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[iv.length + encryptedData.length]);
        byteBuffer.put(iv);
        byteBuffer.put(encryptedData);
        final byte[] encryptedBytes = byteBuffer.array();
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }
}
