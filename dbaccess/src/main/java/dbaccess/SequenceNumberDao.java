/*
 * Maps the SequenceNumber table, where a row holds one counter column for each of: check id, check
 * number, payment id, invoice number, employee id, vendor id, direct-deposit id and direct-deposit
 * trace. The key defaults to 1, so an instance built with the no-argument constructor refers to
 * the row with ID 1. A new instance also starts every counter at 1.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="SequenceNumber")
public class SequenceNumberDao {

	@Id
	@Column(name="ID", nullable=false)
	protected Integer  seqId = 1;
		
	@Column(name="check_id")
	private Integer checkId;
	
	@Column(name="check_number")
	private Integer checkNumber;
	
	@Column(name="payment_id")
	private Integer paymentId;
	
	@Column(name="invoice_number")
	private Integer invoiceNumber;
	
	@Column(name="employee_id")
	private Integer employeeId;
	
	@Column(name="vendor_id")
	private Integer vendorId;
	
	@Column(name="direct_deposit_id")
	private Integer directDepositId;

	@Column(name="direct_deposit_trace")
	private Integer directDepositTrace;

	/**
	 * Starts each counter at 1, so a row first written from a new instance holds 1 in every column
	 * rather than null. When JPA loads a row through this constructor, it then overwrites these
	 * values with the stored ones.
	 */
	public SequenceNumberDao() {
		super();
		checkId = 1;
		checkNumber = 1;
		paymentId = 1;
		invoiceNumber = 1;
		employeeId = 1;
		vendorId = 1;
		directDepositId = 1;
		directDepositTrace = 1;
	}

	public Integer getSeqId() {
		return seqId;
	}

	public void setSeqId(Integer seqId) {
		this.seqId = seqId;
	}
	
	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}

	public Integer getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(Integer checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(Integer invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public Integer getDirectDepositId() {
		return directDepositId;
	}

	public void setDirectDepositId(Integer directDepositId) {
		this.directDepositId = directDepositId;
	}
	
	public Integer getDirectDepositTrace() {
		return directDepositTrace;
	}

	public void setDirectDepositTrace(Integer directDepositTrace) {
		this.directDepositTrace = directDepositTrace;
	}
	@Override
	public String toString() {
		return "SequenceNumberDao [seqId=" + seqId + ", checkId=" + checkId + ", checkNumber=" + checkNumber
				+ ", paymentId=" + paymentId + ", invoiceNumber=" + invoiceNumber + ", employeeId=" + employeeId
				+ ", vendorId=" + vendorId + ", directDepositId=" + directDepositId + "]";
	}
	
	
	
}
