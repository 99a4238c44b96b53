/*
 * Wraps one PubNub client, built from a ChannelConfig, and routes traffic for many PubnubChannel
 * objects, keyed by channel ID. subscribe registers a channel in mChannels and subscribes the
 * client to it. Incoming messages reach processMessage, which picks a codec for each message,
 * decodes it and hands the result to the channel registered under that name. send always encodes
 * with the V1 codec and publishes, then reports the outcome to an optional callback. disconnect
 * removes the registration and unsubscribes. A null config skips client creation.
 */
package tv.belsario.sync.channel.implementations.pubnub;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ChannelConfig;
import tv.belsario.config.controller.IDUtils;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.codec.ISyncMessageCodec;
import tv.belsario.sync.message.codec.SyncCodecFactory;
import tv.belsario.sync.message.codec.SyncMessageCodecV1;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;
import tv.belsario.utils.BelsarioError;

/**
 * Manages a single instance of a {@link com.pubnub.api.Pubnub} object which
 * serves as a router for all subscribed channels.
 * <p/>
 * PubnubService will maintain a single instance of Pubnub object shared across
 * all channels.
 */
public class PubnubService {

  // ----------------------------------------------------
  // Globals
  // ----------------------------------------------------

  private static final String LOG_TAG = "PubnubService";

  // ----------------------------------------------------
  // Fields
  // ----------------------------------------------------

  private Pubnub mPubnubClient;
  /**
   * Channel ID to the channel that receives decoded messages for it. There is one entry per ID,
   * and a later subscribe with the same ID replaces the earlier one.
   */
  private HashMap<String, PubnubChannel> mChannels = new HashMap<>();

  // ----------------------------------------------------
  // Constructor
  // ----------------------------------------------------

  public PubnubService(ChannelConfig channelKeys) {

    // With a null config mPubnubClient stays null, and subscribe, send and disconnect all
    // dereference it.
    if (channelKeys == null) {
      return;
    }

    connect(channelKeys.mPubKey,
            channelKeys.mSubKey,
            channelKeys.mEncryptionKey);
  }

  // ----------------------------------------------------
  // Public Methods
  // ----------------------------------------------------

  // ---------------------------------
  // Connect
  // ---------------------------------

  private void connect(String pubKey, String subKey,
                       String encryptionKey) {
    mPubnubClient = new Pubnub(pubKey, subKey, encryptionKey, true);
    // The device ID becomes the client UUID, so every channel on this service publishes and
    // subscribes under the same identity.
    mPubnubClient.setUUID(IDUtils.getMyDeviceID());
    // Use a longer subscribe timeout on Fire TV
    if (IDUtils.getMyDeviceType() == "firetv"){
      mPubnubClient.setSubscribeTimeout(20000);
    }
  }

  // ---------------------------------
  // Subscribe
  // ---------------------------------

  public void subscribe(final PubnubChannel channel,
                        final IChannelProvider.IChannelStatusCallback callback) {
    // These log lines only report the client's retry and timeout settings; they change nothing.
    Logger.d(LOG_TAG, "\n-------------------------------------");
    Logger.d(LOG_TAG, "Subscribing to Pubnub");
    Logger.d(LOG_TAG, "-------------------------------------");
    Logger.d(LOG_TAG, "Pubnub subscribe channel           = " + channel.getChannelID());
    Logger.d(LOG_TAG, "Pubnub subscribe max retries       = " + mPubnubClient.getMaxRetries());
    Logger.d(LOG_TAG, "Pubnub subscribe retry interval    = " + mPubnubClient.getRetryInterval());
    Logger.d(LOG_TAG, "Pubnub subscribe timeout           = " + mPubnubClient.getSubscribeTimeout());
    Logger.d(LOG_TAG, "Pubnub subscribe resumeOnReconnect = " + mPubnubClient.getResumeOnReconnect());
    Logger.d(LOG_TAG, "-------------------------------------");

    // A channel already registered under this ID is unsubscribed and removed first, so only the
    // new object is left to receive messages. This also happens when the same object subscribes
    // twice.
    PubnubChannel existingChannel = mChannels.get(channel.getChannelID());
    if (existingChannel != null) {
      disconnect(existingChannel);
    }

    // The channel is registered before subscribing, so messages that arrive right after the
    // connection already find it in processMessage.
    mChannels.put(channel.getChannelID(), channel);

    try {
      // Only connectCallback reports success, and only disconnectCallback reports loss. Reconnects
      // and errors are logged and nothing else.
      mPubnubClient.subscribe(channel.getChannelID(), new Callback() {
        @Override
        public void connectCallback(String channel, Object message) {
          Logger.d(LOG_TAG, "Pubnub subscribe connected to channel=" + channel);
          callback.onConnectionSuccess();
        }

        @Override
        public void disconnectCallback(String channel, Object message) {
          Logger.d(LOG_TAG, "Pubnub subscribe disconnected");
          // The disconnect goes straight to the status callback from this subscribe, not through
          // PubnubChannel.onDisconnection, and the channel stays in mChannels.
          callback.onDisconnection(BelsarioError.newError("GENERIC_ERROR", "Disconnected from PubNub"));
        }

        @Override
        public void reconnectCallback(String channel, Object message) {
          Logger.d(LOG_TAG, "Pubnub subscribe reconnected to channel=" + channel);
        }

        @Override
        public void successCallback(String channel, Object message) {
          processMessage(channel, message);
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
          // Subscribe errors after setup are only logged; the caller's status callback is not
          // told.
          Logger.e(LOG_TAG, "Pubnub subscribe error " + error.getErrorString());
        }
      });
    } catch (PubnubException pe) {
      // A failed subscribe is logged, the channel is removed from mChannels and the status callback
      // is told the connection failed.
      Logger.e(LOG_TAG, pe.getLocalizedMessage());
      mChannels.remove(channel.getChannelID());
      callback.onConnectionFailure(BelsarioError.newError("GENERIC_ERROR", "Pubnub subscribe failed"));
    }
  } // subscribe

  // ---------------------------------
  // Unsubscribe
  // ---------------------------------

  public void disconnect(PubnubChannel channel) {
    // This removes whatever channel is registered under the ID. Once it is removed, late messages
    // for that ID are logged as unexpected rather than delivered.
    mChannels.remove(channel.getChannelID());
    mPubnubClient.unsubscribe(channel.getChannelID());

    // toString runs after the removal, so the log lists only the channels still registered.
    Logger.i(LOG_TAG, String.format("*** Unsubscribing to channel: %s *** %s", channel.getChannelID(), this.toString()));

  }

  // ---------------------------------
  // Send
  // ---------------------------------

  public void send(SyncMessage message, PubnubChannel channel,
                   final ICommandCallback<Boolean> callback) {

    // Send to the other end
    try {

      // Encode with the V1 codec
      JSONObject encodedMessage = SyncMessageCodecV1.getInstance().encode(message);

      Logger.v(LOG_TAG, "Send: " + encodedMessage.toString());

      // The callback may be null; both publish outcomes check it before reporting.
      mPubnubClient.publish(channel.getChannelID(),
              encodedMessage, new
                      Callback() {
                        @Override
                        public void successCallback(String channel, Object response){
                          Logger.v(LOG_TAG, "SYNC: send success");

                          if (callback != null) {
                            callback.onSuccess(true);
                          }
                        }
                        @Override
                        public void errorCallback(String channel, PubnubError error){
                          // A null error still yields a failure, reported with the text "Unknown
                          // error".
                          String errStr = error != null ? error.getErrorString() : "Unknown error";
                          Logger.v(LOG_TAG, "SYNC: send error response " + error);

                          if (callback != null) {
                            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", errStr));
                          }
                        }
                      });
    } catch (JSONException jex) {
      // An encoding failure is logged. Nothing is published and the callback, if any, receives a
      // failure.
      Logger.e(LOG_TAG, "Sending error: " + jex.getMessage());
      if (callback != null) {
        callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Sending error: " + jex.getMessage()));
      }
    }


  } // send

  // ---------------------------------
  // Process Message
  // ---------------------------------

  private void processMessage(String channelName, Object message) {

    // Anything other than a JSONObject, including null, is logged and dropped.
    if (message instanceof JSONObject) {

      // Get the appropriate codec
      ISyncMessageCodec messageCodec = SyncCodecFactory.getCodec((JSONObject) message);

      SyncMessage decodedMessage = null;
      try {
        decodedMessage = messageCodec.decode((JSONObject) message);
      } catch (Exception ex) {
        Logger.w(LOG_TAG, String.format("Error decoding message on channel = %s\nError = %s\nMessage = %s",
                channelName, ex.getMessage(), message));
      }

      if (decodedMessage != null) {
        // The lookup uses the channel name PubNub reports. A name with no registered channel, such
        // as one just disconnected, is logged and dropped.
        PubnubChannel channel = mChannels.get(channelName);
        if (channel != null) {
          channel.onReceive(decodedMessage);
        } else {
          Logger.w(LOG_TAG, String.format("Message for unexpected channel: %s, %s", channelName, message.toString()));
        }
      } else {
        Logger.w(LOG_TAG, String.format("Command to %s failed to parse? %s",
                channelName, (message == null) ? "NULL" : message));
      }

    } else {
      Logger.w(LOG_TAG, String.format("Pubnub threw a message that didn't resolve to a JSONObject. %s",
              (message == null) ? "NULL" : message));
    }

  } // processMessage

  // ---------------------------------
  // toString
  // ---------------------------------

  @Override
  public String toString() {
    // Builds a header with the channel count and then a numbered row per channel, with each key
    // cut by StringUtils.subString to 20 characters. With two channels the rows start "1 " and "2
    // ". Numbering follows HashMap iteration order, which is not the order of subscription.
    StringBuilder sbuf = new StringBuilder();

    sbuf.append("\n" + "-------------------------------" + "\n");
    sbuf.append(String.format("Pubnub Service: #channels=%d", mChannels.size()) + "\n");
    sbuf.append("-------------------------------" + "\n");
    sbuf.append(String.format("%-2s  %-20s", "##", "CHANNEL#") + "\n");
    int i = 1;
    for (String channelKey : mChannels.keySet()) {
      sbuf.append(String.format("%-2d %-20s", i, StringUtils.subString(channelKey, 20)) + "\n");
      i++;
    }
    return sbuf.toString();
  }

}
