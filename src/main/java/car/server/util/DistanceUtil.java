/*
 * Estimates the distance between two latitude/longitude points with a flat-plane approximation on
 * a sphere of radius EARTH_RADIUS. Each coordinate is converted to radians. The first difference
 * is folded back when it exceeds π in magnitude, and both scaled differences are combined with
 * Pythagoras.
 */
package car.server.util;

public class DistanceUtil {
	static double PI = 3.14159265359;
	static double TWO_PI = 6.28318530712;
	static double DEG_TO_RAD = 0.01745329252;
	static double EARTH_RADIUS = 6370693.5;

	/**
	 * 计算两点之间的距离
	 */
	public static double distance(double latA, double lngA, double latB,
			double lngB) {
		double x1, y1, x2, y2;
		x1 = DEG_TO_RAD * latA;
		y1 = DEG_TO_RAD * lngA;
		x2 = DEG_TO_RAD * latB;
		y2 = DEG_TO_RAD * lngB;
		double t = x1 - x2;
		if (t > PI) {
			t = TWO_PI - t;
		} else if (t < -PI) {
			t += TWO_PI;
		}
		double vx = EARTH_RADIUS * Math.cos(y1) * (t);
		double vy = EARTH_RADIUS * (y1 - y2);
		double distance = Math.sqrt(vx * vx + vy * vy);
		return distance;
	}
}
