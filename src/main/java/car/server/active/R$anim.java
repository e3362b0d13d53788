package car.server.active;

/**
 * Fields are listed by name, and here their values also rise in that order, from 2130968576 to
 * 2130968581.
 */
public final class R$anim {
    /**
     * Instances hold nothing; every member is static.
     */
    public R$anim() {
    }

    public static final int fade_in = 2130968576;
    public static final int fade_out = 2130968577;
    public static final int push_left_in = 2130968578;
    public static final int push_left_out = 2130968579;
    public static final int push_right_in = 2130968580;
    public static final int push_right_out = 2130968581;
}
