/*
 * Plain data holder for one recommended app entry: name, message text, image link and package
 * name, each with a getter.
 */
package com.bellalor.component.recommend;

/**
 * One recommended app of the app list JSON.
 */
public class AppBean {
    public String name;
    public String msg;
    public String imgUrl;
    public String packageName;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
