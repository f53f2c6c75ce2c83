/*
 * Composite key class for PaycheckTaxJurisdictionDetailDao, combining three integer ids with a
 * state string and a jurisdiction string. Equality and hashing both cover all five parts, so the
 * persistence provider can look up rows by key and tell entities apart.
 */
package dbaccess;

import java.io.Serializable;

public class PaycheckTaxJurisdictionDetailId implements Serializable {
	
    public PaycheckTaxJurisdictionDetailId() {}

	/**
	 * Parameters come in the order check, tax, employee, state, jurisdiction, which is not the
	 * order the fields are declared in. Swapping two of the Integer arguments, or the two String
	 * ones, still compiles.
	 */
	public PaycheckTaxJurisdictionDetailId(Integer checkId, Integer taxId, Integer employeeId, String state, String taxJurisdiction ) {
		super();
		this.checkId = checkId;
		this.employeeId = employeeId;
		this.taxId = taxId;
		this.state = state;
		this.taxJurisdiction = taxJurisdiction;
	}

	protected Integer checkId;
	
	protected Integer employeeId;
	
	protected Integer taxId;
	
	protected String state;
	
	protected String taxJurisdiction; 

    @Override
    public int hashCode() {
    	// Adds the five hash codes together; equals compares the same five fields, so two equal
    	// keys always produce the same sum.
    	return checkId.hashCode() + 
    			employeeId.hashCode() + 
    			taxId.hashCode() +
    			state.hashCode() +
    			taxJurisdiction.hashCode();
    }

    @Override 
    public boolean equals(Object o) {
    	if (o instanceof PaycheckTaxJurisdictionDetailId) {
			PaycheckTaxJurisdictionDetailId id = (PaycheckTaxJurisdictionDetailId)o;		
			// Compares each part with equals, so two keys match only when all five values are
			// equal.
			return (id.checkId.equals(checkId) && id.taxId.equals(taxId) && id.employeeId.equals(employeeId) && id.state.equals(state) && id.taxJurisdiction.equals(taxJurisdiction));
    	} else {
    		return false;
    	}
    }
    
    public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public void setTaxId(Integer taxId) {
		this.taxId = taxId;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTaxJurisdiction() {
		return taxJurisdiction;
	}

	public void setTaxJurisdiction(String taxJurisdiction) {
		this.taxJurisdiction = taxJurisdiction;
	}

}
