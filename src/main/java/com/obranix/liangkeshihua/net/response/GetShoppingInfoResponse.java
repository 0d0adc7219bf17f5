package com.obranix.liangkeshihua.net.response;

/**
 * A goods item found by its id.
 */
public class GetShoppingInfoResponse {
    public String id;
    public String title;
}
