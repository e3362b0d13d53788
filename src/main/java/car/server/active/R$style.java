package car.server.active;

/**
 * Style identifiers. The 28 values run from 2131296256 to 2131296283, ordered by definition, not
 * by name. A dot in a style name appears here as an underscore, as with Theme_NoBackground.
 */
public final class R$style {
    public static final int AlipayBGCanvas320x480 = 2131296259;
    public static final int AlipayDealQueryContentText320x480 = 2131296266;
    public static final int AlipayEditText320x480 = 2131296274;
    public static final int AlipayInfoText320x480 = 2131296278;
    public static final int AlipayInputCanvas320x480 = 2131296260;
    public static final int AlipayInputContentText320x480 = 2131296265;
    public static final int AlipayInputEditText320x480 = 2131296272;
    public static final int AlipayInputLongNameText320x480 = 2131296263;
    public static final int AlipayListInfoCenterText320x480 = 2131296269;
    public static final int AlipayListInfoLineText320x480 = 2131296270;
    public static final int AlipayListInfoMoneyText320x480 = 2131296268;
    public static final int AlipayLoginPasswordInputEditText320x480 = 2131296273;
    public static final int AlipayMoneyInputEditText320x480 = 2131296275;
    public static final int AlipayMoneyUnit320x480 = 2131296271;
    public static final int AlipayNormalButtonStyle320x480 = 2131296276;
    public static final int AlipayNormalText320x480 = 2131296267;
    public static final int AlipayRadioButtonStyle320x480 = 2131296277;
    public static final int AppTheme = 2131296258;
    public static final int BigRatingBar = 2131296281;
    public static final int ContentOverlay = 2131296280;
    public static final int InfoText320x480 = 2131296262;
    public static final int InputLongNameBeforeEditText320x480 = 2131296264;
    public static final int InputLongNameTextBeforeEdit320x480 = 2131296261;
    public static final int SmallRatingBar = 2131296282;
    public static final int Theme_NoBackground = 2131296256;
    public static final int Theme_NoBackgroundAndTitle = 2131296257;
    public static final int dialog_style = 2131296283;
    public static final int wy_user_address_check = 2131296279;
}
