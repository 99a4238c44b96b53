/*
 * Marks items the live video adapter can diff and display.
 */
package com.cydevia.common.video.live.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ILiveVideoListData : IDiffCompare
