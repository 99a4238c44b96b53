package tv.belsario.repackaged;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ExponentialRetriesCommand;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Launches and queries apps on an MSF device over HTTP and a web socket channel.
 */
public class MsfAppClient implements AppLauncher2
{

	public static final String TAG = "e8";

	private String appName = null;
	private AppSettings2 settings;
	private WebSocketCommandProcessor socket;
	private AppStoreHelper appStoreHelper;

	/**
	 * The socket URI is built here from settings.baseUrl, so settings and its baseUrl must be
	 * non-null when the object is constructed.
	 */
	public  MsfAppClient(String appName, AppSettings2 settings)
	{
		this.appName = appName;
		this.settings = settings;
		this.socket = new WebSocketCommandProcessor(getSocketUri(), null);
		this.appStoreHelper = new AppStoreHelper(this);
	}

	//--------------------------------------------------------------------------
	// URL building
	//--------------------------------------------------------------------------

	private String getBaseUrl()
	{
		String baseUrl = this.settings.baseUrl;
		if (baseUrl.endsWith("/"))
		{
			return baseUrl;
		}
		else
		{
			return baseUrl + "/";
		}
	}

	private String getApplicationUrl(String appName)
	{
		return getBaseUrl() + "applications/" + appName + "/";
	}

	/**
	 * The mapping: RUNNING only when both "running" and "visible" are true, STOPPED for any other
	 * body that has "running", and NOT_AVAILABLE when "running" is absent or the HTTP status is
	 * 404. Only bodies that fail to parse as JSON, and other HTTP failures, reach
	 * callback.onFailure.
	 */
	private void fetchAppState(final String url, final ICommandCallback<AppState> callback)
	{
		AsyncHttp.getInstance().get(url, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response)
			{
				String responseStr = new String(response);
				Logger.v(TAG, "Got response for GET on URL =" + url + " resp=" + responseStr);

				try
				{
					JSONObject json = new JSONObject(responseStr);

					if (json.has("running"))
					{
						Logger.v(TAG, "Found key=running in response");
						// optBoolean yields false for a missing or non-boolean key, so
						// {"running":true} with no "visible" maps to STOPPED.
						boolean running = json.optBoolean("running");
						boolean visible = json.optBoolean("visible");
						if (running && visible)
						{
							Logger.v(TAG, "Found running=true in response");
							callback.onSuccess(AppState.RUNNING);
						}
						else
						{
							Logger.v(TAG, "Found running=false in response");
							callback.onSuccess(AppState.STOPPED);
						}
					}
					else
					{
						Logger.e(TAG, "Got unexpected app state response from mVideoURL=" + url + " json= " + json.toString());
						callback.onSuccess(AppState.NOT_AVAILABLE);
					}
				}
				catch (Exception e)
				{
					Logger.v(TAG, "Got JSON error in parsing response=" + responseStr);
					callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Error parsing MSF app state JSON response"));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
			{
				Logger.v(TAG, "Got onFailure from async http");
				// A 404 is reported as a successful NOT_AVAILABLE state, which isAppInstalled
				// turns into false rather than an error.
				if (statusCode == 404)
				{
					Logger.v(TAG, "Returning app not available");
					callback.onSuccess(AppState.NOT_AVAILABLE);
				}
				else
				{
					// The Throwable can be null, so a fixed message is used instead.
					callback.onFailure(BelsarioError.newError("GENERIC_ERROR", e != null ? e.getLocalizedMessage() : "Unknown MSF error getting app install state"));
				}
			}
		});
	}

	private URI getSocketUri()
	{
		String urlString = getWebSocketBaseUrl() + "channels/tv.belsario.control";
		return URI.create(urlString);
	}

	private String getWebSocketBaseUrl()
	{
		String wsBaseUrl = this.settings.baseUrl.replaceFirst("http://", "ws://");
		if (wsBaseUrl.endsWith("/"))
		{
			return wsBaseUrl;
		}
		else
		{
			return wsBaseUrl + "/";
		}
	}

	private String getWebApplicationUrl()
	{
		return getBaseUrl() + "webapplication/";
	}

	public void launchApp(HashMap<String, String> params, ICommandCallback<Boolean> clientCallback)
	{
		Logger.v(TAG,"Invoking CommandLaunchApp ...");
		LaunchAppViaWsCommand launchAppCommand = new LaunchAppViaWsCommand(this.appName, params, this.socket);
		// Unlike launchWebApp, which sends once and leaves reporting to its command, this launch
		// is wrapped in ExponentialRetriesCommand, and the wrapper receives clientCallback.
		ExponentialRetriesCommand<Boolean> launchAppCommandWithRetries = new ExponentialRetriesCommand<>(launchAppCommand);
		launchAppCommandWithRetries.setRetryDelayMultiplier(0);
		launchAppCommandWithRetries.setRetries(30);
		launchAppCommandWithRetries.setTimeout(60000);
		launchAppCommandWithRetries.execute(clientCallback);
	}

	public  void sendMessage(final Message msfMsg)
	{
		this.socket.send(msfMsg);
	}

	public void isAppRunning(final ICommandCallback<Boolean> callback)
	{
		fetchAppState(getApplicationUrl(this.appName), new ICommandCallback<AppState>() {
			@Override
			public void onSuccess(AppState value)
			{
				// Only RUNNING gives true; STOPPED and NOT_AVAILABLE both give false.
				callback.onSuccess(AppState.RUNNING == value ? true : false);
			}

			@Override
			public void onFailure(BelsarioError error)
			{
				callback.onFailure(error);
			}
		});
	}

	public void launchWebApp(HashMap<String, String> params, ICommandCallback<Boolean> clientCallback)
	{
		Logger.v(TAG,"Invoking CommandLaunchWebApp ...");
		LaunchWebAppCommand launchWebAppCommand = new LaunchWebAppCommand(this.appName, params, clientCallback);
		this.socket.send(launchWebAppCommand);
	}

	@Override
	public void isAppInstalled(final ICommandCallback<Boolean> callback)
	{
		fetchAppState(getApplicationUrl(this.appName), new ICommandCallback<AppState>() {
			@Override
			public void onSuccess(AppState value)
			{
				// Any state other than NOT_AVAILABLE, including STOPPED, counts as installed.
				callback.onSuccess(AppState.NOT_AVAILABLE == value ? false : true);
			}

			@Override
			public void onFailure(BelsarioError error)
			{
				callback.onFailure(error);
			}
		});
	}

	@Override
	public String getAppName()
	{
		return this.appName;
	}

	public void isWebAppRunning(final ICommandCallback<Boolean> callback)
	{
		// The web app is queried at the shared "webapplication/" path, so appName plays no part in
		// this check.
		fetchAppState(getWebApplicationUrl(), new ICommandCallback<AppState>() {
			@Override
			public void onSuccess(AppState value)
			{
				callback.onSuccess(AppState.RUNNING == value ? true : false);
			}

			@Override
			public void onFailure(BelsarioError error)
			{
				callback.onFailure(error);
			}
		});
	}

	/**
	 * Sends a PUT to the app URL and reads a boolean from either a plain-text or a JSON response
	 * body.
	 */
	private class LaunchAppStoreCommand extends Command<Boolean>
	{
		String url;
		LaunchAppStoreCommand(String url)
		{
			this.url = url;
		}

		@Override
		protected void action(final ICommandCallback<Boolean> callback)
		{
			AsyncHttp.getInstance().put(this.url, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response)
				{
					String responseStr = new String(response);
					Logger.v(LOG_TAG, "Got response for PUT on URL = "
							+ LaunchAppStoreCommand.this.url + " response = " + responseStr);

					// json stays null when the body is not a JSON object, which selects the
					// plain-text branch below.
					JSONObject json = null;
					try {
						json = new JSONObject(responseStr);
					} catch (JSONException e) {
						Logger.v(LOG_TAG, "Unable to coerce response to JSONObject");
					}
					try
					{

						// Response is not JSON; look for "true" in the body
						if (json == null)
						{
							// A body of "True" lowercases to "true" and gives true; "false" or an
							// empty body gives false.
							Boolean result = responseStr.toLowerCase().contains("true");
							Logger.v(LOG_TAG, "App Store launched: " + result);
							callback.onSuccess(result);
						}
						// JSON response, e.g. {"ok":true}
						else
						{
							if (json.has("ok"))
							{
								Logger.v(LOG_TAG, "Found key=ok in response");
								// The comparison ignores case; an exception thrown while reading
								// "ok" goes to the catch below and is reported as a failure, not
								// as false.
								boolean ok = json.getString("ok").equalsIgnoreCase("true");
								if(ok)
								{
									Logger.v(LOG_TAG, "App Store launched: ok=true in response");
									callback.onSuccess(true);
								}
								else
								{
									Logger.v(LOG_TAG, "App Store launched: ok=false in response");
									callback.onSuccess(false);
								}
							}
							else
							{
								// A JSON body without "ok" is a successful false, not an error.
								callback.onSuccess(false);
							}
						}
					}
					catch (Exception e)
					{
						Logger.v(LOG_TAG, "Got JSON error in parsing response=" + responseStr);
						callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Error parsing MSF launch app store JSON response"));
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
				{
					Logger.v(LOG_TAG, "Got failure on LaunchAppStore command");
					// Every HTTP failure, including a 404, is an error here, unlike in
					// fetchAppState.
					callback.onFailure(BelsarioError.newError("GENERIC_ERROR", e != null ? e.getLocalizedMessage() : "Unknown MSF error launching app store"));
				}
			});
		}
	};

	public void launchAppStore(ICommandCallback<Boolean> callback)
	{
		Logger.v(TAG,"In cmdLaunchAppStore. URL = " + getApplicationUrl(this.appName));
		// The command is given 3 retries before the caller's callback is handed over.
		LaunchAppStoreCommand launchAppStoreCommand = new LaunchAppStoreCommand(getApplicationUrl(this.appName));
		launchAppStoreCommand.setRetries(3);
		launchAppStoreCommand.execute(callback);
	}

	public void checkAppStatus(final ICommandCallback<Boolean> callback)
	{
		// appStoreHelper was constructed with this client.
		this.appStoreHelper.checkAppStatus(callback);
	}

}
