/*
 * Holds a static instance slot that resetInstance clears, and a map that finalize drops.
 */
package car.server.image.cache;

import java.util.HashMap;

public class ImageMap {
	private static ImageMap instance = null;

	private HashMap map = null;

	public static void resetInstance(){
		instance =null;
	}

	@Override
	protected void finalize() throws Throwable {
		map = null;
		super.finalize();
	}
}
