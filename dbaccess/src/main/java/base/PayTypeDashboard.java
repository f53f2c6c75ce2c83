/*
 * Two dashboard pay views, GROSSPAY and VENDORPAY.
 */
package base;

public enum PayTypeDashboard {
	GROSSPAY, VENDORPAY;
}
