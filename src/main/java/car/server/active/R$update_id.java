package car.server.active;

/**
 * Three consecutive view identifiers; refer to them only by name.
 */
public final class R$update_id {
    public static final int ivLogo = 2131492864;
    public static final int pbDownload = 2131492865;
    public static final int tvProcess = 2131492866;
}
