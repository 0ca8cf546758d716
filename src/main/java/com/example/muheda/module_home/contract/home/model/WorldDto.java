/*
 * Carries the four strings needed to share a page: picture, link, title and body text, each null
 * when its key is absent.
 */
package com.example.muheda.module_home.contract.home.model;

/**
 * 分享实体类 (answer of WORLD_CUP)
 */
public class WorldDto {
    private String imgUrl;        //分享图片
    private String url;           //分享链接
    private String shareTitle;    //分享标题
    private String shareContent;  //分享内容

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
