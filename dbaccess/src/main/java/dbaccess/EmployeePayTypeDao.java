package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for table EmployeePayType: one pay type set up for one employee, with the employee's own
 * pay rate. Like EmployeeDeductionCategoryDao it has two ids and no id class.
 */
@Entity
@Table(name = "EmployeePayType")
public class EmployeePayTypeDao {
    @Id
    @Column(name = "employee_id", nullable = false)
    protected Integer employeeId;

    @Id
    @Column(name = "pay_type_id", nullable = false)
    protected Integer payTypeId;

    @Column(name = "pay_rate")
    private BigDecimal payRate;

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(Integer payTypeId) {
        this.payTypeId = payTypeId;
    }

    public BigDecimal getPayRate() {
        return payRate;
    }

    public void setPayRate(BigDecimal payRate) {
        this.payRate = payRate;
    }

    @Override
    public String toString() {
        return "EmployeePayTypeDao [employeeId=" + employeeId + ", payTypeId=" + payTypeId + ", payRate=" + payRate
                + "]";
    }

}
