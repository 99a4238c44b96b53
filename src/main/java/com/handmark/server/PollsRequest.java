package com.handmark.server;

import com.handmark.data.PollsCache;

/**
 * A request for a league's polls; the polls it read are in getCache once it has finished.
 */
public abstract class PollsRequest extends ServerBase {

    public PollsRequest(HttpRequestListener listener) {
        super(listener);
    }

    public abstract PollsCache getCache();
}
