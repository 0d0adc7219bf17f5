/*
 * Gson fills these fields by name from each entry of getSlide's list.
 */
package com.obranix.liangkeshihua.net.response;

/**
 * A slide picture.
 */
public class GetSlideResponse {
    public String id;
    public String cover;
    public String link;
}
