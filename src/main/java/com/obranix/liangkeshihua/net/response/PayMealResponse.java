package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * The meals that can be bought.
 */
public class PayMealResponse {
    public List<Rows> rows;

    /**
     * activityTag "0".."7" names the badge; "6" (quantity-limited, rechargeCount left) and "7"
     * (newcomer) have a fixed monthAmount and take discountAmount off. discount is a rate, e.g.
     * 0.9; couponFlag "N" means no coupons.
     */
    public static class Rows {
        public String id;
        public String activityTag;
        public int rechargeCount;
        public String couponFlag;
        public double discount;
        public double originalDiscount;
        public String months;
        public int monthAmount;
        public Double discountAmount;
    }
}
