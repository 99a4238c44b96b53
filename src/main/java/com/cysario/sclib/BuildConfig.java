package com.cysario.sclib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.handmark.sportcaster";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 100002485;
  public static final String VERSION_NAME = "10.80";
  public static final String buildNumber = "31085";
  public static final boolean isCIBuild = true;
  public static final String sportsVideoWrapperLibraryVersion = "5.0.2";
  public static final String aviaTrackingLibraryVersion = "6.22.0";
  public static final boolean enableLogging = false;
  public static final boolean isGoogle = true;
}
