/*
 * Sends a getPlayingContentInfo request to ask a device what it is playing. It reports TRUE when
 * the first result entry has source and uri both equal to "unknown", which the code logs as some
 * web app running. Any other well-formed reply reports FALSE. JSON errors and transport failures
 * go to handleHttpFailure, and nothing is reported once cancelled is set.
 */
package tv.belsario.repackaged;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Logger;

public class WebAppCheckHandler extends BaseHttpHandler {

    private final String logTag = "n1";

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        super.onSuccess(i, headers, bytes);

        if (!cancelled) {
            JSONArray result = null;
            JSONObject item = null;
            try {
                String source, uri;

                if (response.has("result")) {
                    result = response.getJSONArray("result");
                    // Only the first entry is read; an empty result array throws JSONException and
                    // ends in handleHttpFailure, not FALSE.
                    item = result.getJSONObject(0);

                    if (item.has("source") && item.has("uri")) {
                        source = item.getString("source");
                        uri = item.getString("uri");
                        // Both fields must be "unknown"; an entry with a real source or uri means
                        // other content is playing and falls through to FALSE.
                        if (source.equals("unknown") && uri.equals("unknown")) {
                            Logger.v(logTag, "onSuccess: some web app is running!");
                            callback.onSuccess(Boolean.TRUE);
                            return;
                        }
                    }


                }

                Logger.v(logTag, "onSuccess: NO web app is running!");
                callback.onSuccess(Boolean.FALSE);
            } catch (JSONException e) {
                e.printStackTrace();
                this.handleHttpFailure(e);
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
     * Adds the getPlayingContentInfo method to the base request.
     */
    @Override
    protected JSONObject buildRequest() {
        JSONObject request = super.buildRequest();
        if (!cancelled) {
            // The method is added with null parameters and only if the base build did not cancel
            // the handler.
            request = addMethod(request, "getPlayingContentInfo", null);
        }
        return request;
    }
}
