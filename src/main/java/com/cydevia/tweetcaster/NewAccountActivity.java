/*
 * Signs a user into Twitter, or through its sign-up page, with OAuth inside a WebView. onCreate
 * fetches a request token on a background thread and then, on the UI thread, loads the authorize
 * or sign-up page. OAuthWebViewClient watches each page start for the success URL, pulls the
 * oauth_verifier from it and exchanges it on another thread for an access token that becomes a new
 * account. request_token, signUp and authComplete are shared between these threads and callbacks,
 * and a successful login ends with RESULT_OK.
 */
package com.cydevia.tweetcaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.data.AppSettings;
import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.data.Kernel;
import com.cydevia.twitapi.OAuth;
import com.cydevia.twitapi.TwitException;
import com.cydevia.utils.Helper;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewAccountActivity extends Activity
{
	private static final String 		TAG 	= "NewAccountActivity";
	
	OAuth						oauth		= new OAuth(Kernel.consumer);
	
	WebView						webView;
	View						progress;
	
	Toast 						toast_failed;
	
	String[]					request_token;
	
	/**
	 * Set once the success URL has been seen; after that, page events are ignored so the token
	 * exchange starts only once.
	 */
	boolean  					authComplete	= false;
	boolean 					signUp;
	OmnitureData omnitureData;
	
	/**
	 * Back finishes the activity; false is returned for every key, including back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView; this one backs the title-bar
		// spinner toggled by the web client.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.new_account);
		
		signUp = getIntent().getBooleanExtra("create_new", false);
		omnitureData = getIntent().getParcelableExtra("omnitureData");
		
		webView = (WebView) findViewById(R.id.WebView01);
		webView.getSettings().setSavePassword(false);
		
		toast_failed = Toast.makeText(getApplicationContext(), R.string.title_login_failed, Toast.LENGTH_LONG);
		progress = findViewById(R.id.progress);
		// Clearing cookies means the login page starts without a stored session.
		Helper.clearCookies(getApplicationContext());
		new Thread()
		{
			@Override
			public void run()
			{
				// Retry fetching the request token up to three times
				for (int i = 0; i < 3; i++)
				{
					try
					{
						// A TwitException moves on to the next attempt; after three failures the
						// loop ends and the activity cancels.
						request_token = oauth.oauthRequestToken();
					}
					catch (TwitException e)
					{
						e.printStackTrace();
						continue;
					}
					
					Log.i(TAG, "1 " + request_token[0]);
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							// The activity may have finished while the token was being fetched.
							if (isFinishing()) return;
							
							showView(webView);
							webView.getSettings().setJavaScriptEnabled(false);
							webView.setWebViewClient(new OAuthWebViewClient());
							
							String url;
							if (signUp)
							{
								// URLEncoder produces form encoding, so '*', '+' and '%7E' are
								// rewritten to percent-encoding; for example "a b~" encodes to
								// "a+b%7E" and then becomes "a%20b~".
								url = "https://twitter.com/signup?context=oauth&oauth_token=" + URLEncoder.encode(request_token[0])
								.replaceAll("\\*", "%2A")
								.replaceAll("\\+", "%20")
								.replaceAll("\\%7E", "~");
								// JavaScript is turned on only for the sign-up page; the authorize
								// page loads with it off.
								webView.getSettings().setJavaScriptEnabled(true);
							}
							else
								url = OAuth.getAuthorizeUrl(request_token[0]);
							webView.loadUrl(url);
						}
					});
					// Returning here skips the failure handling below once a token has been
					// obtained.
					return;
				}
				toast_failed.show();
				setResult(RESULT_CANCELED);
				finish();
			}
		}.start();
	}

	/**
	 * Appending '&' lets the lazy group end at the end of the string when oauth_verifier is the
	 * last parameter: "cb?oauth_token=t&oauth_verifier=v" yields "v". An empty string means no
	 * verifier was found.
	 */
	public static String parseToken(String url)
	{
		Pattern pattern = Pattern.compile("oauth_verifier=(.*?)&");
		Matcher matcher = pattern.matcher(url + "&");
		
		if (matcher.find())
			return matcher.toMatchResult().group(1);
		else
		{
			Log.i(TAG, "Failed to parse oauth_verifier");
			return "";
		}
	}

	/**
	 * Shows the given one of the web view and progress view and hides the other, focusing the web
	 * view when it is shown.
	 */
	void showView(View viewToShow)
	{
		webView.setVisibility(webView == viewToShow ? View.VISIBLE : View.GONE);
		progress.setVisibility(progress != viewToShow ? View.GONE : View.VISIBLE);
		if (webView == viewToShow)
			webView.requestFocus();
	}

	class OAuthWebViewClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			if (authComplete)
				return;
			Diagnostics.w(TAG, "onPageStarted: " + url);
			
			super.onPageStarted(view, url, favicon);
			setProgressBarIndeterminateVisibility(true);
			try
			{
				// The URL is decoded before matching, so encoded forms of the success URL or the
				// home page are still recognised.
				url = URLDecoder.decode(url).trim();
				
				// In sign-up mode, reaching the home page ends the activity with RESULT_OK without
				// any token exchange.
				if (signUp && url.contains("twitter.com/home"))
				{
					signUp = false;
					setResult(RESULT_OK);
					finish();
				}
				else if (url.startsWith(Kernel.consumer.success_url))
				{
					authComplete = true;
					setProgressBarIndeterminateVisibility(false);
					
					final String oauth_verifier = parseToken(url);
					Log.i(TAG, "2 " + oauth_verifier);
					
					// An empty verifier from parseToken aborts the login.
					if (oauth_verifier == null || oauth_verifier.equals(""))
					{
						toast_failed.show();
						finish();
						return;
					}
					
					showView(progress);
					((TextView) findViewById(R.id.progress_text)).setText(R.string.please_wait);
					
					new Thread()
					{
						@Override
						public void run()
						{
							String[] at = null;
							try
							{
								at = oauth.oauthAccessToken(request_token[0], request_token[1], oauth_verifier);
								Log.i(TAG, "3 " + at[2] + " " + at[3]);
								AppSettings settings = AppSettings.getInstance();
								settings.setTwitterId(at[2]);
								
								// If an account with this id, at[2], already exists, the user is
								// told so and the activity finishes without setting a result.
								if (SportCaster.getKernel().accountManager.getAccountPos(at[2]) != null)
								{
									displayExistsToast();
									finish();
									return;
								}
								SportCaster.getKernel().accountManager.create(null, at, oauth_verifier);
								if (omnitureData != null)
									omnitureData.trackAction_TwitterLogin();
							}
							catch (Exception e)
							{
								toast_failed.show();
								e.printStackTrace();
								finish();
							}
							if (at != null && at.length > 3)
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if (isFinishing()) return;
										setResult(RESULT_OK);
										// Other components learn of the new sign-in through this
										// broadcast action.
										sendBroadcast(new Intent("com.handmark.sportcaster.TWITTER_SIGNED_IN"));
										finish();
									}
								});
							}
						}
					}.start();
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				toast_failed.show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			if (authComplete)
				return;
			Diagnostics.w(TAG, "onPageFinished: " + url);
			super.onPageFinished(view, url);
			setProgressBarIndeterminateVisibility(false);
		}
	};
	
	/**
	 * Called from the token-exchange thread, so the toast is posted to the UI thread.
	 */
	void displayExistsToast()
	{
		runOnUiThread(new Runnable() 
		{
			
			@Override
			public void run()
			{
				 Toast.makeText(getApplicationContext(), R.string.account_exists, Toast.LENGTH_LONG).show();
			}
		});
	}
	
}
