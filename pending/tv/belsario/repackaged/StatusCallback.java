/*
 * Sits between the delegate client and the caller's channel callback. A connection failure or a
 * disconnection sets the client NOT_CONNECTED and calls onConnectionFailure on the client's
 * statusCallback. A successful channel connection starts a MetaCommand wrapping a ConnectCommand,
 * and its result goes to ConnectResultCallback.
 */
package tv.belsario.repackaged;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.utils.Command;
import tv.belsario.utils.MetaCommand;
import tv.belsario.utils.BelsarioError;

class StatusCallback implements IChannelProvider.IChannelStatusCallback {

    final RetryingSyncClient client;
    final boolean retry;
    final IChannelProvider.IChannelStatusCallback callback;

    StatusCallback(RetryingSyncClient client, boolean retry, IChannelProvider.IChannelStatusCallback callback) {
        this.client = client;
        this.retry = retry;
        this.callback = callback;
    }

    @Override
    public void onConnectionFailure(BelsarioError error) {
        client.state = RetryingSyncClient.ConnectionState.NOT_CONNECTED;
        client.logStatus();

        client.statusCallback.onConnectionFailure(error);
    }

    @Override
    public void onConnectionSuccess()
    {
        Command<Boolean> connectCommand = new ConnectCommand(client);
        connectCommand.setTimeout(5000);
        client.metaCommand = new MetaCommand(connectCommand);
        // Each ConnectCommand has a 5000 ms timeout. The MetaCommand allows 100 retries, with
        // client.timeoutMillis as its timeout, or 6000 ms when retry is true.
        client.metaCommand
                .setTimeout(!retry ? client.timeoutMillis : 6000)
                .setRetries(100);
        client.metaCommand.execute(new ConnectResultCallback(this));
    }

    @Override
    public void onDisconnection(BelsarioError error)
    {
        client.state = RetryingSyncClient.ConnectionState.NOT_CONNECTED;
        client.logStatus();

        client.statusCallback.onConnectionFailure(error);
    }
}
