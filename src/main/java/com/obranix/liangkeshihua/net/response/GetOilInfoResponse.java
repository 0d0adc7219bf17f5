package com.obranix.liangkeshihua.net.response;

/**
 * One oil card of the user.
 */
public class GetOilInfoResponse {
    public String id;
    public String type;
    public String cardNo;
}
