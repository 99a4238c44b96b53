// Stand-in for codebutler's android-websockets (com.codebutler.android_websockets), published as
// source only and served by no registry. It hands the connection to OkHttp's WebSocket.
package com.codebutler.android_websockets;

import org.apache.http.NameValuePair;

import java.net.URI;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WebSocketClient {
    private static final int NORMAL_CLOSURE = 1000;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Listener {
        void onConnect();

        void onMessage(String message);

        void onMessage(byte[] data);

        void onDisconnect(int code, String reason);

        void onError(Exception error);
    }

    private final URI uri;
    private final Listener listener;
    private final List<? extends NameValuePair> extraHeaders;
    private WebSocket webSocket;

    public WebSocketClient(URI uri, Listener listener, List<? extends NameValuePair> extraHeaders) {
        this.uri = uri;
        this.listener = listener;
        this.extraHeaders = extraHeaders;
    }

    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (extraHeaders != null) {
            for (NameValuePair header : extraHeaders) {
                request.addHeader(header.getName(), header.getValue());
            }
        }
        webSocket = CLIENT.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                listener.onConnect();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                listener.onMessage(text);
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                listener.onMessage(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket);
                listener.onDisconnect(code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                closed(socket);
                listener.onError(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    public synchronized void disconnect() {
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE, null);
        }
    }

    public synchronized void send(String data) {
        if (webSocket != null) {
            webSocket.send(data);
        }
    }

    private synchronized void closed(WebSocket socket) {
        if (webSocket == socket) {
            webSocket = null;
        }
    }
}
