package dbaccess;

import java.io.Serializable;

/**
 * Composite key for MonthlyPayrollSummaryDao: year, month and payment type (a PayTypeDashboard
 * name such as "GROSSPAY"). equals and hashCode read all three fields, so each must be set first.
 */
public class MonthlyPayrollSummaryId implements Serializable {

	protected Integer year;

	protected Integer month;

	protected String paymentType;

	public MonthlyPayrollSummaryId() {}

	@Override
	public int hashCode() {
		return year.hashCode() + month.hashCode() + paymentType.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof MonthlyPayrollSummaryId) {
			MonthlyPayrollSummaryId id = (MonthlyPayrollSummaryId)o;
			return (id.year.equals(year) && id.month.equals(month) && id.paymentType.equals(paymentType));
		} else {
			return false;
		}
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
}
