package com.zalravio.android.avia.player;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.zalravio.android.avia.player";
  /** Selected build type. */
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_VERSION_NAME = "6.22.0";
  public static final String BUILD_GIT_HASH = "988b1e5";
  public static final String MIN_SDK = "23";
  public static final String IMA_SDK_VERSION = "3.40.0";
  public static final String FLAVOR = "media3";
  public static final String FRAMEWORK_NAME = "avia-media3";
  public static final String FRAMEWORK_VERSION = "1.8.0";
}
