/*
 * Sends queued JSON commands over one WebSocket, one at a time, connecting on demand and falling
 * back from an initial URI to a second one. enqueueCommand and the socket listener feed events
 * into processEvent, a synchronized state machine over NOT_CONNECTED, CONNECTED and
 * PROCESSING_COMMAND: adding a command connects or sends, a new connection or a finished command
 * sends the next queued one, and a disconnect resets the socket. Incoming text goes to
 * processResponse, which hands it to the command in flight. Failures to connect are reported as
 * metrics through the event listener.
 */
package tv.belsario.repackaged;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Async.AsyncWebSocket;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class WebSocketCommandProcessor {
    public static final String TAG = "lg";

    private AsyncWebSocket ws;
    /**
     * The command awaiting a response; it is read and written through synchronized accessors and
     * cleared whenever a command completes or the connection changes.
     */
    private WsCommand current;

    private ConnectionState connState = ConnectionState.NOT_CONNECTED;
    private Message eventListener;
    private TrustManager[] trustManagers;
    /**
     * Set to true by the listener's onConnect and back to false only when a failure is not
     * retried; connectWebSocket returns early while it is true.
     */
    private boolean connected = false;
    /**
     * CopyOnWriteArrayList lets logQueue iterate over a snapshot while enqueueCommand adds from
     * another thread, without a ConcurrentModificationException.
     */
    final private List<WsCommand> queue = new CopyOnWriteArrayList<WsCommand>();
    /**
     * addr is the target of every reconnect after a disconnect; addrIP is the fallback, and it is
     * cleared on the first successful connection.
     */
    private URI addr, addrIP;
    private URI currentAddr;

    public WebSocketCommandProcessor (URI uriDNS, URI uriIP) {
        this.addr = uriDNS;
        this.addrIP = uriIP;
        this.currentAddr = this.addr;
    }

    private void handleMessage (String msg) {
        processResponse(msg);
    }

    private void reportFailure (String failureReason) {
        if (eventListener != null) {
            // Reported only while NOT_CONNECTED. A failed connect therefore produces a metric, but
            // the loss of an established connection does not, because the state changes only after
            // this method returns.
            if (connState == ConnectionState.NOT_CONNECTED) {
                MetricsProperties metricsProperties = new MetricsProperties();
                String failureValue = isSecureProtocol() ? "WSS_CONNECTION_FAILURE" : "WS_CONNECTION_FAILURE";
                metricsProperties.put(MetricsProperties.Key.FAILURE_VALUE, failureValue);
                metricsProperties.put(MetricsProperties.Key.FAILURE_REASON, failureReason);
                eventListener.onMetricsEvent(metricsProperties);
            }
        }
    }

    private synchronized WsCommand getCurrentCommand() {
        return current;
    }

    private boolean isSecureProtocol() {
        String scheme = null;
        if (currentAddr != null) {
            scheme = currentAddr.getScheme();
        }
        return (scheme != null) && scheme.equalsIgnoreCase("wss");
    }

    private void logQueue () {
        StringBuilder sb = new StringBuilder();
        for(WsCommand cmd : queue) {
            if (cmd != null) {
                sb.append(cmd.getClass().getSimpleName());
                sb.append("  ");
            }
        }
        Logger.v(TAG, "CommandQueue = ["+sb.toString()+"]");
    }

    private synchronized void clearCurrentCommand() {
        current= null;
    }

    private void connectWebSocket() {

        if (connected) return;

        if (currentAddr == null) {
            Logger.w(TAG, "currentUri is null, cannot connect to WebSocket");
            return;
        }

        Logger.v(TAG, "Connecting to WebSocket address = "+currentAddr+" mAsyncWebSocket = "+ws);

        // An existing socket means an attempt is already under way or open; retryWithFallbackUri
        // and WS_DISCONNECTED set ws to null before a new one can be built.
        if (ws != null) {
            Logger.w(TAG, "Ignoring duplicate call to open websocket!");
        } else {
            ws= new AsyncWebSocket(currentAddr, new AsyncWebSocket.Listener() {

                @Override
                public void onConnect() {
                    Logger.v(TAG, "Websocket connection success to "+ currentAddr);

                    connected = true;
                    processEvent(ConnectionEvent.WS_CONNECTED);
                }

                @Override
                public void onMessage(String message) {
                    Logger.v(TAG, "Websocket got message " + message);
                    handleMessage(message);
                }

                @Override
                public void onMessage(byte[] data) {
                    // not interested in these!
                }

                @Override
                public void onDisconnect(int code, String reason) {
                    Logger.v(TAG, "Websocket disconnection " + currentAddr + " code=" + code + " reason=" + reason);
                    String failureReason = (reason == null) ? "unknown disconnection" : reason;

                    // The failure is reported before the retry, so currentAddr still names the
                    // address that failed. While a fallback attempt is under way, the current
                    // command and the state are kept, and only a failure that is not retried ends
                    // the connection.
                    reportFailure(failureReason);
                    boolean retry = retryWithFallbackUri();
                    if (!retry) {
                        connected = false;
                        failCurrentCommand(BelsarioError.newError("GENERIC_ERROR", "Websocket disconnected"));
                        processEvent(ConnectionEvent.WS_DISCONNECTED);
                    }
                }

                @Override
                public void onError(BelsarioError tsError) {
                    Logger.v(TAG, "Websocket connection error = " + tsError.toString());
                    String failureReason = tsError.getLocalizedMessage();

                    reportFailure(failureReason);
                    boolean retry = retryWithFallbackUri();
                    if (!retry) {
                        connected = false;
                        failCurrentCommand(tsError);
                        processEvent(ConnectionEvent.WS_DISCONNECTED);
                    }
                }
            }, null);

            // Trust managers are applied only to wss URIs, and only if setTrustManagers was called
            // before this connect.
            if (isSecureProtocol()) {
                ws.setTrustManagers(trustManagers);
            }

            ws.connect();
        }
    }

    public void clearQueue () {
        queue.clear();
    }

    public void enqueueCommand(final WsCommand command) {
        // Uses the same monitor as processEvent, so the add and its event happen together relative
        // to other events.
        synchronized (this) {
            Logger.v(TAG, "Add command - " + command);
            queue.add(command);
            processEvent(ConnectionEvent.COMMAND_ADDED);
        }
    }

    public enum ConnectionEvent {
        COMMAND_ADDED,
        WS_CONNECTED,
        WS_DISCONNECTED,
        COMMAND_PROCESSING_COMPLETED,
        NONE
    }

    public enum ConnectionState {
        CONNECTED,
        PROCESSING_COMMAND,
        NOT_CONNECTED
    }

    public synchronized void processEvent (ConnectionEvent event) {
        Logger.v(TAG, "Process event = "+event+", current state = "+connState);
        logQueue();

        switch(event) {
            case COMMAND_ADDED:
                // NOT_CONNECTED opens the socket and the command waits for WS_CONNECTED; CONNECTED
                // sends it at once; during PROCESSING_COMMAND it stays queued until the current
                // command completes.
                if (connState == ConnectionState.NOT_CONNECTED) {
                    connectWebSocket();
                }
                else if (connState == ConnectionState.CONNECTED) {
                    sendNextCommand();
                }
                else if (connState == ConnectionState.PROCESSING_COMMAND) {

                }
                break;
            case WS_CONNECTED:
                connState = ConnectionState.CONNECTED;
                // Reference comparison: if the fallback URI is the one that connected, it becomes
                // the address for later reconnects. Clearing addrIP afterwards rules out any
                // further fallback retry.
                if (currentAddr == addrIP) {
                    addr = addrIP;
                }
                addrIP = null;
                clearCurrentCommand();
                sendNextCommand();
                break;
            case COMMAND_PROCESSING_COMPLETED:
                connState = ConnectionState.CONNECTED;
                clearCurrentCommand();
                sendNextCommand();
                break;
            case WS_DISCONNECTED:

                // The next connect starts again from addr. For example, if initial A fails and
                // fallback B fails, addrIP still holds B, so the next attempt tries A and can fall
                // back to B again.
                connState = ConnectionState.NOT_CONNECTED;

                clearCurrentCommand();

                currentAddr = this.addr;
                ws = null;
                break;
            case NONE:
                break;
        }
    }

    public void setState(ConnectionState state) {
        this.connState = state;
    }

    public void setEventListener(Message eventListener) {
        this.eventListener = eventListener;
    }

    public void setWebSocket(AsyncWebSocket mockWebSocket) {
        this.ws = mockWebSocket;
    }

    /**
     * Only notifies the command; clearing it is left to the processEvent call that follows.
     */
    public synchronized void failCurrentCommand(BelsarioError tsError){
        if (current != null) {
            Logger.v(TAG, "Calling command failure");
            current.onFailure(tsError);
        }
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    public AsyncWebSocket getWebSocket() {
        return ws;
    }

    /**
     * Messages are ignored unless a command is in flight. SUCCESS or FAILURE ends the command, and
     * any other result keeps it current for further messages. Unparseable JSON fails the command
     * and ends it.
     */
    public void processResponse(String jsonResponse) {
        Logger.v(TAG, "ProcessResponse ["+connState+"]: " + jsonResponse);

        if (connState == ConnectionState.PROCESSING_COMMAND) {
            try {
                JSONObject result = new JSONObject(jsonResponse);
                WsCommand currentCommand = getCurrentCommand();
                WsCommand.ResponseResult res = currentCommand.onResponse(result);
                if (res == WsCommand.ResponseResult.SUCCESS || res == WsCommand.ResponseResult.FAILURE) {
                    processEvent(ConnectionEvent.COMMAND_PROCESSING_COMPLETED);
                }
            } catch (JSONException json) {
                Logger.e(TAG, "ProcessResponse: Got JSONException = " , json);
                failCurrentCommand(BelsarioError.newError("GENERIC_ERROR", json.getLocalizedMessage()));
                processEvent(ConnectionEvent.COMMAND_PROCESSING_COMPLETED);
            }
        } else {
            Logger.v(TAG, "Got a response when no command is processing - " + jsonResponse);
        }
    }

    public synchronized void setCurrentCommand (WsCommand current) {
        this.current = current;
    }

    public List<WsCommand> getQueue() {
        return this.queue;
    }

    public URI getCurrentUri() {
        return this.currentAddr;
    }
    public URI getFallbackUri() {
        return this.addrIP;
    }
    public URI getInitialUri() {
        return this.addr;
    }

    public ConnectionState getState() {
        return this.connState;
    }

    public boolean isConnected() {
        // PROCESSING_COMMAND also counts as connected.
        return (connState != ConnectionState.NOT_CONNECTED);
    }

    public void sendNextCommand () {
        // Each call in this class comes from processEvent, under its monitor. It takes the head of
        // the queue, so commands go out in the order they were enqueued; an empty queue leaves the
        // state as it was, for example CONNECTED after a completed command.
        if (queue.size() > 0) {
            setCurrentCommand(queue.remove(0));
            connState = ConnectionState.PROCESSING_COMMAND;

            String request = getCurrentCommand().getRequest().toString();
            Logger.v(TAG, "Sending JSON request = " + request);

            if (ws != null) {
                ws.send(request);
            }
        }
    }

    public boolean retryWithFallbackUri() {
        // Compared by reference. With initial A and fallback B, a failure on A switches to B and
        // reconnects, while a failure on B returns false.
        if (addrIP != null && addrIP != currentAddr) {
            Logger.v(TAG, "Retrying with fallback uri = " + addrIP);
            currentAddr = addrIP;
            ws = null;
            connectWebSocket();
            return true;
        }
        return false;
    }
}
