/*
 * Maps a Department row keyed by department_id, holding a name, a memo and two links stored as
 * plain Integer ids: the head employee and the parent department. Because those are bare columns
 * and not JPA relationships, loading a department fetches neither the employee nor the parent, and
 * callers resolve them by id.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Department")	
public class DepartmentDao{
	
		@Id
		@Column(name = "department_id", nullable = false)
		protected Integer departmentId;
		@Column(name = "department_name")
		private String departmentName;
		/**
		 * Both link ids may be null, as neither column is declared not null and no default is set.
		 */
		@Column(name = "department_head_employee_id")
		private Integer departmentHeadEmployeeId;
		@Column(name = "parent_department_id")
		private Integer parentDepartmentId;
		@Column(name = "department_memo")
		private String departmentMemo;
		
		public Integer getDepartmentId() {
			return departmentId;
		}
		public void setDepartmentId(Integer departmentId) {
			this.departmentId = departmentId;
		}
		public String getDepartmentName() {
			return departmentName;
		}
		public void setDepartmentName(String departmentName) {
			this.departmentName = departmentName;
		}
		public Integer getDepartmentHeadEmployeeId() {
			return departmentHeadEmployeeId;
		}
		public void setDepartmentHeadEmployeeId(Integer departmentHeadEmployeeId) {
			this.departmentHeadEmployeeId = departmentHeadEmployeeId;
		}
		public Integer getParentDepartmentId() {
			return parentDepartmentId;
		}
		public void setParentDepartmentId(Integer parentDepartmentId) {
			this.parentDepartmentId = parentDepartmentId;
		}
		public String getDepartmentMemo() {
			return departmentMemo;
		}
		public void setDepartmentMemo(String departmentMemo) {
			this.departmentMemo = departmentMemo;
		}
		/**
		 * departmentMemo is left out of this string.
		 */
		@Override
		public String toString() {
			return "DepartmentDao [departmentId=" + departmentId + ", departmentName=" + departmentName
					+ ", departmentHeadEmployeeId=" + departmentHeadEmployeeId + ", parentDepartmentId="
					+ parentDepartmentId + "]";
		}

}
