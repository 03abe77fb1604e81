package com.bellalor.component.recommend;

public final class R$drawable {
  /**
   * Resource ids for the screen's drawables.
   */
  public static final int ic_ad_tag = 2131230860;
  
  public static final int ic_back = 2131230862;
  
  public static final int ic_detail = 2131230892;
  
  public static final int ripple = 2131230967;
}
