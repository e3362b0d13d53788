/*
 * Orders nearby shops by ascending distance; NearbyShopDO.parseList sorts with a shared instance.
 */
package car.server.model;

import java.util.Comparator;

final class DistanceComparator implements Comparator<NearbyShopDO> {
	@Override
	public int compare(NearbyShopDO probe, NearbyShopDO object) {
		// Double.compare places NaN after every number, so a shop whose distance is NaN sorts
		// last.
		return compareDistance(probe, object);
	}

	public int compareDistance(NearbyShopDO probe, NearbyShopDO object) {
		// Example: distances 2.7 and 1.2 give a positive result.
		return Double.compare(probe.distance, object.distance);
	}
}
