package dbaccess;

import java.io.File;
import java.math.BigDecimal;

import util.UserSettings;

/**
 * Test helper: points the settings at a workspace under the test's user.home, creates the
 * named company file from the starter and connects to it, as the program does; and adds the
 * paycheck tax lines that several tests fill the file with.
 */
public class CompanyFile {

	public static void createAndConnect(String name) {
		UserSettings settings = UserSettings.getInstance();
		settings.setWorkspaceDir(System.getProperty("user.home") + File.separator + "workspace");
		new File(settings.getDbDir()).mkdirs();
		DbService.getInstance().disconnect();
		DbService.createDB(name);
		DbService.getInstance().connectToDatabase(name);
	}

	public static void taxLine(int checkId, int employeeId, int taxId, String taxable, String amount) {
		PaycheckTaxDetailDao line = new PaycheckTaxDetailDao();
		line.setCheckId(checkId);
		line.setEmployeeId(employeeId);
		line.setTaxId(taxId);
		line.setTaxableIncome(new BigDecimal(taxable));
		line.setTaxAmount(new BigDecimal(amount));
		DbService.getInstance().insertRecord(line);
	}

	public static void jurisdictionLine(int checkId, int employeeId, int taxId, String state, String name, String taxable,
			String amount) {
		PaycheckTaxJurisdictionDetailDao line = new PaycheckTaxJurisdictionDetailDao();
		line.setCheckId(checkId);
		line.setEmployeeId(employeeId);
		line.setTaxId(taxId);
		line.setState(state);
		line.setTaxJurisdiction(name);
		line.setTaxableIncome(new BigDecimal(taxable));
		line.setTaxAmount(new BigDecimal(amount));
		DbService.getInstance().insertRecord(line);
	}
}
