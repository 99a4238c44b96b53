package com.handmark.server;

/**
 * Told when a request of this package starts and when it ends.
 */
public interface HttpRequestListener {
    void onStartProgress(ServerBase request);

    /**
     * code is the response code, or -1 after cancelRequest().
     */
    void onFinishedProgress(ServerBase request, int code);
}
