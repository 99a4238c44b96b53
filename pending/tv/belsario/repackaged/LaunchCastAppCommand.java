/*
 * Launches a Google Cast receiver app by its ID and reports either the resulting session ID or an
 * error through the command callback. It first points the shared CastContext at the same receiver
 * ID. It then takes the GoogleApiClient from the facade and fails at once if that client is null
 * or not connected. Otherwise it starts the launch with the Android-receiver compatibility option,
 * and the result arrives later in a ResultCallback.
 */
package tv.belsario.repackaged;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import tv.belsario.sync.channel.implementations.googlecast.GoogleCastFacade;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class LaunchCastAppCommand extends Command<String> {

    private String appId;
    /**
     * Passed into the launch options for each launch.
     */
    private boolean androidReceiverCompatible;

    public LaunchCastAppCommand(String gcast_appId, boolean isAndroidReceiverCompatible) {
        appId = gcast_appId;
        this.androidReceiverCompatible = isAndroidReceiverCompatible;
    }

    @Override
    protected void action(final ICommandCallback commandCallback) {

        Logger.i(LOG_TAG, "Launching Google Cast App with app store ID " + appId);

        // The receiver ID is only set when a shared Cast context exists; the launch below goes
        // ahead either way.
        if (CastContext.getSharedInstance() != null) {
            CastContext.getSharedInstance().setReceiverApplicationId(this.appId);
        }

        GoogleApiClient api = GoogleCastFacade.getInstance().getGoogleApiClient();
        if (api == null) {
            Logger.w(LOG_TAG, "Trying to launch Google Cast App when GoogleApiClient is null!");
            // Both early failures use GENERIC_ERROR and return without starting a launch.
            commandCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", "GoogleApiClient is null"));
            return;
        } else if (api.isConnected() == false) {
            Logger.w(LOG_TAG, "Trying to launch Google Cast App when GoogleApiClient is not connected!");
            commandCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", "GoogleApiClient is not connected"));
            return;
        }

        Logger.d(LOG_TAG, "Launching app with appStoreID=" + appId + "appType " + androidReceiverCompatible);

        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(androidReceiverCompatible)
                .build();

        // Runs asynchronously once the launch completes; success passes on the session ID, and
        // failure passes COMMAND_FAILED with the status message.
        ResultCallback<Cast.ApplicationConnectionResult> resultCallback = new ResultCallback<Cast.ApplicationConnectionResult>() {
            @Override
            public void onResult(final Cast.ApplicationConnectionResult applicationConnectionResult) {
                if (applicationConnectionResult.getStatus().isSuccess()) {
                    ApplicationMetadata applicationMetadata = applicationConnectionResult.getApplicationMetadata();
                    String sessionID = applicationConnectionResult.getSessionId();
                    String applicationStatus = applicationConnectionResult.getApplicationStatus();
                    boolean wasLaunched = applicationConnectionResult.getWasLaunched();

                    Logger.d(LOG_TAG, "Received sessionID =" + sessionID + " wasLaunched=" + wasLaunched + " appStatus=" + applicationStatus + " appData=" + applicationMetadata.toString());

                    if (commandCallback != null) {
                        commandCallback.onSuccess(sessionID);
                    }
                } else {
                    // An empty message is reported when the result carries no status.
                    String statusMessage = "";
                    if (applicationConnectionResult.getStatus() != null) {
                        statusMessage = applicationConnectionResult.getStatus().getStatusMessage();
                    }

                    Logger.e(LOG_TAG, "error launching app: error = " + statusMessage);
                    if (commandCallback != null) {
                        commandCallback.onFailure(BelsarioError.newError("COMMAND_FAILED", statusMessage));
                    }
                }

            }

        };

        // Returns straight away; the command finishes only when resultCallback runs.
        Cast.CastApi.launchApplication(api, appId, launchOptions).setResultCallback(resultCallback);
    }
}
