/*
 * Sets the workspace before the database directory is asked for, then creates and connects a
 * company database. The JavaFX platform is started because the import runs as a JavaFX Task, which
 * reports progress through the FX thread. The model parses and validates the file and hands the
 * work to a task on its own thread; task.get blocks until the task ends and returns the failed
 * rows. Employee 1 is then read back, and its federal withholding, rounded to cents, is passed
 * into the state calculation.
 */
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;

import javafx.application.Platform;

import dbaccess.DbService;
import dbaccess.EmployeeDao;
import model.EmployeeImportEditModel;
import tax.FederalIncomeTax;
import tax.StateTaxFactory;
import tax.StateTaxInput;
import util.UserSettings;
import view.EmployeeImportTask;

/**
 * Creates a company from the starter in a temporary workspace, imports the employees of the CSV
 * file given, and prints employee 1's federal and state withholding for a pay of 2000.
 */
public class WithholdingExample {
	public static void main(String[] args) throws Exception {
		File workspace = Files.createTempDirectory("payroll").toFile();
		UserSettings.getInstance().setWorkspaceDir(workspace.getPath());
		new File(UserSettings.getInstance().getDbDir()).mkdirs();
		DbService.createDB("example");
		DbService.getInstance().connectToDatabase("example");

		Platform.startup(() -> {});
		EmployeeImportEditModel importModel = new EmployeeImportEditModel();
		// args[0] must be given; without it the array access throws before any import starts.
		importModel.setImportFileName(args[0]);
		importModel.parseCSVImportFile();
		importModel.validateMapping();
		EmployeeImportTask task = new EmployeeImportTask(importModel);
		new Thread(task).start();
		System.out.println("import failures: " + task.get() + ", rows imported: " + importModel.getSuccessRows());

		EmployeeDao emp = DbService.getInstance().findRecordById(EmployeeDao.class, 1);
		BigDecimal pay = new BigDecimal("2000.00");
		double federal = FederalIncomeTax.calcWithhold(emp, pay.doubleValue());
		StateTaxInput input = new StateTaxInput();
		input.setEmployee(emp);
		input.setTaxableAmt(pay);
		// The double result becomes a BigDecimal rounded half up to cents; for example, 123.456
		// becomes 123.46.
		input.setFederalTaxAmt(BigDecimal.valueOf(federal).setScale(2, RoundingMode.HALF_UP));
		BigDecimal state = StateTaxFactory.getInstance().makeStateTax2(emp.getIncomeTaxState()).calcStateIncomeTax2(input);
		System.out.printf("%s, %s, %s pay %s: federal %.2f, %s state %s%n", emp.getEmployeeName(),
				emp.getFederalTaxFilingStatus(), emp.getPayFrequency(), pay, federal, emp.getIncomeTaxState(), state);

		// Closes the database connection and stops the FX platform so the program can end.
		DbService.getInstance().disconnect();
		Platform.exit();
	}
}
