/*
 * Declares no members of its own; it only extends IDiffCompare.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IWatchVideoData: IDiffCompare
