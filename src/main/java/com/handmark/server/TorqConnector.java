/*
 * Manages one websocket session to a Torq server for an IConnectTorq owner: doConnect opens the
 * socket, onConnect sends a login with the access token, and onMessage, on an "authorized":"ok"
 * reply, sends the owner's subscribe commands and may queue a fetch of a state file. Messages that
 * parse as JSON are passed on to the owner's onMessage. Dropped connections and connect errors
 * reconnect up to maxRetries times while the owner's shouldReconnect returns true, and otherwise
 * post disconnectedRunnable. The connected, shutdown and retryCounter fields are shared between
 * these callbacks, and disconnect sets shutdown and drops the owner so no later reconnect happens.
 */
package com.handmark.server;

import com.codebutler.android_websockets.WebSocketClient;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class TorqConnector implements WebSocketClient.Listener
{
	public static interface IConnectTorq
	{
		String getSubscribeCommands()[];
		void onMessage(JSONObject jo);
		void onError(String msg);
		void onTorqDisconnected();
		void onTorqStateFileReceived(JSONObject json);
		void onTorqEventBecomesFinal(SportsEvent e);
		void onReceivedNewEventForTorq(SportsEvent e);
		boolean shouldReconnect();
		String TAG();
	}

	protected IConnectTorq torqCallback;
	private String tag;

	protected boolean connected = false;
	protected boolean shutdown = false;
	/**
	 * Attempts allowed before giving up; retryCounter counts attempts since the last successful
	 * onConnect, which resets it to 0.
	 */
	protected int maxRetries = 3;
	protected int retryCounter;
	protected String torqAccessToken;
	protected String torqStateFileUrl; // session state file
	protected WebSocketClient wsc;

	protected String wsuri; // websocket uri

	/**
	 * Throws IllegalStateException on a null callback; the tag is read once here and used for all
	 * logging.
	 */
	public TorqConnector(IConnectTorq callback)
	{
		torqCallback = callback;
		if (torqCallback == null)
			throw new IllegalStateException("Null IConnectTorq callback not allowed");
		tag = torqCallback.TAG();
	}

	/**
	 * Connect to websocket server specified.
	 * 
	 */
	public void doConnect(String _wsuri, String accessToken, String stateFileUrl)
	{
		Diagnostics.v(tag, "torq connect " + _wsuri);
		wsuri = _wsuri;
		torqAccessToken = accessToken;
		torqStateFileUrl = stateFileUrl;
		// Each call builds a fresh client, so a reconnect replaces wsc, and the socket reports
		// back through this object's Listener methods; URI.create throws IllegalArgumentException
		// if the string does not parse.
		wsc = new WebSocketClient(URI.create(wsuri), this, null);
		wsc.connect();
	}

	/**
	 * Disconnect WebSocket.
	 */
	public void disconnect()
	{
		Diagnostics.v(tag, "disconnect torq");
		// shutdown stops onDisconnect from reconnecting, and the null callback stops onError from
		// reconnecting and makes onMessage drop further messages.
		shutdown = true;
		torqCallback = null;
		if (wsc != null)
		{
			if (connected)
			{
				connected = false;
				wsc.disconnect();
				SportCaster.postRunnable(disconnectedRunnable);
			}
			else
				wsc.disconnect();
			wsc = null;
		}
	}

	public boolean isConnected()
	{
		return this.connected;
	}

	/**
	 * Send a command to WebSocket server
	 * 
	 * @param payload
	 */
	public void send(String payload)
	{
		// Sends are dropped with a logged error, not queued, until onConnect has set connected.
		if (wsc != null)
		{
			if (connected)
				wsc.send(payload);
			else
				Diagnostics.e(tag, "Can't send on a WebSocket not connected!");
		}
		else
			Diagnostics.e(tag, "Can't send on a null WebSocket!");
	}

	@Override
	public void onConnect()
	{
		Diagnostics.i(tag, "WebSocketHandler, Connected.");
		connected = true;
		retryCounter = 0;
		// Login goes out as soon as the socket opens; the server's reply carrying an authorized
		// field drives subscription in onMessage.
		if (wsc != null)
			wsc.send("{\"cmd\":\"login\", \"access_token\":\"" + torqAccessToken + "\"}");
	}

	@Override
	public void onMessage(String message)
	{
		try
		{
			Diagnostics.d(tag, "WebSocketHandler.onMessage, payload=" + message);
			if (torqCallback != null)
			{
				JSONObject data = new JSONObject(message);
				if (torqStateFileUrl == null // if no state file expected, just
												// pass on the raw data
						|| data.has("authorized") == false) // if didn't get an
															// auth response
															// yet, just pass on
															// the raw data
				{
					// log an error field, then pass through to onMessage
					if (data.has("error"))
						Diagnostics.e(tag, "Torq error:" + data.getString("error"));
				}
				else
				// handle auth response to subscribe on event torq
				{
					String isAuthorized = data.getString("authorized");
					// Any authorized value other than ok skips subscription, but the reply is
					// still passed to the owner below.
					if (isAuthorized.equals("ok"))
					{
						if (Diagnostics.getInstance().isEnabled() && data.has("server"))
							Diagnostics.v(tag, "authenticated to server " + data.getString("server"));
						// torq subscriptions
						String subscribeCommands[] = torqCallback.getSubscribeCommands();
						if (subscribeCommands != null && wsc != null)
							for (int i = 0; i < subscribeCommands.length; i++)
								wsc.send(subscribeCommands[i]);
						// torq available
						if (torqStateFileUrl != null && torqStateFileUrl.length() > 0)
							RunnableManager.getInstance().pushRequest(new getTorqState());
					}
				}

				// Reached for every parsed message, including the auth reply, so the owner sees
				// errors and login results too.
				torqCallback.onMessage(data);
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(tag, e);
		}
	}

	@Override
	public void onMessage(byte[] data)
	{
		// not used
	}

	@Override
	public void onDisconnect(int code, String reason)
	{
		Diagnostics.w(tag, "WebSocketHandler.onClose, reason=" + reason);
		try
		{
			connected = false;
			// After disconnect(), or when the owner opts out, the session ends with no retry.
			if (shutdown || torqCallback == null || torqCallback.shouldReconnect() == false)
			{
				SportCaster.postRunnable(disconnectedRunnable);
				return;
			}
			// With maxRetries 3, drops with retryCounter at 0, 1 and 2 reconnect; a fourth drop in
			// a row posts the disconnected notice.
			if (retryCounter < maxRetries)
			{
				retryCounter++;
				// Passing an empty state file URL keeps auth handling on the new connection, so
				// subscribe commands are resent, but no state file is fetched.
				doConnect(wsuri, torqAccessToken, torqStateFileUrl == null ? null : "");// don't reuse state
														// file
			}
			else
			{
				if (Diagnostics.getInstance().isEnabled())
					Diagnostics.e(tag, "torq down! max retries exceeded");
				SportCaster.postRunnable(disconnectedRunnable);
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(tag, e);
		}
	}

	@Override
	public void onError(Exception error)
	{
		Diagnostics.e(tag, error);
		if (torqCallback != null)
		{
			// Only failures before a connection is made trigger a reconnect here; unlike
			// onDisconnect, the original state file URL is kept, so the next auth reply fetches
			// the state file again.
			if (connected == false && torqCallback.shouldReconnect())
			{
				if (retryCounter < maxRetries)
				{
					retryCounter++;
					doConnect(wsuri, torqAccessToken, torqStateFileUrl);
					// A retry hides the error from the owner; only errors that are not retried
					// reach onError below.
					return;
				}
				else
				{
					if (Diagnostics.getInstance().isEnabled())
						Diagnostics.e(tag, "torq down! max retries exceeded");
					SportCaster.postRunnable(disconnectedRunnable);
				}
			}
			torqCallback.onError(error.getMessage());
		}
	}

	/**
	 * Posted through SportCaster.postRunnable rather than called directly, and it checks the
	 * callback again when it runs.
	 */
	private Runnable disconnectedRunnable = new Runnable()
	{

		@Override
		public void run()
		{
			try
			{
				if (torqCallback != null)
					torqCallback.onTorqDisconnected();
			}
			catch (Exception e)
			{
				Diagnostics.e(tag, e);
			}
		}
	};

	/**
	 * Fetches the state file named by torqStateFileUrl as a POST and hands the parsed JSON object
	 * to the owner.
	 */
	class getTorqState extends ServerBase
	{
		private String urlParts[];

		public getTorqState()
		{
			super();
			mContentType = "";
			mDo_post = true;
			mDoBasicAuth = false;
			// The URL is split at '?': for a/b?x=1 the request goes to a/b with body x=1; with no
			// '?' there is one part and no body, and with two '?' the body is also null.
			if (torqStateFileUrl != null)
				urlParts = torqStateFileUrl.split("\\?");
		}

		@Override
		protected String TAG()
		{
			return tag + ".getTorqState";
		}

		@Override
		protected String constructUrl()
		{
			return urlParts[0];
		}

		@Override
		protected String constructPost()
		{
			return urlParts.length == 2 ? urlParts[1] : null;
		}

		@Override
		public boolean ProcessResponse() throws EOFException
		{
			InputStream is = null;
			try
			{
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				is = bis;
				// The body is unzipped only when mResponseGzipped is set.
				if (mResponseGzipped)
					is = new GZIPInputStream(bis);

				BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
				if (torqCallback != null)
					torqCallback.onTorqStateFileReceived(new JSONObject(readAll(rd)));
			}
			catch (Throwable e)
			{
				Diagnostics.w(TAG(), "unable to parse response " + e);
				e.printStackTrace();
			}
			finally
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
			// Returns true even when parsing fails; failures are only logged.
			return true;
		}

	}
}
