/*
 * Maps one table row to plain getters and setters; the annotations sit on the fields, so JPA uses
 * field access, and employeeId is the only key. Callers set the id and the two dates. The audit
 * fields keep the values the instance got when it was created unless a setter replaces them, so an
 * object built long before it is saved carries that earlier user and time.
 */
package dbaccess;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import model.GLB;

/**
 * Entity for table EmployeePaidDateRange, one row per employee_id with the first and last pay
 * dates. The four audit columns are filled at construction, like CompanyJobCategoryDao.
 */
@Entity
@Table(name = "EmployeePaidDateRange")
public class EmployeePaidDateRangeDao {

	@Id
	@Column(name = "employee_id", nullable = false)
	protected Integer employeeId;

	@Column(name = "first_date")
	private LocalDate firstDate;

	@Column(name = "last_date")
	private LocalDate lastDate;

	/**
	 * GLB.user is read once, when the object is created, so a later change to GLB.user never
	 * reaches an existing instance.
	 */
	@Column(name = "create_user")
	private String createUser = GLB.user;

	@Column(name = "update_user")
	private String updateUser = GLB.user;

	/**
	 * create_time and update_time come from two separate now() calls, so on a new row they can
	 * differ by a few microseconds.
	 */
	@Column(name = "create_time")
	private LocalDateTime createTime = LocalDateTime.now();

	@Column(name = "update_time")
	private LocalDateTime updateTime = LocalDateTime.now();

	/**
	 * JPA also builds loaded rows through this constructor, so they first get the current user and
	 * time, which the loaded column values then overwrite.
	 */
	public EmployeePaidDateRangeDao() {
		super();
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public LocalDate getFirstDate() {
		return firstDate;
	}

	public void setFirstDate(LocalDate firstDate) {
		this.firstDate = firstDate;
	}

	public LocalDate getLastDate() {
		return lastDate;
	}

	public void setLastDate(LocalDate lastDate) {
		this.lastDate = lastDate;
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

	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Leaves out createUser and createTime.
		return "EmployeePaidDateRangeDao [employeeId=" + employeeId + ", firstDate=" + firstDate + ", lastDate="
				+ lastDate + ", updateUser=" + updateUser + ", updateTime=" + updateTime + "]";
	}
}
