package com.briralia.handshop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.briralia.sswb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sswb";
  public static final int VERSION_CODE = 10302;
  public static final String VERSION_NAME = "1.3.02";
  public static final String APP_BUILD_CONFIG = "";
}
