package com.fenteria.android.serien_quiz.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the texts of the question database. Each text is stored as a 16 byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text of its UTF-8 bytes; the key is the SHA-256 hash of the seed.
 */
public class SimpleCrypto {

	/**
	 * @throws IllegalStateException when the data can't be decrypted with this seed.
	 */
	public String decrypt(String seed, byte[] data) {
		try {
			// A seed of any length hashes to a 32-byte key, so this is AES with a 256-bit key.
			byte[] key = MessageDigest.getInstance("SHA-256").digest(
					seed.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The first 16 bytes of data are the IV. Data shorter than 16 bytes makes
			// IvParameterSpec throw IllegalArgumentException, which is not a
			// GeneralSecurityException.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
					new IvParameterSpec(data, 0, 16));
			return new String(cipher.doFinal(Arrays.copyOfRange(data, 16, data.length)),
					StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			// A wrong seed usually fails as bad padding; it is wrapped here as an unchecked
			// exception.
			throw new IllegalStateException("Unable to decrypt", e);
		}
	}
}
