package com.obranix.liangkeshihua.net.response;

/**
 * One recharge step of an oil card.
 */
public class GetProcessInfoResponse {
    public String id;
    public String title;
}
