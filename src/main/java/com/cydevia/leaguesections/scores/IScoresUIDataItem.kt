/*
 * Marker interface for scores UI items that adds no members to IDiffCompare.
 */
package com.cydevia.leaguesections.scores

import com.cydevia.common.callbacks.IDiffCompare

interface IScoresUIDataItem : IDiffCompare
