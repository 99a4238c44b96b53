package com.cydevia.eventdetails.v2.game.model.liveblog

/**
 * One live blog entry of a [LiveBlogResponse]; the game details show it by its url.
 */
class LiveBlog(val url: String?)
