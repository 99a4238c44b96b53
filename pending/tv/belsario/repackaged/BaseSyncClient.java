/*
 * Holds the shared state of a sync client: alias, channel configuration, connection state, status
 * callback and connect time. As a SyncMessageReceiver, it relays every message it receives back
 * out through its own emitter. connect only stores the alias and configuration, or reports a
 * failure when the configuration is null. Subclasses supply getChannel and override the playback
 * and session operations. Status lines are padded to fixed widths so that rows from different
 * clients line up in the log.
 */
package tv.belsario.repackaged;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tv.belsario.api.VideoTrackInfo;
import tv.belsario.api.session.VideoTrackStatus;
import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.channel.base.SyncMessageEmitter;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;
import tv.belsario.utils.BelsarioError;

/**
 * Base class for sync clients; the default operations only log the call.
 */
public abstract class BaseSyncClient extends SyncMessageEmitter implements SyncMessageEmitter.SyncMessageReceiver {

	protected final String logTag = "BaseSyncClient";

    public static final String REASON_STOP_BY_USER = "stop_by_user";
    public static final String REASON_STOP_IMPLICIT = "stop_implicit";


	public static final String REASON_SCREEN_APP_CONNECTION_FAILURE = "SCREEN_APP_CONNECTION_FAILURE";
	public static final String REASON_SCREEN_APP_UNLAUNCHED = "SCREEN_APP_UNLAUNCHED";
	public static final String REASON_SCREEN_APP_DISCONNECTED = "SCREEN_APP_DISCONNECTED";
	public static final String REASON_USER_INVOKED_DISCONNECT = "USER_INVOKED_DISCONNECT";
	public static final String REASON_WIFI_CHANGED = "WIFI_CHANGED";
	public static final String REASON_HANDOFF_FINISHED = "HANDOFF_FINISHED";
	public static final String REASON_UNKNOWN = "UNKNOWN_REASON";

	/**
	 * Source retention means these marker annotations are discarded by the compiler and never
	 * reach the class files.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface SourceTag {
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface SourceHint {
	}

	protected String channelAlias = "";
	private SyncChannelConfig channelConfig = null;

	public enum ConnectionState {
		CONNECTING,
		CONNECTED,
		NOT_CONNECTED
	}
	/**
	 * Starts NOT_CONNECTED and is never assigned again in this class, so subclasses are
	 * responsible for moving it through CONNECTING and CONNECTED.
	 */
	protected ConnectionState state = ConnectionState.NOT_CONNECTED;

    protected IChannelProvider.IChannelStatusCallback statusCallback = null;

    /**
     * Stays null until setConnectTime is called, and getElapsedTime returns -1 while it is null.
     */
    private Date connectTime = null;

	public void connect(SyncChannelConfig channelConfig, String alias, boolean newScreen, IChannelProvider.IChannelStatusCallback callback) {
		Logger.d(logTag, String.format("Connect to channel = %s alias = %s", channelConfig, alias));

		// A null configuration is reported as GENERIC_ERROR to the callback, if one is given, and
		// leaves the previous alias and configuration in place.
		if (channelConfig == null) {
			if (callback != null) {
				callback.onConnectionFailure(
						BelsarioError.newError("GENERIC_ERROR", "Got null channel"));
			}
			return;
		}

		// No connection is opened and the callback is not called on success; the callback is not
		// stored either, so subclasses must keep it themselves.
		channelAlias = alias;
		this.channelConfig = channelConfig;
	}

	public void start(VideoItem video) {
		Logger.d(logTag, String.format("START called %s", video));
	}

	public void startAt(VideoItem video, long position) {
		Logger.d(logTag, String.format("START called %s at position %d", video, position));
	}

	public void pause(VideoItem video) {
		Logger.d(logTag, String.format("PAUSE called %s", video));
	}

	public void seek(VideoItem video, long position) {
		Logger.d(logTag, String.format("SEEK called %s to position %d", video, position));
	}

	public void stop(VideoItem video, String hint) {
		Logger.d(logTag, String.format("STOP called %s with reason %s", video, hint));
	}

	/**
	 * Ignores timeoutSec and returns a fresh, empty status.
	 */
	public VideoTrackStatus getTrackStatus(int timeoutSec) {
		Logger.v(logTag, "GET TRACK STATUS called");
		VideoTrackStatus videoTrackStatus = new VideoTrackStatus();
		return videoTrackStatus;
	}

	public void setActiveTracks(VideoItem video, List<VideoTrackInfo> tracks, int timeoutSec) {
		Logger.d(logTag, "SET ACTIVE TRACKS called");
	}

	public void send(SyncMessage syncMessage, ICommandCallback callback) {
		Logger.d(logTag, String.format("SEND called %s", syncMessage));
	}

	public IChannelProvider.IChannelStatusCallback getStatusCallback() {
		return this.statusCallback;
	}

	public void hello(String data) {
		Logger.d(logTag, "HELLO called");
	}

	public void disconnect() {
		Logger.d(logTag, "DISCONNECT called");
	}

	public void exit(String reason) {
		Logger.d(logTag, "EXIT called - reason: " + reason);
	}

	public ConnectionState getState() {
		return this.state;
	}

	public void launchApplet(String name) {
		Logger.d(logTag, String.format("LAUNCH_APPLET called %s", name));
	}

	public void sendEvent(String event, JSONObject eventData) {
		Logger.d(logTag, "SEND EVENT called with name=" + event + " and data=" + eventData);
	}

	/**
	 * Defaults to false; subclasses that can actually sync override it.
	 */
	public boolean isSupported() {
		return false;
	}

	public abstract BaseChannel getChannel();

	public String getChannelAlias() {
		return channelAlias;
	}

	public SyncChannelConfig getChannelConfig() {
		return channelConfig;
	}

	/**
	 * Falls back to an empty string when the subclass has no channel yet.
	 */
	public String getChannelId() {
		BaseChannel channel = getChannel();
		if (channel != null) {
			return channel.getChannelID();
		}
		return "";
	}

	/**
	 * Wall-clock milliseconds since connectTime; for example, a connect at t ms read at t+1500 ms
	 * gives 1500.
	 */
	public long getElapsedTime() {
		if (connectTime != null) {
			Date now = new Date();
			return now.getTime() - this.connectTime.getTime();
		}

		return -1;
	}

	public void setConnectTime(Date connectTime) {
		this.connectTime = connectTime;
	}

    /**
     * The class name is cut to 32 characters, and %-32s left-aligns and pads it to 32, so message
     * text always starts in the same column.
     */
    private void logEmit(SyncMessage message) {
        String emitting = String.format("%-32s %s",
                StringUtils.subString(this.getClass().getSimpleName(), 32),
                message.toString());
        Logger.v(this.logTag, String.format("[EMIT] %s", emitting));
    }

    protected void logStatus() {
        String name = StringUtils.subString(this.getClass().getSimpleName(), 32);
        String alias = StringUtils.subString(channelAlias, 20);
        // A null configuration logs an empty id instead of throwing.
        String id = StringUtils.subString(channelConfig != null ? channelConfig.getChannelId() : "", 32);
        String state = StringUtils.subString(getState().toString(), 16);
        Logger.d(logTag, String.format("%-32s %-20s %-32s %-16s", name, alias, id, state));
    }

    /**
     * Each received message is logged first and then passed on unchanged to this client's own
     * listeners.
     */
    @Override
    public void onReceive(SyncMessage message) {
        logEmit(message);
        emit(message);
    }
}
