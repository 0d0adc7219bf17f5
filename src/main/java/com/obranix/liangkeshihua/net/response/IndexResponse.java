package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * Banners; link is "share", "security" or a web address.
 */
public class IndexResponse {
    public List<Rows> rows;

    public static class Rows {
        public String cover;
        public String link;
        public String title;
        public String describe;
    }
}
