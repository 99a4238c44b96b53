/*
 * Marks items listed by SprinklrMixedMediaListAdapter, which diffs them through IDiffCompare.
 */
package com.cydevia.leaguesections.home.common.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IMixedMediaItem: IDiffCompare
