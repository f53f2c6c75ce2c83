/*
 * Encrypts short strings, such as the license value, with AES in CBC mode under a key held in the
 * class, and reverses that. encrypt returns the IV and the ciphertext as two Base64 parts joined
 * by a colon, and decrypt expects exactly that form, so the two must change together. Both return
 * null on empty input or on any caught failure, logging the cause instead of throwing.
 */
package util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SecurityUtil {
    private static Logger logger = LogManager.getLogger(SecurityUtil.class);

    private static String key = "REPLACE_ME_16BYT"; // 128 bit key

    public static void main(String[] args) throws Exception {
        String teststring = "testpass!";
        System.out.println("Original password: " + teststring);
        String encryptedString = encrypt(teststring);
        System.out.println("Encrypted password: " + encryptedString);
        String decryptedString = decrypt(encryptedString);
        System.out.println("Decrypted password: " + decryptedString);
        // Appending a colon to plain text makes split return a single part, so reading parts[1]
        // throws. The catch-all handler logs that, and this line prints null.
        String decryptedString1 = decrypt(decryptedString + ":");
        System.out.println("Decrypted password: " + decryptedString1);
}

	public static String encrypt(String toDecrypt) {
		if (Utils.isEmpty(toDecrypt)) {
			return null;
		}
		
		try {
			String clearText = toDecrypt;

			SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
			// Create cipher
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// No IV is passed, so the provider generates a random 16-byte one. It must be read
			// back from the cipher and stored with the output, or decrypt cannot restore the first
			// block.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			AlgorithmParameters params = cipher.getParameters();
			IvParameterSpec ivParameterSpec = params.getParameterSpec(IvParameterSpec.class);
			// Encrypt the cleartext
			byte[] encryptedTextBytes = cipher.doFinal(clearText.getBytes("UTF-8"));
			byte[] ivBytes = ivParameterSpec.getIV();

			// For a 9-byte input, padding gives 16 ciphertext bytes, so the result is 24 Base64
			// characters, a colon and 24 more, 49 in all. Base64 output never contains a colon, so
			// the separator cannot be confused with the data.
			return Base64.getEncoder().encodeToString(ivBytes) + ":" + Base64.getEncoder().encodeToString(encryptedTextBytes);
		} catch (UnsupportedEncodingException e) {
			logger.info("Unsupported Encoding Exception encrypting password", e);
		} catch (GeneralSecurityException e) {
			logger.info("General Seciruty Exception encrypting password", e);
		}
		return null;
	}	

	public static String decrypt(String encryptedWithIvSpec) {
		if (Utils.isEmpty(encryptedWithIvSpec)) {
			return null;
		}
		
		try {
	        String encrypted = encryptedWithIvSpec;
	        logger.info("encrypted:[" + encrypted + "]");
	        if (encrypted == null || !encrypted.contains(":")) {
	        	return null;
	        }
	        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
	        // split drops trailing empty strings, so a trailing colon with nothing after it leaves
	        // only one element. The resulting index error and any malformed Base64 both fall to
	        // the last catch.
	        String[] parts = encrypted.split(":");
	        String IV = parts[0];
	        String encryptedPwd = parts[1];
	
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(Base64.getDecoder().decode(IV)));
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedPwd)), "UTF-8");
		} catch (GeneralSecurityException e) {
			logger.info("General Seciruty Exception descrypting password: ["+encryptedWithIvSpec+"]", e);
			
		} catch (IOException e) {
			logger.info("IO exception descrypting password: ["+encryptedWithIvSpec+"]", e);
		} catch (Exception e) {
			logger.info("Exception descrypting password: ["+encryptedWithIvSpec+"]", e);
		}
		return null;
	}
}
