/*
 * Collects share content through setters and turns it into an Android share Intent for the action
 * an ISupportShare reports. The two-argument startShareAction can hand the URL to ShortenUrl on a
 * new thread and return. The onUrlReady or onUrlFailed callback then stores the result, marks the
 * attempt done and re-enters startShareAction through completeShareAction. The setters must run
 * before that first call, since extras are built from the fields at launch time. The other two
 * overloads launch a ready-made Intent, or run a Runnable, after the same credentials check.
 */
package com.handmark.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.widget.Toast;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.billing.BillingUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class ShareHelper implements ShortenUrl.ShortenUrlListener {

	private static final String TAG = "ShareHelper";
	
	Intent mIntent = null;
	
	String mTagline = ""; //tag line to add to email body
	String mThumbUrl = ""; //thumbnail url for shares that support an image
	String mTitle = "";
	String mBody = "";
	Spanned mSpannedBody = null;
	String mUrl = "";
	String mChannelId = "";
	boolean mShareApp = false;
	private ISupportShare shareItem;
	/**
	 * Set once a shortening attempt finishes, whether it worked or not. Nothing shown resets it,
	 * so a helper shortens at most once, and the re-entry from the callback goes straight to
	 * building extras.
	 */
	boolean hasAttemptedShorten = false;
	
	Runnable mRunnable = null;
	
	/**
	 * Appends a newline and a fixed "via" link to the URL, but leaves the link off when the
	 * BillingUtils distribution check on the application context returns true.
	 */
	public static String formatUrlViaText(String url) {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		if (!BillingUtils.isAmazonDistribution(SportcasterApp.getAppContext()))
			sb.append("\nvia http://shareapp.example");
		
		return sb.toString();
	}

	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setBody(Spanned body) {
		mSpannedBody = body;
	}

	public void setBody(String body) {
		mBody = body;
	}

	public void setTagline(String tagline) {
		mTagline = tagline;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setThumbUrl(String url) {
		mThumbUrl = url;
	}

	public void setChannelId(String channelid) {
		mChannelId = channelid;
	}
	
	public void setShareApp(boolean shareapp) {
		mShareApp = shareapp;
	}
	
	// prefer the activity context; fall back to the application context in a new task
	private void completeShareAction() {
		Context context = Configuration.getActivityContext();
		if (context == null) {
			context = Configuration.getApplicationContext();
			// setFlags replaces every flag with NEW_TASK, which a non-Activity context needs to
			// start an activity. For ShareItem, getIntent returns the same cached Intent on
			// re-entry, so the flag reaches the launch.
			if (mIntent != null)
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
        if (context != null) {
    		// Runs on the shortener's worker thread. hasAttemptedShorten is already true, so this
    		// call builds extras and launches instead of shortening again.
    		startShareAction(context, shareItem);
        }
	}
	
	/**
	 * share a pre-existing intent
	 */
	public void startShareAction(Context context, Intent intent, ISupportShare item) {
		if (intent == null)
			return;
		
		mIntent = intent;

		try {
			// if credentials are not set, abort
			if (!item.credentialsSet()) return;
			
			PackageManager manager = context.getPackageManager();
			// resolveActivity returns null when no app handles the Intent; then nothing starts and
			// no toast shows.
			if (mIntent.resolveActivity(manager) != null) 
				context.startActivity(mIntent);
			
		} catch (ActivityNotFoundException e) {
		    Toast toast = Toast.makeText(context, context.getText(R.string.share_failed), 
		    		Toast.LENGTH_SHORT);
		    toast.show();
		}
	}

	public void startShareAction(Context context, Runnable runnable, ISupportShare item) {
		if (runnable == null)
			return;
		
		mRunnable = runnable;
		
		// if credentials are not set, abort
		if (!item.credentialsSet()) return;

		runnable.run();
	}

	public void startShareAction(Context context, ISupportShare item) {
		shareItem = item;
		// For ShareItem this is a cached Intent, or null for actions it builds none for, which
		// skips everything below except the shortening branch.
		mIntent = item.getIntent(context);
		
		//shorten url primarily for TEXT
		if (mUrl != null && item.shortenUrl() 
				&& mUrl.length() > 30 && !hasAttemptedShorten) {
			// Shortening starts only when the item opts in, the URL is over 30 characters and no
			// attempt has finished. This call then returns, and the share continues from
			// onUrlReady or onUrlFailed.
			Diagnostics.d(TAG,  "trimUrl" + mUrl);
			ShortenUrl urlRequest = new ShortenUrl(mUrl);
			urlRequest.setUrlListener(this);
			Thread tUrl = new Thread(urlRequest);
        	tUrl.start();
			return;
		}
		
		// set the extras, based on the action
		if (mIntent != null) {
			boolean useChooser = false;
			// A local pair type lets each action gather its extras for one loop to apply. It holds
			// String values only, so the Spanned body goes straight onto the Intent.
			class Extra {
				public Extra(String name, String value) {
					this.name = name;
					this.value = value;
				}
				public String name;
				public String value;
			}
			ArrayList<Extra> extras = new ArrayList<Extra>();
			
			switch (item.getAction()) {
				case ShareItem.EmailAction:
				case ShareItem.SystemAction:
					{	
						useChooser = true;
						String emailTagLine = mTagline;
						String NEW_LINE = System.getProperty("line.separator");
						
						// the title is always the subject
						extras.add(new Extra(Intent.EXTRA_SUBJECT, mTitle));
						
						// if body is set, use it as the email body. mSpannedBody can be used in place of mBody.								
						// append body and tagline together
						if (mBody != null && mBody.length() > 0) {
							// Example: body "Final score" with tagline "Go team" gives "Final
							// score", two line separators, then "Go team". An empty tagline leaves
							// the body as is.
							StringBuilder body = new StringBuilder();
							body.append(mBody);
							if (emailTagLine != null && emailTagLine.length() > 0)
								body.append(NEW_LINE).append(NEW_LINE).append(emailTagLine);						
							extras.add(new Extra(Intent.EXTRA_TEXT, body.toString()));
						}
						else if (mSpannedBody != null){
							// Used only when mBody is null or empty, so a plain body wins if both
							// are set.
							mIntent.putExtra(Intent.EXTRA_TEXT, mSpannedBody);
						}
					}
					break;
				case ShareItem.FaceBookAction:					
					if (mThumbUrl != null && mThumbUrl.length() > 0)
						extras.add(new Extra("EXTRA_THUMB", mThumbUrl));					
					if (mBody != null && mBody.length() > 0)
						extras.add(new Extra(Intent.EXTRA_SUBJECT, mBody));
					if (mChannelId != null && mChannelId.length() > 0)
						extras.add(new Extra("ShareChannelId", mChannelId));
					if (mTitle != null && mTitle.length() > 0)
						extras.add(new Extra(Intent.EXTRA_TITLE, mTitle));
					if (mUrl != null && mUrl.length() > 0)
						extras.add(new Extra(Intent.EXTRA_TEXT, mUrl));
					break;
				case ShareItem.TwitterAction:
				case ShareItem.InstapaperAction:
					// A non-empty body replaces the title as EXTRA_TITLE. The URL is added as text
					// even when it is empty.
					if (mBody.length() > 0) 
						extras.add(new Extra(Intent.EXTRA_TITLE, mBody));
					else
						extras.add(new Extra(Intent.EXTRA_TITLE,  mTitle));
					if (mChannelId.length() > 0)
						extras.add(new Extra("ShareChannelId", mChannelId));
					extras.add(new Extra(Intent.EXTRA_TEXT, mUrl));
					break;
				case ShareItem.SMSAction:
					// messages are limited to 160 characters, so we'll have to truncate
					if (mBody.length() > 0) {
						// 157 leaves room for the 3-character " - " within 160. Example: a
						// 40-character URL allows a body under 117, so a 100-character body
						// becomes 143 characters. A longer body goes out untruncated and without
						// the URL. The field itself is changed.
						if (mUrl.length() > 0 && mBody.length() < (157 - mUrl.length()))
							mBody += " - " + mUrl;
						extras.add(new Extra("sms_body", mBody));
					}
					else {
						useChooser = true;
						// Example: a 27-character URL gives len 130, so a 200-character title is
						// cut to 130 and the message is 130 + 3 + 27 = 160 characters. A URL of
						// 157 or more gives len 0 and an empty title part.
						int len = Math.max(0, 157 - mUrl.length());
						String smsBody = "";
						if (mTitle.length() < len)
							smsBody = mTitle;
						else
							smsBody =  mTitle.substring(0, len);
						
						if (mUrl.length() > 0) 
							smsBody += " - " + mUrl;
						
						extras.add(new Extra("sms_body", smsBody));
					}
					break;
				case ShareItem.CustomAction:
				default:
					break;
			}
			
			// now add the extras
			for (Extra extra : extras) {
				// Extras land on mIntent before the credentials check, so they stay on it even
				// when the launch is aborted.
				mIntent.putExtra(extra.name, extra.value);
			}
			
			try {
				// if credentials are not set, abort
				if (!item.credentialsSet()) return;
				
				Intent intent = (useChooser) ? Intent.createChooser(mIntent, "Choose one:") : mIntent;
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				final Context toastContext = context;
				// Posted to the main looper because this method may be running on the shortener's
				// worker thread, reached through completeShareAction.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
					    Toast toast = Toast.makeText(toastContext, toastContext.getText(R.string.share_failed), 
					    		Toast.LENGTH_SHORT);
					    toast.show();
					}
				});
			}
		}
	}
	
	/* ShortenUrlListener methods */
	@Override
	public void onUrlReady(String url) {
		mUrl = url;
		hasAttemptedShorten = true;
		completeShareAction();
	}

	@Override
	public void onUrlFailed() {
		Diagnostics.w(TAG, "unable to shorten url");
		// mUrl keeps the original URL, and the share goes on unshortened.
		hasAttemptedShorten = true;
		completeShareAction();
	}
}
