/*
 * Pairs an employee id with a first date and a last date as a plain value object. Nothing checks
 * that firstDate is on or before lastDate, or that any value is non-null.
 */
package dbaccess;

import java.time.LocalDate;

public class EmployeePaidDateRangeDTO {
    private Integer employeeId;

    private LocalDate firstDate;

    private LocalDate lastDate;

    public EmployeePaidDateRangeDTO(Integer employeeId, LocalDate firstDate, LocalDate lastDate) {
        this.employeeId = employeeId;
        this.firstDate = firstDate;
        this.lastDate = lastDate;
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

    @Override
    public String toString() {
        // The printed label is EmployeePaidDateRangeEntity rather than the class name, so searches
        // in log output must use that text.
        return "EmployeePaidDateRangeEntity [employeeId=" + employeeId + ", firstDate="
                + firstDate + ", lastDate=" + lastDate + "]";
    }
}
