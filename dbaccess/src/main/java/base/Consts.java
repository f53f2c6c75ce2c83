/*
 * Shared constants for the payroll code: a minimum ID, zero BigDecimals at fixed scales, the tax
 * year as text and as an int, and payroll tax rates and limits.
 */
package base;

import java.math.BigDecimal;

public class Consts {

	public final static int MIN_ID = 1000;
	public final static BigDecimal Zero = BigDecimal.ZERO;
	/**
	 * Dollar amounts use scale 2, while rates and quantities use scale 4. BigDecimal.equals
	 * compares scale, so ZeroDollar.equals(ZeroRate) is false, but compareTo returns 0.
	 */
	public final static BigDecimal ZeroDollar = BigDecimal.ZERO.setScale(2);
	public final static BigDecimal ZeroRate = BigDecimal.ZERO.setScale(4);
	public final static BigDecimal ZeroQty = BigDecimal.ZERO.setScale(4);

	public static final String TAXYEAR = "2025";
	/**
	 * Parsed from TAXYEAR so the text and numeric years cannot drift apart; Holiday uses both.
	 */
	public static final int taxyear = Integer.parseInt(TAXYEAR);
	public static final BigDecimal ssTaxRate = new BigDecimal ("0.124");
	/**
	 * Each employee rate is half the combined rate: 0.062 × 2 = 0.124 and 0.0145 × 2 = 0.029.
	 */
	public static final BigDecimal ssTaxRateEmployee = new BigDecimal ("0.062");
	public static final BigDecimal ssWageBase = new BigDecimal (160200);
	public static final BigDecimal mcTaxRate = new BigDecimal ("0.029");
	public static final BigDecimal mcTaxRateEmployee = new BigDecimal ("0.0145");
	public static final BigDecimal mcTaxRateExcess = new BigDecimal ("0.009");
	public static final BigDecimal mcThreshold = new BigDecimal (200000);
	public static final BigDecimal futaMaxAmt = new BigDecimal (42);
	public static final BigDecimal futaRate = new BigDecimal ("0.006");

	public static final String Unmapped = "Unmapped";
}
