/*
 * Gson fills rows from getNews's data; MediaCoverageResponse reuses Rows for its articles.
 */
package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * A page of news.
 */
public class HomeNewsResponse {
    public List<Rows> rows;

    public static class Rows {
        public String title;
        public String content;
        public String cover;
        public String url;
    }
}
