/*
 * Item type of the following list, declaring nothing beyond IDiffCompare.
 */
package com.cydevia.leaguesections.home.following.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IFollowingItem : IDiffCompare
