package cn.zenlenix.driver;

/**
 * Mipmap ids use type byte 0x03. Each id refers to a drawable image that the system picks by
 * screen density, so one number stands for every density variant of the same name.
 */
public final class R$mipmap {
    public static final int bailian=0x7f030000;
    public static final int btn_network_err_retry_nor=0x7f030001;
    public static final int btn_network_err_retry_pre=0x7f030002;
    public static final int car_defult=0x7f030003;
    public static final int cb_not_selected=0x7f030004;
    public static final int cb_seleced=0x7f030005;
    public static final int count_time=0x7f030006;
    public static final int default_driver_license=0x7f030007;
    public static final int driver_default=0x7f030008;
    public static final int empty_order=0x7f030009;
    public static final int empty_tips=0x7f03000a;
    /**
     * ic_launcher is entry 0x000b. Code and the manifest both refer to it by the numeric id, so
     * the image can be replaced without changing this value as long as the name stays the same.
     */
    public static final int ic_launcher=0x7f03000b;
    public static final int icon_clock=0x7f03000c;
    public static final int icon_destination_place_detail=0x7f03000d;
    public static final int icon_feedback=0x7f03000e;
    public static final int icon_in_service=0x7f03000f;
    public static final int icon_more=0x7f030010;
    public static final int icon_my_center=0x7f030011;
    public static final int icon_my_orders=0x7f030012;
    public static final int icon_phone=0x7f030013;
    public static final int icon_service=0x7f030014;
    public static final int icon_settings=0x7f030015;
    public static final int icon_sound=0x7f030016;
    public static final int icon_start_place_detail=0x7f030017;
    public static final int icon_time=0x7f030018;
    public static final int icon_todo=0x7f030019;
    public static final int icon_version_update=0x7f03001a;
    public static final int icon_vibrate=0x7f03001b;
    public static final int icon_wait_service=0x7f03001c;
    public static final int img_destination_place=0x7f03001d;
    public static final int img_down_arrow=0x7f03001e;
    public static final int img_phone=0x7f03001f;
    public static final int img_start_place=0x7f030020;
    public static final int netwrok_error_tips=0x7f030021;
    public static final int netwrok_error_tips_bottom=0x7f030022;
    public static final int order_status_canceled=0x7f030023;
    public static final int order_status_expired=0x7f030024;
    public static final int order_status_finish=0x7f030025;
    public static final int order_status_grab=0x7f030026;
    public static final int order_status_refuse=0x7f030027;
    public static final int orderlist_destination_place=0x7f030028;
    public static final int orderlist_phoneicon=0x7f030029;
    public static final int orderlist_startplaceicon=0x7f03002a;
    /**
     * progress_bar_item_1 to _8 are consecutive, 0x2b through 0x32. Code building an animation
     * from them should still list each field and not add offsets to the first one.
     */
    public static final int progress_bar_item_1=0x7f03002b;
    public static final int progress_bar_item_2=0x7f03002c;
    public static final int progress_bar_item_3=0x7f03002d;
    public static final int progress_bar_item_4=0x7f03002e;
    public static final int progress_bar_item_5=0x7f03002f;
    public static final int progress_bar_item_6=0x7f030030;
    public static final int progress_bar_item_7=0x7f030031;
    public static final int progress_bar_item_8=0x7f030032;
    public static final int setting_right_arrow=0x7f030033;
    public static final int star_empty=0x7f030034;
    public static final int star_full=0x7f030035;
    public static final int tab_unread=0x7f030036;
    /**
     * Names such as vechicle_check_nor and netwrok_error_tips are spelled exactly as the resource
     * files are named. Any code reference must use the same spelling.
     */
    public static final int vechicle_check_nor=0x7f030037;
    public static final int vechicle_check_pre=0x7f030038;
}
