package com.cydevia.leaguesections.home.server

private const val PAGE_SIZE = 30
/**
 * Trending pages hold 50 items, other recommended pages hold 30.
 */
private const val TRENDING_PAGE_SIZE = 50
