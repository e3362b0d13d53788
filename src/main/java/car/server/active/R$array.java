package car.server.active;

/**
 * Values run opposite to name order: navgation_title_list has the lowest, 2131099648, and car_type
 * the highest, 2131099650.
 */
public final class R$array {
    /**
     * Instances hold nothing; every member is static.
     */
    public R$array() {
    }

    public static final int car_type = 2131099650;
    public static final int more_title_list = 2131099649;
    public static final int navgation_title_list = 2131099648;
}
