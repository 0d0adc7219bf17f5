package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * The activity sections of the home page. The pictures (imgPath, urlPath) use StartupPageResponse.
 */
public class HomeActivityBean {
    public StartupPageResponse splendidActivity;
    public List<LimitMealBean> seckill;
    public StartupPageResponse advertisingOne;
    public StartupPageResponse advertisingTwo;
    public Exclusive exclusive;

    /**
     * The first-purchase meal; purchasedFlag "Y" once bought. monthAmount is an integer string.
     */
    public static class Exclusive {
        public String id;
        public String purchasedFlag;
        public int oilCostTotal;
        public int shaJia;
        public String monthAmount;
    }
}
