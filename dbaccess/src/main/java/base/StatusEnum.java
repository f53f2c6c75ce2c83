/*
 * Record status: Active or Inactive.
 */
package base;

public enum StatusEnum {

	Active, Inactive;
}
