package cn.zenlenix.driver;

/**
 * Each constant is a view or item id in Android's 0xPPTTEEEE layout: package byte 0x7f, type byte
 * 0x0d, then a 16-bit entry index. For example, 0x7f0d00c0 is package 0x7f, type 0x0d, entry
 * 0x00c0 (192). The values must match the packaged resource table, because lookups such as
 * findViewById search by the number, not by the name.
 */
public final class R$id {
    /**
     * Fields are static final int compile-time constants, so Java copies the number into every
     * class that reads them. If a value changes, every referencing class must be recompiled, or it
     * keeps the old number.
     */
    public static final int action0=0x7f0d00c0;
    public static final int action_bar=0x7f0d0047;
    public static final int action_bar_activity_content=0x7f0d0000;
    public static final int action_bar_container=0x7f0d0046;
    public static final int action_bar_root=0x7f0d0042;
    public static final int action_bar_spinner=0x7f0d0001;
    public static final int action_bar_subtitle=0x7f0d002b;
    public static final int action_bar_title=0x7f0d002a;
    public static final int action_context_bar=0x7f0d0048;
    public static final int action_divider=0x7f0d00c4;
    public static final int action_menu_divider=0x7f0d0002;
    public static final int action_menu_presenter=0x7f0d0003;
    public static final int action_mode_bar=0x7f0d0044;
    public static final int action_mode_bar_stub=0x7f0d0043;
    public static final int action_mode_close_button=0x7f0d002c;
    /**
     * Entry indexes are unique only within the 0x0d type byte. A menu item id and a view id can
     * therefore share this numbering without ever colliding with layout or mipmap ids.
     */
    public static final int action_settings=0x7f0d0122;
    public static final int activity_chooser_view_content=0x7f0d002d;
    public static final int ad_image=0x7f0d00d6;
    public static final int alertTitle=0x7f0d0037;
    public static final int alpha=0x7f0d0121;
    /**
     * Names such as always, never, ifRoom, withText and collapseActionView still need their own
     * distinct entry numbers here. Two fields in this class must never share a value, or views
     * tagged with either name would be indistinguishable.
     */
    public static final int always=0x7f0d0016;
    public static final int anan_loading=0x7f0d00a7;
    public static final int app_comment_lv_footer=0x7f0d00a5;
    public static final int arrow=0x7f0d0021;
    public static final int beginning=0x7f0d0013;
    public static final int both=0x7f0d001b;
    public static final int bottom=0x7f0d001c;
    public static final int btn_accept_order=0x7f0d007e;
    public static final int btn_arrive=0x7f0d007c;
    public static final int btn_calculate=0x7f0d005e;
    public static final int btn_cancel=0x7f0d0119;
    public static final int btn_commit=0x7f0d0098;
    public static final int btn_confirm=0x7f0d0118;
    public static final int btn_get_validate_code=0x7f0d0064;
    public static final int btn_login=0x7f0d0065;
    public static final int btn_logout=0x7f0d009c;
    /**
     * btn_ok, btn_confirm and btn_cancel are separate ids. Code that handles clicks by switching
     * on the id must list each one, because a layout reusing one name gets exactly that number.
     */
    public static final int btn_ok=0x7f0d0120;
    public static final int btn_start_service=0x7f0d007b;
    public static final int btn_user_has_paid=0x7f0d008a;
    public static final int buttonPanel=0x7f0d003d;
    public static final int cancel_action=0x7f0d00c1;
    public static final int cb_buy_car=0x7f0d008c;
    public static final int cb_not_buy_car=0x7f0d008d;
    public static final int center=0x7f0d001e;
    public static final int checkbox=0x7f0d003f;
    public static final int chronometer=0x7f0d00c7;
    public static final int collapseActionView=0x7f0d0017;
    public static final int container=0x7f0d00b6;
    public static final int content=0x7f0d00cd;
    public static final int contentPanel=0x7f0d0038;
    public static final int custom=0x7f0d003c;
    public static final int customPanel=0x7f0d003b;
    /**
     * dateselect, year, month and day sit next to wheelView in entry order, but ordering carries
     * no meaning. Code must never compute one id from another by adding offsets.
     */
    public static final int dateselect=0x7f0d011c;
    public static final int day=0x7f0d011f;
    public static final int decor_content_parent=0x7f0d0045;
    public static final int default_activity_button=0x7f0d0030;
    public static final int dialog=0x7f0d0022;
    public static final int dialog_cancel_tv=0x7f0d0115;
    public static final int dialog_confirm_tv=0x7f0d0116;
    public static final int disableHome=0x7f0d000c;
    public static final int divider_bottom=0x7f0d00bb;
    public static final int divider_top=0x7f0d00bc;
    public static final int dropdown=0x7f0d0023;
    public static final int edit_query=0x7f0d0049;
    public static final int empty_iv=0x7f0d00cf;
    public static final int empty_panel=0x7f0d00ce;
    public static final int end=0x7f0d0014;
    public static final int end_padder=0x7f0d00cc;
    /**
     * The three et_car_model ids happen to be consecutive (0x93, 0x94, 0x95), but that is not a
     * guarantee. Iterating over them should use the named fields, not arithmetic from
     * et_car_model1.
     */
    public static final int et_car_model1=0x7f0d0093;
    public static final int et_car_model2=0x7f0d0094;
    public static final int et_car_model3=0x7f0d0095;
    public static final int et_host_url=0x7f0d009d;
    public static final int et_login_phone=0x7f0d0062;
    public static final int et_login_validate_code=0x7f0d0063;
    public static final int et_order_after_miles=0x7f0d005c;
    public static final int et_order_before_miles=0x7f0d007a;
    public static final int et_order_comment=0x7f0d0097;
    public static final int et_other_fee=0x7f0d005d;
    public static final int expand_activities_button=0x7f0d002e;
    public static final int expanded_menu=0x7f0d003e;
    public static final int failed_btn=0x7f0d00d2;
    public static final int failed_iv=0x7f0d00d1;
    public static final int failed_panel=0x7f0d00d0;
    public static final int fb_reply_item_view_line=0x7f0d0101;
    public static final int fb_reply_item_view_tag=0x7f0d0100;
    public static final int footer_top_divider=0x7f0d00d3;
    public static final int home=0x7f0d0004;
    public static final int homeAsUp=0x7f0d000d;
    public static final int icon=0x7f0d0032;
    public static final int ifRoom=0x7f0d0018;
    public static final int image=0x7f0d002f;
    public static final int info=0x7f0d00cb;
    public static final int item_add_cost=0x7f0d0086;
    public static final int item_alert_sound=0x7f0d009a;
    public static final int item_alert_vibrate=0x7f0d009b;
    public static final int item_buy_car_money=0x7f0d0090;
    public static final int item_buy_car_number=0x7f0d0092;
    public static final int item_buy_car_style=0x7f0d0091;
    public static final int item_buy_car_time=0x7f0d008f;
    public static final int item_distance=0x7f0d0085;
    public static final int item_drive_age=0x7f0d00a2;
    public static final int item_drive_car_type=0x7f0d00a4;
    public static final int item_drive_group=0x7f0d00a3;
    public static final int item_duration=0x7f0d0084;
    public static final int item_feedback=0x7f0d006c;
    public static final int item_init_price=0x7f0d0083;
    public static final int item_prepayment=0x7f0d0088;
    public static final int item_service_no=0x7f0d006d;
    public static final int item_setting=0x7f0d006e;
    public static final int item_sex=0x7f0d00a1;
    public static final int item_to_pay=0x7f0d0089;
    public static final int item_total_price=0x7f0d0087;
    public static final int item_version_check=0x7f0d006b;
    public static final int ivTitleName=0x7f0d00df;
    public static final int iv_car=0x7f0d0056;
    public static final int iv_driver_license=0x7f0d0079;
    public static final int iv_item_unread=0x7f0d00ba;
    public static final int iv_logo=0x7f0d0061;
    public static final int iv_order_status=0x7f0d00b2;
    public static final int iv_phone=0x7f0d0071;
    public static final int iv_right_reddot=0x7f0d00e0;
    public static final int iv_user_head=0x7f0d009f;
    public static final int left=0x7f0d001f;
    public static final int line1=0x7f0d00c5;
    public static final int line3=0x7f0d00c9;
    public static final int listMode=0x7f0d0009;
    public static final int list_item=0x7f0d0031;
    public static final int listview=0x7f0d007f;
    public static final int loading=0x7f0d00da;
    public static final int loading_img=0x7f0d00be;
    public static final int loading_panel=0x7f0d00bd;
    public static final int loading_tv=0x7f0d00bf;
    public static final int loading_view=0x7f0d00a6;
    public static final int main_panel=0x7f0d00dc;
    public static final int media_actions=0x7f0d00c3;
    public static final int middle=0x7f0d0015;
    public static final int month=0x7f0d011e;
    public static final int multiply=0x7f0d0025;
    public static final int never=0x7f0d0019;
    public static final int none=0x7f0d000e;
    public static final int normal=0x7f0d000a;
    public static final int panel_buy_car_area=0x7f0d008e;
    public static final int panel_card_area=0x7f0d0072;
    public static final int panel_content_area=0x7f0d009e;
    public static final int panel_feedback_area=0x7f0d005f;
    public static final int panel_location_area=0x7f0d0075;
    public static final int panel_not_buy_car_area=0x7f0d0096;
    public static final int panel_order_phone_area=0x7f0d00b0;
    public static final int panel_scroll=0x7f0d0060;
    public static final int panel_start_service=0x7f0d0078;
    public static final int panel_user_info_area=0x7f0d00a8;
    public static final int parentPanel=0x7f0d0034;
    public static final int progressBar=0x7f0d007d;
    public static final int progress_circular=0x7f0d0005;
    public static final int progress_frame=0x7f0d00d8;
    public static final int progress_horizontal=0x7f0d0006;
    public static final int progress_item_image=0x7f0d00d4;
    public static final int progress_item_text=0x7f0d00d5;
    public static final int promoter_frame=0x7f0d00d7;
    public static final int radio=0x7f0d0041;
    public static final int ratingbar=0x7f0d00aa;
    public static final int right=0x7f0d0020;
    public static final int rlCommenTitle=0x7f0d00de;
    public static final int screen=0x7f0d0026;
    public static final int scrollView=0x7f0d0039;
    public static final int search_badge=0x7f0d004b;
    public static final int search_bar=0x7f0d004a;
    public static final int search_button=0x7f0d004c;
    public static final int search_close_btn=0x7f0d0051;
    public static final int search_edit_frame=0x7f0d004d;
    public static final int search_go_btn=0x7f0d0053;
    public static final int search_mag_icon=0x7f0d004e;
    public static final int search_plate=0x7f0d004f;
    public static final int search_src_text=0x7f0d0050;
    public static final int search_voice_btn=0x7f0d0054;
    public static final int select_dialog_listview=0x7f0d0055;
    public static final int shortcut=0x7f0d0040;
    public static final int showCustom=0x7f0d000f;
    public static final int showHome=0x7f0d0010;
    public static final int showTitle=0x7f0d0011;
    public static final int show_content=0x7f0d00b9;
    public static final int show_icon=0x7f0d00b7;
    public static final int show_text=0x7f0d00b8;
    public static final int split_action_bar=0x7f0d0007;
    public static final int src_atop=0x7f0d0027;
    public static final int src_in=0x7f0d0028;
    public static final int src_over=0x7f0d0029;
    public static final int status_bar_latest_event_content=0x7f0d00c2;
    public static final int status_msg=0x7f0d00d9;
    public static final int submit_area=0x7f0d0052;
    public static final int tabMode=0x7f0d000b;
    public static final int tab_area=0x7f0d0066;
    public static final int tab_container=0x7f0d006a;
    public static final int tab_my_orders=0x7f0d0068;
    public static final int tab_settings=0x7f0d0069;
    public static final int tab_to_do=0x7f0d0067;
    public static final int text=0x7f0d00ca;
    public static final int text2=0x7f0d00c8;
    public static final int textSpacerNoButtons=0x7f0d003a;
    public static final int time=0x7f0d00c6;
    public static final int tips_content_tv=0x7f0d0114;
    public static final int title=0x7f0d0033;
    public static final int title_area=0x7f0d00dd;
    public static final int title_template=0x7f0d0036;
    public static final int top=0x7f0d001d;
    public static final int topPanel=0x7f0d0035;
    public static final int toppest_container=0x7f0d00db;
    public static final int tv_accept_order_count=0x7f0d00ac;
    public static final int tv_car_band_type=0x7f0d0080;
    public static final int tv_car_no=0x7f0d011b;
    public static final int tv_car_number=0x7f0d0073;
    public static final int tv_car_type=0x7f0d0057;
    public static final int tv_charge_standard=0x7f0d0059;
    public static final int tv_distance=0x7f0d0082;
    public static final int tv_drive_before_miles=0x7f0d005b;
    public static final int tv_drive_time=0x7f0d005a;
    public static final int tv_duration=0x7f0d0081;
    public static final int tv_header=0x7f0d00b5;
    public static final int tv_month_order_count=0x7f0d00ae;
    public static final int tv_name=0x7f0d00a0;
    public static final int tv_notice_content=0x7f0d00b3;
    public static final int tv_notice_time=0x7f0d00b4;
    public static final int tv_number=0x7f0d00af;
    public static final int tv_order_destination_place=0x7f0d0077;
    public static final int tv_order_phone=0x7f0d00b1;
    public static final int tv_order_start_place=0x7f0d0076;
    public static final int tv_order_time=0x7f0d0074;
    public static final int tv_order_time_tips=0x7f0d0099;
    public static final int tv_phone=0x7f0d0070;
    public static final int tv_prasie=0x7f0d00ab;
    public static final int tv_price=0x7f0d0058;
    public static final int tv_recent_buy_car=0x7f0d008b;
    public static final int tv_title=0x7f0d011a;
    public static final int tv_today_order_count=0x7f0d00ad;
    public static final int tv_username=0x7f0d00a9;
    public static final int tv_version=0x7f0d006f;
    /**
     * The umeng_ ids belong to the bundled analytics, feedback and update views. They share the
     * same type byte and numbering space as the app's own ids, so a new app id must not reuse one
     * of these names.
     */
    public static final int umeng_common_icon_view=0x7f0d00e1;
    public static final int umeng_common_notification=0x7f0d00e5;
    public static final int umeng_common_notification_controller=0x7f0d00e2;
    public static final int umeng_common_progress_bar=0x7f0d00e8;
    public static final int umeng_common_progress_text=0x7f0d00e7;
    public static final int umeng_common_rich_notification_cancel=0x7f0d00e4;
    public static final int umeng_common_rich_notification_continue=0x7f0d00e3;
    public static final int umeng_common_title=0x7f0d00e6;
    public static final int umeng_fb_action_collapse=0x7f0d00f1;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv=0x7f0d00ef;
    public static final int umeng_fb_audio_dialog_count_down_tv=0x7f0d00ed;
    public static final int umeng_fb_audio_dialog_count_tv=0x7f0d00ee;
    public static final int umeng_fb_audio_dialog_layout=0x7f0d00ec;
    /**
     * umeng_fb_contact_spinner also exists as a layout name. The two constants are different
     * numbers under different type bytes: this one is 0x0d, the layout is 0x04. Passing one where
     * the other is expected finds nothing.
     */
    public static final int umeng_fb_contact_spinner=0x7f0d00fb;
    public static final int umeng_fb_contact_title=0x7f0d00f0;
    public static final int umeng_fb_container=0x7f0d00e9;
    public static final int umeng_fb_help_pager=0x7f0d00eb;
    public static final int umeng_fb_help_tabs=0x7f0d00ea;
    public static final int umeng_fb_image_detail_imageview=0x7f0d00f7;
    public static final int umeng_fb_input_layout=0x7f0d00f8;
    public static final int umeng_fb_keyboard_tag_btn=0x7f0d0102;
    public static final int umeng_fb_plus_btn=0x7f0d00ff;
    public static final int umeng_fb_question=0x7f0d00f6;
    public static final int umeng_fb_record_btn=0x7f0d0103;
    public static final int umeng_fb_record_tag_btn=0x7f0d00fe;
    public static final int umeng_fb_reply_audio_duration=0x7f0d0107;
    public static final int umeng_fb_reply_audio_layout=0x7f0d0105;
    public static final int umeng_fb_reply_audio_play_anim=0x7f0d0106;
    public static final int umeng_fb_reply_content=0x7f0d010a;
    public static final int umeng_fb_reply_content_layout=0x7f0d0104;
    public static final int umeng_fb_reply_date=0x7f0d0108;
    public static final int umeng_fb_reply_image=0x7f0d010b;
    public static final int umeng_fb_reply_item_view_line=0x7f0d00fa;
    public static final int umeng_fb_reply_item_view_tag=0x7f0d00f9;
    public static final int umeng_fb_reply_list=0x7f0d00f5;
    public static final int umeng_fb_resend=0x7f0d0109;
    public static final int umeng_fb_send_btn=0x7f0d00fc;
    public static final int umeng_fb_send_content=0x7f0d00fd;
    public static final int umeng_fb_send_layout=0x7f0d00f3;
    public static final int umeng_fb_spinnerTarget=0x7f0d00f2;
    public static final int umeng_fb_swipe_container=0x7f0d00f4;
    public static final int umeng_fb_welcome_info=0x7f0d010c;
    public static final int umeng_update_content=0x7f0d010f;
    public static final int umeng_update_frame=0x7f0d010d;
    public static final int umeng_update_id_cancel=0x7f0d0111;
    public static final int umeng_update_id_check=0x7f0d0110;
    public static final int umeng_update_id_close=0x7f0d010e;
    public static final int umeng_update_id_ignore=0x7f0d0113;
    public static final int umeng_update_id_ok=0x7f0d0112;
    public static final int up=0x7f0d0008;
    public static final int useLogo=0x7f0d0012;
    public static final int wheelView=0x7f0d0117;
    public static final int withText=0x7f0d001a;
    public static final int wrap_content=0x7f0d0024;
    /**
     * year is the highest-numbered field shown in entry order, 0x011d. The field order in this
     * file is alphabetical and does not follow the numbers.
     */
    public static final int year=0x7f0d011d;
}
