/*
 * Gson fills rows from getSystemCommunique's data; each row's private fields are set by reflection
 * and read only through the getters, as Rows has no setters.
 */
package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * A page of announcements.
 */
public class SystemCommuniqueResponse {
    public List<Rows> rows;

    public static class Rows {
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
