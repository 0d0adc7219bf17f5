package com.obranix.liangkeshihua.event;

/**
 * Posted when a WeChat payment did not succeed.
 */
public class CleanWechatPayEvent {
}
