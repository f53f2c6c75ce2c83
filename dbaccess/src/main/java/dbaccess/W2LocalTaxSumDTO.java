package dbaccess;

import java.math.BigDecimal;

/**
 * One locality's totals for one employee's W-2: box 18 local wages, box 19 local income tax and
 * box 20 locality name. Filled by the named native query query_w2_local_tax_sum.
 */
public class W2LocalTaxSumDTO {

	private String localityName;
	private BigDecimal localWages;
	private BigDecimal localIncomeTax;

	/**
	 * Column order: locality name (PaycheckTaxJurisdictionDetail.tax_jurisdiction), local wages
	 * (summed taxable_amount), local income tax (summed tax_amount). Any of them may be null.
	 */
	public W2LocalTaxSumDTO(String localityName, BigDecimal localWages, BigDecimal localIncomeTax) {
		this.localityName = localityName;
		this.localWages = localWages;
		this.localIncomeTax = localIncomeTax;
	}

	public String getLocalityName() {
		return localityName;
	}

	public BigDecimal getLocalWages() {
		return localWages;
	}

	public BigDecimal getLocalIncomeTax() {
		return localIncomeTax;
	}

	@Override
	public String toString() {
		return "W2LocalTaxSumDTO [localityName=" + localityName + ", localWages=" + localWages + ", localIncomeTax="
				+ localIncomeTax + "]";
	}

}
