/*
 * Runs an employee CSV import in three stages that share state on this object and on the
 * EmployeeFieldEnum constants. parseCSVImportFile reads the header and keeps up to 200 data rows.
 * It builds one ImportColumnMapping per header column, with two example values, and auto-matches
 * column names to fields. validateMapping rebuilds each field's mapped column from the user-edited
 * mapping list and publishes the result through the valid property. updateDBForEmployeeImport
 * rereads the file and upserts the chosen 1-based row range through DbService, reporting progress
 * to the task and returning one ImportResult per failed row.
 */
package model;

import base.Consts;

import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvMalformedLineException;
import com.opencsv.exceptions.CsvValidationException;

import dbaccess.DbService;

import field.EmployeeFieldEnum;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import util.Utils;

import view.EmployeeImportTask;
import view.ImportResult;

public class EmployeeImportEditModel {
	private static Logger logger = LogManager.getLogger(EmployeeImportEditModel.class);
	private String importFileName = null;
	private String errorMsg;
	/**
	 * Holds at most the first 200 data rows, without the header, and is null after a failed parse;
	 * updateDBForEmployeeImport does nothing while it is null or empty.
	 */
	private List<String[]> rows = null;
	/**
	 * Counts every data row in the file, including rows beyond the 200 kept in rows.
	 */
	private int numberOfRows = 0;
	private boolean csv = false;
	/**
	 * The 1-based inclusive data row range to import; both stay -1 until a successful parse sets
	 * them to 1 and numberOfRows.
	 */
	private int startRow = -1;
	private int endRow = -1;
	private int successRows;
	private int failureRows;
	private String defaultPayFrequency;
	private String defaultFilingStatus;
	
	/**
	 * Set true only by validateMapping, and only when no two columns map to the same field.
	 */
	private BooleanProperty valid = new SimpleBooleanProperty();
    /**
     * observable list of Field
     */
	private ObservableList<String> fieldList = FXCollections.observableArrayList(EmployeeFieldEnum.getDescs());
    /**
     * observable list of column mapping
     */
    private ObservableList<ImportColumnMapping> mappingList = FXCollections.observableArrayList();
	
    public EmployeeImportEditModel() {
    	// Unmapped goes first in the choices, and both parsing and validation treat it as no
    	// mapping.
    	this.fieldList.add(0, Consts.Unmapped);
    	valid.set(false);
    }
	public static Logger getLogger() {
		return logger;
	}
	public static void setLogger(Logger logger) {
		EmployeeImportEditModel.logger = logger;
	}
	public String getImportFileName() {
		return importFileName;
	}
	public void setImportFileName(String importFileName) {
		this.importFileName = importFileName;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public ObservableList<String> getFieldList() {
		return fieldList;
	}
	public void setFieldList(ObservableList<String> fieldList) {
		this.fieldList = fieldList;
	}
	public ObservableList<ImportColumnMapping> getMappingList() {
		return mappingList;
	}
	public void setMappingList(ObservableList<ImportColumnMapping> mappingList) {
		this.mappingList = mappingList;
	}
	public List<String[]> getRows() {
		return rows;
	}
	public int getNumberOfRows() {
		return numberOfRows;
	}
	public boolean isCSV() {
		return csv;
	}
	public int getStartRow() {
		return startRow;
	}
	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}
	public int getEndRow() {
		return endRow;
	}
	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}
	public int getSuccessRows() {
		return successRows;
	}
	
	public int getFailureRows() {
		return failureRows;
	}
	    
	public BooleanProperty getValid() {
		return valid;
	}
	
	public void setDefaultPayFrequency(String defaultPayFrequency) {
		this.defaultPayFrequency = defaultPayFrequency;
	}
	public void setDefaultFilingStatus(String defaultFilingStatus) {
		this.defaultFilingStatus = defaultFilingStatus;
	}
	/**
	 * parse the import CSV file and put the header to the mapping list
	 * @return true if the file was parsed successfully
	 */
	public boolean parseCSVImportFile() {
		boolean success = true;
		// Returning here skips resetMappedCols, so mapped columns from an earlier parse stay on
		// the enum.
		if ( importFileName == null) {
			logger.error("Error: import file name is empty");
			csv = false;
			return false;
		}
		// Mapped columns live on the shared enum constants, so they are cleared before matching
		// this file's header.
		EmployeeFieldEnum.resetMappedCols();
        try (CSVReader csvReader = new CSVReader(new FileReader(importFileName))) {
            String[] body;
            int colNo = 1; // column no start from 1
            String[] header;
            // A null header means the file has no records at all.
            if ((header = csvReader.readNext()) == null) {
            	logger.error("Error reading CSV file header row");
				csv = false;
            	return false;
			} 
            logger.info("Header length={}", header.length);
            rows = new ArrayList<>();
            numberOfRows = 0;    
            while((body = csvReader.readNext()) != null) {
            	// keep at most 200 rows, but count all of them
            	if ( numberOfRows < 200) {
            		rows.add(body);
            	}
            	numberOfRows++;
            }
            // Examples come from the first two data rows; a row shorter than the header leaves the
            // extra columns without an example.
            String[] exampleRow1 = rows.size()>0 ? rows.get(0) : null;
            String[] exampleRow2 = rows.size()>1 ? rows.get(1) : null;
            mappingList.clear();
            for ( int i=0; i<header.length; i++) {
            	ImportColumnMapping item = new ImportColumnMapping(colNo++);
            	item.setColumnName(header[i]);
            	if (exampleRow1 != null  && i < exampleRow1.length ) {
					item.setExampleValue1(exampleRow1[i]);
            	}
            	if (exampleRow2 != null  && i < exampleRow2.length ) {
					item.setExampleValue2(exampleRow2[i]);
				}
            	logger.info("item=[{}]", item);
            	item.getFieldName().set(Consts.Unmapped);
            	String colName = item.getColumnName();
            	if ( colName !=null && !colName.isEmpty() )  {
	            	for (EmployeeFieldEnum efe : EmployeeFieldEnum.values()) {
						// Desc, constant name and DB field name are compared ignoring case, but
						// other names need an exact match; the first constant in declaration order
						// wins. If two header columns match one field, the later column overwrites
						// the mapped column, and validateMapping will report it as a duplicate.
						if ( colName.equalsIgnoreCase(efe.getDesc()) ||
								colName.equalsIgnoreCase(efe.name()) || 
								colName.equalsIgnoreCase(efe.getDBFieldName()) ||
								efe.getOtherNames().contains(colName)) {
							efe.setMappedCol(i);
							item.getFieldName().set(efe.getDesc());
							break;
						}
	            	}
            	}
            	mappingList.add(item);
            }
        }catch (FileNotFoundException e) {
        	logger.error("Exception Caught:", e);
			success = false;
			errorMsg= "File not found, please select a valid file";
		} catch (CsvValidationException e) {
			logger.error("Exception Caught:", e);
			success = false;
			errorMsg= "Invalid CSV file, please select a valid file";
			if ( rows!=null && rows.size()>0 ) {
				// numberOfRows+1 is the data row after the last one read; with 3 rows read this
				// reports "row 4".
				errorMsg += " (at row " + (numberOfRows+1) + ")";
			}
		} catch (CsvMalformedLineException e) {
			logger.error("Exception Caught:", e);
			success = false;
			errorMsg= "Invalid CSV file, please select a valid file";
			if ( rows!=null && rows.size()>0 ) {
				errorMsg = "Invalid CSV file" + "(row# " + (numberOfRows+1) + "), please select a valid file";
			}
		} catch (IOException e) {
			logger.error("Exception Caught:", e);
			success = false;
			errorMsg= "Error reading file, check the file permissions";
		}
		// Read errors are thrown before mappingList is cleared, so a failed parse leaves the
		// previous mappings in place while dropping the rows.
		if (!success) {
			this.numberOfRows = 0;
			this.rows = null;
		}
		csv = success;
		if (success) {
			// For a file with 350 data rows the range becomes 1 to 350, even though only 200 rows
			// were kept for preview.
			startRow = 1;
			endRow = this.numberOfRows;
		}
		return success;
	}
	/**
	 * Unlike the import range, startRow here is a 0-based index into the kept rows, and the index
	 * after it must also exist. With 200 kept rows that allows 0 to 198; outside that range
	 * nothing changes.
	 */
	public void setExampleValues( int startRow) {
		int col;
		if ( startRow>=0 && (startRow+1)<rows.size()) {
			String[] row1 = rows.get(startRow);
			
			for (col=0; col< mappingList.size(); col++) {
				ImportColumnMapping item = mappingList.get(col);
				if ( col < row1.length) {
					item.setExampleValue1(row1[col]);
				} else {
					// Cells missing from a short row are blanked so the previous example does not
					// linger.
					item.setExampleValue1("");
				}
			}
			String[] row2 = rows.get(startRow+1);
			for (col=0; col< mappingList.size(); col++) {
				ImportColumnMapping item = mappingList.get(col);
				if ( col < row2.length) {
					item.setExampleValue2(row2[col]);
				} else {
					item.setExampleValue2("");
				}
			}	
		}
	}
	/**
	 * Mapped columns are rebuilt in list order with 0-based indexes. For example, if columns 2 and
	 * 5 both map to one field, index 4 finds index 1 already set and reports "columns (2 and 5)".
	 * The later column then takes the mapping, and only the last duplicate found stays in
	 * errorMsg.
	 */
	public void validateMapping() {
		int colIndex = -1;
		boolean validFlag = true;
		
		EmployeeFieldEnum.resetMappedCols(); // reset the mapped columns
		errorMsg = "";
		for( ImportColumnMapping item : mappingList) {
			colIndex++;
			String fieldName = item.getFieldName().getValue();
			if ( Utils.isEmpty(fieldName) || Consts.Unmapped.equals(fieldName))
				continue;
			EmployeeFieldEnum fieldEnum = EmployeeFieldEnum.valueByDesc(fieldName);
			if ( fieldEnum.getMappedCol() >= 0 ) { // already mapped
				errorMsg = String.format("Duplicate mapping, two columns (%d and %d) mapped to same field %s", 
						fieldEnum.getMappedCol()+1, colIndex +1, fieldEnum.name());
				logger.error(errorMsg);
				validFlag = false;
			}
			fieldEnum.setMappedCol(colIndex);
		}
		valid.setValue(validFlag);
	}
	public List<ImportResult> updateDBForEmployeeImport(EmployeeImportTask task) {
		List<ImportResult> resultList = new ArrayList<>();
		// Needs rows from a successful parse; the file itself is read again below.
		if ( rows ==null || rows.size()==0) {
			return resultList; // return empty list
		}
		successRows =0;
		failureRows = 0;		
        try (CSVReader csvReader = new CSVReader(new FileReader(importFileName))) {
            String[] body;
            // rowNo is the 1-based data row number, on the same scale as startRow and endRow.
            int rowNo = 1; // row no start from 1
            String[] header;
            if ((header = csvReader.readNext()) == null) {
            	logger.error("Error reading CSV file header row");
				resultList.add(new ImportResult(null, "", "Error reading CSV file header row"));
            	return resultList;
			} 
            logger.info("Header length={}", header.length);
            int recordCount = 0;
            // Defaults are pushed onto the enum before the queries are built and before any row is
            // upserted.
            EmployeeFieldEnum.PayFrequency.setDefaultValue(this.defaultPayFrequency);
            EmployeeFieldEnum.FederalTaxFilingStatus.setDefaultValue(this.defaultFilingStatus);
            DbService dbService = DbService.getInstance();
            // Both queries must be built before any row is written; otherwise a single result with
            // row -2 is returned.
            if ( !dbService.createUpdateEmployeeQuery() || !dbService.createInsertEmployeeQuery()) {
            	logger.error("Error creating employee insert/update query");
				resultList.add(new ImportResult(-2, "", "Internal Error - failed to create import query"));
            	return resultList;            	
            }
            // Progress total is the size of the range, so rows 10 to 20 give 11.
            task.updateProgress(0, endRow - startRow +1);
            while((body = csvReader.readNext()) != null) {
            	// Rows before startRow are read and skipped; the first row past endRow stops
            	// reading.
            	if ( rowNo >= startRow && rowNo <= endRow) {
            		boolean success = dbService.upsertEmployeeRecord(body);
            		if ( success) {
            			successRows++;
            		} else {
            			// Adding one accounts for the header line, so data row 3 is reported as
            			// row 4.
            			ImportResult importResult = new ImportResult(rowNo+1, String.join(",",body), DbService.getMsg());
            			resultList.add(importResult);
            			failureRows++;
            		}
            		recordCount++;
            	} else if ( rowNo > endRow) {
            		break;
            	}
            	rowNo++;
            	logger.debug("Employee record row={} processed count={} total rows={}", rowNo, recordCount, numberOfRows);
				// Cancellation is checked after every row read, including skipped rows. Failures
				// collected so far are returned, and the summary log line is skipped.
				if ( task.isCancelled()) { // check if task cancelled
					return resultList;
				}
				task.updateProgress(recordCount, endRow - startRow +1);
            }
        } catch (Exception e) {
        	logger.error("Exception Caught:", e);
			errorMsg= "Error reading file, check the file permissions";
			ImportResult importResult = new ImportResult(null, "", errorMsg);
			resultList.add(importResult);
		}
        logger.info("Success rows={} failure rows={}", successRows, failureRows);
		return resultList;
	}
}
