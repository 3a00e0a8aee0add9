/*
 * Public fields set by the constructor; SlideViewPager loads imageUrl for each page and hands the
 * whole bean to its click callback.
 */
package com.miritix.heshequ.model.bean;

/**
 * 轮播图的一页
 */
public class ViewPagerBean {

    public String imageUrl;
    /** 点击后打开的地址 */
    public String linkUrl;
    /** imageUrl 是否为本地文件 */
    public boolean isLocal;

    public ViewPagerBean(String imageUrl, String linkUrl, boolean isLocal) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.isLocal = isLocal;
    }
}
