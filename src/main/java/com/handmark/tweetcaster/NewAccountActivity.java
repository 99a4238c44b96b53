/*
 * Runs the Twitter OAuth sign-in or sign-up flow inside a WebView and stores the account that
 * results. onCreate fetches a request token on a background thread, then on the UI thread loads
 * either the authorize page or the signup page. OAuthWebViewClient watches each page start for the
 * consumer's success URL and pulls the verifier out of it. On another thread it trades the request
 * token and verifier for an access token and passes them to the account manager. Results go back
 * through setResult, a broadcast and finish; failures show toast_failed and finish.
 */
package com.handmark.tweetcaster;

import android.annotation.SuppressLint;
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

import com.handmark.data.AppSettings;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.Kernel;
import com.cydevia.twitapi.OAuth;
import com.cydevia.twitapi.TwitException;
import com.cydevia.utils.Helper;
import com.handmark.utils.OmnitureData;
import com.cysario.sclib.R;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SetJavaScriptEnabled")
public class NewAccountActivity extends Activity
{
	private final static String TAG = "NewAccountActivity";

	/**
	 * Spinner panel shown while the access token is being exchanged; showView switches between it
	 * and webView.
	 */
	View progress;
	WebView webView;
	
	/**
	 * Shared by the request-token thread in onCreate and the access-token thread in the web
	 * client.
	 */
	OAuth oauth = new OAuth(Kernel.consumer);
	
	/**
	 * True when the intent asked for account creation. It selects the signup URL and lets a
	 * twitter.com/home page end the activity, and is cleared once that happens.
	 */
	boolean signUp;
	OmnitureData omnitureData;
	
	/**
	 * Request token pair written by the onCreate thread: index 0 is the token and index 1 the
	 * secret. It is read only after the WebView is shown, and the WebView is shown only after this
	 * is set.
	 */
	String[] request_token;
	
	String screen_name;

	/**
	 * Set true after a new account is stored, for other screens to read.
	 */
	public static boolean showFollowDialog = false;
	
	/**
	 * Set once the success URL is seen, so later page callbacks do nothing and the token exchange
	 * runs only once.
	 */
	boolean authComplete = false;
	
	Toast toast_failed;
	
	/**
	 * Back closes the activity without setting a result; returning false leaves the key
	 * unconsumed.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	
	class OAuthWebViewClient extends WebViewClient {
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        
	    	if (authComplete)
	    		return;
	    	
	    	Diagnostics.w(TAG, "onPageStarted: " + url);
	        super.onPageStarted(view, url, favicon);
	        NewAccountActivity.this.setProgressBarIndeterminateVisibility(true);

	        try {
	        	// Decoded so the host and success-URL checks work on the plain form of the URL.
	        	String redirect_url = URLDecoder.decode(url).trim();
	        	if (signUp && redirect_url.contains("twitter.com/home"))
	        	{
	        		signUp =false;
	        		setResult(RESULT_OK);
	        		finish();
	        		return;
	        	}
		        // Pages other than the success redirect are ordinary login pages and are left to
		        // load.
		        if (!redirect_url.startsWith(Kernel.consumer.success_url))
		        	return;

		        authComplete =true;
		        
		        setProgressBarIndeterminateVisibility(false);
		        
		        // The verifier is empty when the URL has no oauth_verifier parameter, and that
		        // case is treated as a failed login below.
		        final String oauth_verifier =parseToken(redirect_url);
		        
		        Log.i(TAG, "2 " + oauth_verifier);
		        
		        if (oauth_verifier ==null || oauth_verifier.equals(""))
		        {
	        		toast_failed.show();
	        		finish();
		        }
		        else
		        {
		        	showView(progress);
		    		((TextView)findViewById(R.id.progress_text)).setText("Please Wait...");
		        	
		        	// The access-token call is network work, so it runs off the UI thread.
		        	new Thread()
			    	{
			    		public void run()
			    		{
			    			String[] oauth_token_and_secret =null;
			    			try
			    			{
			    				// Index 2 of the result is used as the user id below; create
			    				// receives the whole array as the token and secret.
			    				oauth_token_and_secret =oauth.oauthAccessToken(request_token[0], request_token[1], oauth_verifier);
			    				Log .i(TAG, "3 " + oauth_token_and_secret[2] + " " + oauth_token_and_secret[3]);
			    				
								reportToFlurry(oauth_token_and_secret[2]);
									
								Integer account_pos = SportCaster.getKernel().accountManager.getAccountPos(oauth_token_and_secret[2]);
								// A user id that is already stored ends the flow with a notice
								// instead of adding a second entry.
								if(account_pos != null)
								{
									displayExistsToast();
									finish();
									return;
								}
									
								// account_pos is always null at this point, so the new account is
								// appended and selected.
								SportCaster.getKernel().accountManager.create(account_pos, oauth_token_and_secret, oauth_verifier);

								showFollowDialog =true;
								
								if (omnitureData!=null)
									omnitureData.trackAction("trackLoginTwitter");
			    			}
			    			catch (Exception e)
			    			{
			    				toast_failed.show();
			    				e.printStackTrace();
			    				finish();				    	
			    			}
			    			
			    			// A returned array with at least four entries means the exchange
			    			// succeeded. If the catch block already called finish, the isFinishing
			    			// check below skips the success path.
			    			if (oauth_token_and_secret!=null && oauth_token_and_secret.length>3)
			    			{
			    				runOnUiThread(new Runnable()
			    				{
			    					public void run()
			    					{
			    						if (!isFinishing()) {
			    							setResult(RESULT_OK);
									    	sendBroadcast(new Intent("com.handmark.sportcaster.TWITTER_SIGNED_IN"));
			    			        		finish();
			    						}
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
	    public void onPageFinished(WebView view, String url) {
	    
	    	if (authComplete)
	    		return;
	    	
	    	Diagnostics.w(TAG, "onPageFinished: " + url);
	        super.onPageFinished(view, url);
	        setProgressBarIndeterminateVisibility(false);
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(R.layout.new_account);
		
		signUp =getIntent().getBooleanExtra("create_new", false);
		
		omnitureData = (OmnitureData) getIntent().getParcelableExtra("omnitureData");
		
		webView = (WebView)findViewById(R.id.WebView01);
		webView.getSettings().setSavePassword(false);
		
		toast_failed =Toast.makeText(getApplicationContext(), R.string.title_login_failed, Toast.LENGTH_LONG);
		
		progress =findViewById(R.id.progress);
		
		// Cookies are cleared so an earlier Twitter login does not carry into this page.
		Helper.clearCookies(getApplicationContext());
		
		new Thread()
    	{
    		public void run()
    		{
    			// Three attempts in all. Each TwitException lowers the count, 3 to 2 to 1 to 0,
    			// and the loop breaks at zero after the third failure. Other exceptions are not
    			// caught here.
    			int retries =3;
    			while (true)
    			{
    				try
	    			{
	    				request_token =oauth.oauthRequestToken();
		    			Log.i(TAG, "1 " + request_token[0]);
		    			
		    			runOnUiThread(new Runnable()
		    			{
		    				public void run()
		    				{
		    					// The user may have left while the token was loading; in that case
		    					// nothing is shown.
		    					if (!isFinishing())
		    					{
		    						showView(webView);
		    				    	// Script stays off for the authorize page and is turned on
		    				    	// only for the signup page.
		    				    	webView.getSettings().setJavaScriptEnabled(false);
		    				    	webView.setWebViewClient(new OAuthWebViewClient());;
		    				    	String url;
		
		    				    	if (signUp)
		    				    	{
		    				    		// Converts form encoding to percent-encoding: '*' becomes
		    				    		// %2A, '+' becomes %20 and %7E goes back to '~'. For
		    				    		// example, a token 'a b' is sent as a%20b.
		    				    		String str_oauth = URLEncoder.encode(request_token[0]).replaceAll("\\*", "%2A").replaceAll("\\+", "%20").replaceAll("\\%7E", "~");
		    				    		url ="https://twitter.com/signup?context=oauth&oauth_token=" + str_oauth;
		    				    		webView.getSettings().setJavaScriptEnabled(true);
		    				    	}
		    				    	else
		    				    		url =OAuth.getAuthorizeUrl(request_token[0]);
		    				    	
		    				    	webView.loadUrl(url);
		    					}
		    				}
		    			});
		    			
		    			// Success leaves the thread, so only exhausted retries reach the failure
		    			// code below.
		    			return;
		    		}
	    			catch (TwitException e)
	    			{
	    				e.printStackTrace();
	    			}
    				
    				if (--retries <= 0) break;
    			}
    			
    			
    			toast_failed.show();
    			setResult(RESULT_CANCELED);
				finish();				    	
    		}
    	}.start();
		
	}
	
	/**
	 * Returns the value of oauth_verifier from a URL or query string, or an empty string if it is
	 * absent. The appended '&' lets the lazy group stop at the end of the string too:
	 * '...&oauth_verifier=xyz' becomes '...&oauth_verifier=xyz&' and yields 'xyz'.
	 */
	public static String parseToken(String query)
	{
		Pattern pattern = Pattern.compile("oauth_verifier=(.*?)&");
		Matcher matcher = pattern.matcher(query+"&");
		String oauth_verifier ="";
		
		if (matcher.find())
			oauth_verifier =matcher.toMatchResult().group(1);
		else
			Log.i(TAG, "Failed to parse oauth_verifier");
		
		return oauth_verifier;
	}
	
	/**
	 * Shows whichever of webView and progress is passed and hides the other; any other view hides
	 * both. Focus moves to the WebView so it receives key input.
	 */
	void showView(View view)
	{
		webView.setVisibility(webView ==view? View.VISIBLE : View.GONE);
		progress.setVisibility(progress !=view? View.GONE : View.VISIBLE);
		
		if (view==webView)
			webView.requestFocus();
	}

	/**
	 * Safe to call from a worker thread, because the toast is built and shown on the UI thread.
	 */
	void displayExistsToast() {
		runOnUiThread(new Runnable()
		{
		    public void run()
		    {
		        Toast toast = Toast.makeText(getApplicationContext(), R.string.account_exists, Toast.LENGTH_LONG);
		        toast.show();
		    }
		});
	}
	
	
	/**
	 * Records the user id in the app settings.
	 */
	void reportToFlurry(String user_id)
	{
		AppSettings.getInstance().setTwitterId(user_id);
	}
}
