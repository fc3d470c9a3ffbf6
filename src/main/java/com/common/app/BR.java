package com.common.app;

/**
 * Binding-variable ids of this library; the numbers equal the app's BR, whose mapper looks names
 * up by them.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Stays 2 although 1 is unused here, since it must equal the app's BR.
   */
  public static final int dialog = 2;
}
