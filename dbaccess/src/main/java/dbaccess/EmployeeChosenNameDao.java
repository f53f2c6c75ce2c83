/*
 * Maps rows of the EmployeeChosenName table to a JPA entity keyed by employee id together with
 * first and last name. The entity also records who created and last updated the row and when.
 * getEmployeeName joins the two name parts for display.
 */
package dbaccess;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import model.GLB;

@Entity
@Table(name = "EmployeeChosenName")
public class EmployeeChosenNameDao 
{
	@Id
	@Column(name = "employee_id", nullable = false)
	protected Integer employeeId;
	
	/**
	 * Both names are part of the key. One employee id can therefore appear in several rows, as
	 * long as the first and last name pair differs.
	 */
	@Id
	@Column(name = "first_name")
	protected String firstName;

	@Id
	@Column(name = "last_name")
	protected String lastName;	

    /**
     * Both audit users take the value of GLB.user when the object is constructed. This also
     * happens when the provider builds a loaded row, before the column values overwrite them. A
     * later change to GLB.user does not reach objects that already exist.
     */
    @Column(name = "create_user")
    private String createUser = GLB.user;
    
    @Column(name = "update_user")
    private String updateUser = GLB.user;    
    
    /**
     * The times have no default and stay null until a setter is called.
     */
    @Column(name = "create_time")
    private LocalDateTime createTime;
    
    @Column(name = "update_time")
    private LocalDateTime updateTime;	
	
	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	/**
	 * A null part prints as the word null: a first name of X with a null last name gives "X null".
	 */
	public String getEmployeeName() {
		return this.firstName + " " + this.lastName;
	}	

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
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
	
}
