/*
 * Maps rows of the PayPeriod table to objects through JPA annotations, with one field per column
 * and a plain getter and setter for each. EclipseLink's @ReadOnly marks the entity as read-only,
 * so instances are loaded and read, but changes made through the setters stay in memory and are
 * not written back. toString joins every mapped value into one line for logging.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.ReadOnly;

@Entity
@ReadOnly
@Table(name = "PayPeriod")
public class PayPeriodDao {

	/**
	 * pay_period_id is the primary key and is declared not nullable, so a loaded row always
	 * carries a value here. Unlike the private fields below, it is protected, so subclasses and
	 * classes in the same package can reach it directly.
	 */
	@Id
	@Column(name = "pay_period_id", nullable = false)
	protected Integer payPeriodId;
	
	@Column(name = "pay_period_name")
	private String payPeriodName;
	
	@Column(name = "pay_period_description")
	private String payPeriodDescription;
	
	/**
	 * The count columns map to Integer rather than int, so a NULL column arrives as null, and
	 * auto-unboxing that into an int throws NullPointerException.
	 */
	@Column(name = "number_of_pays")
	private Integer numberOfPays;
	
	@Column(name = "number_of_work_hours")
	private Integer numberOfWorkHours;
	
	@Column(name = "number_of_work_days")
	private Integer numberOfWorkDays;

	public Integer getPayPeriodId() {
		return payPeriodId;
	}

	public void setPayPeriodId(Integer payPeriodId) {
		this.payPeriodId = payPeriodId;
	}

	public String getPayPeriodName() {
		return payPeriodName;
	}

	public void setPayPeriodName(String payPeriodName) {
		this.payPeriodName = payPeriodName;
	}

	public String getPayPeriodDescription() {
		return payPeriodDescription;
	}

	public void setPayPeriodDescription(String payPeriodDescription) {
		this.payPeriodDescription = payPeriodDescription;
	}

	public Integer getNumberOfPays() {
		return numberOfPays;
	}

	public void setNumberOfPays(Integer numberOfPays) {
		this.numberOfPays = numberOfPays;
	}

	public Integer getNumberOfWorkHours() {
		return numberOfWorkHours;
	}

	public void setNumberOfWorkHours(Integer numberOfWorkHours) {
		this.numberOfWorkHours = numberOfWorkHours;
	}

	public Integer getNumberOfWorkDays() {
		return numberOfWorkDays;
	}

	public void setNumberOfWorkDays(Integer numberOfWorkDays) {
		this.numberOfWorkDays = numberOfWorkDays;
	}

	@Override
	public String toString() {
		return "PayPeriodDao [payPeriodId=" + payPeriodId + ", payPeriodName=" + payPeriodName
				+ ", payPeriodDescription=" + payPeriodDescription + ", numberOfPays=" + numberOfPays
				+ ", numberOfWorkHours=" + numberOfWorkHours + ", numberOfWorkDays=" + numberOfWorkDays + "]";
	}
	
	
}
