package com.bellalor.component.recommend;

public final class R$id {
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
