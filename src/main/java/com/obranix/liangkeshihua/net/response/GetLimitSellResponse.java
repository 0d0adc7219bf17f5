package com.obranix.liangkeshihua.net.response;

/**
 * A goods item recommended on the home page.
 */
public class GetLimitSellResponse {
    public String id;
    public String title;
    public String sales;
    public String price;
    public String cover;
}
