package dbaccess;

/**
 * Two Integers from one row of a named native query, in column order (for example a maximum id
 * and a maximum number). Either may be null, as MAX over an empty table gives NULL.
 */
public class IntegerPairDTO {

	private Integer int1;
	private Integer int2;

	/**
	 * Column order: int1, int2.
	 */
	public IntegerPairDTO(Integer int1, Integer int2) {
		this.int1 = int1;
		this.int2 = int2;
	}

	public Integer getInt1() {
		return int1;
	}

	public Integer getInt2() {
		return int2;
	}

	@Override
	public String toString() {
		return "IntegerPairDTO [int1=" + int1 + ", int2=" + int2 + "]";
	}

}
