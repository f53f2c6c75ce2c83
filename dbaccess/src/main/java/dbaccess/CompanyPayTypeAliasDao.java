/*
 * Maps a CompanyPayTypeAlias row, where two @Id fields make the key the pair of pay_type_id and
 * pay_type_alias, so one pay type id may appear with several different aliases. The entity carries
 * only that pair and the audit columns, which take GLB.user and the current time when the object
 * is built.
 */
package dbaccess;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import model.GLB;

@Entity
@Table(name = "CompanyPayTypeAlias")
public class CompanyPayTypeAliasDao{

	/**
	 * payTypeId starts at -1 rather than null, so a freshly built alias reports that value until a
	 * caller sets one.
	 */
	@Id
    @Column(name = "pay_type_id", nullable = false)
    protected Integer payTypeId = -1;

	@Id
	@Column(name = "pay_type_alias")
	protected String payTypeAlias;
	
	/**
	 * Both audit users read GLB.user at construction, so an object built before that value changes
	 * keeps the earlier user.
	 */
	@Column(name = "create_user")
	private String createUser = GLB.user;
	@Column(name = "update_user")
	private String updateUser = GLB.user;
	@Column(name = "create_time")
	private LocalDateTime createTime = LocalDateTime.now();
	@Column(name = "update_time")
	private LocalDateTime updateTime = LocalDateTime.now();

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}

	public String getPayTypeAlias() {
		return payTypeAlias;
	}

	public void setPayTypeAlias(String payTypeAlias) {
		this.payTypeAlias = payTypeAlias;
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
		return "CompanyPayTypeAliasDao [payTypeId=" + payTypeId + ", payTypeAlias=" + payTypeAlias + ", createUser="
				+ createUser + ", updateUser=" + updateUser + ", createTime=" + createTime + ", updateTime="
				+ updateTime + "]";
	}
}
