/*
 * Exercises the static helpers in Utils: licence status from the settings; parsing and formatting
 * of money, rates, quantities, dates, SSNs, phone numbers and ZIP codes; the routing-number
 * checksum; and splitting file paths. Most expected values show the edge cases, where bad input
 * turns into zero, an empty string or null rather than an exception.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class UtilsTest {

	@Test
	void licenceNeedsSettingsAndIsRefusedByTheService() {
		UserSettings s = UserSettings.getInstance();
		s.setWorkspaceDir(System.getProperty("user.home") + File.separator + "workspace");
		new File(s.getDbDir()).mkdirs();
		s.setEmail("");
		s.setLicense("");
		// With an empty email and licence the status is 1.
		assertEquals(1, Utils.licenseStatus());

		s.setEmail("owner@example.com");
		s.setLicense("AB12CD34EF");
		s.setWorkspaceDir(System.getProperty("user.home") + File.separator + "no-such-workspace");
		// Status stays 1 when the workspace has no database directory, even though the email and
		// licence are set.
		assertEquals(1, Utils.licenseStatus());

		s.setWorkspaceDir(System.getProperty("user.home") + File.separator + "workspace");
		// With complete settings the status is 2, and the licence counts as neither valid nor
		// full.
		assertEquals(2, Utils.licenseStatus());
		assertFalse(Utils.isValidLicense());
		assertFalse(Utils.isFullLicense());
		s.setLicense("AB12CD");
		assertFalse(Utils.isTrialLicense());
	}

	@Test
	void moneyRateAndQuantityText() {
		assertEquals(new BigDecimal("1234.50"), Utils.stringToAmount("1234.5"));
		// Text that does not parse gives 0.00 rather than null.
		assertEquals(new BigDecimal("0.00"), Utils.stringToAmount("12a"));
		// "2.345" rounds half up to "2.35".
		assertEquals("2.35", Utils.formatAmount("2.345"));
		assertEquals("1,234.50", Utils.BigDecimalToString(new BigDecimal("1234.5"), 2));
		// Zero formats as an empty string, not "0.00".
		assertEquals("", Utils.BigDecimalToString(BigDecimal.ZERO, 2));
		assertEquals("$1,234.50", Utils.BigDecimalToString3(new BigDecimal("1234.5")));
		// Rates keep four decimals, so 0.06255 rounds to 0.0626; "6%" does not parse and gives
		// zero at that scale.
		assertEquals(new BigDecimal("0.0626"), Utils.stringToRate("0.06255"));
		assertEquals(new BigDecimal("0.0000"), Utils.stringToRate("6%"));
		assertEquals(new BigDecimal("40.0000"), Utils.stringToQty("40"));
		assertEquals(new BigDecimal("0.0000"), Utils.stringToQty("forty"));
		// Grouping commas are not accepted here: the result is null, while stringToAmount gives
		// zero.
		assertNull(Utils.stringToBigDecimal("1,234.50"));
	}

	@Test
	void datesSsnPhoneAndZip() {
		assertEquals(LocalDate.of(2025, 3, 7), Utils.stringToLocalDate("03/07/2025"));
		assertEquals("03/07/2025", Utils.localDateToString(LocalDate.of(2025, 3, 7)));
		// Only MM/dd/yyyy with two-digit month and day parses; "3/7/2025" gives null.
		assertNull(Utils.stringToLocalDate("3/7/2025"));
		assertEquals("6789", Utils.maskSSN("123-45-6789"));
		// The last four characters are kept; text shorter than four gives four asterisks.
		assertEquals("****", Utils.maskSSN("123"));
		assertEquals("5551234567", Utils.formatPhoneNumber("(555) 123-4567"));
		assertEquals("(555) 123 - 4567", Utils.formatPhoneForDisplay("555.123.4567"));
		// Only ten digits are accepted; with a leading 1 there are eleven, which gives an empty
		// string.
		assertEquals("", Utils.formatPhoneNumber("1-555-123-4567"));
		assertEquals("12345", Utils.formatZipCode("12345-6789"));
		assertEquals("6789", Utils.formatZipCodeExt("12345-6789"));
		assertEquals("", Utils.formatZipCode("1234"));
	}

	@Test
	void routingNumberChecksum() {
		// Digits are weighted 3,7,1 repeating: 0+7+1+0+0+0+0+7+5 = 20, a multiple of 10, so it
		// passes; ending in 6 gives 21 and fails. Eight digits fail, and an empty value passes.
		assertTrue(Utils.isValidRoutingNumber("011000015"));
		assertTrue(Utils.isValidRoutingNumber(""));
		assertFalse(Utils.isValidRoutingNumber("011000016"));
		assertFalse(Utils.isValidRoutingNumber("01100001"));
	}

	@Test
	void fileNameParts() {
		String path = File.separator + "data" + File.separator + "Acme Inc.PDB";
		assertEquals("PDB", Utils.getFileNameExt(path));
		assertEquals("Acme Inc", Utils.getFileNameBase(path));
		assertEquals("Acme Inc.PDB", Utils.getFileNaneFromPath(path));
		// A dot in a directory name is not taken as the extension, and a file name without one
		// gives null.
		assertNull(Utils.getFileNameExt(File.separator + "data.d" + File.separator + "readme"));
	}
}
