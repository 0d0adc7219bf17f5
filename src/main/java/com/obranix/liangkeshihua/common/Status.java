package com.obranix.liangkeshihua.common;

/**
 * State of a request wrapped in a {@link Resource}.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
