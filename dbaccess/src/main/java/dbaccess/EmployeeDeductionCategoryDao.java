/*
 * Maps the EmployeeDeductionCategory table, where each row holds one employee's four quarterly
 * amounts for one deduction. A row is identified by employee_id and deduction_id together, and the
 * class only exposes its six fields without computing anything.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EmployeeDeductionCategory")
public class EmployeeDeductionCategoryDao {
    @Id
    @Column(name = "employee_id", nullable = false)
    protected Integer employeeId;

    @Id
    @Column(name = "deduction_id", nullable = false)
    protected Integer deductionId;

    @Column(name = "deduction_value_q1")
    private BigDecimal deductionValueQ1;

    @Column(name = "deduction_value_q2")
    private BigDecimal deductionValueQ2;

    @Column(name = "deduction_value_q3")
    private BigDecimal deductionValueQ3;

    @Column(name = "deduction_value_q4")
    private BigDecimal deductionValueQ4;

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getDeductionId() {
        return deductionId;
    }

    public void setDeductionId(Integer deductionId) {
        this.deductionId = deductionId;
    }

    public BigDecimal getDeductionValueQ1() {
        return deductionValueQ1;
    }

    public void setDeductionValueQ1(BigDecimal deductionValueQ1) {
        this.deductionValueQ1 = deductionValueQ1;
    }

    public BigDecimal getDeductionValueQ2() {
        return deductionValueQ2;
    }

    public void setDeductionValueQ2(BigDecimal deductionValueQ2) {
        this.deductionValueQ2 = deductionValueQ2;
    }

    public BigDecimal getDeductionValueQ3() {
        return deductionValueQ3;
    }

    public void setDeductionValueQ3(BigDecimal deductionValueQ3) {
        this.deductionValueQ3 = deductionValueQ3;
    }

    public BigDecimal getDeductionValueQ4() {
        return deductionValueQ4;
    }

    public void setDeductionValueQ4(BigDecimal deductionValueQ4) {
        this.deductionValueQ4 = deductionValueQ4;
    }

    /**
     * Shows only the first-quarter amount; the Q2 to Q4 amounts are left out.
     */
    @Override
    public String toString() {
        return "EmployeeDeductionCategoryDao [employeeId=" + employeeId + ", deductionId=" + deductionId
                + ", deductionValueQ1=" + deductionValueQ1 + "]";
    }

}
