package car.server.active;

/**
 * The only menu identifier here, in its own value range.
 */
public final class R$menu {
    public static final int car_server_menu = 2131361792;
}
