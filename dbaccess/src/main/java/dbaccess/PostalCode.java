/*
 * Plain value holder for a postal code with its city and state; it is not mapped to any table.
 */
package dbaccess;

public class PostalCode {

	private String postalCode;
	private String city;
	private String state;
	
	/**
	 * Leaves city and state null, and toString then prints them as null, for example "[null null,
	 * 12345]".
	 */
	public PostalCode(String postalCode) {
		super();
		this.postalCode = postalCode;
	}

	public PostalCode(String postalCode, String state, String city) {
		super();
		this.postalCode = postalCode;
		this.state = state;
		this.city = city;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// Formats the value as "[city state, code]", for example "[Springfield IL, 62701]".
		return "[" + city
				+" " + state
				+ ", " + postalCode + "]";
	}
	
}
