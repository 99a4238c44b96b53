/*
 * Describes one share target: an icon resource, a label, an action code from the constants below,
 * and whether its URL should be shortened. ShareHelper reads the action to choose extras, asks
 * getIntent for the base Intent and checks credentialsSet before launching.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ShareItem implements ISupportShare {

	public static final int EmailAction = 0;
	public static final int SMSAction = 1;
	public static final int TwitterAction = 2;
	public static final int FaceBookAction = 3;
	public static final int SystemAction = 4;
	public static final int InstapaperAction = 6;
	public static final int CustomAction = 99;

	/**
	 * Every constructor call stores the new instance here, so this holds the item created most
	 * recently.
	 */
	static ShareItem keepAlive;

	
	private int mIcon;
	private String mTitle;
	private String mDescr;
	private int mAction = -1;
	private Intent mIntent;
	private boolean mShortenUrl = false;

	public ShareItem(int res, String title, int action, boolean shortenUrl) {
		mIcon = res;
		mTitle = title;
		mAction = action;
		mShortenUrl = shortenUrl;
		keepAlive = this;
	}
	
	@Override
	public String getLabel() {
		return mTitle;
	}	
	
	public String getDescription() {
		return mDescr;
	}

	@Override
	public int getAction() {
		return mAction;
	}
	
	@Override
	public int getIconResourceId() { 
		return mIcon;
	}
	
	@Override
	public Bitmap getIconBitmap() { return null; }

	@Override
	public Drawable getIconDrawable() { return null; }
	
	@Override
	public boolean shortenUrl() { 
		return mShortenUrl;
	}
	
	@Override
	public boolean credentialsSet() {
		boolean isSet = true;
		// Only CustomAction reports missing credentials, and that makes ShareHelper abort the
		// launch for that action.
		switch (mAction) {
			case ShareItem.CustomAction:
				isSet = false;
				break;
			default:
				break;
		}
		return isSet;
	}
	
	@Override
	public Intent getIntent(Context context) {
		// Built on the first call and cached. Twitter, Facebook, Instapaper and Custom get null,
		// so ShareHelper's two-argument startShareAction adds no extras and starts nothing for
		// them.
		if (mIntent == null) {
			switch (mAction) {
				case ShareItem.EmailAction:
					mIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					mIntent.setType("text/html");
					break;
				case ShareItem.SMSAction:
					mIntent = new Intent(Intent.ACTION_VIEW);
					mIntent.setType("vnd.android-dir/mms-sms");
					break;
				case ShareItem.SystemAction:
					mIntent = new Intent(Intent.ACTION_SEND);
					
					//plain text, no shared image
					
					mIntent.setType("text/plain");
					
					break;
				default:
					break;
			}
		}
		return mIntent;
	}

	@Override
	public void configureCredentials(Context context) {
	}
}
