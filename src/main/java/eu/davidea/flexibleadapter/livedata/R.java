package eu.davidea.flexibleadapter.livedata;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font=0x7f030115;
    public static final int fontProviderAuthority=0x7f030117;
    public static final int fontProviderCerts=0x7f030118;
    public static final int fontProviderFetchStrategy=0x7f030119;
    public static final int fontProviderFetchTimeout=0x7f03011a;
    public static final int fontProviderPackage=0x7f03011b;
    public static final int fontProviderQuery=0x7f03011c;
    public static final int fontStyle=0x7f03011d;
    public static final int fontWeight=0x7f03011f;

    private attr() {}
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f040000;

    private bool() {}
  }
  public static final class color {
    public static final int notification_action_color_filter=0x7f0500a9;
    public static final int notification_icon_bg_color=0x7f0500aa;
    public static final int ripple_material_light=0x7f0500ba;
    public static final int secondary_text_default_material_light=0x7f0500bc;

    private color() {}
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f060066;
    public static final int compat_button_inset_vertical_material=0x7f060067;
    public static final int compat_button_padding_horizontal_material=0x7f060068;
    public static final int compat_button_padding_vertical_material=0x7f060069;
    public static final int compat_control_corner_material=0x7f06006a;
    public static final int notification_action_icon_size=0x7f0600e9;
    public static final int notification_action_text_size=0x7f0600ea;
    public static final int notification_big_circle_margin=0x7f0600eb;
    public static final int notification_content_margin_start=0x7f0600ec;
    public static final int notification_large_icon_height=0x7f0600ed;
    public static final int notification_large_icon_width=0x7f0600ee;
    public static final int notification_main_column_padding_top=0x7f0600ef;
    public static final int notification_media_narrow_margin=0x7f0600f0;
    public static final int notification_right_icon_size=0x7f0600f1;
    public static final int notification_right_side_padding_top=0x7f0600f2;
    public static final int notification_small_icon_background_padding=0x7f0600f3;
    public static final int notification_small_icon_size_as_large=0x7f0600f4;
    public static final int notification_subtext_size=0x7f0600f5;
    public static final int notification_top_pad=0x7f0600f6;
    public static final int notification_top_pad_large_text=0x7f0600f7;

    private dimen() {}
  }
  public static final class drawable {
    public static final int notification_action_background=0x7f070162;
    public static final int notification_bg=0x7f070163;
    public static final int notification_bg_low=0x7f070164;
    public static final int notification_bg_low_normal=0x7f070165;
    public static final int notification_bg_low_pressed=0x7f070166;
    public static final int notification_bg_normal=0x7f070167;
    public static final int notification_bg_normal_pressed=0x7f070168;
    public static final int notification_icon_background=0x7f070169;
    public static final int notification_template_icon_bg=0x7f07016a;
    public static final int notification_template_icon_low_bg=0x7f07016b;
    public static final int notification_tile_bg=0x7f07016c;
    public static final int notify_panel_notification_icon_bg=0x7f07016d;

    private drawable() {}
  }
  public static final class id {
    public static final int action_container=0x7f090049;
    public static final int action_divider=0x7f09004b;
    public static final int action_image=0x7f09004c;
    public static final int action_text=0x7f090056;
    public static final int actions=0x7f090057;
    public static final int async=0x7f090073;
    public static final int blocking=0x7f09007f;
    public static final int chronometer=0x7f090113;
    public static final int forever=0x7f090178;
    public static final int icon=0x7f09018d;
    public static final int icon_group=0x7f09018e;
    public static final int info=0x7f0901a3;
    public static final int italic=0x7f0901aa;
    public static final int line1=0x7f0901c8;
    public static final int line3=0x7f0901c9;
    public static final int normal=0x7f090226;
    public static final int notification_background=0x7f090227;
    public static final int notification_main_column=0x7f090228;
    public static final int notification_main_column_container=0x7f090229;
    public static final int right_icon=0x7f090279;
    public static final int right_side=0x7f09027a;
    public static final int text=0x7f0902ec;
    public static final int text2=0x7f0902ed;
    public static final int time=0x7f090308;
    public static final int title=0x7f090309;

    private id() {}
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f0a0016;

    private integer() {}
  }
  public static final class layout {
    public static final int notification_action=0x7f0c008f;
    public static final int notification_action_tombstone=0x7f0c0090;
    public static final int notification_template_custom_big=0x7f0c0097;
    public static final int notification_template_icon_group=0x7f0c0098;
    public static final int notification_template_part_chronometer=0x7f0c009c;
    public static final int notification_template_part_time=0x7f0c009d;

    private layout() {}
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow=0x7f1001f2;

    private string() {}
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f110176;
    public static final int TextAppearance_Compat_Notification_Info=0x7f110177;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f110179;
    public static final int TextAppearance_Compat_Notification_Time=0x7f11017c;
    public static final int TextAppearance_Compat_Notification_Title=0x7f11017e;
    public static final int Widget_Compat_NotificationActionContainer=0x7f11022b;
    public static final int Widget_Compat_NotificationActionText=0x7f11022c;

    private style() {}
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a FontFamily.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderAuthority eu.davidea.flexibleadapter.livedata:fontProviderAuthority}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderCerts eu.davidea.flexibleadapter.livedata:fontProviderCerts}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy eu.davidea.flexibleadapter.livedata:fontProviderFetchStrategy}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout eu.davidea.flexibleadapter.livedata:fontProviderFetchTimeout}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderPackage eu.davidea.flexibleadapter.livedata:fontProviderPackage}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderQuery eu.davidea.flexibleadapter.livedata:fontProviderQuery}</code></td><td></td></tr>
     * </table>
     * @see #FontFamily_fontProviderAuthority
     * @see #FontFamily_fontProviderCerts
     * @see #FontFamily_fontProviderFetchStrategy
     * @see #FontFamily_fontProviderFetchTimeout
     * @see #FontFamily_fontProviderPackage
     * @see #FontFamily_fontProviderQuery
     */
    public static final int[] FontFamily = {
      0x7f030117, 0x7f030118, 0x7f030119, 0x7f03011a,
      0x7f03011b, 0x7f03011c
    };
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontProviderAuthority}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontProviderCerts}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontProviderFetchStrategy}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontProviderFetchTimeout}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontProviderPackage}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 4;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontProviderQuery}
     * attribute's value can be found in the {@link #FontFamily} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * Attributes that can be used with a FontFamilyFont.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_font eu.davidea.flexibleadapter.livedata:font}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_fontStyle eu.davidea.flexibleadapter.livedata:fontStyle}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_fontVariationSettings eu.davidea.flexibleadapter.livedata:fontVariationSettings}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_fontWeight eu.davidea.flexibleadapter.livedata:fontWeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_ttcIndex eu.davidea.flexibleadapter.livedata:ttcIndex}</code></td><td></td></tr>
     * </table>
     * @see #FontFamilyFont_android_font
     * @see #FontFamilyFont_android_fontStyle
     * @see #FontFamilyFont_android_fontVariationSettings
     * @see #FontFamilyFont_android_fontWeight
     * @see #FontFamilyFont_android_ttcIndex
     * @see #FontFamilyFont_font
     * @see #FontFamilyFont_fontStyle
     * @see #FontFamilyFont_fontVariationSettings
     * @see #FontFamilyFont_fontWeight
     * @see #FontFamilyFont_ttcIndex
     */
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f030115, 0x7f03011d, 0x7f03011e,
      0x7f03011f, 0x7f0302bb
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name android:font
     */
    public static final int FontFamilyFont_android_font = 0;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name android:fontStyle
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name android:fontVariationSettings
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name android:fontWeight
     */
    public static final int FontFamilyFont_android_fontWeight = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name android:ttcIndex
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name eu.davidea.flexibleadapter.livedata:font
     */
    public static final int FontFamilyFont_font = 5;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 6;
    /**
     * <p>This symbol is the offset where the fontVariationSettings
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontVariationSettings
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;
    /**
     * <p>This symbol is the offset where the {@link eu.davidea.flexibleadapter.livedata.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name eu.davidea.flexibleadapter.livedata:fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 8;
    /**
     * <p>This symbol is the offset where the ttcIndex
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     * @attr name eu.davidea.flexibleadapter.livedata:ttcIndex
     */
    public static final int FontFamilyFont_ttcIndex = 9;

    private styleable() {}
  };
}
