package dbaccess;

import base.Consts;
import base.PayTypeDashboard;
import base.TaxBaseCategory;

import field.PaycheckFieldTypeEnum;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.RollbackException;
import javax.persistence.TypedQuery;

import model.DepositStats;
import model.GLB;
import model.dashboard.GrossPayByMonthDTO;
import model.dashboard.VendorPaymentByMonthDTO;
import model.form.EmployeeGrossPaySumDTO;
import model.form.FederalTaxDeposit;
import model.form.FutaEmployeeQuarterlySumDTO;
import model.form.FutaQuarterlySumDTO;
import model.form.TaxLiabilityDTO;
import model.report.EmployeeHoursWorkedDetailDTO;
import model.report.EmployeeHoursWorkedSumDTO;
import model.report.EmployeeIncomeAndTaxDetailDTO;
import model.report.EmployeeIncomeAndTaxSumDTO;
import model.report.EmployeeIncomeSummaryDTO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import util.PrsNativeService;
import util.UserSettings;
import util.Utils;

/**
 * Manages JPA object persistence
 * 
*/
public final class DbService implements Serializable {
	/**
	 * This extension is appended to every company name used for the connection URL, creation and
	 * cloning.
	 */
	private static String dbFileExtension = ".PDB";

	private static boolean initialized = false;
	private static DbService instance = null;
	/**
	 * The factory and manager are static and shared by all callers, so only one transaction can be
	 * open at a time.
	 */
	private static EntityManagerFactory entityManagerFactory = null;
	private static EntityManager entityManager = null;
	private static Properties queryProperties = null;
	private static Logger logger = LogManager.getLogger(DbService.class);
	/**
	 * This holds the last error text set by the upsert methods and is read through getMsg. Nothing
	 * shown here clears it after a success.
	 */
	private static String message;

	/*
	 * Update and insert queries for paycheck
	 */
	private Query paycheckUpdateQuery = null;
	/**
	 * The prepared statements stay in these fields between calls, so each upsert needs its
	 * matching create method to have run.
	 */
	private Query paycheckInsertQuery = null;
	
	/*
	 * Update and insert queries for Employee
	 */
	private Query employeeUpdateQuery = null;
	private Query employeeInsertQuery = null;

	/*
	 * Update and insert queries for Company
	 */
	private Query companyUpdateQuery = null;
	private Query companyInsertQuery = null;
	
	/**
	 * Private constructor
	 */
	private DbService(){
	}

	/**
	 * Singleton to get instance of data services 
	 * 
	 * @return DbService
	 */
    public static final DbService getInstance() {
    	// The properties are loaded only once per run. initialized is set even when loading
    	// failed, and every getProperty after that returns null.
    	if( !initialized ) {
    		instance = new DbService();
			queryProperties = new Properties();
			InputStream is = null;
			try { 
				logger.info("loading query properties.....");
				is = instance.getClass().getResourceAsStream("/dbaccess/query.properties");
				queryProperties.load(is);
			} catch( IOException ex ) { 
				logger.error("failed to load query properties file: {}",  ex.getLocalizedMessage());
			} finally {
				if( is != null ) {
					try {
						is.close();
					} catch( IOException ex ) {
						logger.error("error closing the query properties file: {}", ex.getMessage());
					}
				}
			}
    		// Once set, this is never cleared, so later calls return the same instance and the
    		// same query properties.
    		initialized = true;
    	}
        return instance;
    }
    
    /**
     * create a new database connection
     * 
     * @param dbName
     */
    public final void connectToDatabase(String dbName) {

		try { 
		   Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
		} catch( ClassNotFoundException ex ) {
		   ex.printStackTrace();
		   return;
		}
		
		final Map<String, String> persistenceMap = new HashMap<String, String>();
	
		// UCanAccess opens the file through the class named by the jackcessOpener option. The file
		// name is the database directory plus dbName plus the .PDB extension.
		String dbUrl = "jdbc:ucanaccess://" + UserSettings.getInstance().getDbDir() + File.separator + dbName + dbFileExtension + ";jackcessOpener=dbaccess.CryptCodecOpener";
		logger.info("DB connection URL:[ " + dbUrl + "]");
		
		persistenceMap.put("javax.persistence.jdbc.url", dbUrl);
		// The pass phrase comes from PrsNativeService and is handed to the JPA connection as its
		// password.
		String passPhrase = PrsNativeService.getInstance().call("p7J0kzMQQFH2lKKTNmPmWI==");
		persistenceMap.put("javax.persistence.jdbc.password", passPhrase);
		
		// EclipseLink writes its own log to this file through the logging.file property.
		String logDir =	System.getProperty("user.home") + File.separator + ".pr4us/log/jpa.log";
		logger.info("User home directory: " + logDir );
		new File(logDir).getParentFile().mkdirs();
		
		persistenceMap.put("eclipselink.logging.file", logDir);
		
		/*
		 * Close entity manger
		 */	
		if( entityManager != null && entityManager.isOpen() ) {
			entityManager.close();
		}

		/*
		 * Close entity manger factory 
		 */	
		if( entityManagerFactory != null && entityManagerFactory.isOpen() ) {
			entityManagerFactory.close();
		}
		
		/*
		 * setup entity manager factory
		 */	
		try { 
			// PRS is the persistence unit name. The map entries override its URL, password and log
			// file.
			entityManagerFactory = Persistence.createEntityManagerFactory("PRS",  persistenceMap);
			if( entityManagerFactory == null ) {
				logger.error("Error connecting to DB :[" + dbUrl + "]");
				return;
			}
			
			entityManager = entityManagerFactory.createEntityManager();
			if( entityManager == null ) {
				logger.error("Error connecting to DB :[" + dbUrl + "]");
				return;
			}
		} catch(Exception ex ) {
			logger.error("Exception caught connecting to DB :[" + dbUrl + "] msg={}", ex.getMessage());
			return;
		}
		
		logger.info("Connected to DB: {}" + dbUrl );
		
		/*
		 * Load global lookup objects into memory from the database
		 */
		GLB.init();

		return;		
    }
    
    /*
     * disconnect from the database
     */
    public final void disconnect() {
		if( entityManager != null && entityManager.isOpen() ) {
			logger.info("Closing entity Manager:" + entityManager);
			entityManager.close();
		}
		
		if( entityManagerFactory != null && entityManagerFactory.isOpen() ) {
			logger.info("Closing entity Manager Factory:" + entityManagerFactory);
			entityManagerFactory.close();
		}
    }
    
	/**
	 * True if connected to a database
	 * 
	 * @return
	 */
	public final boolean isConnected() {
		if( entityManager != null && entityManager.isOpen() ) {
			return true;
		}
		return false;
	}
	
	public static String getMsg() {
		return message;
	}
	
	/**
	 * returns a reference to the entity manager
	 * 
	 * @return
	 */
	public final EntityManager getEntityManager() {
		return entityManager;
	}
	
	/**
	 * Insert a new record
	 * 
	 * @param obj
	 */
	public final void insertRecord(final Object obj) {
		// Errors are only logged and not thrown, so the caller cannot tell a failed insert from a
		// successful one.
		try {
			entityManager.getTransaction().begin();
			entityManager.persist(obj);
			entityManager.getTransaction().commit();
		} catch( Exception ex ) {
			logger.error("exception caught while inserting record into database: {}", ex.getMessage());
			rollbackTransaction();
			return;
		}
	}

	/**
	 * Update an existing record.
	 * 
	  * @param obj
	 */
	public final void updateRecord(final Object obj) {
		logger.info("updating record(" + obj.getClass() + "): " + obj);
		try {
			entityManager.getTransaction().begin();
			// merge copies obj into a managed instance, and later changes to obj itself are not
			// tracked.
			entityManager.merge(obj);
			entityManager.getTransaction().commit();
		} catch( Exception ex ) {
			logger.error("exception caught while updating record: " + obj + " {}", ex.getMessage());
			rollbackTransaction();
			return;
		}		
	}
	
	/**
	 * Delete the passed record.
	 * 
	  * @param obj
	 */
	public final void deleteRecord(final Object obj) {
		logger.info("deleting record - " + obj.getClass().getName() + " value=" + obj);
		Object newObj = obj;
		
		try {
			entityManager.getTransaction().begin();
			// remove only accepts a managed instance, so a detached object is merged first and its
			// managed copy is removed.
			if( !entityManager.contains(obj) ) {
				newObj = entityManager.merge(obj);
			}
			entityManager.remove(newObj);
			entityManager.getTransaction().commit();
		} catch( Exception ex ) {
			logger.error("exception caught while updating record: " + newObj + " {}", ex.getMessage());
			rollbackTransaction();
			return;
		}		
	}

	/**
	 * Return the record for a given id or null if not found
	 * 
	 * @param entityClass the type of record to query
	 * @param id
	 * @return
	 */
	public final <T> T findRecordById(Class<T> entityClass, Object id) {

		// A null id, or an id of the wrong type, raises IllegalArgumentException and is logged as
		// an error. Other failures are logged as not found. Both paths return null.
		try {
			return entityManager.find(entityClass, id);
		} catch( IllegalArgumentException ex ) {
			logger.error("Exception finding record, id={}, message={}", id, ex.getMessage());
		} catch( Exception ex )  {
			logger.info("record not found, id={} msg={}", id, ex.getMessage());
		}
		return null;	
	}

	/**
	 * count of user records in the database 
	 * 
	 */
	public final int getAdminUserCount() {
		// The query must return at least one row whose first column is an Integer, or the cast or
		// get(0) throws.
		Query query = entityManager.createNativeQuery(queryProperties.getProperty("query_admin_user_count"));
		int count = (Integer)query.getResultList().get(0);
		logger.info("Admin user count in database=" + count );
		return count;	
	}
	
	/**
	 * Returns a list of Paycheck DTOs.
	 * 
	 * @return
	 */
	public final List<PaycheckDTO> findPaycheckList() {
		// A missing or closed entity manager gives null, not an empty list, so callers must check
		// for null.
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_paychecks");
		// The refresh hint makes EclipseLink reread rows from the database instead of its cache,
		// so changes made by native updates show up.
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of check records for direct deposit
	 * 
	 * @return
	 */
	public final List<PaycheckDirectDepositDTO> findPaycheckListForDirectDeposit() {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_paychecks_for_direct_deposit");
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();	
	}

	/**
	 * Return a list of Paycheck pay type detail daos for a check ID
	 * 
	 * @return
	 */
	public final List<PaycheckPayTypeDetailDao> findCheckPayTypeDetails(Integer checkId, Integer employeeId) {
		TypedQuery<PaycheckPayTypeDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_check_pay_type_details"), PaycheckPayTypeDetailDao.class);
		query.setParameter("argCheckId", checkId);
		query.setParameter("argEmployeeId", employeeId);
		return query.getResultList();
	}
	
	/**
	 * Return a hashtable of pay types and summed amounts
	 * for the passed employee ID.
	 * 
	 * @param employeeId
	 * @return Hashtable<Integer, BigDecimal> - key = pay type ID, value = amount
	 */
	public final Hashtable<Integer, BigDecimal> findEmployeePayTypeAll(Integer employeeId) {
		TypedQuery<PaycheckPayTypeDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_pay_type_all"), PaycheckPayTypeDetailDao.class);
		query.setParameter("argEmployeeId", employeeId);

		return toPayTypeHashtable(query.getResultList());
	}
	
	/**
	 * Return a hashtable of pay types and year-to-date amounts
	 * for the passed employee ID.
	 * 
	 * @param employeeId
	 * @param lastCheckDate
	 * @param checkId
	 * @return Hashtable<Integer, BigDecimal> - key = pay type ID, value = amount
	 */
	public final Hashtable<Integer, BigDecimal> findEmployeePayTypeYTD(Integer employeeId, LocalDate lastCheckDate, Integer checkId) {
		TypedQuery<PaycheckPayTypeDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_pay_type_ytd"), PaycheckPayTypeDetailDao.class);
		query.setParameter("argEmployeeId", employeeId);
		query.setParameter("argEndDate", lastCheckDate);
		query.setParameter("argCheckId", checkId);
		return toPayTypeHashtable(query.getResultList());
	}

	/**
	 * Converts a list of paycheck pay type detail daos into a 
	 * hashtable of employee year-to-date details. 
	 * 
	 * @param list
	 * @return
	 */
	private static Hashtable<Integer, BigDecimal> toPayTypeHashtable(List<PaycheckPayTypeDetailDao> list ) {
		// Rows must arrive grouped by pay type ID, because a sum is stored only when the ID
		// changes. If the same ID shows up again after another one, its later total replaces the
		// earlier entry instead of adding to it. Example: rows (3, 10.00), (3, 5.00), (7, 2.50)
		// give {3=15.00, 7=2.50}. An empty list gives an empty table.
		final Hashtable<Integer, BigDecimal> table = new Hashtable<>();
		// Minus one means no run has started yet. Pay type IDs at or below it are never stored,
		// since both puts check that the ID is above minus one.
		Integer lastPayTypeId = -1;
		BigDecimal currentSum = BigDecimal.ZERO;
		
		for( PaycheckPayTypeDetailDao dao : list  ) {
			
			BigDecimal payTypeAmount = dao.getPayValue();
			
			if( !lastPayTypeId.equals(dao.getPayTypeId()) ) {
				if( lastPayTypeId.compareTo(-1) > 0 ) {
					table.put(lastPayTypeId, currentSum);
				}
				lastPayTypeId  = dao.getPayTypeId();
				currentSum = payTypeAmount;
			} else {
				currentSum = currentSum.add(payTypeAmount);
			}
		}
		
		// This stores the last run, which the loop never reaches because no later ID change
		// follows it.
		if( lastPayTypeId >= 0 ) {
			table.put(lastPayTypeId,  currentSum);
		}
		
		return table;
	}


	/**
	 * Return a list of Paycheck tax details daos for a check ID
	 * 
   	 * @param checkId
	 * @param employeeId
	 * @return
	 */
	public final List<PaycheckTaxDetailDao> findCheckTaxDetails(Integer checkId, Integer employeeId) {
		TypedQuery<PaycheckTaxDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_check_tax_details"), PaycheckTaxDetailDao.class);
		query.setParameter("argCheckId", checkId);
		query.setParameter("argEmployeeId", employeeId);
		return query.getResultList();
	}
	
	/**
	 * Return a list of Paycheck tax details jurisdiction daos for a check ID
	 * 
   	 * @param checkId
	 * @param employeeId
	 * @return
	 */
	public final List<PaycheckTaxJurisdictionDetailDao> findCheckTaxJurisdictionDetails(Integer checkId, Integer employeeId) {
		TypedQuery<PaycheckTaxJurisdictionDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_check_tax_jurisdiction_details"), PaycheckTaxJurisdictionDetailDao.class);
		query.setParameter("argCheckId", checkId);
		query.setParameter("argEmployeeId", employeeId);
		return query.getResultList();
	}

	/**
	 * Returns a Hashtable of summed taxes and their tax base for the passed employee ID
	 * 
	 * @param employeeId
	 * @return
	 */
	public final Hashtable<Integer, EmployeeTaxYTD> findEmployeeTaxAll(Integer employeeId) {
		TypedQuery<PaycheckTaxDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_tax_all"), PaycheckTaxDetailDao.class);
		query.setParameter("argEmployeeId", employeeId);
		return toTaxYtdHashtable(query.getResultList());
	}
	
	/**
	 * Returns a Hashtable of year to date taxes and their tax base for a last check date and passed employee ID
	 * and check ID
	 * 
	 * @param employeeId
	 * @param lastCheckDate
	 * @param checkId
	 * @return
	 */
	public final Hashtable<Integer, EmployeeTaxYTD> findEmployeeTaxYTD(Integer employeeId, LocalDate lastCheckDate, Integer checkId) {
		TypedQuery<PaycheckTaxDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_tax_ytd"), PaycheckTaxDetailDao.class);
		query.setParameter("argEmployeeId", employeeId);
		query.setParameter("argEndDate", lastCheckDate);
		query.setParameter("argCheckId", checkId);
		return toTaxYtdHashtable(query.getResultList());
	}

	/**
	 * Converts a list of paycheck tax detail daos into a 
	 * hashtable of employee year-to-date tax details. 
	 * 
	 * @param list
	 * @return
	 */
	private static Hashtable<Integer, EmployeeTaxYTD> toTaxYtdHashtable(List<PaycheckTaxDetailDao> list ) {
		// Rows must arrive grouped by tax ID, and each run of equal IDs becomes one EmployeeTaxYTD
		// entry. Example: rows (tax 2, amount 6.20, income 100.00) and (tax 2, amount 3.10, income
		// 50.00) give tax 2 = 9.30 on a base of 150.00. A repeated tax ID that is not next to its
		// earlier run overwrites the earlier entry.
		final Hashtable<Integer, EmployeeTaxYTD> table = new Hashtable<>();
		int lastTaxId = -1;
		int nextEmployeeId = -1;
		BigDecimal currentSum = BigDecimal.ZERO;
		BigDecimal currentBase = BigDecimal.ZERO;
		
		for( PaycheckTaxDetailDao dao : list  ) {
			if( dao.getTaxId() != lastTaxId ) {
				nextEmployeeId = dao.getEmployeeId();
				if( lastTaxId >= 0 ) {
					table.put(lastTaxId, new EmployeeTaxYTD(nextEmployeeId, lastTaxId, currentSum, currentBase));
				}
				lastTaxId = dao.getTaxId();
				currentSum = dao.getTaxAmount();
				currentBase = dao.getTaxableIncome();
			} else {
				//same tax on another check: add to the running totals
				currentSum = currentSum.add(dao.getTaxAmount());
				currentBase = currentBase.add(dao.getTaxableIncome());
			}
		}
		
		// This stores the last run. An empty list leaves lastTaxId at minus one, so the table
		// stays empty.
		if( lastTaxId >= 0 ) {
			table.put(lastTaxId, new EmployeeTaxYTD(nextEmployeeId, lastTaxId, currentSum, currentBase));
		}
		
		return table;
	}

	/**
	 * Return a list of Paycheck deduction detail daos for a check ID
	 * 
	 * @param checkId
	 * @param employeeId
	 * @return
	 */
	public final List<PaycheckDeductionDetailDao> findCheckDeductionDetails(Integer checkId, Integer employeeId) {
		TypedQuery<PaycheckDeductionDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_check_deduction_details"), PaycheckDeductionDetailDao.class);
		query.setParameter("argCheckId", checkId);
		query.setParameter("argEmployeeId", employeeId);
		return query.getResultList();
	}

	/**
	 * Return a list of all direct deposit daos
	 * 
	 * @return
	 */
	public final List<DirectDepositDao> findAllDirectDeposits() {
		TypedQuery<DirectDepositDao> query = entityManager.createQuery(queryProperties.getProperty("query_all_direct_deposits"), DirectDepositDao.class);
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();
	}

	/**
	 * Returns a Hashtable of summed deductions and their deduction base for the passed employee id
	 * 
	 * @param employeeId
	 * @return
	 */
	public final Hashtable<Integer, EmployeeDeductionYTD> findEmployeeDeductionAll(Integer employeeId) {
		TypedQuery<PaycheckDeductionDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_deduction_all"), PaycheckDeductionDetailDao.class);
		query.setParameter("argEmployeeId", employeeId);

		return toDeductionYtdHashtable(query.getResultList());
	}
	
	/**
	 * Returns a Hashtable of year to date deductions and their deduction base for a last check date and employee id
	 * 
	 * @param employeeId
	 * @param lastCheckDate
	 * @param checkId
	 * @return
	 */
	public final Hashtable<Integer, EmployeeDeductionYTD> findEmployeeDeductionYTD(Integer employeeId, LocalDate lastCheckDate, Integer checkId) {
		TypedQuery<PaycheckDeductionDetailDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_deduction_ytd"), PaycheckDeductionDetailDao.class);
		query.setParameter("argEmployeeId", employeeId);
		query.setParameter("argEndDate", lastCheckDate);
		query.setParameter("argCheckId", checkId);
		return toDeductionYtdHashtable(query.getResultList());
	}
	
	/**
	 * Converts a list of PaycheckDeductionDetailDaos into a hashtable of employee YTD
	 * 
	 * @param list
	 * @return
	 */
	private static Hashtable<Integer, EmployeeDeductionYTD> toDeductionYtdHashtable(List<PaycheckDeductionDetailDao> list ) {
		// Rows must arrive grouped by deduction ID. A null amount or base counts as a zero dollar
		// value, so rows with missing values still add to the run without failing. Example: (ded
		// 4, 25.00, base 500.00), (ded 4, null, null) give ded 4 = 25.00 on a base of 500.00.
		final Hashtable<Integer, EmployeeDeductionYTD> table = new Hashtable<>();
		int lastDeductionId = -1;
		int lastEmployeeId = -1;
		BigDecimal currentSum = Consts.ZeroDollar;
		BigDecimal currentBase = Consts.ZeroDollar;
		
		for( PaycheckDeductionDetailDao dao : list  ) {
			BigDecimal amount = dao.getDeductionAmount() == null ? Consts.ZeroDollar : dao.getDeductionAmount();
			BigDecimal base = dao.getDeductionBase() == null ? Consts.ZeroDollar : dao.getDeductionBase();
			lastEmployeeId = dao.getEmployeeId();
			if( dao.getDeductionId() != lastDeductionId ) {
				if( lastDeductionId >= 0 ) {
					table.put(lastDeductionId, new EmployeeDeductionYTD(lastEmployeeId, lastDeductionId, currentSum, currentBase));
				}
				lastDeductionId = dao.getDeductionId();
				currentSum = amount;
				currentBase = base;
			} else {
				//handle deductions associated with the same deduction category and
				//different paychecks
				currentSum = currentSum.add(amount);
				currentBase = currentBase.add(base);
			}
		}
		
		// This stores the last deduction run. An empty list stores nothing.
		if( lastDeductionId >= 0 ) {
			table.put(lastDeductionId, new EmployeeDeductionYTD(lastEmployeeId, lastDeductionId, currentSum, currentBase));
		}
		
		return table;
	}

	
	
	/**
	 * Returns a list of all employee records
	 * 
	 * @return
	 */
	public final List<EmployeeDao> findAllEmployees() {
		TypedQuery<EmployeeDao> query = entityManager.createQuery(queryProperties.getProperty("query_all_employees"), EmployeeDao.class);
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();
	}
	
	/**
	 * Returns a list of employees with the passed last name and first name
	 * If not found, retries with the alternate name query
	 * 
	 * @return List<EmployeeDao>
	 */
	public final List<EmployeeDao> findEmployeeByName(String fName, String lName) {
		TypedQuery<EmployeeDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_by_name"), EmployeeDao.class);
		query.setParameter("argFirstName", fName);
		query.setParameter("argLastName", lName);
		
		List<EmployeeDao> list = query.getResultList();
		// The second name query is tried only when the first finds nothing. Both get the same
		// first and last name parameters.
		if( !Utils.isEmpty(list) ) {
			return list;
		}
		
		query = entityManager.createQuery(queryProperties.getProperty("query_employee_by_name2"), EmployeeDao.class);
		query.setParameter("argFirstName", fName);
		query.setParameter("argLastName", lName);
		
		return query.getResultList();
	}
	
	/**
	 * Search for all employees matching the concatenation of first and last names 
	 * argFullName. Uses parameter argSpace as a space in the concatenated string.
	 * 
	 * @param fullName
	 * @return
	 */
	public final List<EmployeeDao> findEmployeeByFullName(String fullName) {
		TypedQuery<EmployeeDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_by_fullname"), EmployeeDao.class);
		// The space is passed as a parameter so the query can concatenate first name, space and
		// last name and compare the result with argFullName.
		query.setParameter("argSpace", " ");
		query.setParameter("argFullName", fullName);
		return query.getResultList();
	}

	/**
	 * Returns a list of all vendor records
	 * 
	 * @return
	 */
	public final List<VendorDao> findAllVendors() {
		TypedQuery<VendorDao> query = entityManager.createQuery(queryProperties.getProperty("query_all_vendors"), VendorDao.class);
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();
	}
	
	/**
	 * Returns a list of all expense category daos
	 * 
	 * @return
	 */
	public final List<ExpenseCategoryDao> findExpenseCategories() {
		TypedQuery<ExpenseCategoryDao> query = entityManager.createQuery(queryProperties.getProperty("query_all_expenses"), ExpenseCategoryDao.class);
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();
	}
	
	/**
	 * Returns a list of all vendor payment daos for the input vendor Id
	 * 
	 * @param int vendorId
	 * @return
	 */
	public final List<VendorPaymentDao> findVendorPaymentList(Integer vendorId) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		
		TypedQuery<VendorPaymentDao> query = entityManager.createQuery(queryProperties.getProperty("query_all_payment_daos_for_vendor"), VendorPaymentDao.class);
		query.setParameter("argVendorId", vendorId);
		query.setHint("eclipselink.refresh", true);
		
		return query.getResultList();
	}

	/**
	 * Returns a list of all vendor payment DTOs for the input vendor Id
	 * 
	 * @param int vendorId
	 * @return
	 */
	public final List<VendorPaymentDTO> findVendorPaymentDTOList(Integer vendorId) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		
		Query query = entityManager.createNamedQuery("query_all_payments_for_vendor");
		// Named native queries here use positional parameters, numbered from 1 in the order they
		// appear in the SQL.
		query.setParameter(1, vendorId);
		
		return query.getResultList();
	}
	

	/*
	 * Returns a pair with the maximum check's ID and number
	 * 
	 *
	 */
	public final IntegerPairDTO getMaxCheckNumberAndId() {
		Query query = entityManager.createNamedQuery("query_max_check_id_number");
		logger.debug("named query={}", query.toString());
		
		List<IntegerPairDTO> list =  query.getResultList();
		if( list == null || list.size() == 0 ) {
			return null;
		}
		
		return list.get(0);
	}
	
	/*
	 * Returns a pair with the maximum payment Id and check's number
	 * 
	 *
	 */
	public final IntegerPairDTO getMaxPaymentIdCheckNumber() {
		Query query = entityManager.createNamedQuery("query_max_payment_id_check_number");
		logger.debug("named query={}", query.toString());
		
		List<IntegerPairDTO> list =  query.getResultList();
		if( list == null || list.size() == 0 ) {
			return null;
		}
		
		return list.get(0);
	}

	/*
	 * Returns a list of futa taxes owed for each quarter
	 */
	public final List<FutaQuarterlySumDTO> getFutaQuarterlySum() {
		Query query = entityManager.createNamedQuery("query_futa_quarterly_sum");
		logger.debug("named query={}", query.toString());
		return query.getResultList();
	}
	
	/*
	 * Returns a list of futa taxes owed for each quarter grouped by employees ID
	 */
	public final List<FutaEmployeeQuarterlySumDTO> getFutaEmployeeQuarterlySum() {
		Query query = entityManager.createNamedQuery("query_futa_employee_quarterly_sum");
		logger.debug("named query={}", query.toString());
		return query.getResultList();
	}
	
	/*
	 * Returns a list of futa exempt income
	 */
	public final List<IntegerDecimalPairDTO> getFutaExemptIncome() {
		Query query = entityManager.createNamedQuery("query_futa_exempt_income");
		logger.debug("named query={}", query.toString());
		return query.getResultList();
	}
	
	
	/**
	 * Returns a list EmployeePayTypeDTOs for the input employee
	 * 
	 * @param argEmployeeId
	 * @return
	 */
	public final List<EmployeePayTypeDTO> findEmployeePayTypeList(Integer argEmployeeId) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}

		Query query = entityManager.createNamedQuery("query_employee_pay_type");
		query.setParameter(1, argEmployeeId);
		query.setHint("eclipselink.refresh", true);

		return query.getResultList();
	}

	/**
	 * Returns a list EmployeeTaxCategoryDTOs for the input employee
	 * 
	 * @param argEmployeeId
	 * @return
	 */
	public final List<EmployeeTaxCategoryDTO> findEmployeeTaxCategoryList(Integer argEmployeeId) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}

		Query query = entityManager.createNamedQuery("query_employee_tax_categories");
		query.setParameter(1, argEmployeeId);
		return query.getResultList();
	}

	/**
	 * Returns a list EmployeeDeductionCategoryDTOs for the input employee
	 * 
	 * @param argEmployeeId
	 * @return
	 */
	public final List<EmployeeDeductionCategoryDTO> findEmployeeDeductionCategoryList(Integer argEmployeeId) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}

		Query query = entityManager.createNamedQuery("query_employee_deduction_categories");
		query.setParameter(1, argEmployeeId);
		return query.getResultList();
	}

	/**
	 * Returns a list EmployeePayTypeDaos for the input employee
	 * 
	 * @param Integer employeeId
	 * @return
	 */
	public final List<EmployeePayTypeDao> findEmployeePayTypeDaoList(Integer employeeId) {
		TypedQuery<EmployeePayTypeDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_pay_type_dao_list"), EmployeePayTypeDao.class);
		query.setParameter("argEmployeeId", employeeId);

		return query.getResultList();
	}
	
	/**
	 * Returns a list of EmployeeTaxCategoryDaos for the input employee
	 * 
	 * @param Integer employeeId
	 * @return
	 */
	public final List<EmployeeTaxCategoryDao> findEmployeeTaxDaoList(Integer employeeId) {
		TypedQuery<EmployeeTaxCategoryDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_tax_dao_list"), EmployeeTaxCategoryDao.class);
		query.setParameter("argEmployeeId", employeeId);

		return query.getResultList();
	}

	
	/**
	 * Returns a list of EmployeeDeductionCategoryDaos for the input employee
	 * 
	 * @param Integer employeeId
	 * @return
	 */
	public final List<EmployeeDeductionCategoryDao> findEmployeeDeductionDaoList(Integer employeeId) {
		TypedQuery<EmployeeDeductionCategoryDao> query = entityManager.createQuery(queryProperties.getProperty("query_employee_deduction_dao_list"), EmployeeDeductionCategoryDao.class);
		query.setParameter("argEmployeeId", employeeId);

		return query.getResultList();
	}

	/**
	 * Returns a list of pay periods
	 * 
	 * @return
	 */
	public final List<PayPeriodDao> findPayPeriods() {
		TypedQuery<PayPeriodDao> query = entityManager.createQuery(queryProperties.getProperty("query_pay_periods"), PayPeriodDao.class);
		return query.getResultList();
	}
	
	/**
	 * Returns a complete list of tax items for a company.
	 * 
	 * @return
	 */
	public final List<CompanyTaxCategoryDao> findTaxCategories() {
		TypedQuery<CompanyTaxCategoryDao> query = entityManager.createQuery(queryProperties.getProperty("query_tax_categories"), CompanyTaxCategoryDao.class);
		return query.getResultList();
	}
	
	/**
	 * returns a list of tax city codes for a given state
	 * 
	 * @param state
	 * @return
	 */
	public final List<TaxLocalityDao> findTaxLocalities(String state) {
		TypedQuery<TaxLocalityDao> query = entityManager.createQuery(queryProperties.getProperty("query_tax_localities"), TaxLocalityDao.class);
		query.setParameter("argState", state);
		return query.getResultList();
	}
	
	/**
	 * Returns a list of Ohio school districts tax jurisdictions for all of Ohio
	 * 
	 * @return
	 */
	public final List<TaxLocalityDao> findTaxOhioSchoolDistricts() {
		TypedQuery<TaxLocalityDao> query = entityManager.createQuery(queryProperties.getProperty("query_tax_localities_oh_sd"), TaxLocalityDao.class);
		return query.getResultList();
	}
	
	/**
	 * Returns a list of Ohio municipals tax jurisdictions for all of Ohio
	 * 
	 * @return
	 */
	public final List<TaxLocalityDao> findTaxOhioMuncipals() {
		TypedQuery<TaxLocalityDao> query = entityManager.createQuery(queryProperties.getProperty("query_tax_localities_oh_m"), TaxLocalityDao.class);
		return query.getResultList();
	}

	
	/**
	 * Returns a complete list of pay type records from the database for a company.
	 * 
	 * @return
	 */
	public final List<CompanyPayTypeDao> findPayTypes() {
		TypedQuery<CompanyPayTypeDao> query = entityManager.createQuery(queryProperties.getProperty("query_pay_types"), CompanyPayTypeDao.class);
		return query.getResultList();
	}
	
	/**
	 * Returns a complete list of PayTypeAlias records
	 * 
	 * @return
	 */
	public final List<CompanyPayTypeAliasDao> findPayTypeAliases() {
		TypedQuery<CompanyPayTypeAliasDao> query = entityManager.createQuery(queryProperties.getProperty("query_pay_type_aliases"), CompanyPayTypeAliasDao.class);
		return query.getResultList();
	}


	/**
	 * Returns a complete list of deduction categories for a company.
	 * 
	 * @return
	 */
	public final List<CompanyDeductionCategoryDao> findDeductionCategories() {
		TypedQuery<CompanyDeductionCategoryDao> query = entityManager.createQuery(queryProperties.getProperty("query_deduction_categories"), CompanyDeductionCategoryDao.class);
		return query.getResultList();
	}
	
	/**
	 * Returns a list of deduction tax exemptions for a given deduction ID
	 * 
	 * @param argQueryName
	 * @param argDeductionId parent deduction Id
	 * @return
	 */
	public final List<CompanyDeductionTaxExemptionDao> findDeductionExemptionList(String argQueryName, Integer argDeductionId) {
		// The argument is a property key, not query text. The query it names must use the
		// parameter argId.
		String queryName = queryProperties.getProperty(argQueryName);
		TypedQuery<CompanyDeductionTaxExemptionDao> query = entityManager.createQuery(queryName, CompanyDeductionTaxExemptionDao.class);
		query.setParameter("argId", argDeductionId);

		return query.getResultList();
	}
	
	
	public final List<CompanyDeductionTaxExemptionDao> findDeductionExemptionList(Integer deductionId) {
		TypedQuery<CompanyDeductionTaxExemptionDao> query = entityManager.createQuery(queryProperties.getProperty("query_deduction_exemptions"), CompanyDeductionTaxExemptionDao.class);
		query.setParameter("argDeductionId", deductionId);  
		return query.getResultList();
	}
	
	public final List<CompanyDeductionTaxExemptionDao> findAllDeductionExemptions() {
		TypedQuery<CompanyDeductionTaxExemptionDao> query = entityManager.createQuery(queryProperties.getProperty("query_deduction_exemptions_all"), CompanyDeductionTaxExemptionDao.class);  
		return query.getResultList();
	}

	
	
	/**
	 * Delete records by parent deduction or pay type ID
	 * 
	 * @param argQueryName
	 * @param argMainId
	 */
	public final void deleteRecordsForId(String argQueryName, Integer argMainId) {
		
		logger.debug("query name={}", argQueryName);

		// The property named by argQueryName must be a JPQL bulk statement with an argId
		// parameter.
		String sql = queryProperties.getProperty(argQueryName);
 		Query query = entityManager.createQuery(sql);
		query.setParameter("argId", argMainId);
		
		logger.info("Delete query:" + sql +  " for ID: " + argMainId ); 
		try {
			entityManager.getTransaction().begin();
			// A bulk update skips the persistence context, so entities already loaded may still
			// show deleted rows until they are refreshed.
			query.executeUpdate();
			entityManager.flush();
			entityManager.getTransaction().commit();
		} catch( Exception ex ) {
			logger.error("exception caught while running query: [{}] msg={} ", sql, ex.getMessage());
			// On failure the transaction is rolled back so the shared entity manager has no active
			// transaction left.
			entityManager.getTransaction().rollback();
			return;
		}
	}

	
	/**
	 * Returns a list of all pay type tax exemptions
	 * 
	 * @return
	 */
	public final List<CompanyPayTypeTaxExemptionDao> findAllPayTypeTaxExemptions() {
		TypedQuery<CompanyPayTypeTaxExemptionDao> query = entityManager.createQuery(queryProperties.getProperty("query_pay_type_tax_exemptions_all"), CompanyPayTypeTaxExemptionDao.class);
		return query.getResultList();
	}

	
	/**
	 * Returns a list of pay type tax exemptions for a given pay type ID
	 * 
	 * @param argQueryName
	 * @param argPayTypeId
	 * @return
	 */
	public final List<CompanyPayTypeTaxExemptionDao> findPayTypeTaxExemptionList(String argQueryName, Integer argPayTypeId) {
		String queryName = queryProperties.getProperty(argQueryName);
		TypedQuery<CompanyPayTypeTaxExemptionDao> query = entityManager.createQuery(queryName, CompanyPayTypeTaxExemptionDao.class);
		query.setParameter("argId", argPayTypeId);

		return query.getResultList();
	}
	
	
	/**
	 * Returns a list of all pay type deduction exemptions
	 * 
	 * @return
	 */
	public final List<CompanyPayTypeDeductionExemptionDao> findAllPayTypeDeductionExemptions() {
		TypedQuery<CompanyPayTypeDeductionExemptionDao> query = entityManager.createQuery(queryProperties.getProperty("query_pay_type_deduction_exemption_all"), CompanyPayTypeDeductionExemptionDao.class);
		return query.getResultList();
	}

	/**
	 * Returns a list of pay type deductions for a given pay type ID
	 * 
	 * @param payTypeId
	 * @return
	 */
	public final List<CompanyPayTypeDeductionExemptionDao> findPayTypeDeductionList(Integer payTypeId) {
		TypedQuery<CompanyPayTypeDeductionExemptionDao> query = entityManager.createQuery(queryProperties.getProperty("query_pay_type_deduction_exemption"), CompanyPayTypeDeductionExemptionDao.class);
		query.setParameter("argPayTypeId", payTypeId);
		return query.getResultList();
	}
	
	/**
	 * Return the company record
	 * 
	 * @return
	 */
	public final CompanyDao getCompany() {
		TypedQuery<CompanyDao> query = entityManager.createQuery(queryProperties.getProperty("query_company"), CompanyDao.class);
		// An empty result gives null. The query runs a second time to return the first row.
		if(  query == null || query.getResultList().size() == 0 ) {
			logger.warn("No company record found:" + queryProperties.getProperty("query_company"));
			return null;
		}
		return query.getResultList().get(0);
	}
	
	/**
	 * Returns a list of YTD information for the passed employee and paycheck IDs
	 * 
	 * @param employeeId
	 * @param date
	 * @param checkId
	 * @return
	 */
	public final List<PaycheckEmployeeYTDDTO> findPaycheckYTD(Integer employeeId, LocalDate date, Integer checkId) {
		Query query = entityManager.createNamedQuery("query_employee_check_ytd");
		query.setParameter(1, employeeId);
		// The query uses the date in two places, so the same value fills parameters 2 and 3.
		query.setParameter(2, date);
		query.setParameter(3, date);
		query.setParameter(4, checkId);
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of pay period total taxes 
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<PayPeriodTaxCategorySumDTO> findPayPeriodTaxCategorySum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		logger.info("start date=" + startDate + " end date=" + endDate);
		Query query = entityManager.createNamedQuery("query_pay_period_tax_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}

	/**
	 * Returns a summary of total taxes for each month in the selected range.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<PayPeriodTaxSumByMonthDTO> findTaxTotalByMonth(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_pay_period_tax_sum_by_month");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Report tax liability by pay date
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<FederalTaxDeposit> findTaxLiability(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_tax_liability");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		
		List<TaxLiabilityDTO> list;
		
		list = query.getResultList();
		if( list == null ) {
			return null;
		}
		
		// Each row becomes a deposit with the pay date and amount and the no-match status. This
		// method never compares it with actual deposits.
		List<FederalTaxDeposit> ftdList = new ArrayList<>();
		
		for( TaxLiabilityDTO dto : list ) {
			FederalTaxDeposit ftd = new FederalTaxDeposit();
			ftd.setPayDate(dto.getPayDate());
			ftd.setTaxAmount(dto.getTaxAmount());
			ftd.setStatus(DepositStats.NOMATCH.getStatusMsg());
			ftdList.add(ftd);
		}
		
		return ftdList;
	}
	
	/**
	 * Returns a list of pay period totals by pay type ID 
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<PayPeriodPayTypeSumDTO> findPayPeriodPayTypeSum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_pay_period_pay_type_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns the paycheck totals for a given range of check dates,
	 * or an empty total if none are found.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final PaycheckTotalDTO findPaycheckTotal(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_paycheck_total");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		
		List<PaycheckTotalDTO> list;
		
		list = query.getResultList();
		// An empty result gives an empty total object, whereas findPayPeriodPaycheckSum returns
		// null for the same case.
		if( list != null && list.size() > 0 ) {
			return list.get(0);
		}
		
		return new PaycheckTotalDTO();
	}

	
	/**
	 * Returns the pay period paycheck sum for the input start and end dates.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final PayPeriodPaycheckSumDTO findPayPeriodPaycheckSum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_pay_period_paycheck_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		List<PayPeriodPaycheckSumDTO> list = query.getResultList();
		if( list ==  null || list.size() == 0 ) {
			return null;
		}
		return list.get(0);
	}
	
	/**
	 * Returns a list of gross pay sums by employee for the input start and end dates.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeGrossPaySumDTO> findEmployeeGrossPaySum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_gross_pay_by_employee");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of employees income and tax sums.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeIncomeAndTaxSumDTO> findEmployeeIncomeAndTaxSum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_income_and_tax_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns employee income and tax detail.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeIncomeAndTaxDetailDTO> findEmployeeIncomeAndTaxDetail(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_income_and_tax_detail");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of hours worked sums
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeHoursWorkedSumDTO> findEmployeeHoursWorkedSum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_hours_worked_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns hours worked detail
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeHoursWorkedDetailDTO> findEmployeeHoursWorkedDetail(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_hours_worked_detail");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of pay period employee pay type sums
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeePayTypeSumDTO> findEmployeePayTypeSum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_pay_type_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}

	/**
	 * Returns a list of pay period total taxes by employee
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeTaxCategorySumDTO> findEmployeeTaxCategorySum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		logger.info("start date=" + startDate + " end date=" + endDate);
		Query query = entityManager.createNamedQuery("query_employee_tax_type_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		query.setHint("eclipselink.refresh", true);
		return query.getResultList();	
	}
	
	/**
	 * Return local tax sum for an employee
	 * 
	 * @param employeeId
	 * @return
	 */
	public final List<W2LocalTaxSumDTO> findEmployeeLocalTaxSum(Integer employeeId) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		logger.debug("employee Id={}", employeeId);
		Query query = entityManager.createNamedQuery("query_w2_local_tax_sum");
		query.setParameter(1, employeeId);
		// Parameter 2 limits the sum to the local income tax base category.
		query.setParameter(2, Integer.valueOf(TaxBaseCategory.LocalIncomeTax.ID));
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of pay period employee taxes
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeTaxCategoryDetailDTO> findEmployeeTaxCategoryDetail(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		logger.info("start date=" + startDate + " end date=" + endDate);
		Query query = entityManager.createNamedQuery("query_employee_tax_type_detail");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns employee income page summary.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<EmployeeIncomeSummaryDTO> findEmployeeIncomeSummary(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_income_summary");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		
		return query.getResultList();	
	}
	
	/**
	 * Returns a list of employees and their deduction sums
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<PayPeriodDeductionCategorySumDTO> findPayPeriodDeductionCategorySum(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen()  ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_pay_period_deduction_type_sum");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	/**
	 * Returns the net pay for a pay period
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final BigDecimal findPayPeriodNetPay(LocalDate startDate, LocalDate endDate) {
		Query query = entityManager.createNativeQuery(queryProperties.getProperty("query_pay_period_net_pay"));
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		// The first value of the native result is converted by DbUtils.toDecimal.
		return DbUtils.toDecimal(query.getResultList());	
	}
		
	/**
	 * Returns the gross pay for a pay period
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final BigDecimal findPayPeriodGrossPay(LocalDate startDate, LocalDate endDate) {
		Query query = entityManager.createNativeQuery(queryProperties.getProperty("query_pay_period_gross_pay"));
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return DbUtils.toDecimal(query.getResultList());	
	}

	/**
	 * Returns the numbers of checks for a pay period
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final int findPayPeriodTotalChecks(LocalDate startDate, LocalDate endDate) {
		Query query = entityManager.createNativeQuery( queryProperties.getProperty("query_pay_period_total_checks"));
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return DbUtils.toInt(query.getResultList());
	}	

	/**
	 * Returns the numbers of employees for a pay period
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final int findPayPeriodTotalEmployees(LocalDate startDate, LocalDate endDate) {
		Query query = entityManager.createNativeQuery( queryProperties.getProperty("query_pay_period_total_employees"));
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return DbUtils.toInt(query.getResultList());
	}	

	/**
	 * Returns a count of records associated with another record depending on the named query
	 * 
	 * @param argQueryName
	 * @param argId
	 * @return
	 */
	public final Long getRecordCountById(String argQueryName, Integer argId) {
		String queryName = queryProperties.getProperty(argQueryName);
		logger.info("Record count query:" + queryName +  " for ID: " + argId );
		TypedQuery<Long> query = entityManager.createQuery(queryName, Long.class);
		query.setParameter("argId", argId);

		List<Long> list = query.getResultList();
		// No row gives 0, so callers always get a count and never null.
		if( list != null && list.size() != 0 ) {
			return list.get(0);
		}
		
		return 0L;
	}
	
	/**
	 * Return maximum employee ID
	 * 
	 * @return
	 */
	public final Integer getMaxEmployeeId() {
		TypedQuery<Integer> query = entityManager.createQuery(queryProperties.getProperty("query_max_employee_id"), Integer.class);
		List<Integer> list = query.getResultList();
		// MAX over an empty table returns one null row, so both an empty list and a null value
		// give 0.
		if( list == null || list.size() == 0 || list.get(0) == null ) {
			return 0;
		}
		return list.get(0);
	}
	
	/**
	 * Return maximum vendor ID
	 * 
	 * @return
	 */
	public final Integer getMaxVendorId() {
		TypedQuery<Integer> query = entityManager.createQuery(queryProperties.getProperty("query_max_vendor_id"), Integer.class);
		List<Integer> list = query.getResultList();
		if( list == null || list.size() == 0 || list.get(0) == null ) {
			return 0;
		}
		return list.get(0);
	}

	/**
	 * Return maximum direct deposit ID and maximum trace number
	 * 
	 * @return
	 */
	public final IntegerPairDTO getMaxDirectDepositIdTraceNo() {
		Query query = entityManager.createNamedQuery("query_max_deposit_id_trace_no");
		List<IntegerPairDTO> list = query.getResultList();
		if( list == null || list.size() == 0 ) {
			return null;
		}
		return list.get(0);
	}
	
	
	/**
	 * Returns a complete list of all states
	 * 
	 * @return
	 */
	public final List<StateDao> findStates() {
		TypedQuery<StateDao> query = entityManager.createQuery(queryProperties.getProperty("query_states"), StateDao.class);
		return query.getResultList();
	}

	/**
	 * Start  a database transaction
	 * 
	 */
	public final void startTransaction() {
		// With no entity manager this does nothing. begin throws if a transaction is already
		// active on the shared manager.
		if( entityManager != null ) {
			entityManager.getTransaction().begin();
		}
	}
	
	/**
	 * Commit the current transaction
	 */
	public final void commitTransaction() {
		if( entityManager != null ) {
			EntityTransaction transaction = entityManager.getTransaction();
			// Commit and rollback run only when a transaction is active, so calling them after it
			// has ended does nothing.
			if( transaction != null && transaction.isActive() ) {
				entityManager.getTransaction().commit();
			}
		}
	}
	
	/**
	 * Rollback the current transaction
	 */
	public final void rollbackTransaction() {
		if( entityManager != null ) {
			EntityTransaction transaction = entityManager.getTransaction();
			if( transaction != null && transaction.isActive() ) {
				entityManager.getTransaction().rollback();
			}
		}
	}
	
	/**
	 * Build the database update query for employee records
	 * 
	 * @return
	 */
	public final boolean createUpdateEmployeeQuery() {
		
		String sql = DbUtils.buildEmployeeUpdateQuery();
		if( sql == null ) {
			return false;
		}
		// The built statement is kept and reused by every later upsertEmployeeRecord call until it
		// is rebuilt.
		employeeUpdateQuery = entityManager.createNativeQuery(sql);
		if( employeeUpdateQuery == null ) {
			return false;
		}
		return true;
	}

	/**
	 * Build the database insert query for employee records
	 * 
	 * @return
	 */
	public final boolean createInsertEmployeeQuery() {
		
		String sql = DbUtils.buildEmployeeInsertQuery();
		if( sql == null ) {
			return false;
		}
		employeeInsertQuery = entityManager.createNativeQuery(sql);
		if( employeeInsertQuery == null ) {
			return false;
		}
		return true;
	}

	/**
	 * Update or insert employee record
	 * 
	 * @param lineArray
	 * @return
	 */
	public final boolean upsertEmployeeRecord(final String[] lineArray) {
		// Both createUpdateEmployeeQuery and createInsertEmployeeQuery must succeed before this
		// call, or it returns false without touching the database.
		if( employeeUpdateQuery == null || employeeInsertQuery == null ) {
			return false;
		}
		
		// Only a RollbackException from the commit is caught here. saveEmployee already turns its
		// own errors into false and a rollback.
		try {
			startTransaction();
			boolean success = saveEmployee(lineArray);
			if( success ) {
				commitTransaction();
			} else {
				rollbackTransaction();
			}
			return success;
		} catch( RollbackException ex ) {
			logger.error("Exception Caught:", ex);
			message = ex.getLocalizedMessage();
			return false;
		}
	}

	/**
	 * Updates the employee record, or inserts it together with its active
	 * tax items when no record was updated.
	 * 
	 * @param lineArray
	 * @return whether everything executed successfully
	 */
	private boolean saveEmployee(final String[] lineArray) {
		// The update runs first, and only zero updated rows lead to an insert, so the same line
		// can be loaded again without creating duplicates. More than one updated row counts as a
		// failure, and the caller then rolls back the whole transaction.
		try {
			if( !DbUtils.setEmployeeUpdateQueryParms(employeeUpdateQuery,lineArray) ) {
				message = "Error setting update query parameters";
				logger.error(message);
				return false;
			}
			
			int updatedCount = employeeUpdateQuery.executeUpdate();
			if( updatedCount == 0 ) {
				if( !DbUtils.setEmployeeInsertQueryParms(employeeInsertQuery,lineArray) ) {
					message = "Error setting insert query parameters";
					logger.error(message);
					return false;
				}
				
				int insertedCount = employeeInsertQuery.executeUpdate();
				// Insert parameter 1 holds the employee ID, so its value is the key given to the
				// new tax items.
				Integer employeeId = (Integer) employeeInsertQuery.getParameterValue(1);
				// An invalid ID only skips the tax items and sets the message. The return value
				// still depends only on insertedCount.
				if( employeeId == null || employeeId < 0 ) {
					logger.error("Invalid employee ID {}",employeeId );
					message = "Invalid employee ID [" + employeeId + "]";
				} else {
					//insert employee tax items such as federal income tax, social security and medicare
					for( CompanyTaxCategoryDao ctcd : GLB.TAXES ) {
						if( ctcd.getIsTaxActive() ) {
							EmployeeTaxCategoryDao etcd = new EmployeeTaxCategoryDao();
							etcd.setEmployeeId(employeeId);
							etcd.setTaxId(ctcd.getTaxId());
							entityManager.persist(etcd);
						}
					}
				}
				
				if( insertedCount == 1 ) {
					logger.info("employee record inserted: {}", employeeInsertQuery.getParameterValue(1));
				} else {
					logger.warn("employee record not inserted: {}, ret={}", employeeInsertQuery.getParameterValue(1), insertedCount );
				}
				return insertedCount == 1 ? true : false;
			} else if( updatedCount == 1 ) {
				logger.info("employee record updated: {}", employeeUpdateQuery.getParameterValue(1));
			} else {
				message = "No record inserted or updated";
				return false;
			}
		} catch( Exception ex ) {
			logger.error("Error executing query: {}", ex.getLocalizedMessage());
			message = "Error inserting or updating employee record, \npossibly due to data issues, e.g. duplicate SSN";
			return false;
		}
		return true;
	}
	
	/**
	 * Build the update query for company records
	 * 
	 * @return
	 */
	public final boolean createUpdateCompanyQuery() {
		
		String sql = DbUtils.buildCompanyUpdateQuery();
		if( sql == null ) {
			return false;
		}
		
		companyUpdateQuery = entityManager.createNativeQuery(sql);
		if( companyUpdateQuery == null ) {
			return false;
		}
		return true;
	}

	
	/**
	 * Build the insert query for company records
	 * 
	 * @return
	 */
	public final boolean createInsertCompanyQuery() {
		
		String sql = DbUtils.buildCompanyInsertQuery();
		if( sql == null ) {
			return false;
		}
		
		companyInsertQuery = entityManager.createNativeQuery(sql);
		if( companyInsertQuery == null ) {
			return false;
		}
		
		return true;
	}

	
	/**
	 * Saves the company data input on the company form.
	 * 
	 * @param lineArray
	 * @return
	 */
	public final boolean upsertCompanyRecord(final String[] lineArray) {
		if( companyUpdateQuery == null || companyInsertQuery == null ) {
			return false;
		}
		
		// Unlike the employee and paycheck upserts, this method does not catch a RollbackException
		// from the commit, so it reaches the caller.
		startTransaction();
		boolean success;
		
		// Whether the company is updated or inserted depends on the loaded GLB.COMPANY, not on the
		// result of the update. A missing in-memory company always leads to an insert.
		if( GLB.COMPANY != null ) {
			success = updateCompany(lineArray);
		} else {
			success = insertCompany(lineArray);
		}
		
		if( success ) {
			commitTransaction();
		} else {
			rollbackTransaction();
		}
		
		return success;
	}
	
	/**
	 * Update the existing company record
	 * 
	 * @param lineArray
	 * @return
	 */
	private boolean updateCompany(final String[] lineArray) {
		try {
			if( !DbUtils.setCompanyUpdateQueryParms(companyUpdateQuery,lineArray) ) {
				logger.error("Error setting company update query parameters");
				return false;
			}
			int updatedCount = companyUpdateQuery.executeUpdate();
			// Success requires exactly one changed row. Zero rows or several rows both return
			// false, and the caller then rolls back.
			if( updatedCount == 1 ) {
				return true;
			}
			return false;
		} catch( Exception ex ) {
			logger.error("Error executing query: {}", ex.getMessage());
			return false;
		}
	}
	
	
	/**
	 * Create a new company record
	 * 
	 * @param lineArray
	 * @return
	 */
	private boolean insertCompany(final String[] lineArray) {
		try {
			if( !DbUtils.setCompanyInsertQueryParms(companyInsertQuery,lineArray) ) {
				logger.error("Error setting insert query parameters");
				return false;
			}
			
			int insertedCount = companyInsertQuery.executeUpdate();
			if( insertedCount == 1 ) {
				return true;
			}
			return false;
		} catch( Exception ex ) {
			logger.error("Error executing query: {}", ex.getMessage());
			return false;
		}
	}

	/**
	 * Build the update query for paycheck records
	 * 
	 * @return
	 */
	public final boolean createUpdatePaycheckQuery(PaycheckFieldTypeEnum pfte) {
		
		// The SQL depends on pfte, so the stored query is valid only for that field type and must
		// be rebuilt when it changes.
		String sql = DbUtils.buildPaycheckUpdateQuery(pfte);
		if( sql == null ) {
			return false;
		}
		paycheckUpdateQuery = entityManager.createNativeQuery(sql);
		if( paycheckUpdateQuery == null ) {
			return false;
		}
		return true;
	}

	/**
	 * Build the insert query for paycheck records
	 * 
	 * @return
	 */
	public final boolean createInsertPaycheckQuery(PaycheckFieldTypeEnum pfte) {
		
		String sql = DbUtils.buildPaycheckInsertQuery(pfte);
		if( sql == null ) {
			return false;
		}
		paycheckInsertQuery = entityManager.createNativeQuery(sql);
		if( paycheckInsertQuery == null ) {
			return false;
		}
		return true;
	}

	/**
	 * Update or insert Paycheck record
	 * 
	 * @param lineArray
	 * @return
	 */
	public final boolean upsertPaycheckRecord(final String[] lineArray, PaycheckFieldTypeEnum pfte) {
		// Both paycheck queries must first be built with createUpdatePaycheckQuery and
		// createInsertPaycheckQuery. The same pfte must be used when building them and when
		// calling this method, because the parameters are set for that field type.
		if( paycheckUpdateQuery == null || paycheckInsertQuery == null ) {
			return false;
		}
		
		try {
			startTransaction();
			boolean success = savePaycheck(lineArray, pfte);
			if( success ) {
				commitTransaction();
			} else {
				rollbackTransaction();
			}
			return success;
		} catch( RollbackException ex ) {
			logger.error("Exception Caught:", ex);
			message = ex.getLocalizedMessage();
			return false;
		}
	}

	/**
	 * Updates the paycheck record, or inserts it when no record was updated.
	 * 
	 * @param lineArray
	 * @return whether everything executed successfully
	 */
	private boolean savePaycheck(final String[] lineArray, PaycheckFieldTypeEnum pfte) {
		// As with employees, the update runs first and the insert runs only when no row matched.
		// Insert parameter 1 is what the log reports as the inserted record.
		try {
			if( !DbUtils.setPaycheckUpdateQueryParms(paycheckUpdateQuery,lineArray,pfte) ) {
				message = "Error setting update query parameters";
				logger.error(message);
				return false;
			}
			
			int updatedCount = paycheckUpdateQuery.executeUpdate();
			if( updatedCount == 0 ) {
				if( !DbUtils.setPaycheckInsertQueryParms(paycheckInsertQuery,lineArray,pfte) ) {
					message = "Error setting insert query parameters";
					logger.error(message);
					return false;
				}
				
				int insertedCount = paycheckInsertQuery.executeUpdate();
				if( insertedCount == 1 ) {
					logger.info("paycheck record inserted: {}", paycheckInsertQuery.getParameterValue(1));
				} else {
					logger.warn("paycheck record not inserted: {}, ret={}", paycheckInsertQuery.getParameterValue(1), insertedCount );
				}
				return insertedCount == 1 ? true : false;
			} else if( updatedCount == 1 ) {
				logger.info("paycheck record updated: {}", paycheckUpdateQuery.getParameterValue(1));
			} else {
				message = "No record inserted or updated";
				return false;
			}
		} catch( Exception ex ) {
			logger.error("Error executing query: {}", ex.getLocalizedMessage());
			message = "Error inserting or updating paycheck record, \npossibly due to data issues, e.g. duplicate SSN";
			return false;
		}
		return true;
	}
	
	/**
	 * Return gross pay by month for requested prior number of years
	 * 
	 * @param priorYears
	 * @return
	 */
	public final  List<GrossPayByMonthDTO> findGrossPayByMonth(int priorYears) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query;
		// Zero selects the current-year query. Any other value selects year taxyear minus
		// priorYears, so priorYears 2 with taxyear Y queries year Y-2.
		if( priorYears == 0 ) {
			query = entityManager.createNamedQuery("query_total_salary_by_month");
		} else {
			query = entityManager.createNamedQuery("query_total_salary_by_month_prior_year");
			query.setParameter(1, Consts.taxyear - priorYears);
		}
		
		return query.getResultList();	 
	}
	
	/**
	 * Return count of employees
	 * 
	 * @return
	 */
	public final Long findEmployeeCount() {
		String query = queryProperties.getProperty("query_employee_count");
		TypedQuery<Long> tQuery = entityManager.createQuery(query, Long.class);
		List<Long> list = tQuery.getResultList();
		if( list == null || list.size() == 0 ) {
			return 0L;
		}
		return list.get(0);
	}
		
	/**
	 * Return vendor payment by month 
	 * 
	 * @param priorYears
	 * @return
	 */
	public final  List<VendorPaymentByMonthDTO> findVendorPaymentByMonth(int priorYears) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query;
		if( priorYears == 0 ) {
			query = entityManager.createNamedQuery("query_total_vendor_payment");
		} else {
			query = entityManager.createNamedQuery("query_total_vendor_payment_prior_year");
			// The year is computed the same way as in findGrossPayByMonth: taxyear minus
			// priorYears.
			query.setParameter(1, Consts.taxyear - priorYears);
		}
		
		return query.getResultList();	 
	}
	
	/** Returns a list of NEC vendor payment sums for the input dates
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<VendorPaymentSumDTO> findVendorPaymentSumNEC(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_vendor_payment_sum_nec");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}

	/** Returns a list of MISC vendor payment sums for the input dates
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public final List<VendorPaymentSumDTO> findVendorPaymentSumMISC(LocalDate startDate, LocalDate endDate) {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_vendor_payment_sum_misc");
		query.setParameter(1, startDate);
		query.setParameter(2, endDate);
		return query.getResultList();	
	}
	
	
	/**
	 * Returns a list of employees and their first and last paydates
	 * 
	 * @return
	 */
	public final List<EmployeePaidDateRangeDTO> findPayDateRange() {
		if( entityManager == null || !entityManager.isOpen() ) {
			return null;
		}
		Query query = entityManager.createNamedQuery("query_employee_paiddate_range");
		return query.getResultList();		
	}
	
	/**
	 * Updates the employee paid date information. Existing records only
	 * get a new last paid date; missing records are inserted.
	 * 
	 */
	public final void updateEmployeePaidDate() {
		// Records already present keep their first paid date and get only a new last date. Each
		// insert or update commits on its own, so a failure partway leaves the earlier employees
		// saved.
		List<EmployeePaidDateRangeDTO> list = findPayDateRange();
		if( Utils.isEmpty(list) ) {
			return;
		}
		
		final LocalDateTime now = LocalDateTime.now();
		
		for( EmployeePaidDateRangeDTO dto: list ) {
			EmployeePaidDateRangeDao dao = findRecordById(EmployeePaidDateRangeDao.class, dto.getEmployeeId());
			if( dao == null ) {
				//no record for this employee
				dao = new EmployeePaidDateRangeDao();
				dao.setEmployeeId(dto.getEmployeeId());
				dao.setFirstDate(dto.getFirstDate());
				dao.setLastDate(dto.getLastDate());
				logger.debug("Inserting record: {}", dao);
				insertRecord(dao);
			} else {
				dao.setLastDate(dto.getLastDate());
				dao.setUpdateTime(now);
				dao.setUpdateUser(GLB.user);
				logger.debug("updating record: {}", dao);
				updateRecord(dao);
			}
		}
	}
	
	/**
	 * Update gross pay by month
	 * 
	 */
	public final void updateGrossPayByMonth() {
		List<GrossPayByMonthDTO> list = findGrossPayByMonth(0);
		if( Utils.isEmpty(list) ) {
			return;
		}
		final LocalDateTime now = LocalDateTime.now();
		// Summary rows are keyed by year, month and payment type. Here the year is taxyear minus
		// one and the type is GROSSPAY.
		final MonthlyPayrollSummaryId id = new MonthlyPayrollSummaryId();
		id.setYear(Consts.taxyear - 1);
		id.setPaymentType(PayTypeDashboard.GROSSPAY.name());

		for( GrossPayByMonthDTO dto: list ) {
			id.setMonth(dto.getMonth());
			MonthlyPayrollSummaryDao dao = findRecordById(MonthlyPayrollSummaryDao.class, id);
			if( dao == null ) {
				//no record for this month
				dao = new MonthlyPayrollSummaryDao(id);
				dao.setGrossPay(dto.getAmount());
				dao.setCreateTime(now);
				dao.setUpdateTime(now);
				dao.setCreateUser(GLB.user);
				dao.setUpdateUser(GLB.user);
				insertRecord(dao);
			} else {
				dao.setGrossPay(dto.getAmount());
				dao.setUpdateTime(now);
				dao.setUpdateUser(GLB.user);
				updateRecord(dao);
			}
		}
	}

	/**
	 * Update vendor payments by month
	 * 
	 */
	public final void updateVendorPayByMonth() {
		List<VendorPaymentByMonthDTO> list = findVendorPaymentByMonth(0);
		if( Utils.isEmpty(list) ) {
			return;
		}
		final LocalDateTime now = LocalDateTime.now();
		// Vendor totals go into the same summary table under the VENDORPAY type, stored in the
		// gross pay field.
		final MonthlyPayrollSummaryId id = new MonthlyPayrollSummaryId();
		id.setYear(Consts.taxyear - 1);
		id.setPaymentType(PayTypeDashboard.VENDORPAY.name());

		for( VendorPaymentByMonthDTO dto: list ) {
			id.setMonth(dto.getMonth());
			MonthlyPayrollSummaryDao dao = findRecordById(MonthlyPayrollSummaryDao.class, id);
			if( dao == null ) {
				//no record for this month
				dao = new MonthlyPayrollSummaryDao(id);
				dao.setGrossPay(dto.getAmount());
				dao.setCreateTime(now);
				dao.setUpdateTime(now);
				dao.setCreateUser(GLB.user);
				dao.setUpdateUser(GLB.user);
				insertRecord(dao);
			} else {
				dao.setGrossPay(dto.getAmount());
				dao.setUpdateTime(now);
				dao.setUpdateUser(GLB.user);
				updateRecord(dao);
			}
		}
	}
	
	/**
	 * Delete all records in check related tables:
	 * 
	 * PaycheckDeductionDetailDao
	 * PaycheckTaxDetailDao 
	 * PaycheckPayTypeDetailDao 
	 * PaycheckDao
	 * 
	 * 
	 */
	public final void deleteAllChecks() {
		if( entityManager == null || !entityManager.isOpen() ) {
			return;
		}
		
		entityManager.getTransaction().begin();
		// Detail rows are deleted before PaycheckDao so that no detail row still refers to a
		// deleted check. All four deletes commit together.
		entityManager.createQuery("DELETE FROM PaycheckDeductionDetailDao M").executeUpdate();
		entityManager.createQuery("DELETE FROM PaycheckTaxDetailDao M").executeUpdate();
		entityManager.createQuery("DELETE FROM PaycheckPayTypeDetailDao M").executeUpdate();
		entityManager.createQuery("DELETE FROM PaycheckDao M").executeUpdate();
		entityManager.flush();
		entityManager.getTransaction().commit();		
	}
	
	/**
	 * Delete all vendor payment records in the database
	 * 
	 */
	public final void deleteAllVendorPayments() {
		if( entityManager == null || !entityManager.isOpen() ) {
			return;
		}
		
		entityManager.getTransaction().begin();
		// The bulk delete bypasses any VendorPayment entities already loaded, which keep their old
		// state until they are refreshed.
		entityManager.createQuery("DELETE FROM VendorPayment M").executeUpdate();
		entityManager.flush();
		entityManager.getTransaction().commit();		
	}

	
	/**
	 * Update check with the input direct deposit ID
	 * 
	 * @param checkId
	 * @param depositId
	 */
	public final void updatePaycheckForDirectDeposit(Integer checkId, Integer depositId) {
		
		String sql = queryProperties.getProperty("query_update_paycheck_for_direct_deposit");
 		Query query = entityManager.createNativeQuery(sql);
 		// The positions follow the query text: the deposit ID is parameter 1 and the check ID is
 		// parameter 2.
 		query.setParameter(1, depositId);
		query.setParameter(2, checkId);
		
		logger.debug("Update query:" + sql +  " for check ID:{} deposit ID={}", checkId, depositId ); 
		try {
			entityManager.getTransaction().begin();
			query.executeUpdate();
			entityManager.flush();
			entityManager.getTransaction().commit();
		} catch( Exception ex ) {
			logger.error("exception caught while running query: [{}] msg={} ", sql, ex.getMessage());
			// A rollback clears the active transaction so later calls on the shared entity manager
			// can begin a new one.
			entityManager.getTransaction().rollback();
			return;
		}
	}
	
	/**
	 * Validate user requested to create company DB
 	 * 
	 * @param dbName
	 * @return
	 */
   public static int validateCreateDB(String dbName) {
	   //next check the destination database doesn't exist
	   final String newDbName = UserSettings.getInstance().getDbDir() + File.separator + dbName + dbFileExtension;
	   logger.info("new DB file name:[" + newDbName + "]");
	   
	   File newFile = new File(newDbName);
	   // Returns 1 when the file already exists and 0 otherwise. createDB replaces existing files,
	   // so this check is what protects them.
	   if( newFile.exists()) {
		   logger.error("The destination file already exists:" + dbName );
		   return 1;
	   }
	   
	   return 0;
   }

   
   /**
    * Create new DB file
    * 
    * @param dbName
    * @return
    */
   public static boolean createDB(String dbName) {
	   final String newDbName = UserSettings.getInstance().getDbDir() + File.separator + dbName + dbFileExtension;
	   logger.info("new DB file name:[" + newDbName + "]");
	   File newFile = new File(newDbName);
	   
	   //copy the starter database to the new company file
	   try {
		   // The new company file is a copy of the starter database bundled with the application.
		   // REPLACE_EXISTING overwrites any file with that name.
		   try( InputStream starter = DbUtils.class.getResourceAsStream("/data/starter-2025.PDB") ) {
			   Files.copy(
				   starter, 
				   newFile.toPath(),
				   StandardCopyOption.REPLACE_EXISTING );
		   }
	   } catch( IOException ex ) {
		   logger.error("Exception caught creating new pdb file: {} msg={}", newDbName, ex.getMessage());
		   return false;
	   }
	   
	   return true;
   }
   
   /**
	 * Validate user requested to clone company DB
 	 * 
	 * @param srcDbName
	 * @param dbName
	 * @return
	 */
   public static int validateCloneDB(String srcDbName, String dbName) {
	   // Unlike createDB, names here are not prefixed with the database directory. They are taken
	   // as given, relative to the working directory unless they are full paths.
	   final String newDbName = dbName + dbFileExtension;
	   final String srcDbFileName = srcDbName + dbFileExtension;
	   logger.info("new DB file name:[" + newDbName + "]");
	   logger.info("Source DB file name:[" + srcDbFileName + "]");
	   
	   // The return codes are 1 when source and destination are the same, 2 when the source is
	   // missing, 3 when the destination exists, and 0 when the clone may go ahead.
	   if( newDbName.equals(srcDbFileName) ) {
		   return 1;
	   }
	   
	   File srcFile = new File(srcDbFileName);
	   File newFile = new File(newDbName);
	   
	   //first check if the source file doesn't exist
	   if( !srcFile.exists()) {
		   logger.error("The source company DB does not exist:" + srcDbFileName );
		   return 2;
	   }
	   
	   //next check the destination database doesn't exist
	   if( newFile.exists()) {
		   logger.error("The destination file already exists:" + newDbName );
		   return 3;
	   }
	   
	   return 0;
   }
   
   /**
    * Copy existing DB file
    * 
    * @param srcDbName
    * @param dbName
    * @return
    */
   public static boolean cloneDB(String srcDbName, String dbName) {
	   
	   final String newDbName = dbName + dbFileExtension;
	   final String srcDbFileName = srcDbName + dbFileExtension;
	   
	   //only full licenses can clone databases
	   if( !Utils.isFullLicense() ) {
		   return false;
	   }
	   
	   logger.info("new DB file name:[" + newDbName + "]");
	   logger.info("srcDbName DB file name:[" + srcDbFileName + "]");
	   
	   File srcFile = new File(srcDbFileName);
	   File newFile = new File(newDbName);
	   
	   //next copy source to new company
	   try {
		   logger.info("Copying file " + srcDbFileName + " to " + newDbName);
		   // REPLACE_EXISTING overwrites the destination, so validateCloneDB should be called
		   // first.
		   Files.copy(srcFile.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		   // The modification time is set to the moment of copying, whatever the copy kept from
		   // the source.
		   newFile.setLastModified(new Date().getTime());
	   } catch( Exception ex ) {
		   logger.error("Error copying file " + srcDbFileName + " to " + newDbName +" msg={}", ex.getMessage());
		   return false;
	   }
	   
	   return true;
   }
	
}
