/*
 * Pairs a category name with its list of images. DiscoverFragment uses the name as a tab title and
 * the list as the content of one pager page.
 */
package com.obvano.memecreater.gallery.bean;

import java.util.List;

public class ImageCategory {
    public String name;
    public List<ImageInfo> datas;

    public List<ImageInfo> getDatas() {
        return datas;
    }

    public String getName() {
        return name;
    }

    public void setDatas(List<ImageInfo> datas) {
        this.datas = datas;
    }

    public void setName(String name) {
        this.name = name;
    }
}
