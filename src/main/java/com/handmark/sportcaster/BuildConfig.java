package com.handmark.sportcaster;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
