package model.form;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * A settlement (the deposit actually paid) matched to a FederalTaxDeposit. It is not stored in
 * the database. FederalTaxDeposit uses its amount and compares its settlement date with the
 * deposit due date to compute the status.
 */
public class FederalTaxDepositSettlement {
	
	/**
	 * Date the deposit was settled.
	 */
	private LocalDate settlementDate;
	
	/**
	 * The settled amount.
	 */
	private BigDecimal amount;
	
	public FederalTaxDepositSettlement(LocalDate settlementDate, BigDecimal amount) {
		this.settlementDate = settlementDate;
		this.amount = amount;
	}

	/**
	 * @return the settlementDate
	 */
	public LocalDate getSettlementDate() {
		return settlementDate;
	}

	/**
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "FederalTaxDepositSettlement [settlementDate=" + settlementDate + ", amount=" + amount + "]";
	}
	
}
