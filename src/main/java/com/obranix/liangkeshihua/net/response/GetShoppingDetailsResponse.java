package com.obranix.liangkeshihua.net.response;

/**
 * The details of one goods item.
 */
public class GetShoppingDetailsResponse {
    public String id;
    public String title;
    public String price;
    public String cover;
    public String content;
}
