package model.form;

import base.Holiday;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;

import model.DepositStats;

/**
 * This model represents a federal tax deposit for a check that had a federal tax amount.
 * 
 * It is not stored in the database.  The deposit due date is computed from the pay date,
 * and the status is computed from the due date and the matching settlement, if any.
 *
 */
public class FederalTaxDeposit {
	
	/**
	 * The federal tax amount for the check.
	 */
	private BigDecimal taxAmount;
	
	/**
	 * The date the check is issued and deposit due date is computed from
	 */
	private LocalDate payDate;
	
	/**
	 * Date the deposit is due.
	 */
	private LocalDate depositDueDate;
	
	/**
	 * Indicates whether the deposit is timely, late, has no matching settlement, or
	 * is deleted.
	 */
	private String status;
	
	
	/**
	 * Month of the quarter (1 to 3) of the pay date.  Defaults to -1 if it is never set.
	 */
	private int month = -1;
	
	/**
	 * Day of the month of the pay date.  Defaults to -1 if it is never set.
	 */
	private int day = -1;
	
	/**
	 * Whether this deposit is marked as deleted.
	 */
	private boolean deleted = false;
	
	
	/**
	 * The settlement for this federalTaxDeposit.  It may be null if there was no
	 * settlement record or there wasn't a match.
	 */
	private FederalTaxDepositSettlement settlement;
	
	/**
	 * @return the month
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @return the day
	 */
	public int getDay() {
		return day;
	}

	/**
	 * Returns the settlement amount if there is one.  If there isn't it is probably because 
	 * there was no matching info in the settlement for the tax deposit record.  In this case we will return
	 * tax amount.
	 * @return
	 */
	public BigDecimal getAmount() {
		// A matched settlement's amount takes precedence. The tax amount is the fallback when no
		// settlement is attached.
		if (settlement != null) {
			return settlement.getAmount();
		}
		return taxAmount;
	}
	
	/**
	 * @return the tax amount
	 */
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}
	/**
	 * @param taxAmount the taxAmount to set
	 */
	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}
	
	
	/**
	 * @return the payDate
	 */
	public LocalDate getPayDate() {
		return payDate;
	}
	/**
	 * Sets the pay date and uses it to compute the day and month of the check,
	 * the deposit due date and the status.
	 * @param payDate the payDate to set
	 */
	public void setPayDate(LocalDate payDate) {
		this.payDate = payDate;
		// A null pay date leaves day, month and the due date as they were, but the status is still
		// recomputed at the end.
		if (payDate != null) {
			day = payDate.getDayOfMonth();
			month = payDate.getMonthValue();
			// Converts the calendar month to its position within the quarter. May (5) gives (4 %
			// 3) + 1 = 2, and December (12) gives 3.
			month = ((month - 1) % 3) + 1;
			
			//Calculate the deposit due date for the check
			//from the day of the week it was paid on.
			if (payDate != null) { 
				DayOfWeek dayOfWeek = payDate.getDayOfWeek();
				
				int daysToAdd = 0;
				// Pay dates from Wednesday to Friday fall due the following Wednesday, and
				// Saturday to Tuesday the following Friday. A Thursday plus 6 days lands on the
				// next Wednesday.
				switch(dayOfWeek) {
				case MONDAY:
					daysToAdd = 4;
					break;				
				case TUESDAY:
					daysToAdd = 3;
					break;
				case WEDNESDAY:
					daysToAdd = 7;
					break;
				case THURSDAY:
					daysToAdd = 6;
					break;
				case FRIDAY:
					daysToAdd = 5;
					break;				
				case SATURDAY:
					daysToAdd = 6;
					break;
				case SUNDAY:
					daysToAdd = 5;
					break;
					default:
						//Never
				}
				depositDueDate = payDate.plusDays(daysToAdd);
				if (Holiday.isHoliday(depositDueDate)) {
					//We have to add 3 days if the holiday is a Friday
					if (depositDueDate.getDayOfWeek().equals(DayOfWeek.FRIDAY)) {
						depositDueDate = depositDueDate.plusDays(3);						
					}
					else{
						depositDueDate = depositDueDate.plusDays(1);
					}
				}
				
			}
		}
		updateStatus();
	}
	
	
	
	/**
	 * Status is for display on the user interface.  It is computed from the deleted flag,
	 * the settlement date and the deposit due date.
	 */
	private void updateStatus() {
		// Deleted overrides every other state. A settlement on the due date itself counts as OK
		// because isAfter is strict. A settlement with no due date also gives OK.
		LocalDate settlementDate = (settlement == null) ? null : settlement.getSettlementDate();  
		if (isDeleted()) {
			setStatus(DepositStats.DELETED.getStatusMsg());
		}
		
		else if (settlementDate != null && depositDueDate != null && settlementDate.isAfter(depositDueDate)) {
			setStatus(DepositStats.OVERDUE.getStatusMsg());
		}
		else if (settlementDate == null) {
			setStatus(DepositStats.NOMATCH.getStatusMsg());
		}
		else {
			setStatus(DepositStats.OK.getStatusMsg());
		}
	}
	
	
	/**
	 * @param depositDueDate the depositDueDate to set
	 */
	public void setDepositDueDate(LocalDate depositDueDate) {
		// Status is not recomputed here, and setPayDate overwrites this value whenever it is given
		// a non-null date.
		this.depositDueDate = depositDueDate;
	}
	/**
	 * @return the depositDueDate
	 */
	public LocalDate getDepositDueDate() {
		return depositDueDate;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}
	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		// Status is not recomputed here. The deleted flag shows in the status only after the next
		// setPayDate or setSettlement call.
		this.deleted = deleted;
	}
	
	/**
	 * @return the settlement
	 */
	public FederalTaxDepositSettlement getSettlement() {
		return settlement;
	}

	/**
	 * @param settlement the settlement to set
	 */
	public void setSettlement(FederalTaxDepositSettlement settlement) {
		this.settlement = settlement;
		updateStatus();
	}
	
	/**
	 * @return the settlementDate
	 */
	public LocalDate getSettlementDate() {
		if (settlement == null) {
			return null;
		}
		return settlement.getSettlementDate();
	}
	
	@Override
	public String toString() {
		return "FederalTaxDeposit [taxAmount=" + taxAmount + ", payDate=" + payDate + ", month=" + month + ", day="
				+ day + "]";
	}

	
	
}
