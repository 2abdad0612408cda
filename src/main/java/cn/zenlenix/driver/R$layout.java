package cn.zenlenix.driver;

/**
 * Layout ids use type byte 0x04 and are passed to setContentView or LayoutInflater.inflate.
 * Because each value is a compile-time constant, renaming a layout means changing every reference
 * and recompiling the classes that use it.
 */
public final class R$layout {
    /**
     * The abc_ entries run from 0x0000 to 0x0018 and precede the app's layouts. As a result,
     * activity_bill_detail starts at entry 0x0019 (25).
     */
    public static final int abc_action_bar_title_item=0x7f040000;
    public static final int abc_action_bar_up_container=0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f040002;
    public static final int abc_action_menu_item_layout=0x7f040003;
    public static final int abc_action_menu_layout=0x7f040004;
    public static final int abc_action_mode_bar=0x7f040005;
    public static final int abc_action_mode_close_item_material=0x7f040006;
    public static final int abc_activity_chooser_view=0x7f040007;
    public static final int abc_activity_chooser_view_list_item=0x7f040008;
    public static final int abc_alert_dialog_material=0x7f040009;
    public static final int abc_dialog_title_material=0x7f04000a;
    public static final int abc_expanded_menu_layout=0x7f04000b;
    public static final int abc_list_menu_item_checkbox=0x7f04000c;
    public static final int abc_list_menu_item_icon=0x7f04000d;
    public static final int abc_list_menu_item_layout=0x7f04000e;
    public static final int abc_list_menu_item_radio=0x7f04000f;
    public static final int abc_popup_menu_item_layout=0x7f040010;
    public static final int abc_screen_content_include=0x7f040011;
    public static final int abc_screen_simple=0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f040013;
    public static final int abc_screen_toolbar=0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f040015;
    public static final int abc_search_view=0x7f040016;
    public static final int abc_select_dialog_material=0x7f040017;
    public static final int abc_simple_dropdown_hint=0x7f040018;
    /**
     * Names here are layout files and are looked up by number at run time. An id that no longer
     * matches the packaged table makes inflation fail with a resource-not-found error instead of
     * showing a wrong screen.
     */
    public static final int activity_bill_detail=0x7f040019;
    public static final int activity_feedback=0x7f04001a;
    public static final int activity_login=0x7f04001b;
    public static final int activity_main=0x7f04001c;
    public static final int activity_more=0x7f04001d;
    public static final int activity_my_order_detail=0x7f04001e;
    public static final int activity_new_order=0x7f04001f;
    public static final int activity_notice_list=0x7f040020;
    public static final int activity_order_history=0x7f040021;
    public static final int activity_pay_result=0x7f040022;
    public static final int activity_preview_image=0x7f040023;
    public static final int activity_purchase_info=0x7f040024;
    public static final int activity_reservation_detail=0x7f040025;
    public static final int activity_setting=0x7f040026;
    public static final int activity_test=0x7f040027;
    public static final int activity_user_info=0x7f040028;
    public static final int app_lv_footer=0x7f040029;
    public static final int fragment_base=0x7f04002a;
    public static final int fragment_me=0x7f04002b;
    public static final int fragment_order_list=0x7f04002c;
    public static final int fragment_todo=0x7f04002d;
    public static final int item_my_order=0x7f04002e;
    public static final int item_new_order=0x7f04002f;
    public static final int item_notice_view=0x7f040030;
    public static final int item_order_date_header=0x7f040031;
    public static final int item_order_history=0x7f040032;
    public static final int layout_item_indicator=0x7f040033;
    public static final int loading_dialog_layout=0x7f040034;
    public static final int notification_media_action=0x7f040035;
    public static final int notification_media_cancel_action=0x7f040036;
    public static final int notification_template_big_media=0x7f040037;
    public static final int notification_template_big_media_narrow=0x7f040038;
    public static final int notification_template_lines=0x7f040039;
    public static final int notification_template_media=0x7f04003a;
    public static final int notification_template_part_chronometer=0x7f04003b;
    public static final int notification_template_part_time=0x7f04003c;
    public static final int poast=0x7f04003d;
    public static final int preference_detail_item=0x7f04003e;
    public static final int progress_view=0x7f04003f;
    public static final int progressbar_item=0x7f040040;
    public static final int select_dialog_item_material=0x7f040041;
    public static final int select_dialog_multichoice_material=0x7f040042;
    public static final int select_dialog_singlechoice_material=0x7f040043;
    public static final int support_simple_spinner_dropdown_item=0x7f040044;
    /**
     * The tb_munion and umeng_ layouts belong to bundled libraries but share this one layout
     * namespace with the app's own layouts.
     */
    public static final int tb_munion_aditem=0x7f040045;
    public static final int tb_munion_adview=0x7f040046;
    public static final int title_layout=0x7f040047;
    public static final int umeng_common_download_notification=0x7f040048;
    public static final int umeng_fb_activity_conversation=0x7f040049;
    public static final int umeng_fb_activity_help=0x7f04004a;
    public static final int umeng_fb_audio_dialog=0x7f04004b;
    public static final int umeng_fb_contact=0x7f04004c;
    public static final int umeng_fb_contact_spinner=0x7f04004d;
    public static final int umeng_fb_fragment=0x7f04004e;
    public static final int umeng_fb_fragment_question=0x7f04004f;
    public static final int umeng_fb_image_dialog=0x7f040050;
    public static final int umeng_fb_input_contact=0x7f040051;
    public static final int umeng_fb_input_conversation=0x7f040052;
    public static final int umeng_fb_input_conversation_audio=0x7f040053;
    public static final int umeng_fb_reply_item_audio=0x7f040054;
    public static final int umeng_fb_reply_item_image=0x7f040055;
    public static final int umeng_fb_reply_item_text=0x7f040056;
    public static final int umeng_fb_welcome_item=0x7f040057;
    public static final int umeng_update_dialog=0x7f040058;
    public static final int view_alert_dialog=0x7f040059;
    public static final int view_price_dialog=0x7f04005a;
    public static final int view_select_item=0x7f04005b;
    public static final int view_select_window=0x7f04005c;
    public static final int view_tips_dialog=0x7f04005d;
    public static final int view_vehicle_dialog=0x7f04005e;
    public static final int view_vehicle_item=0x7f04005f;
    public static final int wheel_date_picker=0x7f040060;
    public static final int wheel_month_picker=0x7f040061;
}
