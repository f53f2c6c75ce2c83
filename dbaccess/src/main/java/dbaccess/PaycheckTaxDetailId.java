/*
 * Composite key class for PaycheckTaxDetailDao, made of check id, tax id and employee id. Equality
 * and hashing cover all three parts, so the persistence provider can identify rows by key.
 */
package dbaccess;

import java.io.Serializable;

public class PaycheckTaxDetailId implements Serializable {
	
    public PaycheckTaxDetailId() {}

	/**
	 * Takes check id, tax id, then employee id. All three are Integer, so a swapped argument still
	 * compiles.
	 */
	public PaycheckTaxDetailId(Integer checkId, Integer taxId, Integer employeeId ) {
		super();
		this.checkId = checkId;
		this.employeeId = employeeId;
		this.taxId = taxId;
	}

	protected Integer checkId;
	
	protected Integer taxId;
	
	protected Integer employeeId;

    @Override
    public int hashCode() {
    	// Integer.hashCode returns the value itself, so the key (10, 4, 7) hashes to 21; keys that
    	// are equal always get the same sum.
    	return checkId.hashCode() + taxId.hashCode() + employeeId.hashCode();
    }

    @Override 
    public boolean equals(Object o) {
    	if (o instanceof PaycheckTaxDetailId) {
			PaycheckTaxDetailId id = (PaycheckTaxDetailId)o;		
			return (id.checkId.equals(checkId) && id.taxId.equals(taxId) && id.employeeId.equals(employeeId));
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

	
	
	    
}
