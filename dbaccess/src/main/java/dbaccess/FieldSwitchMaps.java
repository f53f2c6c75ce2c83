/*
 * Builds seven lookup tables that turn the ordinal of each listed field-enum constant into a fixed
 * small int, numbered from 1 within each table, so package code can branch on a dense number. The
 * tables are filled once, by the static initializer when the class loads, and this class writes
 * them nowhere else. Each is sized from its enum's values() at load time, so every ordinal indexes
 * within bounds, and any constant not listed keeps the default 0, a value no assignment uses. Each
 * assignment has its own try, so a constant absent from the enum at run time skips only that
 * entry.
 */
package dbaccess;

import field.CompanyFieldEnum;
import field.EmployeeFieldEnum;
import field.PaycheckDeductionDetailFieldEnum;
import field.PaycheckFieldEnum;
import field.PaycheckFieldTypeEnum;
import field.PaycheckPayDetailFieldEnum;
import field.PaycheckTaxDetailFieldEnum;

/* package private */
final class FieldSwitchMaps {

    /**
     * Deduction-detail table: six constants get 1 to 6 in listing order; if the enum has more
     * constants, their extra slots stay 0.
     */
    final static int[] paycheckDeductionDetailFieldEnumMap = new int[PaycheckDeductionDetailFieldEnum.values().length] ;
    /**
     * Tax-detail table, filled with 1 to 7; its length follows PaycheckTaxDetailFieldEnum, not the
     * count of assignments below.
     */
    final static int[] paycheckTaxDetailFieldEnumMap = new int[PaycheckTaxDetailFieldEnum.values().length] ;
    /**
     * Pay-detail table, filled with 1 to 9, from CheckId through IsReportedTips.
     */
    final static int[] paycheckPayDetailFieldEnumMap = new int[PaycheckPayDetailFieldEnum.values().length] ;
    /**
     * Paycheck table, the largest of the paycheck group, filled with 1 to 31.
     */
    final static int[] paycheckFieldEnumMap = new int[PaycheckFieldEnum.values().length] ;
    /**
     * Table of the four paycheck field categories, filled with 1 to 4.
     */
    final static int[] paycheckFieldTypeEnumMap = new int[PaycheckFieldTypeEnum.values().length] ;
    /**
     * Company table, filled with 1 to 5.
     */
    final static int[] companyFieldEnumMap = new int[CompanyFieldEnum.values().length] ;
    /**
     * Employee table, the largest overall, filled with 1 to 32.
     */
    final static int[] employeeFieldEnumMap = new int[EmployeeFieldEnum.values().length] ;
	static {
		// Slots are found through ordinal() at load time rather than fixed indexes, so only the
		// assigned numbers are fixed and a reordered enum still gets the right slots; if CheckId
		// is declared first, its ordinal is 0 and slot 0 receives 1, and if third, slot 2 receives
		// 1.
		try {
			paycheckDeductionDetailFieldEnumMap[PaycheckDeductionDetailFieldEnum.CheckId.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		// The catch body is empty: a NoSuchFieldError leaves this slot at 0, nothing is logged or
		// rethrown, and initialization moves on to the next constant, so one absent constant does
		// not abort the rest of the block.
		try {
			paycheckDeductionDetailFieldEnumMap[PaycheckDeductionDetailFieldEnum.EmployeeId.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckDeductionDetailFieldEnumMap[PaycheckDeductionDetailFieldEnum.DeductionId.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckDeductionDetailFieldEnumMap[PaycheckDeductionDetailFieldEnum.DeductionTitle.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckDeductionDetailFieldEnumMap[PaycheckDeductionDetailFieldEnum.DeductionAmount.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckDeductionDetailFieldEnumMap[PaycheckDeductionDetailFieldEnum.DeductionBase.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}


		// Numbering restarts at 1 for each table, so CheckId is 1 here and in the deduction and
		// pay tables; the numbers carry meaning only inside their own table.
		try {
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.CheckId.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.EmployeeId.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.TaxId.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.TaxTitle.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			// TaxableAmount and TaxAmount get 5 and 6; swapping these two assignments would swap
			// which constant a lookup of 5 or 6 corresponds to.
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.TaxableAmount.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.TaxAmount.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckTaxDetailFieldEnumMap[PaycheckTaxDetailFieldEnum.WageBase.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}


		// Pay-detail numbering: CheckId and EmployeeId take 1 and 2 as in the other detail tables,
		// then the pay-type fields follow from 3.
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.CheckId.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.EmployeeId.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.PayTypeId.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.PayTypeName.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.PayRate.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.PayValue.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			// HoursWorked is 7 here but 24 in the paycheck table, because each table numbers its
			// own enum independently.
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.HoursWorked.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.IsSocialSecurityTaxable.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckPayDetailFieldEnumMap[PaycheckPayDetailFieldEnum.IsReportedTips.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}


		// Lookup by constant always yields the number given here regardless of the constant's
		// position, e.g. paycheckFieldEnumMap[PaycheckFieldEnum.PayDate.ordinal()] is 28 whether
		// PayDate is declared first or last.
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.CheckId.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.CheckNumber.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.EmployeeId.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.DirectDepositId.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.GrossPay.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.TotalTax.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.TotalDeduction.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.NetPay.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.FederalTaxableIncome.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.SocialSecurityTaxableIncome.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.SocialSecurityTips.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.MedicareTaxableIncome.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.StateTaxableIncome.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.LocalTaxableIncome.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.FutaTaxableIncome.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.FutaGrossTaxable.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.SutaEmployeeTaxableIncome.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.SutaEmployerTaxableIncome.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.AdvanceEicPayment.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.SickHoursEarned.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.SickHoursUsed.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.VacationHoursEarned.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.VacationHoursUsed.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.HoursWorked.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.PiecesWorked.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.MilesWorked.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.IsDirectDeposit.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.PayDate.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.BeginDate.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldEnumMap[PaycheckFieldEnum.EndDate.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			// SocialSecurityNumber closes the table at 31; a constant added to the enum but not
			// listed here reads 0 from this table.
			paycheckFieldEnumMap[PaycheckFieldEnum.SocialSecurityNumber.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}


		// The four categories line up by name with the four paycheck tables: Paycheck 1, pay
		// detail 2, tax detail 3, deduction detail 4, which differs from the order those tables
		// are filled above.
		try {
			paycheckFieldTypeEnumMap[PaycheckFieldTypeEnum.Paycheck.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldTypeEnumMap[PaycheckFieldTypeEnum.PaycheckPayDetail.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldTypeEnumMap[PaycheckFieldTypeEnum.PaycheckTaxDetail.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			paycheckFieldTypeEnumMap[PaycheckFieldTypeEnum.PaycheckDeductionDetail.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}


		// PayFrequency is 1 here but 7 in the employee table, so a number read from one table
		// cannot be compared with another table's numbers.
		try {
			companyFieldEnumMap[CompanyFieldEnum.PayFrequency.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			companyFieldEnumMap[CompanyFieldEnum.FederalDoesRounding.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			companyFieldEnumMap[CompanyFieldEnum.StateDoesRounding.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			companyFieldEnumMap[CompanyFieldEnum.IsStateIdOnPayStub.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			companyFieldEnumMap[CompanyFieldEnum.IsSSNOnPayStub.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}


		// Employee fields span ids, tax settings, accrual settings, W-4 amounts and flags,
		// numbered 1 to 32 in listing order with no gaps or repeats.
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.EmployeeId.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.DepartmentId.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.NumberOfOtherIncomes.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.FederalAllowances.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.FederalTaxFilingStatus.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.StateTaxFilingStatus.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.PayFrequency.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.EmployeeStatus.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.VacationHourAccrualMethod.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.SickHourAccrualMethod.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.VacationHourAccrualRate.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.VacationHoursMaxPerYear.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.SickHourAccrualRate.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.SickHoursMaxPerYear.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.DefaultWorkHoursPerWeek.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The three W-4 amount fields take consecutive values 16, 17 and 18.
			employeeFieldEnumMap[EmployeeFieldEnum.W4Step3Amount.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.W4Step4aAmount.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.W4Step4bAmount.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.ExtraFederalWithholding.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.ExtraStateWithholding.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsDirectDeposit.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsZeroFederalTaxWithholding.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsZerostateTaxWithholding.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsZeroEmployeeFICATaxWithholding.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsZeroEmployerFICATaxWithholding.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsW2StatutoryEmployee.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsW2RetirementPlan.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.DoesReceiveAdvanceEIC.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsW4New.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.IsW4Step2Checked.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			employeeFieldEnumMap[EmployeeFieldEnum.DateOfBirth.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}
		try {
			// SocialSecurityNumber takes 32, the highest value in any table, and has no tie to the
			// paycheck table's SocialSecurityNumber at 31.
			employeeFieldEnumMap[EmployeeFieldEnum.SocialSecurityNumber.ordinal()] = 32;
		} catch (NoSuchFieldError e) {
		}
	}
}
