package com.cyratra.android.tblweb;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's web view preloader; the stand-in preloads none.
 */
public class TBLWebViewPreloader {
}
