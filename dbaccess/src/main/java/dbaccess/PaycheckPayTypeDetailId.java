/*
 * Composite primary-key class for PaycheckPayTypeDetailDao, matched by field name and type to the
 * entity's three @Id fields. Key equality follows equals and hashCode over check, pay type and
 * employee ids.
 */
package dbaccess;

import java.io.Serializable;

public class PaycheckPayTypeDetailId implements Serializable{

	protected Integer checkId;
	protected Integer payTypeId;
	protected Integer employeeId;
	
	/**
	 * The no-argument constructor lets the JPA provider instantiate the key.
	 */
	public PaycheckPayTypeDetailId(){
		
	}
	public PaycheckPayTypeDetailId(Integer checkId, Integer payTypeId, Integer employeeId){
		this.checkId = checkId;
		this.employeeId = employeeId;
		this.payTypeId = payTypeId;
	}
	@Override
	public int hashCode(){
		// Adds the three Integer hashes, so keys (5,1,2) and (2,1,5) both hash to 8 and are told
		// apart only by equals; a null field throws NullPointerException.
		return checkId.hashCode()+payTypeId.hashCode()+employeeId.hashCode();
	}
	@Override
	public boolean equals(Object o){
		if(o instanceof PaycheckPayTypeDetailId){
			PaycheckPayTypeDetailId id = (PaycheckPayTypeDetailId) o;
			// Calls equals on the other key's fields, so every field of the argument must be
			// non-null.
			return (id.checkId.equals(this.checkId) && id.payTypeId.equals(this.payTypeId) && id.employeeId.equals(this.employeeId));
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
	public Integer getPayTypeId() {
		return payTypeId;
	}
	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}
	public Integer getEmployeeId() {
		return employeeId;
	}
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}
	
}
