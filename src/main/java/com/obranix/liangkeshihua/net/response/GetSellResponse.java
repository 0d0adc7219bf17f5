package com.obranix.liangkeshihua.net.response;

/**
 * A goods item of a shopping category.
 */
public class GetSellResponse {
    public String id;
    public String title;
}
