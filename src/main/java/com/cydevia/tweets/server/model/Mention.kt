package com.cydevia.tweets.server.model

/**
 * A mentioned username with its start and end positions; every field may be null.
 */
class Mention(val start: Int?, val end: Int?, val username: String?)
