package dbaccess;

import java.io.File;

import util.UserSettings;

/**
 * Test helper: points the settings at a workspace under the test's user.home, creates the
 * named company file from the starter and connects to it, as the program does.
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
}
