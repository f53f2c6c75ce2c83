/*
 * Composite primary-key class for PaycheckDeductionDetailDao. The provider matches its three
 * fields by name and type to the entity's @Id fields and relies on equals and hashCode to tell
 * entity identities apart, for example in EntityManager.find.
 */
package dbaccess;

import java.io.Serializable;

public class PaycheckDeductionDetailId implements Serializable{

	protected Integer checkId;
	protected Integer deductionId;
	protected Integer employeeId;
	
	/**
	 * The no-argument constructor lets the JPA provider instantiate the key.
	 */
	public PaycheckDeductionDetailId(){
		
	}
	/**
	 * Arguments come in check, deduction, employee order; employeeId is assigned before
	 * deductionId, which has no effect on the result.
	 */
	public PaycheckDeductionDetailId(Integer checkId, Integer deductionId, Integer employeeId){
		this.checkId = checkId;
		this.employeeId = employeeId;
		this.deductionId = deductionId;
	}
	@Override
	public int hashCode(){
		// Adds the three Integer hashes, which equal their values, so (1,2,3) and (3,2,1) both
		// hash to 6 while equals still tells them apart. A null field throws NullPointerException.
		return checkId.hashCode()+deductionId.hashCode()+employeeId.hashCode();
	}
	@Override
	public boolean equals(Object o){
		if(o instanceof PaycheckDeductionDetailId){
			PaycheckDeductionDetailId id = (PaycheckDeductionDetailId) o;
			// Compares each field with Integer.equals on the other key's values, so all three must
			// be non-null on the argument.
			return (id.checkId.equals(this.checkId) && id.deductionId.equals(this.deductionId) && id.employeeId.equals(this.employeeId));
		}else{
			return false;
		}
	}
	public Integer getCheckId() {
		return checkId;
	}
	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}
	public Integer getDeductionId() {
		return deductionId;
	}
	public void setDeductionId(Integer deductionId) {
		this.deductionId = deductionId;
	}
	public Integer getEmployeeId() {
		return employeeId;
	}
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}
	
}
