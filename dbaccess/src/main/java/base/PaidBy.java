/*
 * Who pays a deduction; dispName lists both names in order.
 */
package base;

public enum PaidBy {
	Employee, Employer;

	public static String [] dispName = {Employee.name(), Employer.name()};
}
