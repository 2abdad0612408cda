package cn.zenlenix.driver;

/**
 * Resource IDs for dimension values, one constant per name. Each value packs three fields as
 * 0xPPTTEEEE. The top byte 0x7f is the application package, the next byte 0x08 is the dimen type,
 * and the low 16 bits are the entry index within that type. For example, 0x7f08000c splits into
 * package 0x7f, type 0x08 and entry 0x000c, which is 12. The fields are final primitive constants,
 * so the compiler copies their values into every class that reads them. A value edited here by
 * hand is therefore not seen by already-compiled code and does not match the packaged resource
 * table. Resolve these IDs through Resources at runtime, for example with getDimensionPixelSize.
 * Do not store the numbers, because entry indices can be reassigned whenever resources are added
 * or removed.
 */
public final class R$dimen {
	/**
	 * Entry indices do not follow the alphabetical order of the names. This one is 0x0c while the
	 * next name down is 0x01. Code must not assume that neighbouring names have neighbouring IDs,
	 * and must not compute one ID from another.
	 */
	public static final int abc_action_bar_content_inset_material=0x7f08000c;
	public static final int abc_action_bar_default_height_material=0x7f080001;
	public static final int abc_action_bar_default_padding_material=0x7f080002;
	public static final int abc_action_bar_icon_vertical_padding_material=0x7f080011;
	public static final int abc_action_bar_navigation_padding_start_material=0x7f08000d;
	public static final int abc_action_bar_overflow_padding_end_material=0x7f08000e;
	public static final int abc_action_bar_overflow_padding_start_material=0x7f080012;
	public static final int abc_action_bar_progress_bar_size=0x7f080003;
	public static final int abc_action_bar_stacked_max_height=0x7f080013;
	public static final int abc_action_bar_stacked_tab_max_width=0x7f080014;
	public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f080015;
	public static final int abc_action_bar_subtitle_top_margin_material=0x7f080016;
	public static final int abc_action_button_min_height_material=0x7f080017;
	public static final int abc_action_button_min_width_material=0x7f080018;
	public static final int abc_action_button_min_width_overflow_material=0x7f080019;
	/**
	 * Entry 0x0000 is the lowest index in this type. A zero low half is a valid ID; only the whole
	 * int 0 means no resource.
	 */
	public static final int abc_alert_dialog_button_bar_height=0x7f080000;
	public static final int abc_button_inset_horizontal_material=0x7f08001a;
	public static final int abc_button_inset_vertical_material=0x7f08001b;
	public static final int abc_button_padding_horizontal_material=0x7f08001c;
	public static final int abc_button_padding_vertical_material=0x7f08001d;
	public static final int abc_config_prefDialogWidth=0x7f080006;
	public static final int abc_control_corner_material=0x7f08001e;
	public static final int abc_control_inset_material=0x7f08001f;
	public static final int abc_control_padding_material=0x7f080020;
	public static final int abc_dialog_list_padding_vertical_material=0x7f080021;
	public static final int abc_dialog_min_width_major=0x7f080022;
	public static final int abc_dialog_min_width_minor=0x7f080023;
	public static final int abc_dialog_padding_material=0x7f080024;
	public static final int abc_dialog_padding_top_material=0x7f080025;
	/**
	 * Despite the name, a dimen entry can hold a plain float. Read such an entry with
	 * Resources.getFloat or getValue rather than a pixel-size call, which applies unit conversion.
	 */
	public static final int abc_disabled_alpha_material_dark=0x7f080026;
	public static final int abc_disabled_alpha_material_light=0x7f080027;
	public static final int abc_dropdownitem_icon_width=0x7f080028;
	public static final int abc_dropdownitem_text_padding_left=0x7f080029;
	public static final int abc_dropdownitem_text_padding_right=0x7f08002a;
	public static final int abc_edit_text_inset_bottom_material=0x7f08002b;
	public static final int abc_edit_text_inset_horizontal_material=0x7f08002c;
	public static final int abc_edit_text_inset_top_material=0x7f08002d;
	public static final int abc_floating_window_z=0x7f08002e;
	public static final int abc_list_item_padding_horizontal_material=0x7f08002f;
	public static final int abc_panel_menu_list_width=0x7f080030;
	public static final int abc_search_view_preferred_width=0x7f080031;
	public static final int abc_search_view_text_min_width=0x7f080007;
	public static final int abc_switch_padding=0x7f08000f;
	public static final int abc_text_size_body_1_material=0x7f080032;
	public static final int abc_text_size_body_2_material=0x7f080033;
	public static final int abc_text_size_button_material=0x7f080034;
	public static final int abc_text_size_caption_material=0x7f080035;
	public static final int abc_text_size_display_1_material=0x7f080036;
	public static final int abc_text_size_display_2_material=0x7f080037;
	public static final int abc_text_size_display_3_material=0x7f080038;
	public static final int abc_text_size_display_4_material=0x7f080039;
	public static final int abc_text_size_headline_material=0x7f08003a;
	public static final int abc_text_size_large_material=0x7f08003b;
	public static final int abc_text_size_medium_material=0x7f08003c;
	public static final int abc_text_size_menu_material=0x7f08003d;
	public static final int abc_text_size_small_material=0x7f08003e;
	public static final int abc_text_size_subhead_material=0x7f08003f;
	public static final int abc_text_size_subtitle_material_toolbar=0x7f080004;
	public static final int abc_text_size_title_material=0x7f080040;
	public static final int abc_text_size_title_material_toolbar=0x7f080005;
	public static final int activity_horizontal_margin=0x7f080010;
	public static final int activity_vertical_margin=0x7f080041;
	public static final int default_margin=0x7f080042;
	public static final int dialog_btn_height=0x7f080043;
	public static final int dialog_btn_width=0x7f080044;
	public static final int dialog_fixed_height_major=0x7f080008;
	public static final int dialog_fixed_height_minor=0x7f080009;
	public static final int dialog_fixed_width_major=0x7f08000a;
	public static final int dialog_fixed_width_minor=0x7f08000b;
	public static final int disabled_alpha_material_dark=0x7f080045;
	public static final int disabled_alpha_material_light=0x7f080046;
	public static final int item_height=0x7f080047;
	public static final int notification_large_icon_height=0x7f080048;
	public static final int notification_large_icon_width=0x7f080049;
	public static final int notification_subtext_size=0x7f08004a;
	public static final int price_item_height=0x7f08004b;
	public static final int umeng_fb_item_content_size=0x7f08004c;
	public static final int umeng_fb_item_height=0x7f08004d;
	public static final int umeng_fb_item_line_height=0x7f08004e;
	public static final int umeng_fb_item_time_size=0x7f08004f;
	public static final int umeng_fb_normal_size=0x7f080050;
	public static final int umeng_fb_record_btn_text_size=0x7f080051;
	/**
	 * The highest index here is 0x52, so the dimen type holds 83 entries, from 0x00 through 0x52.
	 */
	public static final int umeng_fb_spinner_padding_left=0x7f080052;
}
