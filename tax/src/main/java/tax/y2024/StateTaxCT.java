/*
 * Computes CT state income tax withheld per pay and manages the CT withholding code kept on an
 * employee. calcStateIncomeTax annualizes the per-pay taxable amount. It then uses the employee's
 * filing code to look up a personal exemption, a bracket tax on income after exemption, an
 * add-back and a recapture, and a decimal fraction that scales the summed tax down, before
 * dividing the yearly tax back over the pays. Every lookup scans rows of (low, high] where a high
 * of -1 marks the open last row. The three withholding-info methods share one StateTaxWithholdInfo
 * built lazily and cached in the instance.
 */
package tax.y2024;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

public class StateTaxCT extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxCT.class);
	
	/**
	 * The choices offered for the withholding code field. Every calc method matches codes with
	 * equalsIgnoreCase, so a lowercase code acts like its uppercase form.
	 */
	private static String[] withholdingCodes = new String[] {"A", "B", "C", "D", "F"};
	/**
	 * Built on first use by initStateTaxWithholdInfoImpl and reused afterwards, so each get on
	 * this instance returns and changes the same object.
	 */
	private StateTaxWithholdInfo withholdInfo = null;
	
	/**
	 * Income above low and up to high gets base as its exemption. Example: gross 24000 is in the
	 * first row and gets 12000, while 24000.01 moves to the next row and gets 11000.
	 * calcPersonalExemption never matches a high of -1, so income above 35000 falls to that
	 * method's default of 0, which equals the row's base.
	 */
	private double[][] exemptionTableA = {
			// low, high, base
			{0, 24000, 12000},
			{24000, 25000, 11000},
			{25000, 26000, 10000},
			{26000, 27000, 9000},
			{27000, 28000, 8000},
			{28000, 29000, 7000},
			{29000, 30000, 6000},
			{30000, 31000, 5000},
			{31000, 32000, 4000},
			{32000, 33000, 3000},
			{33000, 34000, 2000},
			{34000, 35000, 1000},
			{35000, -1, 0},
	};
	
	/**
	 * Same layout as exemptionTableA with wider limits: 19000 up to 38000, then 1000 less per 1000
	 * of income, reaching 0 above 56000.
	 */
	private double[][] exemptionTableB = {
			// low, high, base
			{0, 38000, 19000},
			{38000, 39000, 18000},
			{39000, 40000, 17000},
			{40000, 41000, 16000},
			{41000, 42000, 15000},
			{42000, 43000, 14000},
			{43000, 44000, 13000},
			{44000, 45000, 12000},
			{45000, 46000, 11000},
			{46000, 47000, 10000},
			{47000, 48000, 9000},
			{48000, 49000, 8000},
			{49000, 50000, 7000},
			{50000, 51000, 6000},
			{51000, 52000, 5000},
			{52000, 53000, 4000},
			{53000, 54000, 3000},
			{54000, 55000, 2000},
			{55000, 56000, 1000},
			{56000, -1, 0},
	};
	
	/**
	 * Same layout: 24000 up to 48000, then down 1000 per 1000 of income to 0 above 71000.
	 */
	private double[][] exemptionTableC = {
			// low, high, base
			{0, 48000, 24000},
			{48000, 49000, 23000},
			{49000, 50000, 22000},
			{50000, 51000, 21000},
			{51000, 52000, 20000},
			{52000, 53000, 19000},
			{53000, 54000, 18000},
			{54000, 55000, 17000},
			{55000, 56000, 16000},
			{56000, 57000, 15000},
			{57000, 58000, 14000},
			{58000, 59000, 13000},
			{59000, 60000, 12000},
			{60000, 61000, 11000},
			{61000, 62000, 10000},
			{62000, 63000, 9000},
			{63000, 64000, 8000},
			{64000, 65000, 7000},
			{65000, 66000, 6000},
			{66000, 67000, 5000},
			{67000, 68000, 4000},
			{68000, 69000, 3000},
			{69000, 70000, 2000},
			{70000, 71000, 1000},
			{71000, -1, 0},
	};
	
	/**
	 * Same layout: 15000 up to 30000, falling by 1000 per 1000 of income to 0 above 44000.
	 */
	private double[][] exemptionTableF = {
			// low, high, base
			{0, 30000, 15000},
			{30000, 31000, 14000},
			{31000, 32000, 13000},
			{32000, 33000, 12000},
			{33000, 34000, 11000},
			{34000, 35000, 10000},
			{35000, 36000, 9000},
			{36000, 37000, 8000},
			{37000, 38000, 7000},
			{38000, 39000, 6000},
			{39000, 40000, 5000},
			{40000, 41000, 4000},
			{41000, 42000, 3000},
			{42000, 43000, 2000},
			{43000, 44000, 1000},
			{44000, -1, 0},
	};

	/**
	 * Groups by index: 0 for A, D, F and any other code, 1 for B, 2 for C. Within a row, tax =
	 * base + (amount - over) * rate / 100, and since over equals low, base is the tax on
	 * everything up to low. Example, code C at 150000: (150000 - 100000) * 5.5 / 100 + 4000 =
	 * 6750. A high of -1 makes the row open-ended.
	 */
	private double[][][] taxBrackets  = {
			{ // code A, D, F and others
					// low, high, base, rate percent, amount the rate applies above
					{0, 10000, 0, 2, 0},
					{10000, 50000, 200, 4.5, 10000},
					{50000, 100000, 2000, 5.5, 50000},
					{100000, 200000, 4750, 6, 100000},
					{200000, 250000, 10750, 6.5, 200000},
					{250000, 500000, 14000, 6.9, 250000},
					{500000, -1, 31250, 6.99, 500000},				
			},
			{ // code B
					{0, 16000, 0, 2, 0},
					{16000, 80000, 320, 4.5, 16000},
					{80000, 160000, 3200, 5.5, 80000},
					{160000, 320000, 7600, 6, 160000},
					{320000, 400000, 17200, 6.5, 320000},
					{400000, 800000, 22400, 6.9, 400000},
					{800000, -1, 50000, 6.99, 800000},				
			},
			{ // code C
					{0, 20000, 0, 2, 0},
					{20000, 100000, 400, 4.5, 20000},
					{100000, 200000, 4000, 5.5, 100000},
					{200000, 400000, 9500, 6, 200000},
					{400000, 500000, 21500, 6.5, 400000},
					{500000, 1000000, 28000, 6.9, 500000},
					{1000000, -1, 62500, 6.99, 1000000},				
			},
	};
			
	/**
	 * Four groups: 0 for A, D and any other code, 1 for B, 2 for C, 3 for F. Each row gives a
	 * fixed amount for gross income in (low, high]. Example: code A at 51000 is in 50250 to 52750
	 * and adds 25.
	 */
	private double[][][] addBackTable = {
			{ // code A, D and others
					// low, high, amt
					{0, 50250, 0},
					{50250, 52750, 25},
					{52750, 55250, 50},
					{55250, 57750, 75},
					{57750, 60250, 100},
					{60250, 62750, 125},
					{62750, 65250, 150},
					{65250, 67750, 175},
					{67750, 70250, 200},
					{70250, 72750, 225},
					{72750, -1, 250},
			},
			{ // code B
					{0, 78500, 0},
					{78500, 82500, 40},
					{82500, 86500, 80},
					{86500, 90500, 120},
					{90500, 94500, 160},
					{94500, 98500, 200},
					{98500, 102500, 240},
					{102500, 106500, 280},
					{106500, 110500, 320},
					{110500, 114500, 360},
					{114500, -1, 400},
			},
			{ // code C
					{0, 100500, 0},
					{100500, 105500, 50},
					{105500, 110500, 100},
					{110500, 115500, 150},
					{115500, 120500, 200},
					{120500, 125500, 250},
					{125500, 130500, 300},
					{130500, 135500, 350},
					{135500, 140500, 400},
					{140500, 145500, 450},
					{145500, -1, 500},
			},
			{ // code F
					{0, 56500, 0},
					{56500, 61500, 25},
					{61500, 66500, 50},
					{66500, 71500, 75},
					{71500, 76500, 100},
					{76500, 81500, 125},
					{81500, 86500, 150},
					{86500, 91500, 175},
					{91500, 96500, 200},
					{96500, 101500, 225},
					{101500, -1, 250},
			},
	};
	
	/**
	 * Only three groups, so F shares group 0 with A and D here, unlike in addBackTable. Example:
	 * code A gross 150000 is in 145000 to 150000 and adds 225, while 150000.01 lands in 150000 to
	 * 200000 and adds 250.
	 */
	private double[][][] recaptureTable = {
			{ // code A, D, F and others
					// low, high, amt
					{0, 105000, 0},
					{105000, 110000, 25},
					{110000, 115000, 50},
					{115000, 120000, 75},
					{120000, 125000, 100},
					{125000, 130000, 125},
					{130000, 135000, 150},
					{135000, 140000, 175},
					{140000, 145000, 200},
					{145000, 150000, 225},
					{150000, 200000, 250},
					{200000, 205000, 340},
					{205000, 210000, 430},
					{210000, 215000, 520},
					{215000, 220000, 610},
					{220000, 225000, 700},
					{225000, 230000, 790},
					{230000, 235000, 880},
					{235000, 240000, 970},
					{240000, 245000, 1060},
					{245000, 250000, 1150},
					{250000, 255000, 1240},
					{255000, 260000, 1330},
					{260000, 265000, 1420},
					{265000, 270000, 1510},
					{270000, 275000, 1600},
					{275000, 280000, 1690},
					{280000, 285000, 1780},
					{285000, 290000, 1870},
					{290000, 295000, 1960},
					{295000, 300000, 2050},
					{300000, 305000, 2140},
					{305000, 310000, 2230},
					{310000, 315000, 2320},
					{315000, 320000, 2410},
					{320000, 325000, 2500},
					{325000, 330000, 2590},
					{330000, 335000, 2680},
					{335000, 340000, 2770},
					{340000, 345000, 2860},
					{345000, 500000, 2950},
					{500000, 505000, 3000},
					{505000, 510000, 3050},
					{510000, 515000, 3100},
					{515000, 520000, 3150},
					{520000, 525000, 3200},
					{525000, 530000, 3250},
					{530000, 535000, 3300},
					{535000, 540000, 3350},
					{540000, -1, 3400},
			},
			{ // code B
					{0, 168000, 0},
					{168000, 176000, 40},
					{176000, 184000, 80},
					{184000, 192000, 120},
					{192000, 200000, 160},
					{200000, 208000, 200},
					{208000, 216000, 240},
					{216000, 224000, 280},
					{224000, 232000, 320},
					{232000, 240000, 360},
					{240000, 320000, 400},
					{320000, 328000, 540},
					{328000, 336000, 680},
					{336000, 344000, 820},
					{344000, 352000, 960},
					{352000, 360000, 1100},
					{360000, 368000, 1240},
					{368000, 376000, 1380},
					{376000, 384000, 1520},
					{384000, 392000, 1660},
					{392000, 400000, 1800},
					{400000, 408000, 1940},
					{408000, 416000, 2080},
					{416000, 424000, 2220},
					{424000, 432000, 2360},
					{432000, 440000, 2500},
					{440000, 448000, 2640},
					{448000, 456000, 2780},
					{456000, 464000, 2920},
					{464000, 472000, 3060},
					{472000, 480000, 3200},
					{480000, 488000, 3340},
					{488000, 496000, 3480},
					{496000, 504000, 3620},
					{504000, 512000, 3760},
					{512000, 520000, 3900},
					{520000, 528000, 4040},
					{528000, 536000, 4180},
					{536000, 544000, 4320},
					{544000, 552000, 4460},
					{552000, 800000, 4600},
					{800000, 808000, 4680},
					{808000, 816000, 4760},
					{816000, 824000, 4840},
					{824000, 832000, 4920},
					{832000, 840000, 5000},
					{840000, 848000, 5080},
					{848000, 856000, 5160},
					{856000, 864000, 5240},
					{864000, -1, 5320},
			},
			{ // code C
					{0, 210000, 0},
					{210000, 220000, 50},
					{220000, 230000, 100},
					{230000, 240000, 150},
					{240000, 250000, 200},
					{250000, 260000, 250},
					{260000, 270000, 300},
					{270000, 280000, 350},
					{280000, 290000, 400},
					{290000, 300000, 450},
					{300000, 400000, 500},
					{400000, 410000, 680},
					{410000, 420000, 860},
					{420000, 430000, 1040},
					{430000, 440000, 1220},
					{440000, 450000, 1400},
					{450000, 460000, 1580},
					{460000, 470000, 1760},
					{470000, 480000, 1940},
					{480000, 490000, 2120},
					{490000, 500000, 2300},
					{500000, 510000, 2480},
					{510000, 520000, 2660},
					{520000, 530000, 2840},
					{530000, 540000, 3020},
					{540000, 550000, 3200},
					{550000, 560000, 3380},
					{560000, 570000, 3560},
					{570000, 580000, 3740},
					{580000, 590000, 3920},
					{590000, 600000, 4100},
					{600000, 610000, 4280},
					{610000, 620000, 4460},
					{620000, 630000, 4640},
					{630000, 640000, 4820},
					{640000, 650000, 5000},
					{650000, 660000, 5180},
					{660000, 670000, 5360},
					{670000, 680000, 5540},
					{680000, 690000, 5720},
					{690000, 1000000, 5900},
					{1000000, 1010000, 6000},
					{1010000, 1020000, 6100},
					{1020000, 1030000, 6200},
					{1030000, 1040000, 6300},
					{1040000, 1050000, 6400},
					{1050000, 1060000, 6500},
					{1060000, 1070000, 6600},
					{1070000, 1080000, 6700},
					{1080000, -1, 6800},			
			},
	};
			
	/**
	 * Each group starts at its own low limit, not 0, so income at or below it matches no row and
	 * gets no credit. Group order must match the indices in calcDecimalAmount.
	 */
	private double[][][] decimalTable = {
			{ // code A and others, no table for D
					// low, high, amt
					{12000, 15000, 0.75},
					{15000, 15500, 0.70},
					{15500, 16000, 0.65},
					{16000, 16500, 0.60},
					{16500, 17000, 0.55},
					{17000, 17500, 0.50},
					{17500, 18000, 0.45},
					{18000, 18500, 0.40},
					{18500, 20000, 0.35},
					{20000, 20500, 0.30},
					{20500, 21000, 0.25},
					{21000, 21500, 0.20},
					{21500, 25000, 0.15},
					{25000, 25500, 0.14},
					{25500, 26000, 0.13},
					{26000, 26500, 0.12},
					{26500, 27000, 0.11},
					{27000, 48000, 0.10},
					{48000, 48500, 0.09},
					{48500, 49000, 0.08},
					{49000, 49500, 0.07},
					{49500, 50000, 0.06},
					{50000, 50500, 0.05},
					{50500, 51000, 0.04},
					{51000, 51500, 0.03},
					{51500, 52000, 0.02},
					{52000, 52500, 0.01},
					{52500, -1, 0},
			},
			{ // code B
					{19000, 24000, .75},
					{24000, 24500, .70},
					{24500, 25000, .65},
					{25000, 25500, .60},
					{25500, 26000, .55},
					{26000, 26500, .50},
					{26500, 27000, .45},
					{27000, 27500, .40},
					{27500, 34000, .35},
					{34000, 34500, .30},
					{34500, 35000, .25},
					{35000, 35500, .20},
					{35500, 44000, .15},
					{44000, 44500, .14},
					{44500, 45000, .13},
					{45000, 45500, .12},
					{45500, 46000, .11},
					{46000, 74000, .10},
					{74000, 74500, .09},
					{74500, 75000, .08},
					{75000, 75500, .07},
					{75500, 76000, .06},
					{76000, 76500, .05},
					{76500, 77000, .04},
					{77000, 77500, .03},
					{77500, 78000, .02},
					{78000, 78500, .01},
					{78500, -1, 0},
			},
			{ // code C
					{24000, 30000, .75},
					{30000, 30500, .70},
					{30500, 31000, .65},
					{31000, 31500, .60},
					{31500, 32000, .55},
					{32000, 32500, .50},
					{32500, 33000, .45},
					{33000, 33500, .40},
					{33500, 40000, .35},
					{40000, 40500, .30},
					{40500, 41000, .25},
					{41000, 41500, .20},
					{41500, 50000, .15},
					{50000, 50500, .14},
					{50500, 51000, .13},
					{51000, 51500, .12},
					{51500, 52000, .11},
					{52000, 96000, .10},
					{96000, 96500, .09},
					{96500, 97000, .08},
					{97000, 97500, .07},
					{97500, 98000, .06},
					{98000, 98500, .05},
					{98500, 99000, .04},
					{99000, 99500, .03},
					{99500, 100000, .02},
					{100000, 100500, .01},
					{100500, -1, 0},
			},
			{ // code F
					{15000, 18800, .75},
					{18800, 19300, .70},
					{19300, 19800, .65},
					{19800, 20300, .60},
					{20300, 20800, .55},
					{20800, 21300, .50},
					{21300, 21800, .45},
					{21800, 22300, .40},
					{22300, 25000, .35},
					{25000, 25500, .30},
					{25500, 26000, .25},
					{26000, 26500, .20},
					{26500, 31300, .15},
					{31300, 31800, .14},
					{31800, 32300, .13},
					{32300, 32800, .12},
					{32800, 33300, .11},
					{33300, 60000, .10},
					{60000, 60500, .09},
					{60500, 61000, .08},
					{61000, 61500, .07},
					{61500, 62000, .06},
					{62000, 62500, .05},
					{62500, 63000, .04},
					{63000, 63500, .03},
					{63500, 64000, .02},
					{64000, 64500, .01},
					{64500, -1, 0},
			},
	};
			

	/**
	 * Works on one pay: it annualizes, computes a yearly tax from the table lookups, divides by
	 * the number of pays and rounds to cents. Null input or a pay period with zero pays returns
	 * zero.
	 */
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		// Short-circuit order matters here, because each null test must pass before the next
		// getter on that value runs.
		if (taxInput != null && taxInput.getPayPeriod() != null && taxInput.getPayPeriod().getNumberOfPays().intValue() != 0) {
			logger.info("Pay Frequency=" + taxInput.getPayFrequency()
					+ ", Income=" + taxInput.getTaxableAmt());
			EmployeeDao dao = taxInput.getEmployee();
			// A null code matches none of the equalsIgnoreCase tests in the helpers, so it gets
			// table group 0 and no personal exemption.
			String stateCode = dao.getStateFilingStatus();
			// annualized income
			double grossIncome = taxInput.getTaxableAmt().doubleValue() 
					* taxInput.getNumberOfPays().doubleValue();

			double mPersonalExemption = calcPersonalExemption(stateCode, grossIncome);
			
			// This can be negative. Code A gross 10000 minus the 12000 exemption gives -2000,
			// which the flat 3% branch turns into -60 tax and the clamp below turns into 0.
			double subjectedToTaxAmt = grossIncome - mPersonalExemption;
			
			double TAT = calcTaxAmtAfterPersonalExemption(
					stateCode, subjectedToTaxAmt);
			
			// Add-back and recapture are looked up on gross income, not on the amount left after
			// the exemption.
			double ABA = calcAddBackAmount(stateCode, grossIncome);
			
			double RA = calcPhaseOutRecapture(stateCode, grossIncome);

			double TA = TAT + ABA + RA;
			
			// Also keyed on gross income, and code D always gets 0.
			double decimalAmt = calcDecimalAmount(stateCode, grossIncome);
			
			// decimalAmt is a fraction from 0 to 0.75 that reduces the tax, not an amount. Example, code
			// A, 2500 per pay over 12 pays: gross 30000, exemption 6000, tax on 24000 is (24000 -
			// 10000) * 4.5 / 100 + 200 = 830, add-back and recapture 0, decimalAmt 0.10, so 747 a year
			// and 62.25 per pay.
			double stateTaxAmt =  TA * (1.0 - decimalAmt);
			
			double amt = stateTaxAmt / taxInput.getNumberOfPays().doubleValue();
			
			// Only the final per-pay amount is clamped, so intermediate values may go negative, as
			// in the example above.
			if (amt < 0.0) {
				amt = 0.0;
			}
			
			logger.info("CT State Tax amount=" + amt);

			// new BigDecimal(double) keeps the exact binary value of amt, and HALF_UP then rounds
			// that value to two decimal places.
			return new BigDecimal(amt).setScale(2, RoundingMode.HALF_UP);
		}
		logger.error("Empty input or Unknown pay frequency - " + taxInput);
		
		return BigDecimal.ZERO;
	}
	
			
	/**
	 * Code D and any code other than A, B, C or F return 0 without scanning a table. The loop has
	 * no -1 test, so a row with high -1 never matches, and income of 0 or less matches no row and
	 * also gets 0.
	 */
	private double calcPersonalExemption(String statusCode, double amt) {
		double exemptionValue = 0.0;
		
		double[][] table = null;
		if ("A".equalsIgnoreCase(statusCode)) {
			table = exemptionTableA;
		} else if ("B".equalsIgnoreCase(statusCode)) {
			table = exemptionTableB;
		} else if ("C".equalsIgnoreCase(statusCode)) {
			table = exemptionTableC;
		} else if ("F".equalsIgnoreCase(statusCode)) {
			table = exemptionTableF;
		} else {
			// no personal exemption for code D or unknown codes
			return exemptionValue;
		}
		
		for (int row = 0; row < table.length; row ++) {
			if (amt > table[row][0] && 
					amt <= table[row][1]) {
				exemptionValue = table[row][2];
				break;
			}
		}
		
		logger.info("CT personal exemption amount - " + exemptionValue);
		
		return exemptionValue;
	}


	/**
	 * Picks the bracket group from the code and applies the row formula described at taxBrackets.
	 * Example, code B at 20000: (20000 - 16000) * 4.5 / 100 + 320 = 500.
	 */
	private double calcTaxAmtAfterPersonalExemption(String statusCode, double amt) {
		double taxAmt = 0.0;

		int statusIdx = 0;

		if ("B".equalsIgnoreCase(statusCode)) {
			statusIdx = 1;
		} else if ("C".equalsIgnoreCase(statusCode)) {
			statusIdx = 2;
		}

		// The first low is 0 in every group, so only zero or negative amounts take this branch,
		// and they yield zero or negative tax.
		if (amt <= taxBrackets[statusIdx][0][0]) {
			// amounts at or below the first bracket get a flat 3%
			taxAmt =  amt * 0.03;
			
		} else {

			for (int row = 0; row < taxBrackets[statusIdx].length; row ++) {
				// The upper bound is inclusive. Code A at exactly 50000 uses the 10000 to 50000
				// row: (50000 - 10000) * 4.5 / 100 + 200 = 2000, which equals the next row's base,
				// so adjacent brackets join without a jump.
				if (amt > taxBrackets[statusIdx][row][0] && (amt <= taxBrackets[statusIdx][row][1] ||
						taxBrackets[statusIdx][row][1] < 0)) {
					taxAmt =  (amt - taxBrackets[statusIdx][row][4]) * taxBrackets[statusIdx][row][3] / 100.0
							+ taxBrackets[statusIdx][row][2];
					break;
				}
			}
		}
		logger.info("CT initial tax amount - " + taxAmt);
		
		return taxAmt;
	}

	/**
	 * Unlike calcPhaseOutRecapture, F gets its own group here. Income of 0 or less matches no row
	 * and adds nothing.
	 */
	private double calcAddBackAmount(String statusCode, double amt) {
		double addBackAmt = 0.0;
 
		int statusIdx = 0;

		if ("B".equalsIgnoreCase(statusCode)) {
			statusIdx = 1;
		} else if ("C".equalsIgnoreCase(statusCode)) {
			statusIdx = 2;
		} else if ("F".equalsIgnoreCase(statusCode)) {
			statusIdx = 3;
		}

		for (int row = 0; row < addBackTable[statusIdx].length; row ++) {
			// The first matching row wins. Rows don't overlap, so at most one can match.
			if (amt > addBackTable[statusIdx][row][0] && (amt <= addBackTable[statusIdx][row][1] ||
					addBackTable[statusIdx][row][1] < 0)) {
				addBackAmt =  addBackTable[statusIdx][row][2];
				break;
			}
		}
		logger.info("CT Add Back amount - " + addBackAmt);
		
		return addBackAmt;
	}

	// equals to recapture amount
	private double calcPhaseOutRecapture(String statusCode, double amt) {
		double reCapture = 0.0;

		// F and any code other than B or C use group 0.
		int statusIdx = 0;

		if ("B".equalsIgnoreCase(statusCode)) {
			statusIdx = 1;
		} else if ("C".equalsIgnoreCase(statusCode)) {
			statusIdx = 2;
		}

		for (int row = 0; row < recaptureTable[statusIdx].length; row ++) {
			// Bounds are inclusive at the top. Example: code C at exactly 1000000 falls in 690000
			// to 1000000 and adds 5900, while anything above it adds 6000.
			if (amt > recaptureTable[statusIdx][row][0] && (amt <= recaptureTable[statusIdx][row][1] ||
					recaptureTable[statusIdx][row][1] < 0)) {
				reCapture =  recaptureTable[statusIdx][row][2];
				break;
			}
		}
	 	logger.info("CT Recapture Amount - " + reCapture);
		
		return reCapture;
	}


	/**
	 * Returns the fraction, from 0 to 0.75, by which calcStateIncomeTax scales the summed tax
	 * down.
	 */
	private double calcDecimalAmount(String statusCode, double amt) {
		double decimalAmt = 0.0;

		if ("D".equalsIgnoreCase(statusCode)) {  // No table for D
			logger.info("CT " + 
					"Recapture Amount - none for code 'D' [" + decimalAmt + "]");
			return decimalAmt;
		}
		
		int statusIdx = 0;

		if ("B".equalsIgnoreCase(statusCode)) {
			statusIdx = 1;
		} else if ("C".equalsIgnoreCase(statusCode)) {
			statusIdx = 2;
		} else if ("F".equalsIgnoreCase(statusCode)) {
			statusIdx = 3;
		}

		for (int row = 0; row < decimalTable[statusIdx].length; row ++) {
			// Each group starts at its own low limit. Example: code F gross 20000 is in 19800 to
			// 20300 and gives 0.60, which cuts the summed tax by 60%.
			if (amt > decimalTable[statusIdx][row][0] && (amt <= decimalTable[statusIdx][row][1] ||
					decimalTable[statusIdx][row][1] < 0)) {
				decimalAmt =  decimalTable[statusIdx][row][2];
				break;
			}
		}
		logger.info("CT Decimal Amount - " + decimalAmt);
		
		return decimalAmt;
	}

	/**
	 * Builds the shared info once per instance and returns the same object on later calls. Field 3
	 * holds the code choices, and labels 4 to 6 are set to null.
	 */
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			
			withholdInfo.setState("CT");
			withholdInfo.setLabel3("CT State Withholding Code: ");
			withholdInfo.setField3(Arrays.asList(withholdingCodes));
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		return withholdInfo;
	}

	/**
	 * Calls init first because withholdInfo may still be null. Any caller holding an earlier
	 * result sees this new code too, since the same object is returned.
	 */
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		
		if (dao != null) {
			// This writes into the shared cached object. A null dao clears the code.
			withholdInfo.setField3Value(dao.getStateFilingStatus());
		} else {
			withholdInfo.setField3Value(null);
		}

		return withholdInfo;
	}

	/**
	 * Copies the chosen code back to the employee record; a null dao or info leaves the record
	 * unchanged. The code is not checked against withholdingCodes before it is stored.
	 */
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
		if (dao == null || info == null) { 
			return;
		}
		dao.setStateFilingStatus(info.getField3Value());
	}
}
