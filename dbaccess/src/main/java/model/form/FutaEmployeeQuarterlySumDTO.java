package model.form;

import base.Consts;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * This model is used to send back data from a native query to get FUTA
 * information for each employee for a single quarter.
 *
 */
public class FutaEmployeeQuarterlySumDTO {
	
	private Integer employeeId;
	
	/**
	 * Quarter organized as shown in the table below.
	 * <p>
	 * 1 --> Jan, Feb, Mar
	 * <br>
	 * 2 --> Apr, May, Jun
	 * <br>
	 * 3 --> Jul, Aug, Sep
	 * <br>
	 * 4 --> Oct, Nov, Dec
	 */
	private Integer quarter;
	
	/**
	 * Employee gross pay for the quarter.
	 */
	private BigDecimal totalGrossPay;
	
	/**
	 * FUTA gross taxable pay for this employee and quarter.
	 */
	private BigDecimal totalFutaGrossTaxable;
		
	/**
	 * FUTA gross taxable less the total previous gross taxable 
	 * FUTA wages for this employee.
	 */
	private BigDecimal totalFutaTaxable;
	
	/**
	 * Sets the given values and initializes totalFutaTaxable to 0.00
	 */
	public FutaEmployeeQuarterlySumDTO(Integer employeeId, Integer quarter, BigDecimal totalGrossPay, BigDecimal totalFutaGrossTaxable) {
		this.employeeId = employeeId;
		this.quarter = quarter;
		this.totalGrossPay = totalGrossPay;
		this.totalFutaGrossTaxable = totalFutaGrossTaxable;
		// The query supplies only gross and FUTA gross taxable amounts. The taxable amount starts
		// at zero until the caller sets it.
		totalFutaTaxable = Consts.ZeroDollar; 
	}
	
	/**
	 * Leaves every field null. The rounding getters then return zero, but getTotalFutaGrossTaxable
	 * returns null.
	 */
	public FutaEmployeeQuarterlySumDTO() {
		
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public Integer getQuarter() {
		return quarter;
	}

	public void setQuarter(Integer quarter) {
		this.quarter = quarter;
	}

	public BigDecimal getTotalGrossPay() {
		
		if (totalGrossPay == null) {
			return Consts.ZeroDollar;
		}
		// Rounded to cents only on read, so 1234.565 becomes 1234.57. The stored field and
		// toString keep the unrounded amount.
		return totalGrossPay.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalGrossPay(BigDecimal totalGrossPay) {
		this.totalGrossPay = totalGrossPay;
	}

	public BigDecimal getTotalFutaGrossTaxable() {
		// Unlike the other amount getters, this one applies no null check and no rounding.
		return totalFutaGrossTaxable;
	}

	public void setTotalFutaGrossTaxable(BigDecimal totalFutaGrossTaxable) {
		this.totalFutaGrossTaxable = totalFutaGrossTaxable;
	}

	/**
	 * @return the totalFutaTaxable
	 */
	public BigDecimal getTotalFutaTaxable() {
		if (totalFutaTaxable == null) {
			return Consts.ZeroDollar;
		}
		return totalFutaTaxable.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * @param totalFutaTaxable the totalFutaTaxable to set
	 */
	public void setTotalFutaTaxable(BigDecimal totalFutaTaxable) {
		this.totalFutaTaxable = totalFutaTaxable;
	}

	@Override
	public String toString() {
		return "FutaEmployeeQuarterlySumDTO [employeeId=" + employeeId + ", quarter=" + quarter + ", totalGrossPay="
				+ totalGrossPay + ", totalFutaGrossTaxable=" + totalFutaGrossTaxable + ", totalFutaTaxable="
				+ totalFutaTaxable + "]";
	}

}
