/*
 * Marker type for key moments playlist rows, which inherit their diff comparison from
 * IDiffCompare.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IKeyMomentsItem : IDiffCompare
