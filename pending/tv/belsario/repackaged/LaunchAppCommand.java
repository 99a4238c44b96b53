/*
 * Launches an app on a device by posting the launch parameters to a URL built from the base URL
 * and the app id, then reports the outcome through the command callback. A 2xx response yields
 * Boolean.TRUE, while transport failures and non-2xx statuses both yield a GENERIC_ERROR.
 */
package tv.belsario.repackaged;

import java.util.Map;

import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class LaunchAppCommand extends Command {

    /**
     * The base URL is used verbatim, so it needs its own trailing slash: base "api/" and id "12"
     * give "api/launch/12".
     */
    private static final String LAUNCH_URL_FORMAT = "%slaunch/%s";

    private String appId;
    private String baseUrl;
    private Map<String, String> params;

    /**
     * @param appId appId of the application.
     * @param params parameters to be used for launching the app.
     */
    public LaunchAppCommand(String appId, String baseUrl, Map<String, String> params) {
        this.appId = appId;
        this.baseUrl = baseUrl;
        this.params = params;
    }

    @Override
    protected void action(final ICommandCallback callback) {
        String launchAppUrl = String.format(LAUNCH_URL_FORMAT, baseUrl, appId);
        Logger.d(LOG_TAG, "launchAppUrl =" + launchAppUrl);
        AsyncHttp.getInstance().post(launchAppUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                Logger.w(LaunchAppCommand.this.LOG_TAG, "Failed launching app");
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "ECP error launching app"));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Only 200 through 299 count as success, so a 204 reports TRUE while a 302 or 404
                // delivered to this handler is still reported as a failure.
                if (statusCode < 200 || statusCode >= 300) {
                    Logger.w(LaunchAppCommand.this.LOG_TAG, "Failed launching app (got " +
                            "success but status > 300)");
                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "ECP error launching app"));
                } else {
                    Logger.d(LaunchAppCommand.this.LOG_TAG, "Success launching app");
                    callback.onSuccess(Boolean.TRUE);
                }
            }
        });
    }
}
