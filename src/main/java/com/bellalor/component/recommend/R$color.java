package com.bellalor.component.recommend;

public final class R$color {
  /**
   * Resource id for the white color.
   */
  public static final int white = 2131099933;
}
