/*
 * Maps one row of the CompanyJobCategory table to a JPA entity keyed by job_id, with name,
 * abbreviation, description and soc columns plus four audit columns. Because @Id sits on a field,
 * the persistence provider reads and writes the fields directly, so the getters and setters serve
 * only application code. The audit fields are filled when the object is constructed: both users
 * come from GLB.user as it stands at that moment, and both times come from the clock.
 */
package dbaccess;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import model.GLB;

@Entity
@Table(name = "CompanyJobCategory")
public class CompanyJobCategoryDao{

	/**
	 * jobId has no default and stays null until set, although the column is declared not null, so
	 * it must be assigned before the row is saved.
	 */
	@Id
    @Column(name = "job_id", nullable = false)
    protected Integer jobId;
	@Column(name = "job_name")
	private String jobName;
	@Column(name = "job_abbreviation")
	private String jobAbbreviation;
	@Column(name = "job_desc")
	private String jobDesc;
	@Column(name = "soc")
	private String soc;
	@Column(name = "create_user")
	private String createUser = GLB.user;
	@Column(name = "update_user")
	private String updateUser = GLB.user;
	@Column(name = "create_time")
	private LocalDateTime createTime = LocalDateTime.now();
	@Column(name = "update_time")
	private LocalDateTime updateTime = LocalDateTime.now();

	public Integer getJobId() {
		return jobId;
	}

	public void setJobId(Integer jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobAbbreviation() {
		return jobAbbreviation;
	}

	public void setJobAbbreviation(String jobAbbreviation) {
		this.jobAbbreviation = jobAbbreviation;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public LocalDateTime getCreateTime() {
		return createTime;
	}

	public void setCreateTime(LocalDateTime createTime) {
		this.createTime = createTime;
	}

	public LocalDateTime getUpdateTime() {
		return updateTime;
	}

	/**
	 * No setter here touches updateUser or updateTime, so a caller changing other fields must set
	 * these itself for the audit columns to move.
	 */
	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		return "CompanyJobCategoryDao [jobId=" + jobId + ", jobName=" + jobName + ", jobAbbreviation="
				+ jobAbbreviation + ", jobDesc=" + jobDesc + ", soc=" + soc + ", createUser=" + createUser
				+ ", updateUser=" + updateUser + ", createTime=" + createTime + ", updateTime=" + updateTime + "]";
	}
}
