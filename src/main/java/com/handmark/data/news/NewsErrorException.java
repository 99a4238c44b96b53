/*
 * Checked exception wrapping an error response; its message is the wrapped error's message, and
 * the container stays available to callers.
 */
package com.handmark.data.news;

public class NewsErrorException extends Exception {
    private final NewsErrorContainer container;

    public NewsErrorException(NewsErrorContainer container) {
        super(container.error.message);
        this.container = container;
    }

    public NewsErrorContainer getNewsErrorContainer() {
        return this.container;
    }

}
