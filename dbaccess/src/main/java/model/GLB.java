/*
 * Loads the company's reference data from the database into static fields and answers lookups on
 * pay types, taxes, deductions, exemptions and pay periods, using maps built once in init. Call
 * init before any lookup. Until then the maps are null and most getters return null or false, but
 * several lookups read lists or maps directly and expect init to have run. It also keeps one
 * sequence-number record in memory. The getNext methods hand out and advance its counters.
 * validateSequenceNumbers and the reload methods bring it in line with database maximums and write
 * it back.
 */
package model;

import base.Consts;
import base.PaidBy;

import dbaccess.CompanyDao;
import dbaccess.CompanyDeductionCategoryDao;
import dbaccess.CompanyDeductionTaxExemptionDao;
import dbaccess.CompanyPayTypeAliasDao;
import dbaccess.CompanyPayTypeDao;
import dbaccess.CompanyPayTypeDeductionExemptionDao;
import dbaccess.CompanyPayTypeTaxExemptionDao;
import dbaccess.CompanyTaxCategoryDao;
import dbaccess.DbService;
import dbaccess.ExpenseCategoryDao;
import dbaccess.IntegerPairDTO;
import dbaccess.PayPeriodDao;
import dbaccess.SequenceNumberDao;
import dbaccess.TaxSutaDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import util.Utils;

public class GLB {
	
	private static Logger logger = LogManager.getLogger(GLB.class);
	
	/**
	 * Set by init from the JVM's user.name property, or to a fixed fallback text when that
	 * property is empty.
	 */
	public static String user = "";
	public static CompanyDao COMPANY;
	public static TaxSutaDao TAXSUTA;
	public static List<CompanyTaxCategoryDao> TAXES;
	public static List<CompanyPayTypeDao> PAYTYPES;
	public static List<CompanyPayTypeAliasDao> PAYTYPEALIASES;
	public static List<CompanyDeductionCategoryDao> DEDUCTIONS;
	public static List<CompanyPayTypeDeductionExemptionDao> PAYTYPEDEDUCTIONEXEMPTIONS;
	public static List<CompanyPayTypeTaxExemptionDao> PAYTYPETAXEXEMPTIONS;
	public static List<CompanyDeductionTaxExemptionDao> DEDUCTIONTAXEXEMPTIONS;
	public static List<PayPeriodDao> PAYPERIODS;
	public static List<ExpenseCategoryDao> EXPENSES;
	public static SequenceNumberDao SEQ;
	
	public static Map<Integer, CompanyPayTypeDao> payTypeIdMap;
	/**
	 * Keys are each pay type's name and abbreviation plus every alias. When two entries share a
	 * key, the one put last wins.
	 */
	public static Map<String, CompanyPayTypeDao> payTypeNameMap;
	public static Map<Integer, CompanyTaxCategoryDao> taxMap;
	public static Map<Integer, CompanyDeductionCategoryDao> deductionMap;	
	/**
	 * Keys look like "I<payTypeId>D<deductionId>", so pay type 1005 with deduction 1002 gives
	 * "I1005D1002". Only TRUE is stored, so a present key means the pair is exempt.
	 */
	public static Map<String, Boolean> payTypeDeductionMap;
	/**
	 * Keys look like "I<payTypeId>T<taxId>". A present key marks the pay type as exempt from that
	 * tax.
	 */
	public static Map<String, Boolean> payTypeTaxExemptionMap;
	/**
	 * Keys look like "D<deductionId>T<taxId>". A present key marks the deduction as exempt from
	 * that tax.
	 */
	public static Map<String, Boolean> deductionTaxExemptMap;

    private GLB() {
    }
/**
 * 
 * This method initializes the Global variables and builds the in-memory lookup maps
 * for taxes, pay types, deductions and exemptions.
 */
    public static void init() {
		// Any exception while loading is logged and swallowed, so map building below still runs.
		// Each loop needs its list to be non-null, or init throws at that point.
		try {
			user = System.getProperty("user.name");
			if (Utils.isEmpty(user)) {
				user = "Default User";
			}
			COMPANY = DbService.getInstance().getCompany();
			if (COMPANY != null) {
				// The company's state value is the lookup key for the SUTA record. The lookup is
				// skipped when no company row exists, which leaves TAXSUTA as it was.
				TAXSUTA = DbService.getInstance().findRecordById(TaxSutaDao.class, COMPANY.getState());
			}
			TAXES = DbService.getInstance().findTaxCategories();
			DEDUCTIONS = DbService.getInstance().findDeductionCategories();
			PAYTYPES = DbService.getInstance().findPayTypes();
			PAYTYPEALIASES = DbService.getInstance().findPayTypeAliases();
			PAYPERIODS = DbService.getInstance().findPayPeriods();
			EXPENSES = DbService.getInstance().findExpenseCategories();
			PAYTYPEDEDUCTIONEXEMPTIONS = DbService.getInstance().findAllPayTypeDeductionExemptions();
			PAYTYPETAXEXEMPTIONS = DbService.getInstance().findAllPayTypeTaxExemptions();
			logger.debug("PAYTYPETAXEXEMPTIONS size={}", (PAYTYPETAXEXEMPTIONS == null? 0 : PAYTYPETAXEXEMPTIONS.size()));
			DEDUCTIONTAXEXEMPTIONS = DbService.getInstance().findAllDeductionExemptions();
			SEQ = DbService.getInstance().findRecordById(SequenceNumberDao.class, 1);
			// Runs after SEQ is read so it can create the record when it is missing, or raise
			// counters that lag the database.
			validateSequenceNumbers();
		} catch (Exception ex) {
			logger.error("Exception caught while initializing global variables. {}", ex.getMessage());
		}
		logger.info("Company info: {}", COMPANY);
		
		taxMap = new HashMap<>();
		for (CompanyTaxCategoryDao cat : TAXES) {
			taxMap.put(cat.getTaxId(), cat);
		}
		
		payTypeIdMap = new HashMap<>();
		for (CompanyPayTypeDao payType : PAYTYPES) {
			payTypeIdMap.put(payType.getPayTypeId(), payType);
		}

		payTypeNameMap = new HashMap<>();
		for (CompanyPayTypeDao payType : PAYTYPES) {
			payTypeNameMap.put(payType.getPayTypeName(), payType);
			// The abbreviation is keyed as well, so getPayTypeByName resolves either form.
			payTypeNameMap.put(payType.getPayTypeAbbreviation(), payType);
		}
		// Aliases are resolved through payTypeIdMap, so this loop must follow that map's build. An
		// alias whose pay type id is unknown is dropped.
		for (CompanyPayTypeAliasDao alias : PAYTYPEALIASES) {
			CompanyPayTypeDao payTypeDao = getPayTypeById(alias.getPayTypeId());
			if (payTypeDao != null) {
				payTypeNameMap.put(alias.getPayTypeAlias(), payTypeDao);
			}
		}
		
		deductionMap = new  HashMap<>();
		for (CompanyDeductionCategoryDao cat : DEDUCTIONS) {
			deductionMap.put(cat.getDeductionId(), cat);
		}
		
		payTypeDeductionMap = new HashMap<>();
		for (CompanyPayTypeDeductionExemptionDao exemption : PAYTYPEDEDUCTIONEXEMPTIONS) {
			payTypeDeductionMap.put("I"+exemption.getPayTypeId()+"D"+exemption.getDeductionId(), Boolean.TRUE);
		}

		payTypeTaxExemptionMap = new HashMap<>();
		for (CompanyPayTypeTaxExemptionDao exemption : PAYTYPETAXEXEMPTIONS) {
			payTypeTaxExemptionMap.put("I"+exemption.getPayTypeId()+"T"+exemption.getTaxId(), Boolean.TRUE);
		}
		logger.debug("payTypeTaxExemptionMap size: {}", payTypeTaxExemptionMap.size());
		deductionTaxExemptMap = new HashMap<>();
		for (CompanyDeductionTaxExemptionDao exemption : DEDUCTIONTAXEXEMPTIONS) {
			deductionTaxExemptMap.put("D"+exemption.getDeductionId()+"T"+exemption.getTaxId(), Boolean.TRUE);
		}
    }
    
	public static CompanyDeductionCategoryDao getDeductionById(Integer id) {
		if (deductionMap == null) return null;
		return deductionMap.get(id);
	}

	/**
	 * Compares the deduction's paid-by text with the Employee constant's name, ignoring case. An
	 * unknown id or a map not yet built gives false.
	 */
	public static boolean isDeductionPaidByEmployee(Integer deductionId) {
		if (deductionMap == null || deductionMap.get(deductionId) == null) return false;
		return PaidBy.Employee.name().equalsIgnoreCase(deductionMap.get(deductionId).getPaidBy());
	}

	public static CompanyPayTypeDao getPayTypeById(Integer id) {
		if (payTypeIdMap == null || id == null) return null;
		return payTypeIdMap.get(id);
	}
	
	public static CompanyPayTypeDao getPayTypeByName(String name) {
		if (payTypeNameMap == null || name == null) return null;
		return payTypeNameMap.get(name);
	}
	
	public static CompanyTaxCategoryDao getTaxById(Integer id) {
		if (taxMap == null) return null;
		return taxMap.get(id);
	}
	
	public static boolean isPayTypeDeductionApplicable(Integer payTypeId, Integer deductionId) {
		if (payTypeId == null || deductionId == null) return false;
		// Pay type and deduction ids below 1000 are decided by the W2 code alone. The pair is not
		// applicable only when the code is "C", and an unknown pay type or a missing code counts
		// as applicable. Any other pair applies unless it is listed in payTypeDeductionMap.
		if (payTypeId.intValue() < Consts.MIN_ID && deductionId.intValue() < Consts.MIN_ID) {
			CompanyPayTypeDao payType = getPayTypeById(payTypeId);
			if (payType == null || payType.getPayTypeW2Code() == null) return true;
			return !"C".equalsIgnoreCase(payType.getPayTypeW2Code());
		}
		// The key is built exactly as in init. A listed pair means exempt, so it is not
		// applicable; any unlisted pair applies.
		Boolean b = payTypeDeductionMap.get("I"+payTypeId+"D"+deductionId);
		if (b != null && b.booleanValue() == true) return false;
		return true;
	}

	/**
	 * Taxable unless the pair appears in payTypeTaxExemptionMap. For example, with "I1005T3"
	 * present, pay type 1005 is not taxable for tax 3 but is taxable for tax 4. A null id returns
	 * false.
	 */
	public static boolean isPayTypeTaxable(Integer payTypeId, Integer taxId) {
		if (payTypeId == null || taxId == null) return false;
		Boolean b = payTypeTaxExemptionMap.get("I"+payTypeId+"T"+taxId);
		if (b == null) {
			return true;
		}
		return false;
	}

	/**
	 * True only when the "D<deductionId>T<taxId>" key is present. A null id or an unlisted pair
	 * returns false.
	 */
	public static boolean isDeductionTaxExempt(Integer deductionId, Integer taxId) {
		if (deductionId == null || taxId == null) return false;
		Boolean b = deductionTaxExemptMap.get("D"+deductionId+"T"+taxId);
		if (b != null && b.booleanValue() == true) {
			return true;
		}
		return false;
	}

	/**
	 * Matches the pay period name ignoring case. A null name, or a name that matches nothing,
	 * falls back to the first pay period in the list; an empty list gives null.
	 */
	public static PayPeriodDao getPayPeriod(String name) {
		if (name == null) {
			if (PAYPERIODS == null || PAYPERIODS.isEmpty()) return null;
			return PAYPERIODS.get(0);
		}
		for (PayPeriodDao dao : PAYPERIODS) {
			if (name.equalsIgnoreCase(dao.getPayPeriodName())) {
				return dao;
			}
		}
		if (PAYPERIODS == null || PAYPERIODS.isEmpty()) return null;
		return PAYPERIODS.get(0);
	}
	public static Integer getNumberOfPays(String name) {
		PayPeriodDao dao = getPayPeriod(name);
		// With no pay period available the count defaults to 52.
		if (dao == null) return 52;
		return dao.getNumberOfPays().intValue();
	}
	
	/**
	 * Returns the id of the first tax, in list order, whose title starts with taxTitle ignoring
	 * case and whose paid-by equals empComp ignoring case. It returns -1 on empty input, on no
	 * match, or before init.
	 */
	public static int getTaxId(String taxTitle, String empComp) {
		if (Utils.isEmpty(taxTitle) || Utils.isEmpty(empComp) || TAXES == null) {
			return -1;
		}
		for (CompanyTaxCategoryDao t : TAXES) {
			if (t.getTaxTitle().toUpperCase().startsWith(taxTitle.toUpperCase()) && t.getPaidBy().equalsIgnoreCase(empComp)) {
				return t.getTaxId();
			}
		}
		return -1;
	}
	
	/**
	 * A pay type matches when its name starts with descr or its abbreviation equals descr, both
	 * ignoring case. The first match in list order wins and -1 means none.
	 */
	public static int getPayTypeId(String descr) {
		if (Utils.isEmpty(descr) || PAYTYPES == null) {
			return -1;
		}
		for (CompanyPayTypeDao dao : PAYTYPES) {
			if (dao.getPayTypeName().toUpperCase().startsWith(descr.toUpperCase()) || dao.getPayTypeAbbreviation().equalsIgnoreCase(descr)) {
				return dao.getPayTypeId();
			}
		}
		return -1;
	}
	
	/**
	 * Linear scan of PAYTYPES. An id that is not found gives false.
	 */
	public static boolean isReportedTips(int payTypeId) {
		for (CompanyPayTypeDao dao : PAYTYPES) {
			if (dao.getPayTypeId() == payTypeId) {
				return dao.getIsReportedTips();
			}
		}
		return false;
	}

	/**
	 * Picks one above the highest existing deduction id, but never below Consts.MIN_ID. Ids under
	 * MIN_ID leave the result at MIN_ID.
	 */
	public static int getNewDeductionId() {
		int newId = Consts.MIN_ID;
		if (DEDUCTIONS == null || DEDUCTIONS.size() == 0) return newId;
		for (CompanyDeductionCategoryDao dao : DEDUCTIONS) {
			if (dao.getDeductionId() >= newId) newId = dao.getDeductionId()+1;
		}
		return newId;
	}
	
	/**
	 * Same rule as for deductions with a floor of 1001. Tax ids 3, 1001 and 1004 give 1005, and
	 * ids all below 1001 give 1001.
	 */
	public static int getNewTaxId() {
		int newId = 1001;
		if (TAXES == null) return newId;
		for (CompanyTaxCategoryDao dao : TAXES) {
			if (dao.getTaxId() >= newId) newId = 1+dao.getTaxId();
		}
		return newId;
	}
	
	/**
	 * Pay types with a null id are skipped when finding the highest id.
	 */
	public static int getNewPayTypeId() {
		int newId = 1001;
		if (PAYTYPES == null) return newId;
		for (CompanyPayTypeDao dao : PAYTYPES) {
			if (dao.getPayTypeId() != null && (dao.getPayTypeId().intValue() >= newId)) newId = 1+dao.getPayTypeId();
		}
		return newId;
	}
	/**
	 * Returns the current counter and advances it in memory only. The change reaches the database
	 * through saveSequenceNumber or a later updateRecord of SEQ. SEQ must already be loaded.
	 */
	public static int getNextEmployeeId() {
		int n = SEQ.getEmployeeId();
		SEQ.setEmployeeId(n+1);
		return n;
	}
	public static int getNextVendorId() {
		int n = SEQ.getVendorId();
		SEQ.setVendorId(n+1);
		return n;
	}
	public static int getNextPaymentId() {
		int n = SEQ.getPaymentId();
		SEQ.setPaymentId(n+1);
		return n;
	}
	public static int getNextCheckId() {
		int n = SEQ.getCheckId();
		SEQ.setCheckId(n+1);
		return n;
	}
	public static int getNextCheckNo() {
		int n = SEQ.getCheckNumber();
		SEQ.setCheckNumber(n+1);
		return n;
	}
	public static int getNextDirectDepositId() {
		int n = SEQ.getDirectDepositId();
		SEQ.setDirectDepositId(n+1);
		return n;
	}
	public static int getNextDirectDepositTrace() {
		int n = SEQ.getDirectDepositTrace();
		SEQ.setDirectDepositTrace(n+1);
		return n;
	}
	
	/**
	 * Resets the counter to the database maximum plus one and saves it at once, even when that is
	 * lower than the current counter.
	 */
	public static void reloadNextEmployeeId() {
		Integer n = DbService.getInstance().getMaxEmployeeId()+1;
		SEQ.setEmployeeId(n);
		DbService.getInstance().updateRecord(SEQ);
	}
	public static void reloadNextVendorId() {
		Integer n = DbService.getInstance().getMaxVendorId()+1;
		SEQ.setVendorId(n);
		DbService.getInstance().updateRecord(SEQ);
	}
	
	/**
	 * Sets the payment id to the maximum plus one whenever the two differ, in either direction.
	 * The check number is only ever raised. For example, max payment 41 with SEQ at 45 sets 42.
	 * With no payments and SEQ not at 1, the payment id goes to 1 and the check number is raised
	 * to at least 2.
	 */
	public static void reloadNextVendorPaymentId() {
		boolean inSync = true;
		Integer paymentId = 0, maxCheckNumber = 0;
		IntegerPairDTO pairDao = DbService.getInstance().getMaxPaymentIdCheckNumber();
		if (pairDao != null) {
			paymentId = pairDao.getInt1();
			maxCheckNumber = pairDao.getInt2();
			logger.info("payment ID="+paymentId+", checkNumber="+maxCheckNumber);
			if (paymentId == null || paymentId.intValue()+1 != SEQ.getPaymentId().intValue()) {
				inSync = false;
				SEQ.setPaymentId(paymentId == null? 1 : paymentId+1);
			}
		} else {
			logger.warn("no payments found in the database");
			if (SEQ.getPaymentId().intValue() != 1) {
				inSync = false;
				SEQ.setPaymentId(1);
				maxCheckNumber = 1;
			}
		}
		if (maxCheckNumber != null && (maxCheckNumber.intValue() + 1) > SEQ.getCheckNumber()) {
			SEQ.setCheckNumber(maxCheckNumber+1);
			inSync = false;
		}
		// The record is written only when something changed.
		if (!inSync) {
			DbService.getInstance().updateRecord(SEQ);
		}
	}

	/**
	 * Raises each counter to one above its database maximum so the next issued value cannot
	 * collide with an existing row. Counters are not lowered, except that the check id is reset to
	 * 1 when no paychecks exist. All changes are saved in one write at the end.
	 */
	public static void validateSequenceNumbers() {
		boolean inSync = true;
		boolean isNewRecord = false;
		Integer checkId = 0, maxCheckNumber = 0, maxPaymentCheckNumber = 0, maxPaymentId = 0;
		// With no stored record a fresh one is built, and it is inserted rather than updated at
		// the end.
		if (SEQ == null) {
			inSync = false;
			isNewRecord = true;
			SEQ = new SequenceNumberDao();
		}
		IntegerPairDTO pairDao = DbService.getInstance().getMaxCheckNumberAndId();
		if (pairDao != null) {
			checkId = pairDao.getInt1();
			maxCheckNumber = pairDao.getInt2();
			if (checkId == null) checkId = 0;
			logger.debug("checkId="+checkId+", checkNumber="+maxCheckNumber);
			if ((checkId+1) > SEQ.getCheckId()) {
				logger.warn("checkId out of sync: current={} should be={}", SEQ.getCheckId(), checkId+1);
				inSync = false;
				SEQ.setCheckId(checkId+1);
			}
		} else {
			logger.warn("no paychecks found in the database");
			if (SEQ.getCheckId().intValue() != 1) {
				inSync = false;
				SEQ.setCheckId(1);
			}
		}
		pairDao = DbService.getInstance().getMaxPaymentIdCheckNumber();
		if (pairDao != null) {
			maxPaymentId = pairDao.getInt1();
			maxPaymentCheckNumber = pairDao.getInt2();
			if (maxPaymentId == null) maxPaymentId = 0;
			logger.debug("payment ID="+maxPaymentId+", checkNumber="+maxPaymentCheckNumber);
			if ((maxPaymentId + 1) > SEQ.getPaymentId()) {
				logger.warn("vendor payment id out of sync: current={} should be={}", SEQ.getPaymentId(), (maxPaymentId+1));
				inSync = false;
				SEQ.setPaymentId(maxPaymentId+1);
			}
		} else {
			logger.warn("no payments found in the database");
		}
		// Paychecks and vendor payments draw check numbers from the same counter, so it follows
		// the larger maximum. Paycheck max 2050 and payment max 2107 make the next number 2108.
		Integer maxCheckNo = max(maxCheckNumber, maxPaymentCheckNumber);
		if (maxCheckNo != null && (maxCheckNo.intValue() + 1) > SEQ.getCheckNumber()) {
			logger.warn("check no out of sync: current={} should be={}", SEQ.getCheckNumber(), (maxCheckNo+1));
				SEQ.setCheckNumber(maxCheckNo+1);
			inSync = false;
		}

		Integer maxEmployeeId = DbService.getInstance().getMaxEmployeeId()+1;
		if (maxEmployeeId != null && maxEmployeeId > SEQ.getEmployeeId()) {
			logger.warn("employee Id out of sync: current={} should be={}", SEQ.getEmployeeId(), maxEmployeeId);
			SEQ.setEmployeeId(maxEmployeeId);
			inSync = false;
		}

		Integer maxVendorId = DbService.getInstance().getMaxVendorId()+1;
		if (maxVendorId != null && (maxVendorId > SEQ.getVendorId())) {
			logger.warn("vendor Id out of sync: current={} should be={}", SEQ.getVendorId(), maxVendorId);
			SEQ.setVendorId(maxVendorId);
			inSync = false;
		}
		
		Integer maxDirectDepositId = 0, maxTraceNo = 0;
		IntegerPairDTO idPair = DbService.getInstance().getMaxDirectDepositIdTraceNo();
		if (idPair != null) {
			maxDirectDepositId = idPair.getInt1();
			maxTraceNo = idPair.getInt2();
			if (maxDirectDepositId == null) maxDirectDepositId = 0;
			if (maxTraceNo == null) maxTraceNo = 0;
			logger.debug("directDepositId="+maxDirectDepositId+", traceNo="+maxTraceNo);
			// The id and trace number move together. If either one lags, both are set to their
			// maximum plus one. For example, max id 10 and trace 500 against SEQ 11 and 480 give
			// 11 and 501.
			if (((maxDirectDepositId + 1) > SEQ.getDirectDepositId())
					|| ((maxTraceNo + 1) > SEQ.getDirectDepositTrace())) {
				logger.warn("directdepositId or trace no out of sync: current [id={}, trace={}], should be [{}, {}]",
						SEQ.getDirectDepositId(), SEQ.getDirectDepositTrace(),
						(maxDirectDepositId+1), (maxTraceNo+1));
				inSync = false;
				SEQ.setDirectDepositId(maxDirectDepositId+1);
				SEQ.setDirectDepositTrace(maxTraceNo+1);
			}
		} else {
			logger.warn("no direct deposit record found in the database");
		}
		
		if (!inSync) {
			logger.warn("SEQ out of sync. updating DB SEQ table.....");
			if (isNewRecord) {
				DbService.getInstance().insertRecord(SEQ);
			} else {
				DbService.getInstance().updateRecord(SEQ);
			}
		}
	}
	
	public static void saveSequenceNumber() {
		DbService.getInstance().updateRecord(SEQ);
	}
	
	/**
	 * Null-tolerant maximum. A null value is ignored, and two nulls give null.
	 */
	public static Integer max(Integer a, Integer b) {
		if (a == null && b == null) {
			return null;
		} else if (a == null) {
			return b;
		} else if (b == null) {
			return a;
		} else {
			return a>b? a : b;
		}
	}

	/**
	 * Linear scan comparing with equals, so an Integer id matches by value. A null id or no match
	 * gives null.
	 */
	public static ExpenseCategoryDao getExpenseById(Integer expenseId) {
		if (expenseId == null) return null;
		for (ExpenseCategoryDao dao : EXPENSES) {
			if (expenseId.equals(dao.getExpenseCategoryId())) return dao;
		}
		return null;
	}

	/**
	 * Joins city, state and zip code with single spaces. With no company loaded it returns an
	 * empty string.
	 */
	public static String getCompanyCityStateZipCode() {
		if (COMPANY == null) {
			return "";
		}
		return COMPANY.getCity()+" "+COMPANY.getState()+" "+COMPANY.getZipCode();
	}
}
