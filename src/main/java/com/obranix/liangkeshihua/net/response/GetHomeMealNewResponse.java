package com.obranix.liangkeshihua.net.response;

/**
 * A meal on the home page. monthSspread is the monthly amount as an integer string (it goes to
 * the payment screen as "price"); monthly and discount are display texts.
 */
public class GetHomeMealNewResponse {
    public String id;
    public String months;
    public String monthly;
    public String economyMoney;
    public String discount;
    public String monthSspread;
}
