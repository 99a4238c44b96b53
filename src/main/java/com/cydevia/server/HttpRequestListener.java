package com.cydevia.server;

/**
 * Classes that implements this interface will get progress of http request.
 *
 */
public interface HttpRequestListener {
    void onStartProgress(ServerBase request);
    /**
     * code is the response code, possibly one substituted by Process, or -1 after cancelRequest().
     */
    void onFinishedProgress(ServerBase request, int code);
}
