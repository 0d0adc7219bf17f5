package com.obranix.liangkeshihua.net.response;

/**
 * A shopping category.
 */
public class GetTypeResponse {
    public String id;
    public String title;
}
