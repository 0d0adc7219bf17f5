/*
 * Gson sets the private fields by reflection and needs no setters, so the app can only read them,
 * through the getters. Instances arrive in LimitMealDto.timeLimit and HomeActivityBean.seckill.
 */
package com.obranix.liangkeshihua.net.response;

/**
 * A limited meal: meilType 0 is a time-limited offer (remainingTime in ms), others are
 * quantity-limited (rechargeCount left). monthAmount is an integer string.
 */
public class LimitMealBean {
    private String id;
    private String title;
    private String discount;
    private String originalDiscount;
    private long remainingTime;
    private int meilType;
    private int amount;
    private int economyMoney;
    private String monthAmount;
    private int shaJia;
    private int originalCost;
    private int rechargeCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOriginalDiscount() {
        return originalDiscount;
    }

    /**
     * The value is fixed when the response is parsed; nothing here counts it down.
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public int getMeilType() {
        return meilType;
    }

    public int getAmount() {
        return amount;
    }

    public int getEconomyMoney() {
        return economyMoney;
    }

    /**
     * A string, unlike the int amounts around it, so callers must parse it before doing
     * arithmetic.
     */
    public String getMonthAmount() {
        return monthAmount;
    }

    public int getShaJia() {
        return shaJia;
    }

    public int getOriginalCost() {
        return originalCost;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }
}
