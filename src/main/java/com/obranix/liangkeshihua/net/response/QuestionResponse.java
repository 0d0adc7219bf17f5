package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * A page of common questions.
 */
public class QuestionResponse {
    public List<Rows> rows;

    public static class Rows {
        public String id;
        public String title;
    }
}
