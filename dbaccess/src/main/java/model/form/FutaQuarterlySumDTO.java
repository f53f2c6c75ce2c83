package model.form;

import base.Consts;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * This model is used to send back data from a native query to get FUTA
 * information for each quarter.  The BigDecimal getters return zero
 * if the value is null.
 *
 */
public class FutaQuarterlySumDTO {
	
	
	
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
	 * Total company gross pay for the quarter.
	 */
	private BigDecimal totalGrossPay;
	
	
	
	/**
	 * Total FUTA taxable wages for the quarter.
	 */
	private BigDecimal totalFutaTaxable;
	
	/**
	 * Stores the query values as given, possibly null or unrounded. The getters supply zero for
	 * null and round to two places.
	 */
	public FutaQuarterlySumDTO(Integer quarter, BigDecimal totalGrossPay, BigDecimal totalFutaTaxable) {
		this.quarter = quarter;
		this.totalGrossPay = totalGrossPay;
		this.totalFutaTaxable = totalFutaTaxable;
	}
	
	/**
	 * Instantiates initial bigDecimal amounts so they are not null but 0.00
	 */
	public FutaQuarterlySumDTO() {
		this.totalGrossPay = Consts.ZeroDollar;
		this.totalFutaTaxable = Consts.ZeroDollar;
	}
	
	/**
	 * Instantiates object and sets the amounts to zero.
	 * 
	 * @param quarter the quarter.
	 */
	public FutaQuarterlySumDTO(int quarter) {
		// Gives a zero-amount row for the given quarter. The int parameter cannot be null, unlike
		// the boxed quarter of the three-argument constructor.
		this.quarter = quarter;
		this.totalGrossPay = Consts.ZeroDollar;
		this.totalFutaTaxable = Consts.ZeroDollar;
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
		return totalGrossPay.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalGrossPay(BigDecimal totalGrossPay) {
		this.totalGrossPay = totalGrossPay;
	}


	/**
	 * @return the totalFutaTaxable
	 */
	public BigDecimal getTotalFutaTaxable() {
		if (totalFutaTaxable == null) {
			return Consts.ZeroDollar;
		}
		
		// Uses HALF_UP to two places, so 99.995 reads as 100.00. The field itself stays unrounded.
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
		return "FutaQuarterlySumDTO [quarter=" + quarter + ", totalGrossPay="
				+ totalGrossPay + ", totalFutaTaxable="
				+ totalFutaTaxable + "]";
	}

}
