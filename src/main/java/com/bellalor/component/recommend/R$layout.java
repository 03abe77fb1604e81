package com.bellalor.component.recommend;

public final class R$layout {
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
