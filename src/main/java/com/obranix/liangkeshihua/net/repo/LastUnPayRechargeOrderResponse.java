/*
 * Holds one public id string, the payload of the LastUnPayRechargeOrderRepo result.
 */
package com.obranix.liangkeshihua.net.repo;

public class LastUnPayRechargeOrderResponse {

    public String id;
}
