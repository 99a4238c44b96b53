package com.zalravio.android.avia.tracking;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zalravio.android.avia.tracking";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_VERSION_NAME = "6.22.0";
  public static final String BUILD_GIT_HASH = "988b1e5";
}
