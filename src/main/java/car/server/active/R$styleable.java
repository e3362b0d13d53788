package car.server.active;

public final class R$styleable {
    public static final int TabView_item_TextSize = 2;
    public static final int TabView_selected_Item_TextColor = 0;
    public static final int TabView_unSelected_Item_TextColor = 1;
    /**
     * The TabView_* constants above are positions in this array (0, 1, 2). Reorder the array and
     * the constants together.
     */
    public static final int[] TabView = {2130771968, 2130771969, 2130771970};
}
