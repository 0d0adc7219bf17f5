package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * The limited meals offered now.
 */
public class LimitMealDto {
    public List<LimitMealBean> timeLimit;
}
