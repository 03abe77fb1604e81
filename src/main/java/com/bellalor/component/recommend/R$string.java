package com.bellalor.component.recommend;

public final class R$string {
  /**
   * Resource id for the app name string.
   */
  public static final int app_name = 2131755037;
}
