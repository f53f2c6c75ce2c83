/*
 * Maps one row of the DirectDeposit table to a JPA entity. Each private field is bound to one
 * column by its @Column annotation, and the class keeps values without checking or changing them.
 * Because @Id sits on a field, the provider reads and writes the fields directly, so the getters
 * and setters serve only calling code, and renaming them leaves the mapping unchanged. The key
 * column direct_deposit_id has no generator, so a caller must set it before the entity is
 * persisted, through the one-argument constructor or setDirectDepositId.
 */
package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DirectDeposit")
public class DirectDepositDao
{
	/**
	 * Primary key. nullable = false marks the column NOT NULL in any schema the provider
	 * generates. As a boxed Integer it stays null until it is assigned.
	 */
	@Id
	@Column(name = "direct_deposit_id", nullable = false)
    protected Integer directDepositId;

	/**
	 * The pay-period bounds are plain dates with no time or zone. Nothing in this class checks
	 * that the begin date is not after the end date.
	 */
	@Column(name = "begin_pay_date")
    private LocalDate beginPayDate;

	@Column(name = "end_pay_date")
    private LocalDate endPayDate;
	
	@Column(name = "immediate_destination")
	private String immediateDestination;
	
	@Column(name = "immediate_origin")
	private String immediateOrigin;
        
	@Column(name = "immediate_destination_name")
	private String immediateDestinationName;
	
	@Column(name = "immediate_origin_name")
	private String immediateOriginName;	
	
	/**
	 * The amounts are BigDecimal, so the exact decimal value and scale read from the column are
	 * kept, which a double would not do. Compare amounts with compareTo, because equals also
	 * compares scale: 1.0 and 1.00 are not equal under equals.
	 */
	@Column(name = "credit_amount")
	private BigDecimal creditAmount;

	@Column(name = "debit_amount")
	private BigDecimal debitAmount;
	
	/**
	 * A NULL column reads as null here rather than 0, so callers must check for null before doing
	 * arithmetic.
	 */
	@Column(name = "check_count")
	private Integer checkCount;
	
	@Column(name = "dd5_company_id")
	private String dd5CompanyId;
	
	@Column(name = "dd5_company_name")
	private String dd5CompanyName;

	@Column(name = "dd5_ODFI")
	private String dd5ODFI;
	
	/**
	 * Both flags are boxed Booleans, so a NULL column reads as null. Testing either one directly
	 * in an if statement then unboxes null and throws NullPointerException.
	 */
	@Column(name = "dd_is_prenote_file")
	private Boolean ddIsPrenoteFile;
	
	@Column(name = "dd_is_balanced_file")
	private Boolean ddIsBalancedFile;	
	
	/**
	 * The routing and account numbers are Strings so that leading zeros survive. An integer type
	 * would turn 012 into 12.
	 */
	@Column(name = "dd_offset_routing_number")
	private String ddOffsetRoutingNumber;

	@Column(name = "dd_offset_account_number")
	private String ddOffsetAccountNumber;

	@Column(name = "dd_offset_description")
	private String ddOffsetDescription;
	
	@Column(name = "dd_offset_id")
	private String ddOffsetId;
	
	/**
	 * A date only, so two files created on the same day cannot be told apart by this field.
	 */
	@Column(name = "file_creation_date")
	private LocalDate fileCreationDate;	
	
	@Column(name = "file_modifier")
	private String fileModifier;	
	
	@Column(name = "file_path" )
	private String filePath;	
	
	@Column(name = "trace_no")
	private Integer traceNo;	
	
    /**
     * No-argument constructor. JPA calls it to build each loaded row and then fills the fields
     * from the columns, so removing it breaks loading.
     */
    public DirectDepositDao() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public DirectDepositDao(Integer directDepositId) {
        this.directDepositId = directDepositId;
    }
        
    public Integer getDirectDepositId() {
		return directDepositId;
	}

	public void setDirectDepositId(Integer directDepositId) {
		this.directDepositId = directDepositId;
	}

	public LocalDate getBeginPayDate() {
		return beginPayDate;
	}

	public void setBeginPayDate(LocalDate beginPayDate) {
		this.beginPayDate = beginPayDate;
	}

	public LocalDate getEndPayDate() {
		return endPayDate;
	}

	public void setEndPayDate(LocalDate endPayDate) {
		this.endPayDate = endPayDate;
	}

	public String getImmediateDestination() {
		return immediateDestination;
	}

	public void setImmediateDestination(String immediateDestination) {
		this.immediateDestination = immediateDestination;
	}

	public String getImmediateOrigin() {
		return immediateOrigin;
	}

	public void setImmediateOrigin(String immediateOrigin) {
		this.immediateOrigin = immediateOrigin;
	}

	public String getImmediateDestinationName() {
		return immediateDestinationName;
	}

	public void setImmediateDestinationName(String immediateDestinationName) {
		this.immediateDestinationName = immediateDestinationName;
	}

	public String getImmediateOriginName() {
		return immediateOriginName;
	}

	public void setImmediateOriginName(String immediateOriginName) {
		this.immediateOriginName = immediateOriginName;
	}

	public BigDecimal getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}

	public BigDecimal getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	public Integer getCheckCount() {
		return checkCount;
	}

	public void setCheckCount(Integer checkCount) {
		this.checkCount = checkCount;
	}

	public String getDd5CompanyId() {
		return dd5CompanyId;
	}

	public void setDd5CompanyId(String dd5CompanyId) {
		this.dd5CompanyId = dd5CompanyId;
	}
	
	public String getDd5CompanyName() {
		return dd5CompanyName;
	}

	public void setDd5CompanyName(String dd5CompanyName) {
		this.dd5CompanyName = dd5CompanyName;
	}
	
	public String getDd5ODFI() {
		return dd5ODFI;
	}

	public void setDd5ODFI(String dd5ODFI) {
		this.dd5ODFI = dd5ODFI;
	}

	public Boolean getDdIsPrenoteFile() {
		return ddIsPrenoteFile;
	}

	public void setDdIsPrenoteFile(Boolean ddIsPrenoteFile) {
		this.ddIsPrenoteFile = ddIsPrenoteFile;
	}	
	
	public Boolean getDdIsBalancedFile() {
		return ddIsBalancedFile;
	}

	public void setDdIsBalancedFile(Boolean ddIsBalancedFile) {
		this.ddIsBalancedFile = ddIsBalancedFile;
	}

	public String getDdOffsetRoutingNumber() {
		return ddOffsetRoutingNumber;
	}

	public void setDdOffsetRoutingNumber(String ddOffsetRoutingNumber) {
		this.ddOffsetRoutingNumber = ddOffsetRoutingNumber;
	}

	public String getDdOffsetAccountNumber() {
		return ddOffsetAccountNumber;
	}

	public void setDdOffsetAccountNumber(String ddOffsetAccountNumber) {
		this.ddOffsetAccountNumber = ddOffsetAccountNumber;
	}

	public String getDdOffsetDescription() {
		return ddOffsetDescription;
	}

	public void setDdOffsetDescription(String ddOffsetDescription) {
		this.ddOffsetDescription = ddOffsetDescription;
	}

	public String getDdOffsetId() {
		return ddOffsetId;
	}

	public void setDdOffsetId(String ddOffsetId) {
		this.ddOffsetId = ddOffsetId;
	}
	
	public LocalDate getFileCreationDate() {
		return fileCreationDate;
	}

	public void setFileCreationDate(LocalDate fileCreationDate) {
		this.fileCreationDate = fileCreationDate;
	}

	public String getFileModifier() {
		return fileModifier;
	}

	public void setFileModifier(String fileModifier) {
		this.fileModifier = fileModifier;
	}
	
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public Integer getTraceNo() {
		return traceNo;
	}

	public void setTraceNo(Integer traceNo) {
		this.traceNo = traceNo;
	}

	@Override
	public String toString() {
		// Builds a one-line description of the fields. A null field prints as the word null. The
		// prenote flag and the trace number are not part of the text.
		return "DirectDepositDao [directDepositId=" + directDepositId + ", beginPayDate=" + beginPayDate
				+ ", endPayDate=" + endPayDate + ", immediateDestination=" + immediateDestination
				+ ", immediateOrigin=" + immediateOrigin + ", immediateDestinationName=" + immediateDestinationName
				+ ", immediateOriginName=" + immediateOriginName + ", creditAmount=" + creditAmount + ", debitAmount="
				+ debitAmount + ", checkCount=" + checkCount + ", dd5CompanyId=" + dd5CompanyId + ", dd5CompanyName="
				+ dd5CompanyName + ", dd5ODFI=" + dd5ODFI + ", ddIsBalancedFile=" + ddIsBalancedFile
				+ ", ddOffsetRoutingNumber=" + ddOffsetRoutingNumber + ", ddOffsetAccountNumber="
				+ ddOffsetAccountNumber + ", ddOffsetDescription=" + ddOffsetDescription + ", ddOffsetId=" + ddOffsetId
				+ ", fileCreationDate=" + fileCreationDate + ", fileModifier=" + fileModifier + ", filePath=" + filePath
				+ "]";
	}
}
