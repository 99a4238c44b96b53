/*
 * Sends a DIAL launch request. The action override joins the base URL and app path, posts the
 * parameter map as text through AsyncHttp, and turns the HTTP outcome into success or failure on
 * the caller's ICommandCallback. The result arrives asynchronously through the response handler.
 */
package tv.belsario.repackaged;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

class DialLaunchCommand extends Command {
	
	private static final String LAUNCH_URL_FORMAT = "%slaunch/%s";

	private String appPath;
	private String baseUrl;
	private Map<String, String> params;
	
	public DialLaunchCommand(String appPath, String baseUrl, Map<String, String> params) {
		this.appPath = appPath;
		this.baseUrl = baseUrl;
		this.params = params;
	}

	@Override
	protected void action(final ICommandCallback callback) {
		// appendEncodedPath adds appPath without re-encoding it, so any reserved characters in it
		// must already be percent-encoded. For example, a base ending in /apps/ plus the appPath
		// Foo gives .../apps/Foo.
		final Uri launchAppUrl = Uri.parse(baseUrl).buildUpon()
				.appendEncodedPath(appPath).build();
		Logger.v(LOG_TAG, "Launching app with DIAL URL: " + launchAppUrl.toString());
		// A null map is replaced by an empty one and stored in the field, so the post always sends
		// a map, and later runs reuse that empty map.
		if (params == null) {
			params = new HashMap<String, String>();
			Logger.w(LOG_TAG, "Launch command params are empty");
		}
		// Log launching params
		for (Map.Entry<String, String> launchParams : params.entrySet()){
			Logger.v(LOG_TAG, String.format("Launching app with param: %s = %s", launchParams.getKey(),
					String.valueOf(launchParams.getValue())));
		}
		AsyncHttp.getInstance().postText(launchAppUrl.toString(), params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable arg3) {
				Logger.w(DialLaunchCommand.this.LOG_TAG, "DIAL launch failed with statusCode=" + statusCode);
				// Every transport failure maps to the same GENERIC_ERROR; the status code appears
				// only in the log.
				callback.onFailure(BelsarioError.newError("GENERIC_ERROR",
						"Dial launch error"));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				// Only 200 to 299 counts as success, so a 302 or 404 delivered here is reported as
				// GENERIC_ERROR.
				if (statusCode >= 200 && statusCode < 300) {
					// Ensure that the status code is in the 200 range
					Logger.d(DialLaunchCommand.this.LOG_TAG, "DIAL launch succeeded with statusCode=" + statusCode);
					callback.onSuccess(true);	
				} else {
					Logger.w(DialLaunchCommand.this.LOG_TAG, "DIAL launch failed (got success but status code > 300)");
					callback.onFailure(BelsarioError.newError("GENERIC_ERROR",
							"Dial launch error unknown"));					
				}
			}
		});
	}
}
