/*
 * A hashtag with optional start and end positions and tag text.
 */
package com.cydevia.tweets.server.model

class HashTag(val start: Int?, val end: Int?, val tag: String?)
