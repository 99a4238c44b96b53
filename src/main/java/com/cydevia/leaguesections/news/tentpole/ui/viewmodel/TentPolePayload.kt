/*
 * Wraps a list of tentpoles as one payload, kept in the given order.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

class TentPolePayload(val tentPoles: List<ITentPole>)
