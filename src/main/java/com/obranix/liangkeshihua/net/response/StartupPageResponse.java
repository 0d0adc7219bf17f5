package com.obranix.liangkeshihua.net.response;

/**
 * A picture (imgPath) with the link it opens (urlPath).
 */
public class StartupPageResponse {
    public String imgPath;
    public String urlPath;

    public String getImgPath() {
        return imgPath;
    }
}
