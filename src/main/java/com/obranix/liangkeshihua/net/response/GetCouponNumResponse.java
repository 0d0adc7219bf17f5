package com.obranix.liangkeshihua.net.response;

/**
 * A coupon of the user. It applies when, by useType: "0" months >= conditionValue, "1" total >=
 * conditionValue, "2" monthly amount >= monthMoneyValue and months >= monthValue. price is its
 * value in yuan, e.g. "20".
 */
public class GetCouponNumResponse {
    public String id;
    public String title;
    public String useType;
    public int conditionValue;
    public int monthMoneyValue;
    public int monthValue;
    public String price;
}
