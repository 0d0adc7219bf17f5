package com.obranix.liangkeshihua.net.response;

import java.util.List;

/**
 * The home meals as one object.
 */
public class GetHomeMealResponse {
    public List<GetHomeMealNewResponse> rows;
}
