/*
 * Carries an isCleared flag alongside RecyclerView's item animation holder info.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import androidx.recyclerview.widget.RecyclerView

class NewsFilterOptionItemInfo(
    val isCleared: Boolean
) : RecyclerView.ItemAnimator.ItemHolderInfo()
