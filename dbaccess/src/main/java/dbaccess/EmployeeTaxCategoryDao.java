package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for table EmployeeTaxCategory: one row says that a company tax applies to an employee.
 * Like EmployeeDeductionCategoryDao it has two ids and no id class.
 */
@Entity
@Table(name = "EmployeeTaxCategory")
public class EmployeeTaxCategoryDao {
    @Id
    @Column(name = "employee_id", nullable = false)
    protected Integer employeeId;

    @Id
    @Column(name = "tax_id", nullable = false)
    protected Integer taxId;

    public EmployeeTaxCategoryDao() {
        super();
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getTaxId() {
        return taxId;
    }

    public void setTaxId(Integer taxId) {
        this.taxId = taxId;
    }

    @Override
    public String toString() {
        return "EmployeeTaxCategoryDao [employeeId=" + employeeId + ", taxId=" + taxId + "]";
    }

}
