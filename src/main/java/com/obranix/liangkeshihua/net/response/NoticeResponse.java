/*
 * Gson fills id and title from each entry of the notice list.
 */
package com.obranix.liangkeshihua.net.response;

/**
 * A notice.
 */
public class NoticeResponse {
    public String id;
    public String title;
}
