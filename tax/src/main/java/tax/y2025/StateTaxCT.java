/*
 * Computes the per-paycheck Connecticut income tax withholding and manages the employee's CT
 * withholding code. calcStateIncomeTax annualizes one pay period's taxable amount. It then runs
 * that annual figure and the filing status through five table lookups: personal exemption, bracket
 * tax, add back, recapture and decimal amount. These combine as (initial tax + add back +
 * recapture) * (1 - decimal), which is divided back over the number of pays and rounded to cents.
 * The withhold-info methods share one lazily built StateTaxWithholdInfo per instance, so each get
 * call overwrites the code left by the previous one.
 */
package tax.y2025;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

/**
 * Each table is indexed by filing status and holds rows of ascending ranges. A value matches a row
 * when it is above the bottom and at or below the top. Most lookups treat a top of -1 as an
 * open-ended last row. No method writes to the tables.
 */
public class StateTaxCT extends AbstractStateTax
{
	private static Logger logger = LogManager.getLogger(StateTaxCT.class);
	/**
	 * Choices offered for the withholding code field. Each lookup maps a code to its own table
	 * index. D gets no exemption and no decimal reduction, but uses the A tables for brackets, add
	 * back and recapture. F has its own exemption, add back and decimal tables, but uses the A
	 * brackets and recapture, so check every lookup before adding a code.
	 */
	private static String[] withholdCodes = { "A", "B", "C", "D", "F" };
	/**
	 * Created by the first call to initStateTaxWithholdInfoImpl and reused afterward, so every
	 * caller on this instance receives the same object.
	 */
	private StateTaxWithholdInfo withholdInfo = null;

	// Personal Exemption Table A
	private double[][] personalExemptionTableA = {
			{ 0, 24000, 12000 },
			{ 24000, 25000, 11000 },
			{ 25000, 26000, 10000 },
			{ 26000, 27000, 9000 },
			{ 27000, 28000, 8000 },
			{ 28000, 29000, 7000 },
			{ 29000, 30000, 6000 },
			{ 30000, 31000, 5000 },
			{ 31000, 32000, 4000 },
			{ 32000, 33000, 3000 },
			{ 33000, 34000, 2000 },
			{ 34000, 35000, 1000 },
			{ 35000, -1, 0 }
	};
	// Personal Exemption Table B
	private double[][] personalExemptionTableB = {
		{ 0, 38000, 19000 },
		{ 38000, 39000, 18000 },
		{ 39000, 40000, 17000 },
		{ 40000, 41000, 16000 },
		{ 41000, 42000, 15000 },
		{ 42000, 43000, 14000 },
		{ 43000, 44000, 13000 },
		{ 44000, 45000, 12000 },
		{ 45000, 46000, 11000 },
		{ 46000, 47000, 10000 },
		{ 47000, 48000, 9000 },
		{ 48000, 49000, 8000 },
		{ 49000, 50000, 7000 },
		{ 50000, 51000, 6000 },
		{ 51000, 52000, 5000 },
		{ 52000, 53000, 4000 },
		{ 53000, 54000, 3000 },
		{ 54000, 55000, 2000 },
		{ 55000, 56000, 1000 },
		{ 56000, -1, 0 }
	};
	// Personal Exemption Table C
	private double[][] personalExemptionTableC = {
		{ 0, 48000, 24000 },
		{ 48000, 49000, 23000 },
		{ 49000, 50000, 22000 },
		{ 50000, 51000, 21000 },
		{ 51000, 52000, 20000 },
		{ 52000, 53000, 19000 },
		{ 53000, 54000, 18000 },
		{ 54000, 55000, 17000 },
		{ 55000, 56000, 16000 },
		{ 56000, 57000, 15000 },
		{ 57000, 58000, 14000 },
		{ 58000, 59000, 13000 },
		{ 59000, 60000, 12000 },
		{ 60000, 61000, 11000 },
		{ 61000, 62000, 10000 },
		{ 62000, 63000, 9000 },
		{ 63000, 64000, 8000 },
		{ 64000, 65000, 7000 },
		{ 65000, 66000, 6000 },
		{ 66000, 67000, 5000 },
		{ 67000, 68000, 4000 },
		{ 68000, 69000, 3000 },
		{ 69000, 70000, 2000 },
		{ 70000, 71000, 1000 },
		{ 71000, -1, 0 }
	};
	// Personal Exemption Table F
	private double[][] personalExemptionTableF = {
		{ 0, 30000, 15000 },
		{ 30000, 31000, 14000 },
		{ 31000, 32000, 13000 },
		{ 32000, 33000, 12000 },
		{ 33000, 34000, 11000 },
		{ 34000, 35000, 10000 },
		{ 35000, 36000, 9000 },
		{ 36000, 37000, 8000 },
		{ 37000, 38000, 7000 },
		{ 38000, 39000, 6000 },
		{ 39000, 40000, 5000 },
		{ 40000, 41000, 4000 },
		{ 41000, 42000, 3000 },
		{ 42000, 43000, 2000 },
		{ 43000, 44000, 1000 },
		{ 44000, -1, 0 }
	};
	// CT Brackets Tables
	private double[][][] taxBrackets = {
		{ 					// 0) Filing Status A
			{ 0, 			10000, 			0, 		2.0,	0 },	// initial tax amount = ((taxable income - bottom) * (taxRate / 100)) + baseAmt
			{ 10000, 		50000, 			200, 	4.5, 	10000 },
			{ 50000, 		100000, 		2000, 	5.5, 	50000 },
			{ 100000, 		200000, 		4750, 	6.0, 	100000 },
			{ 200000, 		250000, 		10750, 	6.5, 	200000 },
			{ 250000, 		500000, 		14000, 	6.9, 	250000 },
			{ 500000, 		-1, 			31250, 	6.99, 	500000 }
		},
		{					// 1) Filing Status B
			{ 0, 			16000, 			 0, 	2.0, 	0 },
			{ 16000, 		80000, 			320, 	4.5, 	16000 },
			{ 80000, 		160000, 		3200, 	5.5, 	80000 },
			{ 160000, 		320000, 		7600, 	6.0, 	160000 },
			{ 320000, 		400000, 		17200, 	6.5, 	320000 },
			{ 400000, 		800000, 		22400, 	6.9, 	400000 },
			{ 800000, 		-1, 			50000, 	6.99, 	800000 }
		},
		{					// 2) Filing Status C
			{ 0, 			20000, 			0, 		2.0, 	0 },
			{ 20000, 		100000, 		400, 	4.5, 	20000 },
			{ 100000, 		200000, 		4000, 	5.5, 	100000 },
			{ 200000, 		400000, 		9500, 	6.0, 	200000 },
			{ 400000, 		500000, 		21500, 	6.5, 	400000 },
			{ 500000, 		1000000, 		28000, 	6.9, 	500000 },
			{ 1000000, 		-1, 			62500, 	6.99, 	1000000 }
		}
	};

	// CT Add Back Tables
	private double[][][] addBackTable = {
		{ 					// 0) Filing Status A
			{ 0, 			50250, 			0 },	// bottom, top, addBackAmt
			{ 50250, 		52750, 			25 },
			{ 52750, 		55250, 			50 },
			{ 55250, 		57750, 			75 },
			{ 57750, 		60250, 			100 },
			{ 60250, 		62750, 			125 },
			{ 62750, 		65250, 			150 },
			{ 65250, 		67750, 			175 },
			{ 67750, 		70250, 			200 },
			{ 70250, 		72750, 			225 },
			{ 72750, 		-1, 			250 }
		},
		{					// 1) Filing Status B
			{ 0, 			78500, 			 0 },
			{ 78500, 		82500, 			40 },
			{ 82500, 		86500, 			80 },
			{ 86500, 		90500, 			120 },
			{ 90500, 		94500, 			160 },
			{ 94500, 		98500, 			200 },
			{ 98500, 		102500, 		240 },
			{ 102500, 		106500, 		280 },
			{ 106500, 		110500, 		320 },
			{ 110500, 		114500, 		360 },
			{ 114500, 		-1, 			400 }
		},
		{					// 2) Filing Status C
			{ 0, 			100500, 		0 },
			{ 100500, 		105500, 		50 },
			{ 105500, 		110500, 		100 },
			{ 110500, 		115500, 		150 },
			{ 115500, 		120500, 		200 },
			{ 120500,		125500,			250 },	
			{ 125500,		130500,			300 },
			{ 130500,		135500,			350 },
			{ 135500,		140500,			400 },
			{ 140500,		145500,			450 },
			{ 145500,		-1,				500 }
		},
		{					// 3) Filing Status F
			{ 0,			56500,			0 },
			{ 56500,		61500,			25 },
			{ 61500,		66500,			50 },
			{ 66500,		71500,			75 },
			{ 71500,		76500,			100 },
			{ 76500,		81500,			125 },	
			{ 81500,		86500,			150 },
			{ 86500,		91500,			175 },
			{ 91500,		96500,			200 },
			{ 96500,		101500,			225 },
			{ 101500,		-1,				250 }
		}
	};

	// CT Recapture Tables
	private double[][][] recaptureTable = {
		{					// 0) Filing Status A							
			{ 0, 			105000, 		0 },	// recapBtm, recapTop, recapAmt
			{ 105000, 		110000, 		25 },	
			{ 110000, 		115000, 		50 },
			{ 115000, 		120000, 		75 },
			{ 120000, 		125000, 		100 },
			{ 125000, 		130000, 		125 },	
			{ 130000, 		135000, 		150 },
			{ 135000, 		140000, 		175 },
			{ 140000, 		145000, 		200 },
			{ 145000, 		150000, 		225 },
			{ 150000, 		200000, 		250 },
			{ 200000, 		205000, 		340 },
			{ 205000, 		210000, 		430 },
			{ 210000, 		215000, 		520 },
			{ 215000, 		220000, 		610 },
			{ 220000, 		225000, 		700 },	
			{ 225000, 		230000, 		790 },
			{ 230000, 		235000, 		880 },
			{ 235000, 		240000, 		970 },
			{ 240000, 		245000, 		1060 },
			{ 245000, 		250000, 		1150 },	
			{ 250000, 		255000, 		1240 },
			{ 255000, 		260000, 		1330 },
			{ 260000, 		265000, 		1420 },
			{ 265000, 		270000, 		1510 },
			{ 270000, 		275000, 		1600 },	
			{ 275000, 		280000, 		1690 },
			{ 280000, 		285000, 		1780 },
			{ 285000, 		290000, 		1870 },
			{ 290000, 		295000, 		1960 },
			{ 295000, 		300000, 		2050 },	
			{ 300000, 		305000, 		2140 },
			{ 305000, 		310000, 		2230 },
			{ 310000, 		315000, 		2320 },
			{ 315000, 		320000, 		2410 },
			{ 320000, 		325000, 		2500 },	
			{ 325000, 		330000, 		2590 },
			{ 330000, 		335000, 		2680 },
			{ 335000, 		340000, 		2770 },
			{ 340000, 		345000, 		2860 },
			{ 345000, 		500000, 		2950 },
			{ 500000, 		505000, 		3000 },	
			{ 505000, 		510000, 		3050 },
			{ 510000, 		515000, 		3100 },
			{ 515000, 		520000, 		3150 },
			{ 520000, 		525000, 		3200 },
			{ 525000, 		530000, 		3250 },	
			{ 530000, 		535000, 		3300 },
			{ 535000, 		540000, 		3350 },
			{ 540000, 		-1, 			3400 }
		},
		{					// 1) Filing Status B
			{ 0, 			168000, 		0 },
			{ 168000, 		176000, 		40 },
			{ 176000, 		184000, 		80 },
			{ 184000, 		192000, 		120 },
			{ 192000, 		200000, 		160 },
			{ 200000, 		208000, 		200 },	
			{ 208000, 		216000, 		240 },
			{ 216000, 		224000, 		280 },
			{ 224000, 		232000, 		320 },
			{ 232000, 		240000, 		360 },
			{ 240000, 		320000, 		400 },
			{ 320000, 		328000, 		540 },
			{ 328000, 		336000, 		680 },
			{ 336000, 		344000, 		820 },
			{ 344000, 		352000, 		960 },
			{ 352000, 		360000, 		1100 },
			{ 360000, 		368000, 		1240 },
			{ 368000, 		376000, 		1380 },
			{ 376000, 		384000, 		1520 },
			{ 384000, 		392000, 		1660 },
			{ 392000, 		400000, 		1800 },
			{ 400000, 		408000, 		1940 },
			{ 408000, 		416000, 		2080 },
			{ 416000, 		424000, 		2220 },
			{ 424000, 		432000, 		2360 },
			{ 432000, 		440000, 		2500 },
			{ 440000, 		448000, 		2640.0 },
			{ 448000, 		456000, 		2780 },
			{ 456000, 		464000, 		2920 },
			{ 464000, 		472000, 		3060 },
			{ 472000, 		480000, 		3200 },
			{ 480000, 		488000, 		3340 },
			{ 488000, 		496000, 		3480 },
			{ 496000, 		504000, 		3620 },
			{ 504000, 		512000, 		3760 },
			{ 512000, 		520000, 		3900 },
			{ 520000, 		528000, 		4040 },
			{ 528000, 		536000, 		4180 },
			{ 536000, 		544000, 		4320 },
			{ 544000, 		552000, 		4460 },
			{ 552000, 		800000, 		4600 },
			{ 800000, 		808000, 		4680 },
			{ 808000, 		816000, 		4760 },
			{ 816000, 		824000, 		4840 },
			{ 824000, 		832000, 		4920 },
			{ 832000, 		840000, 		5000 },
			{ 840000, 		848000, 		5080 },
			{ 848000, 		856000, 		5160 },
			{ 856000, 		864000, 		5240 },
			{ 864000, 		-1, 			5320 }
		},
		{					// 2) Filing Status C
			{ 0, 			210000, 		0 },
			{ 210000, 		220000, 		50 },
			{ 220000, 		230000, 		100 },
			{ 230000, 		240000, 		150 },
			{ 240000, 		250000, 		200 },
			{ 250000,		260000,			250 },	
			{ 260000,		270000,			300 },
			{ 270000,		280000,			350 },
			{ 280000,		290000,			400 },
			{ 290000,		300000,			450 },
			{ 300000,		400000,			500 },
			{ 400000, 		410000, 		680 },
			{ 410000, 		420000, 		860 },	
			{ 420000, 		430000, 		1040 },
			{ 430000, 		440000, 		1220 },
			{ 440000, 		450000, 		1400 },
			{ 450000,		460000,			1580 },	
			{ 460000,		470000,			1760 },
			{ 470000,		480000,			1940 },
			{ 480000,		490000,			2120 },
			{ 490000,		500000,			2300 },
			{ 500000,		510000,			2480 },
			{ 510000, 		520000, 		2660 },
			{ 520000, 		530000, 		2840 },	
			{ 530000, 		540000, 		3020 },
			{ 540000, 		550000, 		3200 },
			{ 550000, 		560000, 		3380 },
			{ 560000,		570000,			3560 },	
			{ 570000,		580000,			3740 },
			{ 580000,		590000,			3920 },
			{ 590000,		600000,			4100 },
			{ 600000,		610000,			4280 },
			{ 610000,		620000,			4460 },
			{ 620000, 		630000, 		4640 },	
			{ 630000, 		640000, 		4820 },
			{ 640000, 		650000, 		5000 },
			{ 650000, 		660000, 		5180 },
			{ 660000, 		670000, 		5360.0 },
			{ 670000,		680000,			5540 },	
			{ 680000,		690000,			5720 },
			{ 690000,		1000000,		5900 },
			{ 1000000,		1010000,		6000 },
			{ 1010000,		1020000,		6100 },
			{ 1020000,		1030000,		6200 },
			{ 1030000, 		1040000, 		6300 },	
			{ 1040000, 		1050000, 		6400 },
			{ 1050000, 		1060000, 		6500 },
			{ 1060000, 		1070000, 		6600 },
			{ 1070000, 		1080000, 		6700 },
			{ 1080000,		-1,				6800 }
		}
	};

	// CT percentage (decimal amount) tables
	private double[][][] decimalAmountTable = {
		{					// 0) Filing Status A							
			{ 12000,			15000,		.75 },
			{ 15000, 			15500, 		.70 },	
			{ 15500, 			16000, 		.65 },
			{ 16000, 			16500, 		.60 },
			{ 16500, 			17000, 		.55 },
			{ 17000, 			17500, 		.50 },	
			{ 17500, 			18000, 		.45 },
			{ 18000, 			18500, 		.40 },
			{ 18500, 			20000, 		.35 },
			{ 20000, 			20500, 		.30 },
			{ 20500, 			21000, 		.25 },
			{ 21000, 			21500, 		.20 },
			{ 21500, 			25000, 		.15 },	
			{ 25000, 			25500, 		.14 },
			{ 25500, 			26000, 		.13 },
			{ 26000, 			26500, 		.12 },
			{ 26500, 			27000, 		.11 },
			{ 27000, 			48000, 		.10 },	
			{ 48000, 			48500, 		.09 },
			{ 48500, 			49000, 		.08 },
			{ 49000, 			49500, 		.07 },
			{ 49500, 			50000, 		.06 },
			{ 50000, 			50500, 		.05 },
			{ 50500,			51000, 		.04 },
			{ 51000,			51500, 		.03 },
			{ 51500,			52000, 		.02 },
			{ 52000,			52500, 		.01 },
			{ 52500,			-1, 		.000 }
		},
		{									
			{ 19000,	 		24000, 		.75 },
			{ 24000, 			24500, 		.70 },	
			{ 24500, 			25000, 		.65 },
			{ 25000, 			25500, 		.60 },
			{ 25500, 			26000, 		.55 },
			{ 26000, 			26500, 		.50 },	
			{ 26500, 			27000, 		.45 },
			{ 27000, 			27500, 		.40 },
			{ 27500, 			34000, 		.35 },
			{ 34000, 			34500, 		.30 },
			{ 34500, 			35000, 		.25 },
			{ 35000, 			35500, 		.20 },
			{ 35500, 			44000, 		.15 },	
			{ 44000, 			44500, 		.14 },
			{ 44500, 			45000, 		.13 },
			{ 45000, 			45500, 		.12 },
			{ 45500, 			46000, 		.11 },
			{ 46000, 			74000, 		.10 },
			{ 74000, 			74500, 		.09 },
			{ 74500, 			75000, 		.08 },
			{ 75000, 			75500, 		.07 },
			{ 75500, 			76000, 		.06 },
			{ 76000, 			76500, 		.05 },
			{ 76500,			77000, 		.04 },
			{ 77000,			77500, 		.03 },
			{ 77500,			78000, 		.02 },
			{ 78000,			78500, 		.01 },
			{ 78500,			-1, 		.000 }
		},
		{											
			{ 24000,	 		30000, 		.75 },
			{ 30000, 			30500, 		.70 },	
			{ 30500, 			31000, 		.65 },
			{ 31000, 			31500, 		.60 },
			{ 31500, 			32000, 		.55 },
			{ 32000, 			32500, 		.50 },	
			{ 32500, 			33000, 		.45 },
			{ 33000, 			33500, 		.40 },
			{ 33500, 			40000, 		.35 },
			{ 40000, 			40500, 		.30 },
			{ 40500, 			41000, 		.25 },
			{ 41000, 			41500, 		.20 },
			{ 41500, 			50000, 		.15 },	
			{ 50000, 			50500, 		.14 },
			{ 50500, 			51000, 		.13 },
			{ 51000, 			51500, 		.12 },
			{ 51500, 			52000, 		.11 },
			{ 52000, 			96000, 		.10 },
			{ 96000, 			96500, 		.09 },
			{ 96500, 			97000, 		.08 },
			{ 97000, 			97500, 		.07 },
			{ 97500, 			98000, 		.06 },
			{ 98000, 			98500, 		.05 },
			{ 98500,			99000, 		.04 },
			{ 99000,			99500, 		.03 },
			{ 99500,			100000, 	.02 },
			{ 100000,			100500, 	.01 },
			{ 100500,			-1, 		.000 }
		},
		{											
			{ 15000,	 		18800, 		.75 },
			{ 18800, 			19300, 		.70 },	
			{ 19300, 			19800, 		.65 },
			{ 19800, 			20300, 		.60 },
			{ 20300, 			20800, 		.55 },
			{ 20800, 			21300, 		.50 },	
			{ 21300, 			21800, 		.45 },
			{ 21800, 			22300, 		.40 },
			{ 22300, 			25000, 		.35 },
			{ 25000, 			25500, 		.30 },
			{ 25500, 			26000, 		.25 },
			{ 26000, 			26500, 		.20 },
			{ 26500, 			31300, 		.15 },	
			{ 31300, 			31800, 		.14 },
			{ 31800, 			32300, 		.13 },
			{ 32300, 			32800, 		.12 },
			{ 32800, 			33300, 		.11 },
			{ 33300, 			60000, 		.10 },
			{ 60000, 			60500, 		.09 },
			{ 60500, 			61000, 		.08 },
			{ 61000, 			61500, 		.07 },
			{ 61500, 			62000, 		.06 },
			{ 62000, 			62500, 		.05 },
			{ 62500,			63000, 		.04 },
			{ 63000,			63500, 		.03 },
			{ 63500,			64000, 		.02 },
			{ 64000,			64500, 		.01 },
			{ 64500,			-1, 		.000 }
		}
	};

	/**
	 * Example for status A, 1000 per pay and 52 pays: annual wages 52000, exemption 0, initial tax
	 * (52000 - 50000) * 5.5 / 100 + 2000 = 2110, add back 25, recapture 0, decimal .02. The annual
	 * tax is 2135 * 0.98 = 2092.30, and 2092.30 / 52 = 40.236..., returned as 40.24.
	 */
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) 
	{
		// Runs before any division by the number of pays; a missing input or pay period, or a zero
		// pay count, yields zero tax instead of an error.
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0)
		{
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		
		EmployeeDao employee = input.getEmployee();
		// This string picks the table in every lookup, and all comparisons with it ignore case.
		String filingStatus = employee.getStateFilingStatus();	// 'A', 'B', 'C', 'D', 'F'

		// The per-pay taxable amount times the pays per year gives the annual wages every table is
		// keyed on, e.g. 500 per pay with 26 pays gives 13000.
		double annualWages = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().doubleValue();
		
		// The exemption is looked up on gross annual wages, not on taxable income.
		double exemptionAmt = getPersonalExemptionAmt(filingStatus, annualWages);
		// This goes negative when the exemption exceeds wages, e.g. status A with 10000 wages
		// gives 10000 - 12000 = -2000.
		double taxableIncome = annualWages - exemptionAmt;
		// Only the bracket tax takes the post-exemption figure; add back, recapture and decimal
		// amount below all look up gross annual wages.
		double initialTaxAmt = getInitialTaxAmount(filingStatus, taxableIncome);
		double addBackAmt = getAddBackAmt(filingStatus, annualWages);
		double reCaptureAmt = getRecaptureAmt(filingStatus, annualWages);
		double decimalAmt = getDecimalAmount(filingStatus, annualWages);
		
		// The decimal amount is a fraction that removes that share of the sum, so .10 keeps 90%.
		// Add back and recapture are added before the reduction, so they are reduced too.
		double annualTax = (initialTaxAmt + addBackAmt + reCaptureAmt) * (1 - decimalAmt);
		// Spreads the annual tax evenly over the pay periods.
		double stateTaxAmount = annualTax / input.getNumberOfPays().doubleValue();
		
		// Negative taxable income makes the bracket tax negative, which can make this result
		// negative. For A with 10000 wages the bracket tax is -2000 * 0.02 = -40 a year, with no
		// add back, recapture or decimal amount, and the result is floored at zero here.
		if (stateTaxAmount < 0)
		{
			stateTaxAmount = 0;
		}
		logger.info("CT State Tax amount=" + stateTaxAmount);
		// new BigDecimal(double) keeps the exact binary value of the double, and HALF_UP then
		// rounds it to cents.
		return new BigDecimal(stateTaxAmount).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Looks up personal exemption amount for the given compensation and filing status
	 * @param filingStatus
	 * @param annualIncome
	 * @return exemption amount
	 */
	private double getPersonalExemptionAmt(String filingStatus, double annualIncome)
	{							// 'A', 'B', 'C', 'F'
		// Rows hold bottom, top and exemption; the exemption falls by 1000 for each 1000 of wages
		// past the first top, e.g. A with 24500 gets 11000.
		double[][] table = null;
		double amount = 0;
		if ("A".equalsIgnoreCase(filingStatus)) {
			table = personalExemptionTableA;
		} else if ("B".equalsIgnoreCase(filingStatus)) {
			table = personalExemptionTableB;
		} else if ("C".equalsIgnoreCase(filingStatus)) {
			table = personalExemptionTableC;
		} else if ("F".equalsIgnoreCase(filingStatus)) {
			table = personalExemptionTableF;
		} else {
			return amount; // other statuses (e.g. 'D') get 0 amount
		}
		
		for (int i = 0; i < table.length; i++) {
			// Unlike the other lookups, this test does not accept a negative top, so the last row
			// never matches. Its exemption is 0, the same as the default, so wages above its
			// bottom still get 0. Wages of zero or less match no row and also get 0.
			if (annualIncome > table[i][0] && annualIncome <= table[i][1]) {
				amount = table[i][2];
				break;
			}
		}
		logger.info("CT personal exemption amount - " + amount);
		return amount;
	}

	/**
	 * Calculates income tax using bracket tables
	 * @param filingStatus
	 * @param income - annual taxable income
	 * @return initial tax amount according to the corresponding table, or 0.
	 */
	private double getInitialTaxAmount(String filingStatus, double income) 
	{							// 'A', 'B', 'C', 'D', 'F'
		double taxAmount = 0;
		int taxTableNum = 0;
		
		// Any status other than B or C, including A, D and F, uses table 0.
		if ("B".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 1;
		} else if ("C".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 2;
		}								// 4 is a bottom value, 3 is a percent
			
		// Every bracket table starts at 0, so only zero or negative income reaches this branch;
		// applying the lowest 2% rate turns negative income into negative tax.
		if (income <= taxBrackets[taxTableNum][0][0])	// at or below the lowest bracket bottom (0)
		{
			taxAmount = income * 0.02;
		}
		else
		{
			// Rows hold bottom, top, base amount, percent rate and the bottom the rate is measured
			// from. Status B with 100000 gives (100000 - 80000) * 5.5 / 100 + 3200 = 4300. Any
			// positive income matches some row, because the last row's top is -1.
			for (int i = 0; i < taxBrackets[taxTableNum].length; i++) 
			{
				// if greater than the bottom and less than or equal to the top bracket
				if (income > taxBrackets[taxTableNum][i][0] && (income <= taxBrackets[taxTableNum][i][1] || taxBrackets[taxTableNum][i][1] < 0))
				{
					// initial tax amount = ((taxable income - bottom) * (taxRate / 100)) + baseAmt
					taxAmount = (income - taxBrackets[taxTableNum][i][4]) * taxBrackets[taxTableNum][i][3] / 100 + taxBrackets[taxTableNum][i][2];
					break;
				}
			}
		}
		logger.info("CT initial tax amount - " + taxAmount);
		return taxAmount;
	}

	/**
	 * Looks up 1 of 4 add back tables based of filing status
	 * @param filingStatus
	 * @param annualIncome
	 * @return the calculated add back amount or 0
	 */
	private double getAddBackAmt(String filingStatus, double annualIncome) 
	{							// 'A', 'B', 'C', 'F'
		double amount = 0;
		int taxTableNum = 0;
			
		// F has its own add back table here; any status other than B, C or F reads table 0.
		if ("B".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 1;
		} else if ("C".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 2;
		} else if ("F".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 3;
		}
			
		// Rows hold bottom, top and a flat amount, e.g. status B with 90000 wages falls in 86500
		// to 90500 and adds 120. Wages of zero or less match no row and add nothing.
		for (int i = 0; i < addBackTable[taxTableNum].length; i++) 
		{
			// if greater than the bottom and less than or equal to the top bracket
			if (annualIncome > addBackTable[taxTableNum][i][0] && (annualIncome <= addBackTable[taxTableNum][i][1] || addBackTable[taxTableNum][i][1] < 0))
			{
				amount = addBackTable[taxTableNum][i][2];
				break;
			}
		}
		logger.info("CT Add Back amount - " + amount);

		return amount;
	}

	/**
	 * Looks up a flat recapture amount by annual wages, with rows of bottom, top and amount. Only
	 * B and C have their own tables, so A, D, F and any other status read table 0. Status C with
	 * 215000 wages falls in 210000 to 220000 and returns 50. Wages of zero or less give 0.
	 */
	private double getRecaptureAmt(String filingStatus, double annualIncome) 
	{							// 'A', 'B', 'C', 'F'
		double amount = 0;
		int taxTableNum = 0;
			
		if ("B".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 1;
		} else if ("C".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 2;
		}
			
		for (int i = 0; i < recaptureTable[taxTableNum].length; i++) 
		{
			// if greater than the bottom and less than or equal to the top bracket
			if (annualIncome > recaptureTable[taxTableNum][i][0] && (annualIncome <= recaptureTable[taxTableNum][i][1] || recaptureTable[taxTableNum][i][1] < 0))
			{
				amount = recaptureTable[taxTableNum][i][2];
				break;
			}
		}
		logger.info("CT Recapture Amount - " + amount);
		return amount;
	}
	
	/**
	 * Returns the fraction by which the combined tax is reduced, with rows of bottom, top and
	 * fraction. D returns 0 before any lookup, so it gets no reduction. Wages at or below a
	 * table's first bottom, such as 12000 for A, match no row and also give 0. A with 30000 wages
	 * falls in 27000 to 48000 and returns .10.
	 */
	private double getDecimalAmount(String filingStatus, double annualIncome) 
	{							// 'A', 'B', 'C', 'D', 'F'
		double amount = 0;
		int taxTableNum = 0;
		if ("D".equalsIgnoreCase(filingStatus)) 
		{
			logger.info("CT Recapture Amount - none for code 'D' [" + amount + "]");
			return  amount;
		}
		// Any status other than B, C, F or D reads table 0.
		if ("B".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 1;
		} else if ("C".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 2;
		} else if ("F".equalsIgnoreCase(filingStatus)) {
			taxTableNum = 3;
		}
			
		for (int i = 0; i < decimalAmountTable[taxTableNum].length; i++) 
		{
			// if greater than the bottom and less than or equal to the top bracket
			if (annualIncome > decimalAmountTable[taxTableNum][i][0] && (annualIncome <= decimalAmountTable[taxTableNum][i][1] || decimalAmountTable[taxTableNum][i][1] < 0))
			{
				amount = decimalAmountTable[taxTableNum][i][2];
				break;
			}
		}
		logger.info("CT Decimal Amount - " + amount);
		return amount;
	}

	/**
	 * Builds the shared form description once: the state code, the label and code list for field
	 * 3, and null labels 4 to 6. Later calls return the existing object unchanged, including any
	 * field 3 value a get call left in it.
	 */
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl()
	{
		if (withholdInfo == null)
		{
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("CT");
			withholdInfo.setLabel3("CT State Withholding Code: ");
			withholdInfo.setField3(Arrays.asList(withholdCodes));
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) 
	{
		// Makes sure the shared object exists before its field 3 value is set.
		initStateTaxWithholdInfoImpl();
		if (emp != null)
		{
			// This writes into the shared object, and the value stays until the next call sets it.
			// A null employee clears the code.
			withholdInfo.setField3Value(emp.getStateFilingStatus());
		}
		else
		{
			withholdInfo.setField3Value(null);
		}
		// Returns the shared instance itself, so a caller holding it sees the value change on the
		// next call.
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info)
	{
		// Copies the field 3 value to the employee's filing status as given, and that status is
		// what every lookup reads. If either argument is null, nothing is written.
		if (emp != null && info != null)
		{
			emp.setStateFilingStatus(info.getField3Value());
		}
	}
}
