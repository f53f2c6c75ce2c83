/*
 * Checks that encrypting and then decrypting returns the original text, and that decrypt gives
 * null, not an exception, for plain text or null.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SecurityUtilTest {

	@Test
	void encryptsAndDecryptsBack() {
		String encrypted = SecurityUtil.encrypt("testpass!");
		assertNotEquals("testpass!", encrypted);
		assertEquals("testpass!", SecurityUtil.decrypt(encrypted));
	}

	@Test
	void givesNullForTextWithoutIvAndData() {
		assertNull(SecurityUtil.decrypt("testpass!"));
		assertNull(SecurityUtil.decrypt(null));
	}
}
