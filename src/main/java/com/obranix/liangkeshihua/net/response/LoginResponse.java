package com.obranix.liangkeshihua.net.response;

/**
 * The token to send with later requests.
 */
public class LoginResponse {
    public String token;
}
