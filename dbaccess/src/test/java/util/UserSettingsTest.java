/*
 * Checks that user settings are saved to a per-year properties file under .pr4us in the home
 * directory, with the licence stored encrypted, and are read back after the singleton is rebuilt.
 * With no current-year file, the prior year's file is taken over and the licence is cleared. These
 * tests read and write real files in the user's home directory.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class UserSettingsTest {

	private static final File dir = new File(System.getProperty("user.home"), ".pr4us");
	private static final File file2025 = new File(dir, "prs_settings_2025.properties");
	private static final File file2024 = new File(dir, "prs_settings_2024.properties");
	/**
	 * The database directory is expected under this workspace as PDB/2025.
	 */
	private static final String workspace = System.getProperty("user.home") + File.separator + "workspace";

	// the settings are a singleton that other test classes share: drop it so the next
	// getInstance() starts as the program does, from the files
	private static UserSettings restart() throws Exception {
		Field f = UserSettings.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		return UserSettings.getInstance();
	}

	private static Properties read(File file) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		return p;
	}

	@Test
	void savedAndReadBackWithTheLicenceEncrypted() throws Exception {
		UserSettings s = UserSettings.getInstance();
		s.setWorkspaceDir(workspace);
		s.setEmail("owner@example.com");
		s.setLicense("AB12CD34EF");
		s.saveToSettingsFile();

		Properties saved = read(file2025);
		assertEquals("owner@example.com", saved.getProperty("Email"));
		// The stored licence differs from the plain value yet decrypts to it, so the file holds
		// only the encrypted form.
		assertNotEquals("AB12CD34EF", saved.getProperty("License"));
		assertEquals("AB12CD34EF", SecurityUtil.decrypt(saved.getProperty("License")));

		s = restart();
		assertEquals("owner@example.com", s.getEmail());
		assertEquals("AB12CD34EF", s.getLicense());
		// The database directory is derived from the workspace; isDbDirValid passes only once
		// mkdirs has created it.
		assertEquals(workspace + File.separator + "PDB" + File.separator + "2025", s.getDbDir());
		new File(s.getDbDir()).mkdirs();
		assertTrue(s.isDbDirValid());
	}

	@Test
	void firstUseTakesOverThePriorYearWithTheLicenceCleared() throws Exception {
		Properties prior = new Properties();
		prior.setProperty("WorkspaceDir", workspace);
		prior.setProperty("Email", "owner@example.com");
		prior.setProperty("License", SecurityUtil.encrypt("AB12CD34EF"));
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(file2024)) {
			prior.store(out, null);
		}
		// Removing the 2025 file sends the rebuilt settings down the first-use path, which reads
		// the 2024 file.
		file2025.delete();

		UserSettings s = restart();
		assertTrue(file2025.isFile());
		assertEquals(workspace, s.getWorkspaceDir());
		assertEquals("owner@example.com", s.getEmail());
		assertNull(s.getLicense());
		// The new 2025 file holds an empty License entry, not the prior year's encrypted value.
		assertEquals("", read(file2025).getProperty("License"));
		file2024.delete();
	}
}
