/*
 * Hands out one state tax agent per state code, loading the class tax.y2025.StateTax plus the code
 * by reflection and caching it, with a shared StateTax00 as fallback for states that have no
 * class.
 */
package tax;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.y2025.StateTax00;

public class StateTaxFactory {
	private static Logger logger = LogManager.getLogger(StateTaxFactory.class);
	private static StateTaxFactory instance = null;
	private static Map<String, IStateTaxAgent> agents = null;
	private static StateTax00 defaultTax = null;

	private StateTaxFactory() {
	}

	/**
	 * Also creates the agents map, so it must run before makeStateTax, which is reached only
	 * through the instance it returns.
	 */
	public static StateTaxFactory getInstance() {
		if (instance == null) {
			instance = new StateTaxFactory();
			agents = new HashMap<>();
		}
		return instance;
	}

	/**
	 * Returns null when the class is missing or cannot be built; nulls are not cached, so each
	 * later call for that state repeats the lookup.
	 */
	public IStateTaxAgent makeStateTax(String state) {
		IStateTaxAgent stateTax = null;
		logger.info("making state tax for: " + state);
		if ((stateTax = agents.get(state)) != null) return stateTax;
		String objName = "tax.y2025.StateTax" + state;
		try {	// load the state tax class by name
			stateTax = (IStateTaxAgent)Class.forName(objName).getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			logger.warn("state tax class not implemented:" + objName);
		} catch (Exception e) {
			logger.error("Exception Caught:", e);
		}
		if (stateTax != null) agents.put(state, stateTax);
		return stateTax; 
	}

	public IStateTaxAgent makeStateTax2(String state) {
		logger.info("making state tax for: " + state);
		IStateTaxAgent stateTax = makeStateTax(state);
		if (stateTax != null) return stateTax;
		
		// The fallback is built once and reused, but never placed in agents.
		if (defaultTax == null) defaultTax = new StateTax00();
		return defaultTax;
	}

}
