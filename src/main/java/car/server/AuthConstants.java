/*
 * Shared, static selection state; both names stay null until a page assigns them.
 */
package car.server;

/**
 * 车型选择中当前所选的品牌名（brandName）和车系名（seriesName），由品牌页、车系页写入，车型页读取
 */
public class AuthConstants {

	public static String brandName;

	public static String seriesName;
}
