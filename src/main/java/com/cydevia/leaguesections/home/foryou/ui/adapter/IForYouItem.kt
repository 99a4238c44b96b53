/*
 * Common supertype for For You feed items; buildTentPoles returns lists of it.
 */
package com.cydevia.leaguesections.home.foryou.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IForYouItem : IDiffCompare
