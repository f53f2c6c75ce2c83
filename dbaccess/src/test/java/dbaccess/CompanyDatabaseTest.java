/*
 * Checks that a company file created from the starter and connected to loads its setup tables into
 * GLB, and tests basic record work through DbService: insert, find, update, delete, named keyed
 * queries, and file validation and cloning. The @BeforeAll method creates and connects the file
 * once, and every test then shares that one connection. The tests run in no set order. The
 * employee and deduction-exemption tests delete the rows they add, but the pay-type exemption pair
 * stays in the file.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.TaxBaseCategory;
import model.GLB;
import util.UserSettings;

class CompanyDatabaseTest {

	@BeforeAll
	static void connect() {
		// Runs once before any test. It points the settings at the test workspace, creates
		// "dbtest" from the starter and connects to it.
		CompanyFile.createAndConnect("dbtest");
	}

	@Test
	void createdCompanyIsListedAndConnectLoadsTheSetup() {
		assertTrue(DbService.getInstance().isConnected());
		assertTrue(UserSettings.loadCompanyList().contains("dbtest"));
		// These counts and names are fixed by the starter file's setup tables. When the starter
		// changes, they must change with it.
		assertEquals(8, GLB.PAYPERIODS.size());
		// A null pay period name comes back as the Weekly period.
		assertEquals("Weekly", GLB.getPayPeriod(null).getPayPeriodName());
		// Bi-Weekly gives 26 pays in a year.
		assertEquals(26, GLB.getNumberOfPays("Bi-Weekly"));
		assertEquals(18, GLB.PAYTYPES.size());
		assertEquals("Annual Salary", GLB.getPayTypeById(3).getPayTypeName());
		assertEquals(3, GLB.getPayTypeId("Salary"));
		assertEquals(4, GLB.DEDUCTIONS.size());
		// The starter holds one tax row for each TaxBaseCategory constant.
		assertEquals(TaxBaseCategory.values().length, GLB.TAXES.size());
		// The check id sequence of a new file starts at 1.
		assertEquals(1, GLB.SEQ.getCheckId());
		// a deduction applies unless the pay type's W-2 code is C (life insurance over 50K)
		assertTrue(GLB.isPayTypeDeductionApplicable(3, 1));
		assertFalse(GLB.isPayTypeDeductionApplicable(17, 1));
		// from id 1000 on, a listed pair is an exemption: that deduction is not taken from that pay
		DbService.getInstance().insertRecord(new CompanyPayTypeDeductionExemptionDao(1000, 1000));
		// Re-reads the setup into GLB after the insert, so the exemption pair is among what GLB
		// checks.
		GLB.init();
		assertFalse(GLB.isPayTypeDeductionApplicable(1000, 1000));
		// An exemption covers only the listed pair. The same pay type with deduction 1001 still
		// takes the deduction.
		assertTrue(GLB.isPayTypeDeductionApplicable(1000, 1001));
		assertEquals(0, DbService.getInstance().getAdminUserCount());
		// The starter lists 51 states.
		assertEquals(51, DbService.getInstance().findStates().size());
		assertFalse(DbService.getInstance().findTaxLocalities("MI").isEmpty());
		assertFalse(DbService.getInstance().findTaxOhioSchoolDistricts().isEmpty());
		assertFalse(DbService.getInstance().findTaxOhioMuncipals().isEmpty());
	}

	@Test
	void insertsFindsUpdatesAndDeletesAnEmployee() {
		DbService db = DbService.getInstance();
		EmployeeDao emp = new EmployeeDao();
		// Takes the next free employee id from GLB, so the new row cannot clash with an existing
		// employee.
		emp.setEmployeeId(GLB.getNextEmployeeId());
		emp.setFirstName("Ann");
		emp.setLastName("Lee");
		emp.setDateOfBirth(LocalDate.of(1990, 5, 1));
		db.insertRecord(emp);
		assertEquals("Lee", db.findRecordById(EmployeeDao.class, emp.getEmployeeId()).getLastName());
		emp.setLastName("Park");
		db.updateRecord(emp);
		assertEquals("Park", db.findRecordById(EmployeeDao.class, emp.getEmployeeId()).getLastName());
		db.deleteRecord(emp);
		// Once deleted, findRecordById returns null for that id.
		assertNull(db.findRecordById(EmployeeDao.class, emp.getEmployeeId()));
	}

	@Test
	void keyedQueriesWorkOnTheParentId() {
		DbService db = DbService.getInstance();
		CompanyDeductionTaxExemptionDao ex = new CompanyDeductionTaxExemptionDao();
		ex.setDeductionId(1);
		ex.setTaxId(1);
		db.insertRecord(ex);
		// The first argument names a stored query, and the second fills its id parameter.
		assertEquals(1, db.findDeductionExemptionList("query_deduction_exemptions_by_id", 1).size());
		db.deleteRecordsForId("query_delete_deduction_exemptions", 1);
		// The overload without a query name reads the same exemptions for deduction 1; the delete
		// above has emptied them.
		assertEquals(0, db.findDeductionExemptionList(1).size());
		// The count comes back as a long, so the expected value is 0L.
		assertEquals(0L, db.getRecordCountById("query_count_employee_deductions", 1));
	}

	@Test
	void validateCreateDBFindsTheExistingFile() {
		// validateCreateDB gives 1 when a company file of that name already exists and 0 when none
		// does.
		assertEquals(1, DbService.validateCreateDB("dbtest"));
		assertEquals(0, DbService.validateCreateDB("no-such-company"));
	}

	@Test
	void cloneRefusesWithoutAFullLicence() {
		// Source and destination are full paths without an extension. The clone file would get the
		// .PDB extension checked at the end.
		String src = UserSettings.getInstance().getDbDir() + File.separator + "dbtest";
		String dest = UserSettings.getInstance().getDbDir() + File.separator + "dbclone";
		assertEquals(0, DbService.validateCloneDB(src, dest));
		// Without a full licence, validation gives 0, cloneDB returns false, and no destination
		// file is written.
		assertFalse(DbService.cloneDB(src, dest));
		assertFalse(new File(dest + ".PDB").exists());
	}
}
