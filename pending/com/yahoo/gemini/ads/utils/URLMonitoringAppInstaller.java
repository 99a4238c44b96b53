/*
 * Sends a user who tapped an app-install ad to the app store, first trying to resolve the ad's
 * click URL to its final address within a time limit. install records the ad's app id and click
 * URL, stamps the start time, shows a transparent spinner dialog and starts a monitor thread. That
 * thread starts a follow thread, which resolves the URL through YHTTPURLHandler and stores
 * finalURL when the result is accepted. The monitor waits out the rest of the timeout, then posts
 * a message to the handler, which dismisses the spinner and opens the market by finalURL, or by
 * app id when none was stored. The threads share startTime, url, context and finalURL.
 */
package com.yahoo.gemini.ads.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.YCPIAd;

/**
 * Special mobile app installer. Used to follow a given URL when clicked and launch an App.
 */
public class URLMonitoringAppInstaller {

	/**
	 * Message code the monitor thread posts to the handler to end the wait and open the market.
	 */
	private static final int HIDE_PROGRESS_SHOW_MARKET = 2;
	private String targetAppId;
	private String url;
	/**
	 * Resolved click target, written in the follow thread's callback and read when the handler
	 * opens the market; null sends the user to the market by app id.
	 */
	protected String finalURL;
    private Context context;
	/**
	 * Milliseconds allowed between install and the market launch, measured from startTime by the
	 * monitor thread.
	 */
	private long showMarketTimeout;
	private long startTime;
	private Dialog mProgressDialog;
	private YCPIAd ad;
	
	/**
	 * The timeout is the total wait in milliseconds; if 10 ms or less of it remains when the
	 * monitor runs, the wait is skipped entirely.
	 */
	public URLMonitoringAppInstaller(Context context, long timeout) {
		this.showMarketTimeout = timeout;
		this.context = context;
	}
	
	public void install(YCPIAd ad) {
		this.ad = ad;
		installImpl();
	}
	
	private void installImpl() {
		// App id and click URL are read from the ad at call time, so each install works on the ad
		// it was given.
		this.targetAppId = this.ad.mobileAppParam;
		this.url = this.ad.clickUrl;
		// startTime must be set before the monitor thread starts, because its remaining wait and
		// the logged durations are measured from it.
		this.startTime = System.currentTimeMillis();
		showProgressDialog(this.context);
		(new TrackURLMonitorThread()).start();		
	}
	
	private void showProgressDialog(Context context) {
		try {
			// A dialog is built only when none exists; hideProgressDialog resets the field to null
			// after dismissing, so a later show builds a fresh one.
			if(mProgressDialog == null) {
				mProgressDialog = new Dialog(context);
				mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mProgressDialog.setCancelable(true);
				if(mProgressDialog != null) {
					ProgressBar p = new ProgressBar(context);
					mProgressDialog.addContentView(p, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					mProgressDialog.show();
				}
			}
		} catch(Exception e) {
			// A failure to show the spinner is logged and install carries on; the market still
			// opens when the monitor's message arrives.
			YLog.w("ygemini_ads", "URLMonitoringAppInstaller: Some problem displaying the progress dialog! Would not show it!" , Constants.LogSensitivity.YAHOO_SENSITIVE, e);	
		}
	}

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the installer; that thread must have a looper, and it is where the dialog is dismissed and
     * the market launched.
     */
    private Handler handler = new Handler(){
       @Override
       public void handleMessage(Message msg) {
		   switch(msg.what) {
		   case HIDE_PROGRESS_SHOW_MARKET:
			   hideProgressAndShowMarket();
			   break;
		   }
       }
    };

	private void hideProgressDialog() {
		try {
			// When no dialog was created, the exception thrown here is caught below, so the market
			// launch that follows still runs.
			if(mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} catch(Exception e) {
			YLog.w("ygemini_ads", "URLMonitoringAppInstaller: View not attached to window " +
					"manager. Can't dismiss the progress dialog!" , Constants.LogSensitivity.YAHOO_SENSITIVE, e);	
			
		}
	}
	
    protected void hideProgressAndShowMarket() {
		hideProgressDialog();
		long timeTaken = System.currentTimeMillis() - startTime;
		YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [hpasm] tt: " + timeTaken, Constants.LogSensitivity.YAHOO_SENSITIVE);
		YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [hpasm] murl: " + finalURL, Constants.LogSensitivity.YAHOO_SENSITIVE);
		YLog.v("ygemini_ads", "Launching the PlayStore...", Constants.LogSensitivity.YAHOO_SENSITIVE);
		
		// Example: a click URL resolved with a 302 leaves finalURL set and that URI is opened; a
		// 404 or a null code leaves it null and the market opens by targetAppId.
		if(finalURL != null) {
			YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [installer:hpasm] launching using finalURL: " + this.finalURL, 
					Constants.LogSensitivity.YAHOO_SENSITIVE);
			MarketUtil.launchMarket(context, Uri.parse(finalURL));
		} else {
			YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [installer:hpasm] launching using appId: " + this.targetAppId, 
					Constants.LogSensitivity.YAHOO_SENSITIVE);
        	MarketUtil.launchMarket(context, 2, targetAppId);
		}
		context = null;
    }

    
    /* ===========================================================================
     * Call attemptFollowURL() once for 3XX response to find the final market url.
     * ===========================================================================
     */
    private final class TrackURLFollowThread extends Thread {
    	
        @Override
        public void run() {
            YHTTPURLHandler tsHandler = new YHTTPURLHandler();
            // The callback's code and result decide finalURL; a null code is treated as -1, which
            // isValidStatusCode rejects.
            tsHandler.attemptFollowURL(URLMonitoringAppInstaller.this.context, url, 2, true, new CompletionCallback<Integer, String>() {

                @Override
                public void onComplete(Integer code, String result) {
                    int statusCode = -1;
                    if(code != null) {
                    	statusCode = code;
                    }
                	long endTime = System.currentTimeMillis();
                	long timeTaken = endTime - URLMonitoringAppInstaller.this.startTime;
                	YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [run][atfu][done] time: " + timeTaken, Constants.LogSensitivity.YAHOO_SENSITIVE);
                	YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [run][atfu][done] statusCode: " + statusCode, Constants.LogSensitivity.YAHOO_SENSITIVE);
                	YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [run][atfu][done] finalURL: " + result, Constants.LogSensitivity.YAHOO_SENSITIVE);
                	// Success needs both an accepted status and a non-empty result; for example,
                	// code 200 with an empty string still falls back to the app id.
                	if(isValidStatusCode(statusCode) && result != null && result.length() > 0) { //success
                		finalURL = result;
                	} else { //failed, go market...
                		// On failure finalURL stays unset, so the monitor thread's message opens
                		// the market by app id.
                		finalURL = null;
                	}

                	YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [run][atfu][done] sc: " + statusCode + ", result: " + result, Constants.LogSensitivity.YAHOO_SENSITIVE);
                }
            });
        }
    }

    
    /* ===========================================================================
     * After creating and firing the atfuThread, start counting down the TIMEOUT. 
     * When the time to wait for is out, atfuThread is done or not we must stop
     * and go to the market to view the target app - or if an alternate url
     * was found, it must be launched instead. 
     * When the time to wait is a small quantity (<10) the thread won't be put
     * to sleep and will directly go to the market.
     * ===========================================================================
     */
    private final class TrackURLMonitorThread extends Thread {
        
        @Override
        public void run() {
        	
        	TrackURLFollowThread urlFollowThread = new TrackURLFollowThread();
        	urlFollowThread.start();
        	YLog.v("ygemini_ads", "URLMonitoringAppInstaller: [tumThread] atfu fired", Constants.LogSensitivity.YAHOO_SENSITIVE);
            try {
            	// Remaining wait is the timeout minus the time already spent since install; for
            	// example, a timeout of 3000 with 120 ms elapsed gives a join of 2880 ms.
            	long timeRemaining = showMarketTimeout - (System.currentTimeMillis() - startTime); 
            	YLog.d("ygemini_ads", "URLMonitoringAppInstaller: [tumThread] wait for " + timeRemaining + "ms", Constants.LogSensitivity.YAHOO_SENSITIVE);
            	if(timeRemaining > 10) { //no point waiting if time is a small quantity...
            		// join returns when the follow thread's run method ends or the time is up,
            		// whichever comes first, so the message below is sent whether or not
            		// resolution finished.
            		urlFollowThread.join(timeRemaining); 
            	}
			} catch (InterruptedException e) {
            	// An interrupt only cuts the wait short; the message is still sent below.
            	YLog.v("ygemini_ads", e.getMessage(), Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			}
            
            // Posting through the handler moves dialog dismissal and the market launch off this
            // worker thread onto the handler's looper thread.
            Message msg = Message.obtain();
            msg.what = HIDE_PROGRESS_SHOW_MARKET;
            handler.sendMessage(msg);
    	} 
    }
    
	
	/**
	 * Accepts 200 and the redirects 301, 302 and 303; any other code, such as 307 or -1, makes the
	 * follow result count as a failure.
	 */
	protected boolean isValidStatusCode(int statusCode) {
		boolean result = false;
		switch(statusCode) {
		case 200: //success
		case 301:
		case 302:
		case 303:
			result = true;
			break;
		}
		return result;
	}

}
