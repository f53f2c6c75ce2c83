package model.form;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class FederalTaxDepositTest {

	static LocalDate dueDate(int year, int month, int day) {
		FederalTaxDeposit deposit = new FederalTaxDeposit();
		deposit.setPayDate(LocalDate.of(year, month, day));
		return deposit.getDepositDueDate();
	}

	@Test
	void dueDateOnAHolidayMovesToTheNextBusinessDay() {
		// Tuesday is due on Friday, July 4 2025, a holiday: the Monday after
		assertEquals(LocalDate.of(2025, 7, 7), dueDate(2025, 7, 1));
		// Wednesday is due on Wednesday, January 1 2025, a holiday: the Thursday after
		assertEquals(LocalDate.of(2025, 1, 2), dueDate(2024, 12, 25));
		// Monday is due on Friday, June 20 2025: Juneteenth is the Thursday before, June 19
		assertEquals(LocalDate.of(2025, 6, 20), dueDate(2025, 6, 16));
		// Saturday is due on Friday, no holiday
		assertEquals(LocalDate.of(2025, 7, 11), dueDate(2025, 7, 5));
	}
}
