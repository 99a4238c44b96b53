/*
 * Callback through which parsed content is delivered as a plain Object.
 */
package com.cydevia.data;

public interface ParsedContentListener {

    public void onContentParsed(Object sportsObject);

}
