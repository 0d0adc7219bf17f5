package com.obranix.liangkeshihua.net.response;

/**
 * A line of the home page's scrolling notices.
 */
public class SlideNoticeResponse {
    public String noticeContent;
}
