package com.handmark.server;

/**
 * A plain GET of one address (a tracking call, a link service); the answer is in data.
 */
public class HttpRequest extends ServerBase {

    public HttpRequest(String url) {
        super(url, null);
    }

    @Override
    protected String TAG() {
        return "HttpRequest";
    }
}
