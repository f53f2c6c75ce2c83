package dbaccess;

import base.Consts;

import java.math.BigDecimal;

/**
 * Year-to-date totals for one employee and one tax (tax amount and taxable base), with ids held
 * as primitive ints.
 */
public class EmployeeTaxYTD {
    private int employeeId;

    private int taxId;

    private BigDecimal taxYTD;

    private BigDecimal taxBaseYTD;

    /**
     * -1 marks ids not yet assigned. The totals start at Consts.ZeroDollar.
     */
    public EmployeeTaxYTD() {
        this.employeeId = -1;
        this.taxId = -1;
        this.taxYTD = Consts.ZeroDollar;
        this.taxBaseYTD = Consts.ZeroDollar;
    }

    /**
     * Null totals become Consts.ZeroDollar.
     */
    public EmployeeTaxYTD(int employeeId, int taxId, BigDecimal taxYTD, BigDecimal taxBaseYTD) {
        this.employeeId = employeeId;
        this.taxId = taxId;
        this.taxYTD = (taxYTD == null ? Consts.ZeroDollar : taxYTD);
        this.taxBaseYTD = (taxBaseYTD == null ? Consts.ZeroDollar : taxBaseYTD);
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxYTD() {
        return taxYTD;
    }

    public void setTaxYTD(BigDecimal taxYTD) {
        this.taxYTD = taxYTD;
    }

    public BigDecimal getTaxBaseYTD() {
        return taxBaseYTD;
    }

    public void setTaxBaseYTD(BigDecimal taxBaseYTD) {
        this.taxBaseYTD = taxBaseYTD;
    }

    @Override
    public String toString() {
        return "EmployeeTaxYTD [employeeId=" + employeeId + ", taxId=" + taxId + ", taxYTD=" + taxYTD
                + ", taxBaseYTD=" + taxBaseYTD + "]";
    }

}
