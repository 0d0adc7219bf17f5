package com.obranix.liangkeshihua.net.response;

/**
 * An order of the user.
 */
public class OrderListResponse {
    public String id;
}
