package dbaccess;

import java.math.BigDecimal;

/**
 * An Integer and a BigDecimal from one row of a named native query, in column order (for example
 * an id or quarter and an amount). Either may be null.
 */
public class IntegerDecimalPairDTO {

	private Integer int1;
	private BigDecimal decimal1;

	/**
	 * Column order: int1, decimal1.
	 */
	public IntegerDecimalPairDTO(Integer int1, BigDecimal decimal1) {
		this.int1 = int1;
		this.decimal1 = decimal1;
	}

	public Integer getInt1() {
		return int1;
	}

	public BigDecimal getDecimal1() {
		return decimal1;
	}

	@Override
	public String toString() {
		return "IntegerDecimalPairDTO [int1=" + int1 + ", decimal1=" + decimal1 + "]";
	}

}
