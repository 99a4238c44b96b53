package com.handmark.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate;
import com.adobe.adobepass.accessenabler.models.Event;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.cydevia.api.Api;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TvGuideCache;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsVideosRequest;
import com.handmark.server.GetSecureUrl;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.cydevia.sportcaster.SupportStoragePermission;
import com.handmark.sportcaster.WebViewActivity;
import com.cysario.sclib.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import com.cydevia.utils.Helper;

/**
 * Singleton delegate for the AccessEnabler. The static methods drive the one shared instance, and
 * its callbacks are passed to the current listener on the main thread through
 * SportCaster.postRunnable. A null listener means no flow is running, and the hidden logout web
 * view then takes the URLs.
 */
public class AdobePassHelper implements IAccessEnablerDelegate
{
	private static final String TAG = "AdobePassHelper";

	public static final String PREF_TV_LOGIN_INPROGRESS = "loginInProgress";
	public static final String PREF_TV_ADOBE_PROVIDER_NAME = "adobe-provider-name";
	public static final String PREF_TV_ADOBE_PROVIDER_ID = "adobe-provider-mvpdid";
	public static final String ACTION_PROVIDER_SELECTED = "tvProviderSelected";
	
	private final static String PREF_GET_VIDEOS_RESPONSE = "getVideosResponse";
	private final static String PREF_GET_VIDEOS_GUID = "getVideosGuid";
	
	public static final String DEFAULT_PROVIDER = "DITV";
	
	private static ArrayList<Mvpd> supportedProviders;
	
	private AccessEnabler accessEnabler;
	private WebView invisibleLogoutView;
	private AdobePassEventListener listener;
	private boolean cancelledFlow = false;
	private boolean isSetRequestorComplete = false;
	private boolean providerSupported = false;
    private static AdobePassHelper instance;
    
    /**
     * If the 'adobepass' code is missing, setRequestor is never called, so setRequestorComplete
     * never arrives. The error has already been posted by getSignedRequestorId. Exceptions are
     * only logged.
     */
    private AdobePassHelper(AdobePassEventListener eventListener)
	{
    	Diagnostics.v("AdobePassHelper", "create AdobePassHelper - setRequestor");
    	try
		{
			listener = eventListener;
	    	accessEnabler = AccessEnabler.Factory.getInstance(Configuration.getApplicationContext());
	    	accessEnabler.setDelegate(this);
	
	    	String signedId = getSignedRequestorId();
	    	if(signedId != null)
			{
	    		// Use staging Adobe API endpoints while in developer mode
				if (Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("adobeStaging", false))
				{
					ArrayList<String> urls = new ArrayList<>();
					urls.add("sp.auth-staging.adobe.com/adobe-services");
					// The extra endpoint list points the requestor at the staging service instead
					// of the default endpoints.
					accessEnabler.setRequestor(Configuration.getApplicationContext().getString(R.string.adobe_pass_requestor_id), getSignedRequestorId(), urls);
				}
				else
				{
					accessEnabler.setRequestor(Configuration.getApplicationContext().getString(R.string.adobe_pass_requestor_id), getSignedRequestorId());
				}
			}
    	}
    	catch(Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
    
    /**
     * The next startAdobePassFlow builds a new AccessEnabler and calls setRequestor again.
     */
    public static void killInstance()
	{
    	if(instance != null)
		{
			instance.isSetRequestorComplete = false;
			instance.accessEnabler = null;
			instance = null;
		}	
	}
    
	/**
	 * There are three entry states. With no instance, the constructor calls setRequestor. If
	 * setRequestorComplete has not succeeded yet, setRequestor is retried with the new listener.
	 * Otherwise the flow goes straight to the permission check and checkAuthentication.
	 */
	public static void startAdobePassFlow(final AdobePassEventListener listener)
	{		
		if(instance == null)
		{
			instance = new AdobePassHelper(listener);
		}
        else if (!instance.isSetRequestorComplete)
		{
			instance.listener = listener;
			instance.accessEnabler.setRequestor(Configuration.getApplicationContext().getString(R.string.adobe_pass_requestor_id), instance.getSignedRequestorId());
		}
		else
		{
			instance.listener = listener;

			instance.onCheckStoragePermission();
        }
        // Reset on every start, so didCancelFlow only reflects a cancel within the current flow.
        instance.cancelledFlow = false;
	}

	/** This method does not return whether the user has valid credentials to get videos from providers, nor does this
	 * do anything to see whether their credentials are still valid currently.  The value is unset on sign out, which
	 * also happens when a token request fails because the user is not authorized.
	 *
	 * To reiterate, USE WITH EXTREME CAUTION!!!
     */
	public static boolean isSignedIn()
	{
		return Preferences.getSimplePref("adobePassSignedIn", false);
	}

	/**
	 * The preferences are cleared even when context is null. In that case no logout is sent to
	 * Adobe.
	 */
	public static void signOut(Context context)
	{
		Preferences.setSimplePref("adobePassSignedIn", false);
		Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, null);
		Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_ID, null);

		if(instance == null)
		{
			instance = new AdobePassHelper(null);
		}
		// With no listener, navigateToUrl loads the logout URLs into the hidden web view instead
		// of opening WebViewActivity.
		instance.listener = null;	// release in case it hasn't
		if (context != null)
		{
			instance.invisibleLogoutView = new WebView(context);
			instance.invisibleLogoutView.getSettings().setSupportZoom(true);
			instance.invisibleLogoutView.getSettings().setBuiltInZoomControls(true);
			// setDisplayZoomControls only exists from API level 11.
			if(Build.VERSION.SDK_INT >= 11)
				instance.invisibleLogoutView.getSettings().setDisplayZoomControls(false);
			instance.invisibleLogoutView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			instance.invisibleLogoutView.getSettings().setJavaScriptEnabled(true);
			instance.invisibleLogoutView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			instance.invisibleLogoutView.getSettings().setUseWideViewPort(true);
			instance.invisibleLogoutView.getSettings().setLoadWithOverviewMode(true);
			instance.invisibleLogoutView.getSettings().setGeolocationEnabled(true);
			instance.invisibleLogoutView.getSettings().setDomStorageEnabled(true);
			instance.invisibleLogoutView.getSettings().setAppCacheEnabled(true);
			instance.invisibleLogoutView.getSettings().setDatabaseEnabled(true);
			
			instance.invisibleLogoutView.setWebViewClient(new WebViewClient()
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					try
					{
						if (Diagnostics.getInstance().isEnabled(4))
							Diagnostics.d(TAG, "shouldOverrideUrlLoading, url=" + url);
						
						// The redirect constant is compared with the URL-encoded form of the URL.
						// Reaching it ends the logout. Returning true stops the load and drops the
						// view.
						if (AccessEnabler.ADOBEPASS_REDIRECT_URL.equals(URLEncoder.encode(url)))
						{
							Diagnostics.v(TAG, "shouldOverrideUrlLoading exiting for adobe");
							instance.invisibleLogoutView = null;
							Helper.clearCookies(view.getContext());
							return true;						
						}
					}
					catch (Exception e)
					{
						Diagnostics.e(TAG, e);
					}
					return false;
				}
	        });
	        
			instance.invisibleLogoutView.setVisibility(View.GONE);
			// The selected provider is cleared before logout, so a later flow does not reuse it.
			instance.accessEnabler.setSelectedProvider(null);
			instance.accessEnabler.logout();
			
			// In fallback mode the cached guide is replaced by an empty byte array, and
			// guideUpdated makes listeners reload it.
			if(Preferences.getSimplePref("prefProviderFallback", false))
				TvGuideCache.getInstance().save(new byte[0]);
			
			context.sendBroadcast(new Intent("guideUpdated"));
		}
	}
	
	public static void showSignInSuccessfulDialog(Context context)
	{
		try
		{
			// If no provider name is stored, " provider" is used in its place.
			String message = "You\u2019ve successfully signed in to your " + Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, " provider") + " account. Go ahead and enjoy live streaming video from CBS Sports Network.";
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_incomplete, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText("Congratulations!");

			tv = (TextView)view.findViewById(com.urbanairship.R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText(message);

			tv = ((TextView)view.findViewById(R.id.ok));
			ThemeHelper.setAccentTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setText("OK");
			tv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					winDialog.dismiss();
				}
			});

			((TextView)view.findViewById(R.id.cancel)).setVisibility(View.GONE);

			winDialog.setContentView(view);
			winDialog.show();
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	public static void showProviderNotSupportedDialog(Context context, final View.OnClickListener editProvider)
	{
		showProviderNotSupportedDialog(context, editProvider, null);
	}

	public static void showProviderNotSupportedDialog(Context context, final View.OnClickListener editProvider, final View.OnClickListener okProvider)
	{
		try
		{
			// If no provider name is stored, " your provider" is used in its place.
			String message = "CBS Sports Network programming is not currently available on the app through " + Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, " your provider") + ". Stay tuned as we continue to add support for new TV providers.";
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_md, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView)view.findViewById(com.urbanairship.R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(message);

			tv = ((TextView)view.findViewById(R.id.ok));
			ThemeHelper.setAccentTextColor(tv);
			tv.setText("OK");
			tv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					winDialog.dismiss();
					// The extra callback gets a null view.
					if(okProvider != null)
						okProvider.onClick(null);
				}
			});

			// The cancel button becomes EDIT only when editProvider is given; otherwise it is
			// hidden.
			tv = ((TextView)view.findViewById(R.id.cancel));
			if (editProvider != null)
			{
				tv = ((TextView)view.findViewById(R.id.cancel));
				ThemeHelper.setAccentTextColor(tv);
				tv.setText("EDIT");
				tv.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						winDialog.dismiss();
						editProvider.onClick(null);
					}
				});
			}
			else
			{
				tv.setVisibility(View.GONE);
			}

			winDialog.setContentView(view);
			winDialog.show();
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	private static void showNotAuthorizedError(Context context, String error)
	{
		try
		{
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_md, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView)view.findViewById(com.urbanairship.R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(error);

			tv = ((TextView)view.findViewById(R.id.ok));
			ThemeHelper.setAccentTextColor(tv);
			tv.setText("OK");
			tv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					winDialog.dismiss();
				}
			});

			((TextView)view.findViewById(R.id.cancel)).setVisibility(View.GONE);

			winDialog.setContentView(view);
			winDialog.show();
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG, e);
		}		
	}

	/**
	 * Marks the login as in progress and asks for the token. setToken clears the flag again.
	 * Nothing happens when no instance exists.
	 */
	public static void onWebViewLoginComplete()
	{
		Diagnostics.v(TAG, "onWebViewLoginComplete");
		if(instance != null)
		{
			Preferences.setSimplePref(PREF_TV_LOGIN_INPROGRESS, true);
			instance.accessEnabler.getAuthenticationToken();						
		}
	}

	public static boolean didCancelFlow()
	{
		return instance != null && instance.cancelledFlow;
	}

	/**
	 * A provider is only applied once setRequestor has succeeded. A null mvpd means cancel: the
	 * stored id and name become null, cancelledFlow is set and the listener is released.
	 */
	public static void manuallySelectedProvider(Mvpd mvpd)
	{
		if(instance != null && instance.accessEnabler != null && instance.isSetRequestorComplete)
		{
			// always clear cookies, also when this is a cancel
			Helper.clearCookies(Configuration.getApplicationContext());
			String id = null;
			String name = null;
			if (mvpd != null)
			{
				id = mvpd.getId();
				name = mvpd.getDisplayName();
			}
			Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_ID, id);
			Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, name);
			Configuration.getApplicationContext().sendBroadcast(new Intent(ACTION_PROVIDER_SELECTED));

			instance.accessEnabler.setSelectedProvider(id);
			// If we don't have a provider, we're cancelling
			instance.cancelledFlow = (mvpd == null);
		}
		else if (Diagnostics.getInstance().isEnabled())
		{
			Diagnostics.w(TAG, "unable to set requested provider");
		}

		// if the provider doesn't exist we cancel the flow
		if (mvpd == null && instance != null)
		{
			instance.listener = null;
		}
	}


	/**
	 * Initiates the cbssn video data request from the server, and upon callback, adds the live updating guid and response to preferences.
	 */
	public static void getCbsSNVideoMetaData()
	{
		// Fetched at most once per day. A stored 0 means it has never been fetched.
		long lastUpdated = Preferences.getSimplePref("last_updated_cbsSN", 0L);
		if (lastUpdated != 0 && Utils.isToday(lastUpdated))
			return;

		CbsVideosRequest videosRequest = new CbsVideosRequest(null, Api.getCbsWebBaseUrl() + "/data/video/player/getVideos/1_1/cbssn_live?as=json&filters=pcid,is_live&sources=1")
		{

			@Override
			public boolean ProcessResponse() throws EOFException
			{
				try
				{
					// The response body may be gzip-compressed; the header flag decides whether it
					// is unwrapped.
					InputStream in = new ByteArrayInputStream(data);
					if(mResponseGzipped){
						in = new GZIPInputStream(in);
					}
					BufferedReader rd = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
					String result = readAll(rd);
					Diagnostics.v(TAG(), result);

					JSONArray res = new JSONArray(result);
					if (res.length() > 0)
					{
						JSONObject video = res.optJSONObject(0);
						if (video != null)
						{
							// optString returns "" rather than null when guid is absent, so the
							// stored guid can be empty.
							String guid = video.optString("guid");
							if (guid != null)
							{
								Preferences.setSimplePref(PREF_GET_VIDEOS_GUID, guid);
							}
						}
					}

					// The raw response is stored even when the array is empty.
					Preferences.setSimplePref(PREF_GET_VIDEOS_RESPONSE, result);

					// The timestamp is only written after the JSON parsed, so a failed parse is
					// retried on the next call.
					Preferences.setSimplePref("last_updated_cbsSN", System.currentTimeMillis());
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
				return true;
			}

		};
		RunnableManager.getInstance().pushRequest(videosRequest);
	}
	
	/**
	 * Reads the signed requestor id from the "list" property of the
	 * 'adobepass' code. Reports an error to the listener if the code is missing.
	 * 
	 * @return the signed requestor id, or null if the code is missing.
	 */
	private String getSignedRequestorId()
	{
		// When the code is missing, an error is posted, and that also releases the listener.
		String signedId = null;
		ScCode code = CodesCache.getInstance().getCodeByCode("adobepass");
		if (code != null)
		{
			signedId = code.getPropertyValue("list");				
		}
		else
		{
			if(Diagnostics.getInstance().isEnabled())
				Diagnostics.e(TAG, "Unable to locate the 'adobepass' code from the codes table. Login will fail.");
			notifyListenerMainThreadError(null);
		}
		return signedId;
	}
	
	
    /**
	 * Called once setRequestor has finished.
	 * 
	 * @param status 0 if setting the requestor failed
	 */
	@Override
	public void setRequestorComplete(final int status)
	{
		Diagnostics.v(TAG, "setRequestorComplete");
		// On failure isSetRequestorComplete stays false, so the next startAdobePassFlow retries
		// setRequestor.
		if (status == 0)
        {
			Diagnostics.e(TAG, "unable to setRequestor!");
        	notifyListenerMainThreadError(null);
        }
        else
        {
        	isSetRequestorComplete = true;
			onCheckStoragePermission();
        }
	}

	/**
	 * Before a user who is not signed in authenticates, WRITE_EXTERNAL_STORAGE is requested if the
	 * activity can receive the result. checkAuthentication then runs from the permission result
	 * instead of at once. The request code is 11.
	 */
	private void onCheckStoragePermission()
	{
		Runnable verifyRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// The listener is checked when the runnable runs, so a flow released in the
				// meantime does not start checkAuthentication.
				if(listener != null)
				{
					accessEnabler.checkAuthentication();
				}
			}
		};

		Activity activity = null;
		// With no listener, activity stays null and the else branch runs verifyRunnable, which
		// then does nothing.
		if(listener != null)
			activity = Utils.getActivityFromContext(listener.context);

		if(!isSignedIn()
				&& activity instanceof SupportStoragePermission
				&& !PermissionUtils.hasPermission(listener.context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
		{
			((SupportStoragePermission) activity).setOnPermissionResultRunnable(verifyRunnable);
			// The rationale dialog is shown on the main thread, and the permission request is only
			// made from its OK button.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				final Activity dialogActivity = activity;
				SportCaster.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						AlertDialog.Builder dialog = new AlertDialog.Builder(dialogActivity);
						dialog.setMessage("Allowing storage access makes secure sign on between apps possible.");
						dialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								ActivityCompat.requestPermissions(dialogActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
							}
						});
						dialog.show();
					}
				});
			}
			else
			{
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
			}
		}
		else
		{
			verifyRunnable.run();
		}
	}
	
	/**
	 * Result of the authentication check.
	 * 
	 * @param status 0 if the user is not authenticated
	 * @param errorCode the error reported when not authenticated
	 */
	@Override
	public void setAuthenticationStatus(final int status, final String errorCode)
	{
		Diagnostics.v(TAG, "setAuthenticationStatus " + status + ":" + errorCode);
		// "Provider not Selected Error" ends quietly and the generic error is reported. Any other
		// error restarts authentication.
		if (status == 0)
        {
			Diagnostics.e(TAG, "setAuthenticationStatus failed: " + errorCode);
			// nothing to do when no provider is selected
			if(errorCode.equals("Provider not Selected Error"))
			{
				return;
			}
			else if (errorCode.equals("Generic Authentication Error"))
			{
				notifyListenerMainThreadError(null);
			}
			else
			{
				// start the authentication again
				accessEnabler.getAuthentication();
			}
		}
        else
        {
			// only request the selected provider if none is stored
			if(Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_ID, null) == null)
			{
				// The answer arrives in selectedProvider, which stores the id and name.
				accessEnabler.getSelectedProvider();
			}
			// The result arrives in setToken or tokenRequestFailed.
			accessEnabler.getAuthorization(Configuration.getApplicationContext().getString(R.string.adobe_pass_cbssn_resource_id));
		}
	}

	/**
	 * Receives the available Mvpd (Multiple system operators) objects.
	 * <p>
	 * If the listener supports manual selection, the providers are handed to it.
	 * Otherwise the stored provider is selected if it is in the list, and the
	 * listener is told whether it is supported.
	 * 
	 * @param mvpds
	 */
	@Override
	public void displayProviderDialog(final ArrayList<Mvpd> mvpds)
	{
		Diagnostics.v(TAG, "displayProviderDialog");
		// Kept in a static field, so the list outlives killInstance. The notifier reads it when
		// its runnable runs.
		supportedProviders = mvpds;
		if(listener != null && listener.adobePassSupportsManualSelection())
		{
			notifyListenerMainThreadProvidersAvailable();
		}
		else
		{
			// The stored id is matched without regard to case, and the provider is then selected
			// with the id Adobe gave. Cookies are cleared before selecting.
			final String mvpd = Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_ID, null);
			if(mvpd != null && mvpds != null && mvpds.size() > 0)
			{
				for(Mvpd provider : mvpds)
				{
					if(mvpd.equalsIgnoreCase(provider.getId()))
					{
						providerSupported = true;
						notifyListenerMainThreadProviderSupported();
						Helper.clearCookies(Configuration.getApplicationContext());
						accessEnabler.setSelectedProvider(provider.getId());
						return;
					}
				}
			}
			// No stored id, an empty list or no match: after 100 ms the selection is cleared and
			// the provider is reported as unsupported.
			SportCaster.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					accessEnabler.setSelectedProvider(null);
					providerSupported = false;
					notifyListenerMainThreadProviderSupported();
				}
			}, 100);
		}
	}
	
	private void notifyListenerMainThreadProvidersAvailable()
	{
		SportCaster.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				if(listener != null)
				{
					listener.adobeCachedProvidersAvailable(supportedProviders);
				}
			}
		});
	}

	private void notifyListenerMainThreadProviderSupported()
	{
		SportCaster.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				// Read once, so the null check and the call use the same reference.
				AdobePassEventListener ladobe = listener;
				if(ladobe != null)
				{
					ladobe.adobeSelectedProviderSupported(providerSupported);
				}			
			}
		});
	}
	
	/**
	 * Reports an error to the listener on the main thread and releases it.
	 * A non-empty description is shown in a dialog, otherwise the listener's
	 * generic failure callback is used.
	 * 
	 * @param desc the error description, may be null
	 */
	private void notifyListenerMainThreadError(final String desc)
	{
		// A non-empty description is shown in a dialog instead of the listener callback. The
		// listener is always released afterwards.
		SportCaster.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				AdobePassEventListener l = listener;
				if (l != null)
				{
					if (desc != null && desc.length() != 0)
					{
						showNotAuthorizedError(Configuration.getActivityContext(), desc);
					}
					else
					{
						l.adobePassFlowFailed("Unable to sign in at this moment. Try again later");
					}
				}
				listener = null;
			}
		});
	}

	private void notifyListenerMainThreadSignedIn()
	{
		SportCaster.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				AdobePassEventListener l = listener;
				if (l != null)
				{
					l.adobePassSignedIn();
					// The listener is kept only when it wants token verification, because
					// setToken's verification callback still reports to it.
					if (!l.adobePassShouldVerifyToken())
						listener = null;
				}
			}
		});
	}

	/**
	 * Once the user has successfully authenticated you will receive a token
	 * that will allow the user access to the resource that was requested.
	 * 
	 * @param token the auth token to be used for GetSecureUrl
	 * @param resource
	 */
	@Override
	public void setToken(final String token, final String resource)
	{
		Diagnostics.v(TAG, "setToken " + token);
		// Tokens for any other resource are ignored.
		if (resource.equals(Configuration.getApplicationContext().getString(R.string.adobe_pass_cbssn_resource_id)))
        {
			boolean shouldRunOmniture = false;
			// only fetch the video metadata on the first sign in
			if (!isSignedIn())
			{
				shouldRunOmniture = true;
				getCbsSNVideoMetaData();
			}
			        	
        	Preferences.setSimplePref("adobePassSignedIn", true);
            Preferences.setSimplePref(PREF_TV_LOGIN_INPROGRESS, false);

			// Captured before notifyListenerMainThreadSignedIn, which may later release the
			// listener. The verification result goes to this reference.
			AdobePassEventListener ladobe = listener;
			if (ladobe != null) 
			{
				notifyListenerMainThreadSignedIn();
				if(ladobe.adobePassShouldVerifyToken())
				{
					// verify the token through the backend
					RunnableManager.getInstance().pushRequest(new GetSecureUrl(new HttpRequestListener()
					{
						@Override
						public void onStartProgress(ServerBase server) { }

						@Override
						public void onFinishedProgress(ServerBase server, int completionCode)
						{
							if (server.isResponseError())
							{
								notifyListenerMainThreadError(server.getResponeString());
							}
							else
							{
								// Empty when no metadata has been stored yet. On the first sign-in
								// the metadata request has only just been queued.
								String guid = Preferences.getSimplePref(PREF_GET_VIDEOS_GUID, "");
								String url = ((GetSecureUrl)server).getUrl();
								if (url != null)
								{
									ladobe.adobePassTokenVerified(url, "CBS Sports Network", guid);
									// The listener is released after verification. On an error the
									// posted error runnable reports to it and then releases it.
									listener = null;
								}
								else
								{
									notifyListenerMainThreadError("Unable to playvideo - missing video url");
								}
							}
						}
					}));
				}			
			}
			if (shouldRunOmniture)
			{
				TvGuideCache.update();
				OmnitureData.newInstance().trackAction("trackLoginMvpd");
			}
		}           
	}

	/**
	 * Use this method for implementing your own webflow and navigating to the url 
	 * 
	 * @param url
	 */
	@Override
	public void navigateToUrl(final String url)
	{
		// There are three routes. The redirect URL ends a hidden logout. Other URLs go to the
		// hidden view while no flow has a listener. Otherwise the listener decides whether
		// WebViewActivity opens.
		Diagnostics.v(TAG, "navigateToUrl -" + url);
		// Clean up the invisible web view used for signing out once the redirect url is reached.
		if (AccessEnabler.ADOBEPASS_REDIRECT_URL.equals(URLEncoder.encode(url)))
		{
			// Cleanup only happens for a logout started by signOut, which has no listener.
			if (listener == null && invisibleLogoutView != null)
			{
				SportCaster.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						if(invisibleLogoutView.getParent() instanceof ViewGroup)
							((ViewGroup)invisibleLogoutView.getParent()).removeView(invisibleLogoutView);
						Helper.clearCookies(invisibleLogoutView.getContext());
						invisibleLogoutView = null;					
					}
				});
			}
		}
		// otherwise the hidden logout web view loads the url
		else if (invisibleLogoutView != null && listener == null)
		{
			SportCaster.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					invisibleLogoutView.loadUrl(url);
				}
			});
		}
		else
		{
			final AdobePassEventListener l = listener;
	        if (l != null && (l.adobePassShouldSignIn() || l.adobePassShouldVerifyToken()))
	        {
	    		Intent i = new Intent(l.context, WebViewActivity.class);
	    		i.putExtra("title", Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, ""));
	    		i.putExtra("url", url);
	    		i.putExtra("adobeFlow", true);	
	    		// Starting an activity from the application context requires
	    		// FLAG_ACTIVITY_NEW_TASK.
	    		Context actContext = Configuration.getActivityContext();
	    		if(actContext == null)
				{
					actContext = Configuration.getApplicationContext();
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
	    		actContext.startActivity(i);
	        }
	        else
	        {
            	// A listener that neither signs in nor verifies treats the login page as a cancel.
            	manuallySelectedProvider(null);
				listener = null;	// release in case it hasn't
	        }
		}	
	}

	/**
	 * Called when no authorization token could be retrieved for the resource.
	 * 
	 * @param resourceId
	 * @param errorCode
	 * @param message the error description shown to the user
	 */
	@Override
	public void tokenRequestFailed(final String resourceId, final String errorCode, final String message)
	{
		Diagnostics.v(TAG, "tokenRequestFailed (" + errorCode + ") " + message);
		// The error is posted before the sign-out, so it still finds the listener.
		notifyListenerMainThreadError(message);

		// sign out when the user is not authorized
		if("User not Authorized Error".equals(errorCode) && instance != null)
		{
			SportCaster.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					signOut(Configuration.getApplicationContext());
				}
			});
		}
	}

	/**
	 * Called with the currently selected Mvpd (multiple system operators).
	 * Its id and name are stored when present.
	 * 
	 * @param mvpd
	 */
	@Override
	public void selectedProvider(Mvpd mvpd)
	{
		Diagnostics.v(TAG, "selectedProvider - " + mvpd);
		// Set to true even when mvpd is null; only the stored id and name depend on it.
		providerSupported = true;
		if (mvpd != null)
		{
			Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_ID, mvpd.getId());
			Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, mvpd.getDisplayName());
		}
		notifyListenerMainThreadProviderSupported();
	}

	/**
	 * Tracking events from the AccessEnabler. They are only logged.
	 * 
	 * @param type
	 * @param info
	 */
	@Override
	public void sendTrackingData(Event type, ArrayList<String> info)
	{
		Diagnostics.v(TAG, "sendTrackingData " + type.toString());
		// no tracking
	}

	/**
	 * This method is used for cbs metadata, if your app is only authorizing the
	 * one cbs broadcast then you do not need to implement anything here.
	 * 
	 * @param key
	 * @param status
	 */
	@Override
	public void setMetadataStatus(MetadataKey key, MetadataStatus status)
	{
		Diagnostics.v(TAG, "setMetadataStatus");
	}

	/**
	 * You will receive a collection of resoruces that that are preauthorized,
	 * i.e there is no need to call AccessEnabler.getAutorization(resource)
	 * 
	 * @param resourceIdList
	 */
	@Override
	public void preauthorizedResources(ArrayList<String> resourceIdList)
	{
		Diagnostics.v(TAG, "preauthorizedResources");
		// no prepauthorization
	}
	
	/**
	 * AdobePassEventListener receives the events of the Adobe Pass flow.
	 */
	public static class AdobePassEventListener
	{
		Context context;

		public AdobePassEventListener(Context context)
		{
			this.context = context;
		}
		/**
		 * Callback for successful login onto Adobe TV side.
		 */
		public void adobePassSignedIn() { }

		/** 
		 * Callback for errors fetching an adobe token when requesting one from
		 * a selected provider. By default the message is shown in a toast.
		 * 
		 * @param errorMessage
		 */
		public void adobePassFlowFailed(String errorMessage)
		{
			Toast.makeText(Configuration.getActivityContext(), errorMessage, Toast.LENGTH_LONG).show();
		}

		/** 
		 * Callback passing whether the user's selected provider is supported.
		 * 
		 * @param supported - true if we have a provider to fetch an adobe token for
		 */
		public void adobeSelectedProviderSupported(boolean supported) { }

		/**
		 * Callback from adobe passing all available providers.
		 * 
		 * @param providers
		 */
		public void adobeCachedProvidersAvailable(ArrayList<Mvpd> providers) { }

		/**
		 * Callback for the adobe pass manager requesting if
		 * manual selection of a tv provider should be done
		 * 
		 * @return true if provider selectioned should be shown
		 */
		public boolean adobePassSupportsManualSelection()
		{
			return false;
		}

		/**
		 * Callback for the adobe pass manager requesting if
		 * the user authentication sign in followup should be run
		 * 
		 * @return true if signin should be shown
		 */
		public boolean adobePassShouldSignIn()
		{
			return false;
		}

        /**
         * Callback for the adobe pass manager requesting if a token should be validated
         * through a backend process
         *
         * @return true if we should validate the token
         */
		public boolean adobePassShouldVerifyToken()
		{
			return false;
		}
		
		/**
		 * Callback after the token has been verified through the backend
		 * 
		 * @param videoUrl - stream url
		 * @param title - the title of the stream
		 * @param guid - the stored video guid
		 */
		public void adobePassTokenVerified(String videoUrl, String title, String guid) { }
	}	
}
