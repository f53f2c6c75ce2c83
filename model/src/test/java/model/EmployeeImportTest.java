/*
 * Tests the employee CSV import end to end against a newly created company database: parsing a
 * file into column mappings, validating them, running the import task and reading the stored
 * employees back through JPA. Each test writes its own CSV into a temporary directory shared by
 * the class. runImport validates the mapping, sets a default pay frequency and filing status, and
 * runs the task on its own thread. Refused rows come back as ImportResult entries while good rows
 * are stored. A later import whose SSN matches an employee that already exists updates that
 * employee instead of adding another.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dbaccess.CompanyFile;
import dbaccess.DbService;
import dbaccess.EmployeeDao;
import view.EmployeeImportTask;
import view.ImportResult;

class EmployeeImportTest {

	/**
	 * Static, so one directory is shared by every test; each test uses a different file name.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void connect() {
		CompanyFile.createAndConnect("employeeimport");
		// The import task reports progress through the FX thread, so the platform is started once
		// before any test runs.
		Platform.startup(() -> {});
	}

	private static EmployeeImportEditModel model(String name, String csv) throws IOException {
		Path file = dir.resolve(name);
		Files.writeString(file, csv);
		EmployeeImportEditModel model = new EmployeeImportEditModel();
		model.setImportFileName(file.toString());
		return model;
	}

	/** Validates the mapping and runs the import task on its own thread, as the screen does. */
	private static List<ImportResult> runImport(EmployeeImportEditModel model) throws Exception {
		model.validateMapping();
		// The defaults set next fill fields the CSV lacks; Ann's stored pay frequency and filing
		// status come from them.
		assertTrue(model.getValid().get());
		model.setDefaultPayFrequency("Bi-Weekly");
		model.setDefaultFilingStatus("Married");
		EmployeeImportTask task = new EmployeeImportTask(model);
		new Thread(task).start();
		// Waits up to 60 seconds for the failed rows; a timeout throws and fails the test.
		return task.get(60, TimeUnit.SECONDS);
	}

	private static EmployeeDao employee(String ssn) {
		return DbService.getInstance().getEntityManager()
				.createQuery("SELECT e FROM EmployeeDao e WHERE e.socialSecurityNumber = :ssn", EmployeeDao.class)
				.setParameter("ssn", ssn).setHint("eclipselink.refresh", true).getSingleResult();
	}

	private static long count(String jpql) {
		return DbService.getInstance().getEntityManager().createQuery(jpql, Long.class).getSingleResult();
	}

	@Test
	void importsTheGoodRowAndReportsTheRefusedOne() throws Exception {
		EmployeeImportEditModel model = model("two.csv",
				"Employee ID,First Name,Last Name,Social Security Number,"
				+ "Zero Employee FICA Tax Withholding?,Zero Employer FICA Tax Withholding?\n"
				+ "101,Ann,Lee,111-22-3333,N,Y\n"
				+ "102,Bob,Ray,111-22-3333,N,N\n");
		assertTrue(model.parseCSVImportFile());
		// Two data rows, not counting the header; the end row is the last of them, and six header
		// columns give six mappings.
		assertEquals(2, model.getNumberOfRows());
		assertEquals(2, model.getEndRow());
		assertEquals(6, model.getMappingList().size());
		// Fills the examples from the first two data rows; the header "Employee ID" maps to the
		// field of that name.
		model.setExampleValues(0);
		ImportColumnMapping first = model.getMappingList().get(0);
		assertEquals("Employee ID", first.getFieldName().get());
		assertEquals("101", first.getExampleValue1());
		assertEquals("102", first.getExampleValue2());

		// the second row repeats the first one's SSN, which the database refuses
		List<ImportResult> failed = runImport(model);
		assertEquals(1, failed.size());
		// Row numbers count the header line, so the second data row is reported as 3.
		assertEquals(3, failed.get(0).getRowNo());
		assertTrue(failed.get(0).getMessage().contains("duplicate SSN"));
		assertEquals(1, model.getSuccessRows());
		assertEquals(1, model.getFailureRows());

		EmployeeDao ann = employee("111-22-3333");
		assertEquals(101, ann.getEmployeeId());
		assertEquals("Bi-Weekly", ann.getPayFrequency());
		assertEquals("Married", ann.getFederalTaxFilingStatus());
		assertFalse(ann.getIsZeroEmployeeFICATaxWithholding());
		// The Y/N columns become booleans: N gives false and Y gives true.
		assertTrue(ann.getIsZeroEmployerFICATaxWithholding());
		// one tax row per active company tax
		long activeTaxes = GLB.TAXES.stream().filter(t -> t.getIsTaxActive()).count();
		// The tax rows are found through the imported Employee ID, 101.
		assertEquals(activeTaxes, count("SELECT COUNT(t) FROM EmployeeTaxCategoryDao t WHERE t.employeeId = 101"));
	}

	@Test
	void secondImportUpdatesTheEmployeeFoundBySSN() throws Exception {
		EmployeeImportEditModel model = model("first.csv", "Employee ID,Last Name,Social Security Number\n201,Kim,555-66-7777\n");
		assertTrue(model.parseCSVImportFile());
		assertTrue(runImport(model).isEmpty());
		long employees = count("SELECT COUNT(e) FROM EmployeeDao e");

		model = model("second.csv", "Last Name,Social Security Number\nPark,555-66-7777\n");
		assertTrue(model.parseCSVImportFile());
		assertTrue(runImport(model).isEmpty());
		// The count does not change: the employee is found by SSN and updated in place, so the
		// last name goes from Kim to Park.
		assertEquals(employees, count("SELECT COUNT(e) FROM EmployeeDao e"));
		assertEquals("Park", employee("555-66-7777").getLastName());
	}

	@Test
	void cancelledTaskStopsAfterTheCurrentRow() throws Exception {
		EmployeeImportEditModel model = model("cancel.csv", "Last Name,Social Security Number\nOne,777-00-0001\nTwo,777-00-0002\n");
		assertTrue(model.parseCSVImportFile());
		model.validateMapping();
		EmployeeImportTask task = new EmployeeImportTask(model);
		// The task is cancelled before the model runs on this thread; one row is still imported
		// before the cancel takes effect, and nothing fails.
		task.cancel();
		assertTrue(model.updateDBForEmployeeImport(task).isEmpty());
		assertEquals(1, model.getSuccessRows());
	}

	@Test
	void duplicateMappingIsInvalid() throws Exception {
		EmployeeImportEditModel model = model("dup.csv", "First Name,Last Name,Surname\nAnn,Lee,Lee\n");
		assertTrue(model.parseCSVImportFile());
		// Setting the property directly maps the third column to Last Name as well, the same field
		// the second column already has.
		model.getMappingList().get(2).getFieldName().set("Last Name");
		model.validateMapping();
		assertFalse(model.getValid().get());
		// Column numbers in the message are 1-based: columns 2 and 3.
		assertTrue(model.getErrorMsg().startsWith("Duplicate mapping, two columns (2 and 3)"));
	}

	@Test
	void missingOrMalformedFileGivesItsMessage() throws Exception {
		EmployeeImportEditModel model = new EmployeeImportEditModel();
		model.setImportFileName(dir.resolve("none.csv").toString());
		assertFalse(model.parseCSVImportFile());
		assertEquals("File not found, please select a valid file", model.getErrorMsg());

		// The quote opened in the last line is never closed, so the file fails to parse and isCSV
		// becomes false.
		model = model("bad.csv", "Employee ID,Last Name\n1,Lee\n2,\"Ray\n");
		assertFalse(model.parseCSVImportFile());
		assertFalse(model.isCSV());
		assertEquals("Invalid CSV file(row# 2), please select a valid file", model.getErrorMsg());
	}
}
