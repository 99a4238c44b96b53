/*
 * A command that asks a device to open its app store for a content ID. It POSTs with no body to
 * baseUrl plus "launch/11?contentID=" plus contentId. A 2xx status reports TRUE to the callback.
 * Any other status delivered through onSuccess, or a transport failure, reports GENERIC_ERROR.
 */
package tv.belsario.repackaged;

import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class LaunchAppstoreCommand extends Command {

    private String contentId;
    private String baseUrl;

    public LaunchAppstoreCommand(String contentId, String baseUrl) {
        super();

        this.contentId = contentId;
        this.baseUrl = baseUrl;
    }

    @Override
    protected void action(final ICommandCallback callback) {

        // baseUrl must end with a slash; for example, baseUrl "base/" and contentId "42" give
        // "base/launch/11?contentID=42". contentId is appended without encoding.
        String endpoint = baseUrl + "launch/11?contentID=" + contentId;

        Logger.v(LOG_TAG, "Launching Appstore " + endpoint);

        AsyncHttp.getInstance().post(endpoint, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // onSuccess can still carry a non-2xx status; for example, 302 is reported as a
                // failure here.
                if (i >= 200 && i < 300) {
                    Logger.d(LaunchAppstoreCommand.this.LOG_TAG, "Launching Appstore success");

                    callback.onSuccess(Boolean.TRUE);
                } else {
                    Logger.w(LaunchAppstoreCommand.this.LOG_TAG, "Failed launching appstore (got success but status > 300)");

                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "ECP error launching app store"));
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Logger.w(LaunchAppstoreCommand.this.LOG_TAG, "Failed launching appstore");

                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Unknown ECP error launching app store"));
            }
        });
    }
}
