/*
 * Turns the JSON reply to an app-launch request into a Boolean for the callback. buildRequest adds
 * a setActiveApp method to the base request. The method's single parameter object holds the app
 * name under "uri" and an empty "data". onSuccess reads the base handler's response and cancelled
 * fields after super.onSuccess runs. Error code 41401, or a reply without "result", reports FALSE,
 * and a "result" key reports TRUE. Parse errors and transport failures go to handleHttpFailure,
 * and nothing is reported once cancelled is set.
 */
package tv.belsario.repackaged;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Logger;

public class AppLaunchResponseHandler extends BaseHttpHandler {

    private final String logTag = "n7";

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        super.onSuccess(i, headers, bytes);

        if (!cancelled) {
            try {
                // Only the first element of the error array is checked; an empty array throws
                // JSONException and ends in handleHttpFailure.
                if (response.has("error")) {
                    int errorCode = response.getJSONArray("error").getInt(0);
                    if (errorCode == 41401) {
                        Logger.v(logTag, "onSuccess: Got failed to launch error (41401)");
                        callback.onSuccess(Boolean.FALSE);
                        return;
                    }
                }

                // Any error code other than 41401 falls through, so a reply carrying both an error
                // and a result still counts as a launch success.
                if (response.has("result")) {
                    Logger.v(logTag, "onSuccess: app launch SUCCESS!");
                    callback.onSuccess(Boolean.TRUE);
                } else {
                    Logger.v(logTag, "onSuccess: unknown error!");
                    callback.onSuccess(Boolean.FALSE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                handleHttpFailure(e);
            }

        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(i, headers, bytes, throwable);

        if (!cancelled) {
            handleHttpFailure(throwable);
        }
    }

    /**
     * Builds a setActiveApp request whose single parameter carries the app name as "uri".
     */
    @Override
    protected JSONObject buildRequest() {

        JSONObject request = null;

        try {
            request = super.buildRequest();

            // If the base build marked the handler cancelled, the base request comes back without
            // a method.
            if (!cancelled) {
                JSONObject params = new JSONObject();

                params.put("uri", String.format("%s", appName));
                params.put("data", "");

                JSONArray paramList = new JSONArray();
                paramList.put(0, params);

                request = addMethod(request, "setActiveApp", paramList);
            }
        } catch (JSONException e) {
            Logger.w(logTag, "JSONException = " + e.toString());
            handleHttpFailure(e);
            // A JSON failure is reported through handleHttpFailure and yields null instead of a
            // partly built request.
            return null;
        }

        return request;
    }
}
