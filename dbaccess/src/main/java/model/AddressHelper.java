/*
 * Looks up US postal codes by binary search over a sorted text data file under the working
 * directory. One lazily created shared instance keeps the file open after the first lookup, and
 * lookups are synchronized because each search moves the shared file pointer.
 */
package model;

import dbaccess.PostalCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AddressHelper {
	private static Logger logger = LogManager.getLogger(PostalCode.class);
	private static boolean initialized = false;
	private static AddressHelper instance;
	private RandomAccessFile dataFile;
	private long fileLength = 0;
	
	/**
	 * Returns the shared instance, which keeps a single file handle open.
	 */
	public static synchronized AddressHelper getInstance() {
		if (instance == null)
			instance = new AddressHelper();
		return instance;
	}

	/**
	 * Returns false when the file is missing or cannot be opened, which makes findPostalCode
	 * return null.
	 */
	private boolean openDataFile() {
		if (dataFile != null)
			return true;
		String user_dir = System.getProperty("user.dir");
		String dataFn = user_dir + File.separator + "resources/postalcode/postalcode_US.dat";
		logger.info("postal code file to load:"+dataFn);
		File postalCodeFile = new File(dataFn);
		if (!(postalCodeFile.isFile() && postalCodeFile.exists()))
			return false;
		try {
			dataFile = new RandomAccessFile(postalCodeFile, "r");
			fileLength = dataFile.length();
			return true;
		} catch (FileNotFoundException ex) {
			logger.error("Exception Caught: {}",ex.getMessage());
			return false;
		} catch (IOException ex) {
			logger.error("Exception Caught: {}",ex.getMessage());
			return false;
		}
	}
	
	public synchronized PostalCode findPostalCode(String pcode) {
		if (!openDataFile())
			return null;
		
		// binary search over the data file, whose lines are sorted by postal code
		long lo = 1;
		long hi = fileLength;
		long mid = 1;
		long midPrev = -1;
		
		while (true) {
			// Each pass halves the span and probes its middle: for a 1000-byte file the first
			// probe is 1+500=501, and if the code sorts later, lo becomes 501 and the next probe
			// is 501+250=751.
			mid = lo + (hi)/2;
			hi = (hi)/2;
			int cmpVal = 0;
			try {
				dataFile.seek(mid);
				// Steps back a byte at a time to just past a newline or to offset 0, so readLine
				// gets a whole line.
				while ((mid > 0) && (dataFile.readByte() != '\n'))
					dataFile.seek(--mid); 
				// Reaching the same line start twice means the span can narrow no further, so the
				// code is absent.
				if (midPrev == mid)
					return null;
				midPrev = mid;
				String line;
				if ((line = dataFile.readLine()) == null || line.length() < 4)
					return null;
				// The line's third character serves as field separator, and field 1 holds the
				// postal code.
				String[] splitStrs = line.split(line.substring(2,3));
				if (splitStrs.length < 4) {
					logger.error("Corrupt file? line read from file=["+line+"]");
					return null;
				}
				if ((cmpVal = pcode.compareTo(splitStrs[1])) == 0) {
					return new PostalCode(splitStrs[1], splitStrs[2], splitStrs[3]);
				} else {
					if (cmpVal > 0) {
						lo += hi;
					} 
				}
			} catch(Exception ex) {
				logger.error("Exception Caught: {}",ex.getMessage());
				return null;
			}
		}
	}
}
