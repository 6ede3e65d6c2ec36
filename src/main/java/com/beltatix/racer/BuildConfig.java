package com.beltatix.racer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltatix.hillarmytransport";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hillarmytransport";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "20170409";
}
