/*
 * Runs by hand as a smoke test: it connects the shared DbService using the pSlipDir string, then
 * runs four lookups and prints each result or a not-found line. The connect call must come first,
 * since every query goes through the same instance returned by getInstance.
 */
package dbaccess;

import java.time.LocalDate;
import java.util.List;

public class DBTest {
	public static void main(String[] args) {

		String pSlipDir = "starter-2025";
		DbService.getInstance().connectToDatabase(pSlipDir);
		List<PaycheckDTO> list;

		// The || short-circuits, so size() is skipped when the list is null; the message then ends
		// with "null", and with "[]" for an empty list.
		if ((list = DbService.getInstance().findPaycheckList()) == null || (list.size() == 0)) { // no paychecks
			System.out.println("no paychecks found!!" + list);
		} else {
			for (PaycheckDTO c : list)
				System.out.printf("check: %s\n", c.toString());
		}

		List<EmployeeDeductionCategoryDTO> dedList;
		if ((dedList = DbService.getInstance().findEmployeeDeductionCategoryList(1)) == null
				|| (dedList.size() == 0)) { // no deductions
			System.out.println("no deductions found!!" + dedList);
		} else {
			for (EmployeeDeductionCategoryDTO edc : dedList)
				System.out.printf("deduction: %s\n", edc.toString());
		}

		List<EmployeePayTypeDTO> incList;
		if ((incList = DbService.getInstance().findEmployeePayTypeList(1)) == null || (incList.size() == 0)) { // no incomes
			System.out.println("no incomes found!!" + incList);
		} else {
			for (EmployeePayTypeDTO ept : incList)
				System.out.printf("income: %s\n", ept.toString());
		}

		List<EmployeePayTypeSumDTO> incSumList;
		// The sum query covers a fixed one-month range, given by both ends as LocalDate values.
		if ((incSumList = DbService.getInstance().findEmployeePayTypeSum(LocalDate.of(2023, 11, 01),LocalDate.of(2023, 11, 30))) == null || (incSumList.size() == 0)) { // no incomes
			System.out.println("no income sum found!!" + incSumList);
		} else {
			for (EmployeePayTypeSumDTO eps : incSumList)
				System.out.printf("income sum: %s\n", eps.toString());
		}
	}
}
