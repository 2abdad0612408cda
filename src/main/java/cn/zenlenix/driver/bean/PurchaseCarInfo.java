/*
 * Collects a customer's car-purchase interest tied to an order: whether they want help buying,
 * phone, up to three wanted cars, cost range, purchase time, new-car preference, licence, brand,
 * coordinate type and a note. Every field is a String with a plain getter and setter, so no
 * checks, defaults or conversions happen here.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class PurchaseCarInfo implements Serializable {
    /**
     * Holds the flag as text, "1" for yes and "0" for no according to its note; any other string
     * is stored as given.
     */
    private String  to_buy;//是否愿意帮买车(1是，0否)
    private String  user_mobile; //	用户电话
    /**
     * The three wish slots are separate fields, not a list, so a fourth would need its own field
     * and accessor pair.
     */
    private String  attention_car1; //	期望1
    private String  attention_car2; //	期望2
    private String  attention_car3; //	期望3
    /**
     * min_cost and max_cost are text, so nothing ensures that they are numeric or that min is not
     * above max. Compare them after parsing, not as strings, since "9" sorts after "10" as text.
     */
    private String  min_cost; //	最小
    private String  max_cost; //	最大
    private String  buy_time; //	购买时间
    private String  is_new; //	是否要新车
    private String  order_id; //订单
    private String  licenese; 	//驾照
    private String  comment; //备注
    private String  coord_type; //坐标
    private String  drive_brand; // 期望车的品牌


    public String getAttention_car1() {
        return attention_car1;
    }

    public void setAttention_car1(String attention_car1) {
        this.attention_car1 = attention_car1;
    }

    public String getAttention_car2() {
        return attention_car2;
    }

    public void setAttention_car2(String attention_car2) {
        this.attention_car2 = attention_car2;
    }

    public String getAttention_car3() {
        return attention_car3;
    }

    public void setAttention_car3(String attention_car3) {
        this.attention_car3 = attention_car3;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCoord_type() {
        return coord_type;
    }

    public void setCoord_type(String coord_type) {
        this.coord_type = coord_type;
    }

    public String getDrive_brand() {
        return drive_brand;
    }

    public void setDrive_brand(String drive_brand) {
        this.drive_brand = drive_brand;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getLicenese() {
        return licenese;
    }

    public void setLicenese(String licenese) {
        this.licenese = licenese;
    }

    public String getMax_cost() {
        return max_cost;
    }

    public void setMax_cost(String max_cost) {
        this.max_cost = max_cost;
    }

    public String getMin_cost() {
        return min_cost;
    }

    public void setMin_cost(String min_cost) {
        this.min_cost = min_cost;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTo_buy() {
        return to_buy;
    }

    public void setTo_buy(String to_buy) {
        this.to_buy = to_buy;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

}
