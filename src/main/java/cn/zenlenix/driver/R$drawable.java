package cn.zenlenix.driver;

/**
 * Resource IDs for drawables, laid out as 0x7f02EEEE: package 0x7f, type 0x02 for drawable, then a
 * 16-bit entry index. For example, 0x7f02003b decodes to entry 59. Like all values in this class,
 * it is inlined into callers at compile time, so a changed resource set requires recompiling every
 * user. A hand edit here desynchronises code from the packaged resources and makes lookups return
 * the wrong image or throw Resources.NotFoundException. Pass these values to
 * Resources.getDrawable, ImageView.setImageResource or similar. Do not persist them across builds,
 * because indices are regenerated from the resource set.
 */
public final class R$drawable {
	/**
	 * Index 0x0000 is a real entry. Only an ID of exactly 0 stands for no drawable in the platform
	 * APIs that accept one.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
	public static final int abc_btn_borderless_material=0x7f020001;
	public static final int abc_btn_check_material=0x7f020002;
	/**
	 * Names ending in numbers such as _000 and _015 are separate entries with their own IDs. An
	 * animation or selector that refers to them by name relies on each one staying present.
	 */
	public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
	public static final int abc_btn_default_mtrl_shape=0x7f020005;
	public static final int abc_btn_radio_material=0x7f020006;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
	public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
	public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
	public static final int abc_cab_background_internal_bg=0x7f02000d;
	public static final int abc_cab_background_top_material=0x7f02000e;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
	public static final int abc_dialog_material_background_dark=0x7f020010;
	public static final int abc_dialog_material_background_light=0x7f020011;
	public static final int abc_edit_text_material=0x7f020012;
	public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
	public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
	public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
	public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
	public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
	public static final int abc_item_background_holo_dark=0x7f02001f;
	public static final int abc_item_background_holo_light=0x7f020020;
	public static final int abc_list_divider_mtrl_alpha=0x7f020021;
	public static final int abc_list_focused_holo=0x7f020022;
	public static final int abc_list_longpressed_holo=0x7f020023;
	public static final int abc_list_pressed_holo_dark=0x7f020024;
	public static final int abc_list_pressed_holo_light=0x7f020025;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
	public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
	public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
	public static final int abc_list_selector_disabled_holo_light=0x7f020029;
	public static final int abc_list_selector_holo_dark=0x7f02002a;
	public static final int abc_list_selector_holo_light=0x7f02002b;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
	public static final int abc_popup_background_mtrl_mult=0x7f02002d;
	public static final int abc_ratingbar_full_material=0x7f02002e;
	public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
	public static final int abc_spinner_textfield_background_material=0x7f020030;
	public static final int abc_switch_thumb_material=0x7f020031;
	public static final int abc_switch_track_mtrl_alpha=0x7f020032;
	public static final int abc_tab_indicator_material=0x7f020033;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
	public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
	public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
	public static final int abc_textfield_search_material=0x7f02003a;
	public static final int btn_network_err_retry=0x7f02003b;
	public static final int dialog_bg=0x7f02003c;
	public static final int gray_btn_nor=0x7f02003d;
	public static final int gray_btn_pre=0x7f02003e;
	public static final int gray_btn_sel=0x7f02003f;
	/**
	 * Names sharing a prefix with suffixes like _nor, _pre and _sel are independent entries. The
	 * IDs link them in no way, so a state list that combines them does so by name in its own
	 * resource file.
	 */
	public static final int list_item_bg=0x7f020040;
	public static final int list_item_bg_nor=0x7f020041;
	public static final int list_item_bg_pre=0x7f020042;
	public static final int list_round_item_nor=0x7f020043;
	public static final int list_round_item_pre=0x7f020044;
	public static final int list_round_item_sel=0x7f020045;
	public static final int menu_btn_sel=0x7f020046;
	/**
	 * This entry is 0x87, out of step with its alphabetical neighbours, which run sequentially
	 * from 0x46 to 0x48. Entry numbers are assigned by the resource tool, not by name order, so
	 * never derive an ID by adding an offset to another constant.
	 */
	public static final int notification_template_icon_bg=0x7f020087;
	/**
	 * Sequential numbering resumes here at 0x47 and runs without gaps to 0x86 on wheel_confirm_bg.
	 * Together with 0x87 above, that gives 136 drawable entries, from 0x00 through 0x87.
	 */
	public static final int progress_red_hor=0x7f020047;
	public static final int ratingbar_sel=0x7f020048;
	public static final int red_btn_dis=0x7f020049;
	public static final int red_btn_nor=0x7f02004a;
	public static final int red_btn_pre=0x7f02004b;
	public static final int red_btn_sel=0x7f02004c;
	public static final int round_corners_shape_foc=0x7f02004d;
	public static final int round_corners_shape_nor=0x7f02004e;
	public static final int round_corners_shape_pre=0x7f02004f;
	public static final int round_corners_shape_sel=0x7f020050;
	public static final int shape_bottom_round_nor=0x7f020051;
	public static final int shape_bottom_round_pre=0x7f020052;
	public static final int shape_bottom_round_sel=0x7f020053;
	public static final int shape_edit_cursor=0x7f020054;
	public static final int shape_f5f5f5_round=0x7f020055;
	public static final int shape_round_dis=0x7f020056;
	public static final int shape_round_nor=0x7f020057;
	public static final int shape_round_pre=0x7f020058;
	public static final int shape_round_sel=0x7f020059;
	public static final int shape_top_round_nor=0x7f02005a;
	public static final int shape_top_round_pre=0x7f02005b;
	public static final int shape_top_round_sel=0x7f02005c;
	public static final int tab_bg_sel=0x7f02005d;
	/**
	 * These drawables belong to a bundled library but share this single table and numbering with
	 * the app's own drawables. Their IDs can shift when either set changes.
	 */
	public static final int tb_munion_icon=0x7f02005e;
	public static final int tb_munion_item_selector=0x7f02005f;
	public static final int umeng_common_gradient_green=0x7f020060;
	public static final int umeng_common_gradient_orange=0x7f020061;
	public static final int umeng_common_gradient_red=0x7f020062;
	public static final int umeng_fb_action_replay=0x7f020063;
	public static final int umeng_fb_arrow_right=0x7f020064;
	public static final int umeng_fb_audio_dialog_cancel=0x7f020065;
	public static final int umeng_fb_audio_dialog_content=0x7f020066;
	public static final int umeng_fb_audio_play_01=0x7f020067;
	public static final int umeng_fb_audio_play_02=0x7f020068;
	public static final int umeng_fb_audio_play_03=0x7f020069;
	public static final int umeng_fb_audio_play_bg=0x7f02006a;
	public static final int umeng_fb_help_tab_bg=0x7f02006b;
	public static final int umeng_fb_keyboard=0x7f02006c;
	public static final int umeng_fb_plus=0x7f02006d;
	public static final int umeng_fb_record=0x7f02006e;
	public static final int umeng_fb_round_white_bg=0x7f02006f;
	public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020070;
	public static final int umeng_update_btn_check_off_holo_light=0x7f020071;
	public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020072;
	public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020073;
	public static final int umeng_update_btn_check_on_holo_light=0x7f020074;
	public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020075;
	public static final int umeng_update_button_cancel_bg_focused=0x7f020076;
	public static final int umeng_update_button_cancel_bg_normal=0x7f020077;
	public static final int umeng_update_button_cancel_bg_selector=0x7f020078;
	public static final int umeng_update_button_cancel_bg_tap=0x7f020079;
	public static final int umeng_update_button_check_selector=0x7f02007a;
	public static final int umeng_update_button_close_bg_selector=0x7f02007b;
	public static final int umeng_update_button_ok_bg_focused=0x7f02007c;
	public static final int umeng_update_button_ok_bg_normal=0x7f02007d;
	public static final int umeng_update_button_ok_bg_selector=0x7f02007e;
	public static final int umeng_update_button_ok_bg_tap=0x7f02007f;
	public static final int umeng_update_close_bg_normal=0x7f020080;
	public static final int umeng_update_close_bg_tap=0x7f020081;
	public static final int umeng_update_dialog_bg=0x7f020082;
	public static final int umeng_update_title_bg=0x7f020083;
	public static final int umeng_update_wifi_disable=0x7f020084;
	/**
	 * The identifier spelling is what the resource name is. Renaming the field alone breaks the
	 * link to the drawable file, so any rename must be made on the resource itself, which
	 * regenerates this constant.
	 */
	public static final int vechicle_check_sel=0x7f020085;
	public static final int wheel_confirm_bg=0x7f020086;
}
