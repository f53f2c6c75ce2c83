/*
 * Keeps per-user settings in a properties file under the home directory, one file per tax year.
 * They are exposed through a lazily created singleton whose Properties object is static and
 * shared. The first getInstance call loads the current-year file; when that file is missing it
 * creates the directory, copies prior-year values with the license cleared, and writes them out as
 * the current-year file. Setters change only memory until saveToSettingsFile runs. The workspace
 * directory setting also locates the per-year folders whose PDB-extension files make up the
 * company lists.
 */
package util;

import base.Consts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UserSettings {
	private static Logger logger = LogManager.getLogger(UserSettings.class);

	private String settingsDir = System.getProperty("user.home") + File.separator + ".pr4us";
	/**
	 * The year in the file name means each tax year reads its own file. The prior-year name uses
	 * Consts.taxyear minus one.
	 */
	private String settingsFile = settingsDir + File.separator + "prs_settings_" + Consts.TAXYEAR + ".properties";
	private String priorYearSettingsFile = settingsDir + File.separator + "prs_settings_" + (Consts.taxyear - 1) + ".properties";
		
	private static UserSettings instance = null;
	private static Properties properties = null;
	private UserSettings() {
	}
	
	public static UserSettings getInstance() {
		if (instance == null) {
			// instance and properties are assigned before anything else because
			// loadPriorYearSettings reaches both through the static fields, and its setLicense
			// call writes into properties.
			instance = new UserSettings();
			properties = new Properties();
			
			File file = new File(instance.settingsFile);
			InputStream in = null;
			try {
				if (file != null && file.exists() && !file.isDirectory()) {
					logger.info("Loading user settings file: [" + instance.settingsFile + "]....");
					in = new FileInputStream(instance.settingsFile);
				    properties.load(in);
				}
				else {
					File dir = file.getParentFile();
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// Prior-year values are loaded and then saved at once, so the next run finds
					// the current-year file and takes the first branch. If no prior file exists, a
					// file with no settings is written.
					instance.loadPriorYearSettings();
					instance.saveToSettingsFile();
				}
			} catch (IOException e) {
				logger.error("failed to load properties file: {}", e.getMessage());
			}
			finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						logger.error("error closing the properties file: {}", e.getMessage());
					}
				}
			}			
		}
		
		return instance;
	}

	public boolean isSettingsDirExist() {
		//Check if setting direcotry exists
		File f = new File(settingsDir);    
    	if (f.exists() && f.isDirectory()) {
    		return true;
    	}
    	return false;

	}

	// Load prior year settings file. It is run when the current year settings
	// file does not exist yet, so previous year values get imported
	private void loadPriorYearSettings () {
		File file = new File(priorYearSettingsFile);
		InputStream in = null;
		try {
			if (file != null && file.exists() && !file.isDirectory()) {
				logger.info("Loading user settings file: [" + priorYearSettingsFile + "]....");
				in = new FileInputStream(file);
			    properties.load(in);
			    
			    // Clear the license keys since those are for prior year
			    instance.setLicense("");
			}
		} catch (IOException e) {
			logger.error("failed to load prior year properties file: {}", e.getMessage());
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.error("error closing the properties file: {}", e.getMessage());
				}
			}
		}			
	}

	public void saveToSettingsFile() {
		OutputStream output = null;
		try {
			// The settings directory must already exist; getInstance creates it on first run. A
			// failure to open the file is only logged.
			output = new FileOutputStream(settingsFile);
			properties.store(output, null);
		} catch (IOException e) {
			logger.error("error writing to properties file: {}", e.getMessage());
		}
		finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					logger.error("error closing properties file: {}", e.getMessage());
				}
			}
		}			
	}
	
	public String getDbDir() {
		// With WorkspaceDir W and tax year Y this gives W, PDB and Y joined by the platform
		// separator. An unset WorkspaceDir yields a path beginning with the text null.
		return properties.getProperty("WorkspaceDir") + File.separator + "PDB" + File.separator + Consts.TAXYEAR;
	}

	public String getPriorYearDbDir() {
		int year = Consts.taxyear - 1;
		return properties.getProperty("WorkspaceDir") + File.separator + "PDB" + File.separator + year;
	}

	// Workspace directory
	public String getWorkspaceDir() {
		return properties.getProperty("WorkspaceDir");
	}
	public void setWorkspaceDir(String workspaceDir) {
		properties.setProperty("WorkspaceDir", workspaceDir);
	}

	// License key
	public String getLicense() {
		String encrypted = properties.getProperty("License");
		if (Utils.isEmpty(encrypted)) {
			return null;
		}
		
		String decrypted = SecurityUtil.decrypt(encrypted);
		if (!Utils.isEmpty(decrypted)) {
			// Only a decrypted value of 6 or 10 characters counts as a license. Anything else,
			// including a failed decrypt, returns null.
			if (decrypted.length() == 6 || decrypted.length() == 10) {
				return decrypted;
			}
		}
		return null;
	}
	public void setLicense(String license) {
		if (!Utils.isEmpty(license)) {
			properties.setProperty("License", SecurityUtil.encrypt(license));
		}
		else {
			// An empty license is stored as an empty string rather than removed, so the key stays
			// in the saved file.
			properties.setProperty("License", "");
		}
		logger.debug("encrypted license: {}", properties.getProperty("License"));
	}

	// Email address
	public String getEmail() {
		return properties.getProperty("Email");
	}
	public void setEmail(String email) {
		properties.setProperty("Email", email);
	}
	
	public boolean isDbDirValid() {
		//Check if DB direcotry exists
		String dbdir = getDbDir();
		if (dbdir == null || dbdir.isEmpty()) {
			return false;
		}
    	File f = new File(dbdir);    
    	if (f.exists() && f.isDirectory()) {
    		return true;
    	}
    	return false;
	}
	
    public static List<String> loadCompanyList() {
		List<String> companyList = new ArrayList<String>();
		// The directory is listed one level deep. If it is missing, Files.list throws, the error
		// is logged and an empty list is returned.
		try (Stream<Path> files = Files.list(Paths.get(getInstance().getDbDir()))) {
			files.forEach(filePath -> {
				logger.debug("reading file path: " + filePath);
				File file = filePath.toFile();

				if (file.isDirectory()) {
					logger.info("skipping a directory: " + filePath);
					return;
				}

				String companyName = null;
				// Keeps files whose Utils.getFileNameExt result equals PDB ignoring case. It then
				// drops any whose base name starts with starter, also ignoring case.
				if ("PDB".equalsIgnoreCase(Utils.getFileNameExt(filePath.toString()))) {
					companyName = Utils.getFileNameBase(filePath.toString());
					if (companyName != null && !companyName.toLowerCase().startsWith("starter")) {
						logger.info("adding company name: " + companyName);
						companyList.add(Utils.getFileNameBase(filePath.toString()));
					}
				}

			});
		} catch (IOException e) {
			logger.error("Error read files: {}", e.getMessage());
		}
		return companyList;
    }
    
    public static List<String> loadPriorYearCompanyList() {
		List<String> companyList = new ArrayList<String>();
		try {
			Path path = Paths.get(getInstance().getPriorYearDbDir());
			// Checked first so that a missing prior-year folder returns an empty list quietly
			// instead of logging an error.
			if (path ==  null || path.toFile() == null || !path.toFile().isDirectory()) {
				return companyList;
			}
			try (Stream<Path> files = Files.list(path)) {
			files.forEach(filePath -> {
				logger.debug("reading file path: " + filePath);
				File file = filePath.toFile();
				
				if (file.isDirectory()) {
					logger.info("skipping a directory: " + filePath);
					return;
				}
				
				String companyName = null;
				if ("PDB".equalsIgnoreCase(Utils.getFileNameExt(filePath.toString()))) {
					companyName = Utils.getFileNameBase(filePath.toString());
					if (companyName != null && !companyName.toLowerCase().startsWith("starter")) {
						logger.info("adding company name: " + companyName);
						companyList.add(Utils.getFileNameBase(filePath.toString()));
					}
				}
				
			});
			}
		} catch (IOException e) {
			logger.error("Error read files: {}", e.getMessage());
		}
		return companyList;
    }
    
    /**
     * Returns the shared static object itself, so changes made through it are seen by every caller
     * and written by the next saveToSettingsFile.
     */
    public Properties getProperties() {
		return properties;
	}
}
