/*
 * Wraps one native function from a library that is loaded when the class is first initialised.
 * call logs its input at debug level and passes it to that function, creating the shared instance
 * first if none exists yet.
 */
package util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PrsNativeService
{
	private static Logger logger = LogManager.getLogger(PrsNativeService.class);
	
	private static PrsNativeService instance = null;
	
	static
    {
		System.loadLibrary("payroll4us");
		instance = null;
    }
	
	private native String prsCallNativeService(String input);
	
	public static PrsNativeService getInstance()
	{
		if (instance == null)
		{
			instance = new PrsNativeService();
		}
		return instance;
	}
	
	public String call(String input)
	{
		if (instance == null) {
			instance = new PrsNativeService();
		}
		logger.debug("Input=[{}]", input);
		return instance.prsCallNativeService(input);
	}
}
