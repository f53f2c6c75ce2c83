/*
 * Maps the TaxSUTA table, which gives each state a wage base, a minimum and a maximum employer
 * rate, and an employee rate. State is the only key, so the table holds at most one row per state.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TaxSUTA")
public class TaxSutaDao {
	
	@Id 
	@Column(name="state", nullable=false)
	protected String state;

	@Column(name="wage_base")
	protected BigDecimal wageBase;
	
	@Column(name="employer_rate_min")
	protected BigDecimal employerRateMin;
	
	@Column(name="employer_rate_max")
	protected BigDecimal employerRateMax;
	
	@Column(name="employee_rate")
	protected BigDecimal employeeRate;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public BigDecimal getWageBase() {
		return wageBase;
	}

	public void setWageBase(BigDecimal wageBase) {
		this.wageBase = wageBase;
	}

	public BigDecimal getEmployerRateMin() {
		return employerRateMin;
	}

	public void setEmployerRateMin(BigDecimal employerRateMin) {
		this.employerRateMin = employerRateMin;
	}

	public BigDecimal getEmployerRateMax() {
		return employerRateMax;
	}

	public void setEmployerRateMax(BigDecimal employerRateMax) {
		this.employerRateMax = employerRateMax;
	}

	public BigDecimal getEmployeeRate() {
		return employeeRate;
	}

	public void setEmployeeRate(BigDecimal employeeRate) {
		this.employeeRate = employeeRate;
	}

	@Override
	public String toString() {
		return "TaxSutaDao [state=" + state + ", wageBase=" + wageBase + ", employerRateMin=" + employerRateMin
				+ ", employerRateMax=" + employerRateMax + ", employeeRate=" + employeeRate + "]";
	}
	
}
