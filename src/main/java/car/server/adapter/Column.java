/*
 * Names the left, middle and right cells that ThreeColumnAdapter.bindColumn fills in a row.
 */
package car.server.adapter;

public enum Column
{
	LEFT(0),
	MIDDLE(1),
	RIGHT(2);

	private int index;

	private Column(int index)
	{
		this.index = index;
	}
}
