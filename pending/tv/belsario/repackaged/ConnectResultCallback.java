/*
 * Receives the result of the MetaCommand started by StatusCallback.onConnectionSuccess. It sets
 * the client's state to CONNECTED or NOT_CONNECTED, logs it, and drops the finished metaCommand.
 * It then forwards success or the error to the original channel callback.
 */
package tv.belsario.repackaged;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

class ConnectResultCallback implements ICommandCallback<Boolean> {

    final StatusCallback statusCallback;

    ConnectResultCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onSuccess(Boolean result) {
        statusCallback.client.state = RetryingSyncClient.ConnectionState.CONNECTED;
        statusCallback.client.logStatus();

        // Clearing the finished command keeps a later connect or disconnect from cancelling a
        // command that has already completed.
        statusCallback.client.metaCommand = null;
        statusCallback.callback.onConnectionSuccess();
    }

    @Override
    public void onFailure(BelsarioError error) {
        statusCallback.client.state = RetryingSyncClient.ConnectionState.NOT_CONNECTED;
        statusCallback.client.logStatus();

        statusCallback.client.metaCommand = null;
        statusCallback.callback.onConnectionFailure(error);
    }
}
