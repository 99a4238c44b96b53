/*
 * Wraps a list of LiveBlog entries as one response body.
 */
package com.cydevia.eventdetails.v2.game.model.liveblog

class LiveBlogResponse(val data: List<LiveBlog>)
