package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * A page of the user's oil cards.
 */
public class UserCardResponse {
    public List<Rows> rows;

    /**
     * type "0" is a 中国石化 card, others 中国石油.
     */
    public static class Rows {
        public String id;
        public String type;
        public String cardNo;
    }
}
