package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import dbaccess.PostalCode;

class AddressHelperTest {

	@Test
	void findsTheFirstMiddleAndLastLinesWithOneHelper() {
		AddressHelper helper = AddressHelper.getInstance();
		// the last line leaves the file pointer at the end of the file before the next search
		PostalCode last = helper.findPostalCode("99950");
		assertEquals("Ketchikan", last.getCity());
		assertEquals("AK", last.getState());
		assertEquals("Holtsville", helper.findPostalCode("00501").getCity());
		PostalCode middle = helper.findPostalCode("43215");
		assertEquals("43215", middle.getPostalCode());
		assertEquals("Columbus", middle.getCity());
		assertEquals("OH", middle.getState());
		assertNull(helper.findPostalCode("55555"));
	}
}
