package cn.zenlenix.driver;

/**
 * Menu ids use type byte 0x0e and are passed to MenuInflater.inflate. They name whole menu files;
 * the items inside a menu get their ids from the id class, such as action_settings.
 */
public final class R$menu {
    /**
     * Entries are numbered 0x0000 to 0x000e, one per menu file, in name order.
     */
    public static final int menu_bill_detail=0x7f0e0000;
    public static final int menu_feedback=0x7f0e0001;
    public static final int menu_login=0x7f0e0002;
    public static final int menu_main=0x7f0e0003;
    public static final int menu_more=0x7f0e0004;
    public static final int menu_my_order_detail=0x7f0e0005;
    public static final int menu_notice_list=0x7f0e0006;
    public static final int menu_order_history=0x7f0e0007;
    public static final int menu_pay_result=0x7f0e0008;
    public static final int menu_preview_image=0x7f0e0009;
    public static final int menu_purchase_info=0x7f0e000a;
    public static final int menu_reservation_detail=0x7f0e000b;
    public static final int menu_setting=0x7f0e000c;
    public static final int menu_test=0x7f0e000d;
    public static final int menu_user_info=0x7f0e000e;
}
