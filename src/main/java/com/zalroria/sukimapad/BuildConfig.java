package com.zalroria.sukimapad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalroria.namco.coin.recycle";
  public static final String BUILD_TYPE = "release";
  public static final Boolean IS_DEBUG_URL = false;
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.3.3";
}
