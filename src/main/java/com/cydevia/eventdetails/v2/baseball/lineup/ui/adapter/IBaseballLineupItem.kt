/*
 * Marks a row model that the baseball lineup adapter shows and diffs.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IBaseballLineupItem: IDiffCompare
