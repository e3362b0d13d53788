package car.server.active;

/**
 * Holds a single compile-time constant; classes that use it keep the number itself, so changing
 * the value here only takes effect after they are recompiled.
 */
public final class R$amerce_service_id {
    /**
     * Constructing this class carries no state.
     */
    public R$amerce_service_id() {
    }

    public static final int msg = 2131558400;
}
