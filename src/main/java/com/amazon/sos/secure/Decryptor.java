/*
 * Reverses Encryptor: it Base64-decodes the input, takes the leading IV and decrypts the rest with
 * AES-GCM using the keystore key under the given alias.
 */
package com.amazon.sos.secure;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class Decryptor {
    public static final Integer START_POSITION_OF_BYTE_ARRAY = 0;
    /**
     * These lengths must match the layout Encryptor writes: a 12-byte IV followed by ciphertext
     * carrying a 128-bit tag.
     */
    public static final Integer IV_BYTE_LENGTH = 12;
    public static final Integer AUTH_TAG_BIT_LENGTH = 128;

    public String decrypt(final SymmetricKeyAlias symmetricKeyAlias, final String stringToDecrypt) throws Exception {
        // load the keystore
        final KeyStore keyStore = KeyStore.getInstance(Encryptor.ANDROID_KEY_STORE);
        // The Android keystore is loaded with no input stream or password.
        keyStore.load(null);

        // get secret key from the keystore
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(symmetricKeyAlias.getAlias(), null);
        SecretKey secretKey = secretKeyEntry.getSecretKey();

        final Cipher cipher = Cipher.getInstance(Encryptor.ENCRYPTION_CONFIG);
        final byte[] stringBase64ToBytes = Base64.decode(stringToDecrypt, Base64.DEFAULT);
        // For example, a 40-byte decoded input gives bytes 0 to 11 as the IV and bytes 12 to 39 as
        // 28 bytes of ciphertext, which is 12 bytes of text plus the 16-byte tag.
        final byte[] iv = Arrays.copyOfRange(stringBase64ToBytes, START_POSITION_OF_BYTE_ARRAY, IV_BYTE_LENGTH);
        final GCMParameterSpec spec = new GCMParameterSpec(AUTH_TAG_BIT_LENGTH, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        final byte[] encryptedData = Arrays.copyOfRange(stringBase64ToBytes, IV_BYTE_LENGTH, stringBase64ToBytes.length);
        // GCM checks the tag here and throws AEADBadTagException if the data or key does not
        // match.
        final byte[] decryptedByte = cipher.doFinal(encryptedData);
        return new String(decryptedByte, StandardCharsets.UTF_8);
    }
}
