package com.cydevia.videoplayer.playlists.keymoments.ui

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The theme's list divider between key moments.
 */
class KeyMomentsItemDecoration(context: Context) : DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
