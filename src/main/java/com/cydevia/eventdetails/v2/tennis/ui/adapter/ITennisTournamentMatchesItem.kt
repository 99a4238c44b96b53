/*
 * Common type for tournament match list items, compared through IDiffCompare.
 */
package com.cydevia.eventdetails.v2.tennis.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ITennisTournamentMatchesItem : IDiffCompare
