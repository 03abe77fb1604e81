package com.bellalor.component.recommend;

/**
 * Resource ids of this screen; the numbers match the ids the app's resources are built with.
 */
public final class R {
  public static final class color {
    /**
     * Resource id for the white color.
     */
    public static final int white = 2131099933;
  }

  public static final class drawable {
    /**
     * Resource ids for the screen's drawables.
     */
    public static final int ic_ad_tag = 2131230860;

    public static final int ic_back = 2131230862;

    public static final int ic_detail = 2131230892;

    public static final int ripple = 2131230967;
  }

  public static final class id {
    /**
     * Several ids are assigned in the static block below; the values match the generated resource
     * ids.
     */
    public static final int app_name_tv;

    public static final int app_rv;

    public static final int back_iv;

    public static final int icon_iv;

    public static final int loading_view;

    public static final int message_tv;

    public static final int right_iv = 2131296561;

    public static final int root_view;

    public static final int top_bar = 2131296674;

    static {
      app_name_tv = 2131296328;
      app_rv = 2131296329;
      back_iv = 2131296334;
      icon_iv = 2131296427;
      loading_view = 2131296476;
      message_tv = 2131296499;
      root_view = 2131296564;
    }
  }

  public static final class layout {
    /**
     * Layout ids for the screen and its list item.
     */
    public static final int activity_recommend;

    public static final int layout_app_item;

    static {
      activity_recommend = 2131492896;
      layout_app_item = 2131492927;
    }
  }

  public static final class string {
    /**
     * Resource id for the app name string.
     */
    public static final int app_name = 2131755037;
  }
}
