/*
 * Wraps another sync client, the delegate, and keeps its own connection state. connect cancels any
 * pending connect command, marks the state CONNECTING and hands the delegate a StatusCallback,
 * which later runs the retried connect command. A hello request is answered with a hello response.
 * An olleh received while CONNECTED disconnects and reports SCREEN_EXIT_WITH_OLLEH to the stored
 * status callback.
 */
package tv.belsario.repackaged;

import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.OllehMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.MetaCommand;
import tv.belsario.utils.BelsarioError;

/**
 * Introduces retry strategy.
 */
public class RetryingSyncClient extends ChannelSyncClient {

	long timeoutMillis;
	MetaCommand metaCommand;

	public RetryingSyncClient(BaseSyncClient next) {
		super(next);
	}

	public RetryingSyncClient(BaseSyncClient next, long timeoutMillis) {
		this(next);
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	protected void reset() {
		// 90000 ms is the overall MetaCommand timeout that StatusCallback uses when newScreen is
		// false.
		timeoutMillis = 90000L;
		state = ConnectionState.NOT_CONNECTED;
	}

	@Override
	public ConnectionState getState() {
		return state;
	}

	@Override
	public void disconnect() {
		state = ConnectionState.NOT_CONNECTED;
        logStatus();

		// Cancelling the pending connect command stops ConnectResultCallback from later flipping
		// the state back to CONNECTED.
		if (metaCommand != null) {
			metaCommand.cancel();
			metaCommand = null;
		}
		super.disconnect();
	}

	@Override
	public void connect(SyncChannelConfig config, String alias, boolean newScreen, IChannelProvider.IChannelStatusCallback callback) {
		if (metaCommand != null) {
			metaCommand.cancel();
			metaCommand = null;
		}

		statusCallback = callback;
		state = ConnectionState.CONNECTING;
		// newScreen becomes StatusCallback's retry flag, which selects the 6000 ms overall timeout
		// instead of timeoutMillis.
		delegate.connect(config, alias, newScreen, new StatusCallback(this, newScreen, callback));
	}

	@Override
	public void onReceive(SyncMessage message) {
		super.onReceive(message);
		if ((message.getClass().equals(HelloMessage.class)) && message.getType().equalsIgnoreCase("req")) {
			hello("rsp");
		}
		if ((message.getClass().equals(OllehMessage.class)) && (state == ConnectionState.CONNECTED)) {
			disconnect();
			statusCallback.onDisconnection(BelsarioError.newError(
					"SCREEN_EXIT_WITH_OLLEH",
					"Device sent olleh"));
		}
	}
}
