package car.server.active;

/**
 * Fields are ordered by name, not value, so item_TextSize holds the highest number, 2130771970,
 * despite coming first.
 */
public final class R$attr {
    /**
     * Instances hold nothing; every member is static.
     */
    public R$attr() {
    }

    /**
     * 设置字体大小
     * 
     * */
    public static final int item_TextSize = 2130771970;
    /**
     * <<<<<<<<<<<<<自定义变色>>>>>>>>>>>>>>
     * 
     * 改变选择的颜色
     * 
     * */
    public static final int selected_Item_TextColor = 2130771968;
    /**
     * 默认颜色
     * */
    public static final int unSelected_Item_TextColor = 2130771969;
}
