package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * Articles about the app in the media.
 */
public class MediaCoverageResponse {
    public List<HomeNewsResponse.Rows> rows;
}
