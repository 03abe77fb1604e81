package com.bellalor.component.recommend;

import java.util.List;

/**
 * The app list JSON: {"apps": [...]}.
 */
public class ResponseBean {
    public List<AppBean> apps;

    public List<AppBean> getApps() {
        // Returns the list as held; it is null until it is set.
        return apps;
    }
}
