/*
 * Connects a sync channel over PubNub. connect gets a PubnubService from PubnubServiceFactory for
 * the channel's keys and subscribes this channel through it. send and disconnect then pass work to
 * that service. When no service is held, both only run the base-class steps, so connect has to run
 * before messages go out.
 */
package tv.belsario.sync.channel.implementations.pubnub;

import tv.belsario.config.api.ChannelConfig;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class PubnubChannel extends BaseChannel {

  // ----------------------------------------------------
  // Fields
  // ----------------------------------------------------

  private final ChannelConfig mChannelKeys;
  private PubnubService mPubnubService;

  public PubnubChannel(String app, ChannelConfig channelKeys) {
    super(app);
    mChannelKeys = channelKeys;
  }

  // ----------------------------------------------------
  // Public Methods
  // ----------------------------------------------------

  @Override
  public void connect(final IChannelProvider.IChannelStatusCallback callback) {
    super.connect(callback);
    // Without keys only the base connect runs and no service is obtained, so later send and
    // disconnect skip every PubNub call.
    if (mChannelKeys == null) {
      Logger.wtf();
      return;
    }
    mPubnubService = PubnubServiceFactory.getOrCreateService(mChannelKeys);
    mPubnubService.subscribe(this, callback);
  }

  @Override
  public void send(SyncMessage message, ICommandCallback<Boolean> callback) {
    super.send(message, callback);
    if (mPubnubService != null) {
      mPubnubService.send(message, this, callback);
    }
  }

  @Override
  public void disconnect() {
    super.disconnect();
    if (mPubnubService != null) {
      mPubnubService.disconnect(this);
      // Clearing the reference makes send and disconnect do nothing past the base class until
      // connect runs again.
      mPubnubService = null;
    }
  }

  /**
   * Reports a generic "Disconnected" error to the stored connection callback and drops the service
   * reference without unsubscribing from it.
   */
  public void onDisconnection() {
    mConnectionCallback.onDisconnection (BelsarioError.newError("GENERIC_ERROR", "Disconnected"));
    mPubnubService = null;
  }

}
