// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

/** Root of a parsed VAST or VMAP document; keeps the exception met while parsing, if any. */
public abstract class AviaVastBaseNode {

    public enum Type { VAST, VMAP }

    private Type type;
    private Exception exception;

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public Exception getException() { return exception; }
    public void setException(Exception exception) { this.exception = exception; }
}
