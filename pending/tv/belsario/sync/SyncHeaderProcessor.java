/*
 * Sits between a channel provider and a body processor, adding and checking transaction headers
 * around sync message bodies. connect registers with the provider; only on success does it reset
 * the outgoing TXID counter, the per-sender TXID table and the session id, and mark itself
 * connected. Sends made before that are dropped with a warning. Outgoing bodies get the next TXID.
 * Incoming messages are validated, their sender is marked present in the presence monitor, and
 * they are accepted only with a TXID above the last one seen for that sender and session. Status
 * bodies are held back from sending while no sender is present, and a warning check from the
 * monitor injects a local hello body.
 */
package tv.belsario.sync;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/*
 * Wraps sync message bodies with headers, 
 * publishes them to the channel 
 * and filters duplicate incoming messages
 */
public class SyncHeaderProcessor 
        implements IChannelProvider.IChannelProcessor, SenderPresenceMonitor.WarningCheckListener {

	private static final String LOG_TAG = SyncHeaderProcessor.class.getSimpleName();

	/**
	 * Set only in the connection-success handler and cleared by disconnect; sends do nothing while
	 * it is false.
	 */
	private boolean mIsConnected = false;
    private String mChannel = "";

	/**
	 * Starts at -1, so the first pre-incremented send carries TXID 0, which receivers accept
	 * unconditionally.
	 */
	public int myTXID = -1;
	private IChannelProvider mChannelProvider;

	public ISyncBodyProcessor mSyncBodyProcessor;
	
	public String mySessionID;
	
	/**
	 * The key is the sender id joined with the session id; the value is the highest accepted TXID,
	 * or 0 after a TXID-0 message.
	 */
	public HashMap<String, Integer> mSenderTXIDs;
	
	private SenderPresenceMonitor mSenderPresenceMonitor;
	
	public SyncHeaderProcessor() {
		mSenderTXIDs = new HashMap<>();
		
		mChannelProvider = new PubnubChannelProvider();
		
		mSenderPresenceMonitor = new SenderPresenceMonitor();
	}
	
	public void connect(final String channel, ISyncBodyProcessor aBodyProcessor, final IChannelProvider.IChannelStatusCallback callback) {
		Logger.i(LOG_TAG, "Calling registerChannelHandler");
        mSenderPresenceMonitor.addListener(this);
		mChannelProvider.registerChannelHandler(channel, this, new IChannelProvider.IChannelStatusCallback() {
			@Override
			public void onConnectionSuccess() {
				mChannel = channel;
                myTXID = -1;
                mSenderTXIDs.clear();
                mySessionID = ConfigManager.getInstance().getSessionID();

                mIsConnected = true;

                callback.onConnectionSuccess();
			}

			@Override
			public void onConnectionFailure(BelsarioError vzbError) {
				callback.onConnectionFailure(vzbError);
			}

            @Override
            public void onDisconnection(BelsarioError vzbError) {
                callback.onDisconnection(vzbError);
            }
        });
		// Stored once the registration call returns, whether or not the connection later succeeds.
		mSyncBodyProcessor = aBodyProcessor;
	}
	
	public void disconnect(String channelName) {
        Logger.d(LOG_TAG, "Disconnecting SyncHeaderProcessor");
		// Cleared first, so later sends and incoming messages are ignored before the provider
		// handler is removed.
		mIsConnected = false;

		mSyncBodyProcessor = null;

		mChannelProvider.deregisterChannelHandler(channelName);

        mSenderPresenceMonitor.removeListener(this);
	}
	
	// Send message
	private void sendMsgWithBody(int txid, String sessionID, 
			JSONObject aBodyObj, ICommandCallback<Boolean> aCallback) {
		// A disconnected send returns silently without invoking the callback.
		if (!mIsConnected) { 
			Logger.w(LOG_TAG, "Attempt to send msg when isConnected id false");
			return;
		}
						
    	JSONObject headerObj = SyncMessages.createHeader(txid, sessionID);
    	JSONObject msgObj = SyncMessages.createMessage(headerObj, aBodyObj);
		// If header or message creation fails, GENERIC_ERROR is reported to the callback, if there
		// is one.
		if (headerObj == null || msgObj == null) {
            Logger.d(LOG_TAG, "sendMsgWithBody: h="+headerObj+ " b="+aBodyObj);
			if (aCallback != null) {
				aCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Sync message is null"));
			}
			return;
		}
		
		// Filtering is checked after the header is built, so a filtered body has still consumed
		// its TXID and gets no callback.
		if (shouldFilterMessage(aBodyObj)) {
            Logger.d(LOG_TAG, "FILTERING MESSAGE: " + aBodyObj);
			return;
		}
		
		Logger.d(LOG_TAG, "sendMsgWithBody: " + msgObj);
		
		mChannelProvider.sendMsg(mChannel, msgObj, aCallback);
	}

	public void sendMsgWithBody(JSONObject aBodyObj, ICommandCallback<Boolean> aCallback) {
		// Each plain send consumes a new TXID; gaps are fine because receivers only require
		// increasing values.
		++myTXID;
		sendMsgWithBody(myTXID, mySessionID, aBodyObj, aCallback);
	}

    public void sendMsgWithBody(boolean sendDuplicates, final JSONObject aBodyObj, final ICommandCallback<Boolean> aCallback) {

        // The captured values keep the duplicate identical even if a later send or a reconnect
        // changes myTXID or mySessionID.
        final int txid = ++myTXID;
        final String ssid = mySessionID;
        Logger.v(LOG_TAG, " [1] Sending first command" + " txid=" + txid + " sessionId=" + ssid);
        sendMsgWithBody(txid, ssid, aBodyObj, aCallback);
        if (sendDuplicates) {
            // Send the same message once more after a delay, with the same TXID
            final Timer timer = new Timer();
            // After 2000 ms the same TXID and session id are sent again. A receiver that got the
            // first copy drops the second, because its TXID is not above the stored one. The timer
            // cancels itself, so its thread ends after the single run.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    Logger.v(LOG_TAG, " [2] Sending duplicate command" + " txid=" + txid + " sessionId=" + ssid);
                    sendMsgWithBody(txid, ssid, aBodyObj, aCallback);
                }
            }, 2000);
        }

    }

	//======================================================
	// IChannelProcessor Implementation
	//======================================================
	
	@Override
	public void processChannelMsg(Object aMsgObj) {

		// Without a body processor, before connect or after disconnect, every incoming message is
		// dropped.
		if (mSyncBodyProcessor == null) {
			Logger.w(LOG_TAG, "Attempt to process msg with sync body processor is null!");
			return;
		}

        try {

            if (aMsgObj instanceof JSONObject) {

                JSONObject msgObj = (JSONObject) aMsgObj;

                // First step is to filter out messages and process only the valid ones
                //noinspection ConstantConditions
                if (!SyncMessages.isValid(msgObj)) {
                    Logger.i(LOG_TAG, "Ignoring invalid message");
                    return;
                }

                // Extract the sender ID and extend it with sessionID
                String senderID = SyncMessages.getSenderID(msgObj);
                // The session id is appended, so a sender that restarts under a new session begins
                // a fresh TXID sequence.
                String senderIDWithSessionID = senderID + SyncMessages.getSessionID(msgObj);

                // Mark the sender as present
                mSenderPresenceMonitor.updateSender(senderID);

                // TXIDs are tracked per sender ID + session ID
                int txid = SyncMessages.getTXID(msgObj);

                try {
                    // Filter out duplicate messages using TXID
                    // 0 means its always valid
                    if (txid == 0) {
                        // TODO: Should send ack here -- once we define it
                        mSenderTXIDs.put(senderIDWithSessionID, 0);
                    } else {
                        // For example, with 5 stored, an incoming 5 is dropped as a duplicate and
                        // an incoming 6 is accepted and stored. A key seen for the first time
                        // accepts any TXID. A TXID of 0 resets the stored value to 0, so 1 is
                        // accepted next.
                        if (mSenderTXIDs.containsKey(senderIDWithSessionID) &&
                                (txid <= mSenderTXIDs.get(senderIDWithSessionID))) {
                            Logger.d(LOG_TAG, "Received duplicate message from sender=" + senderID +
                                    "| Expected TXID > " + mSenderTXIDs.get(senderIDWithSessionID) + " | Received TXID " + txid);
                            // TODO: Should send ack here -- once we define it
                            return;
                        }
                        // Save the TXID
                        mSenderTXIDs.put(senderIDWithSessionID, txid);
                    }

                    // Pass it on to the next processor
                    JSONObject msgBodyObj = SyncMessages.getBody(msgObj);

                    // A valid message without a body still updates presence and TXID state.
                    if (msgBodyObj != null) {
                        mSyncBodyProcessor.processMessageBody(msgBodyObj);
                    }
                } catch (Exception ex) {
                    // Errors from the body processor are caught here after the TXID has been
                    // recorded, so a redelivery with the same TXID is then dropped.
                    ex.printStackTrace();
                }

            } else if (aMsgObj instanceof  String) {
                    // String and array payloads are only logged and are never passed on.
                    String s = (String) aMsgObj;
                    Logger.i(LOG_TAG, "Received str msg : "+s);
            } else if (aMsgObj instanceof JSONArray) {
                JSONArray a = (JSONArray) aMsgObj;
                Logger.i(LOG_TAG, "Received json array msg : " + a.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	//======================================================
	// Filter Messages
	//======================================================
	private boolean shouldFilterMessage(JSONObject bodyObj) {
		// No filter criteria
		if (bodyObj == null)
			return false;
		
		String cmdName = SyncMessages.getCmdName(bodyObj);

        JSONObject vstatusObj = bodyObj.optJSONObject("vstatus");

        // A body without vstatus counts as UNKNOWN, so a status command with no vstatus is
        // filtered whenever no sender is present.
        String videoStatus = "UNKNOWN";
        if (vstatusObj != null) {
            videoStatus = vstatusObj.optString("st");
        }
		
		// Filter criteria still applies only to status message and only
		// if none of the senders are present
		if("status".equals(cmdName) && 
			(!videoStatus.equals("INTERRUPTED")) &&
			(!videoStatus.equals("FAILED")) &&
			(!videoStatus.equals("FINISHED"))){
			
			// A status body whose st is anything other than INTERRUPTED, FAILED or FINISHED is
			// suppressed while areSendersPresent() is false; those three values are always sent.
			if(!mSenderPresenceMonitor.areSendersPresent()) {
				return true;
			}
		}			
		
		return false;
	}

	//======================================================
	// WarningCheckListener Implementation
	//======================================================
	@Override
	public void onWarningCheck() {		
    	// Builds a hello command that carries this device's id and feeds it to the local body
    	// processor, not to the channel.
    	JSONObject bodyObj = SyncMessages.createBodyWithCmd("video", "hello", "int", ConfigManager.getInstance().getDeviceID());
    	mSyncBodyProcessor.processMessageBody(bodyObj);
	}
}
