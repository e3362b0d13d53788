/*
 * Carries a single count, zero by default; ServiceHandler copies it into its value field.
 */
package car.server.model;

public class CountDO {

	public int count = 0;
}
