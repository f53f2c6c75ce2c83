/*
 * Holds one employee's year-to-date amount and year-to-date base for one deduction as a plain
 * object. The ids are primitive ints, and both constructors set the two amounts to
 * Consts.ZeroDollar in place of null.
 */
package dbaccess;

import base.Consts;

import java.math.BigDecimal;

public class EmployeeDeductionYTD {
    private int employeeId;

    private int deductionId;

    private BigDecimal deductionYTD;

    private BigDecimal deductionBaseYTD;

    /**
     * Both ids start at -1 because an int field cannot be null, and both amounts start at
     * Consts.ZeroDollar.
     */
    public EmployeeDeductionYTD() {
        this.employeeId = -1;
        this.deductionId = -1;
        this.deductionYTD = Consts.ZeroDollar;
        this.deductionBaseYTD = Consts.ZeroDollar;
    }

    public EmployeeDeductionYTD(int employeeId, int deductionId, BigDecimal deductionYTD,
            BigDecimal deductionBaseYTD) {
        this.employeeId = employeeId;
        this.deductionId = deductionId;
        // The constructor replaces null amounts with Consts.ZeroDollar, but the setters store null
        // exactly as given. Code that adds to these amounts can therefore still meet null after a
        // setter call.
        this.deductionYTD = (deductionYTD == null ? Consts.ZeroDollar : deductionYTD);
        this.deductionBaseYTD = (deductionBaseYTD == null ? Consts.ZeroDollar : deductionBaseYTD);
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getDeductionId() {
        return deductionId;
    }

    public void setDeductionId(int deductionId) {
        this.deductionId = deductionId;
    }

    public BigDecimal getDeductionYTD() {
        return deductionYTD;
    }

    public void setDeductionYTD(BigDecimal deductionYTD) {
        this.deductionYTD = deductionYTD;
    }

    public BigDecimal getDeductionBaseYTD() {
        return deductionBaseYTD;
    }

    public void setDeductionBaseYTD(BigDecimal deductionBaseYTD) {
        this.deductionBaseYTD = deductionBaseYTD;
    }

    @Override
    public String toString() {
        return "EmployeeDeductionYTD [employeeId=" + employeeId + ", deductionId=" + deductionId + ", deductionYTD="
                + deductionYTD + ", deductionBaseYTD=" + deductionBaseYTD + "]";
    }

}
