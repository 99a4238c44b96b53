/*
 * Common type for every model the trending list holds; adds nothing beyond IDiffCompare.
 */
package com.cydevia.leaguesections.home.trending.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ITrendingItem: IDiffCompare
