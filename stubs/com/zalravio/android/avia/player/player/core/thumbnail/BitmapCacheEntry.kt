// Stands in for a class of the video SDK (com.zalravio; not in the sources): a decoded sprite bitmap held in memory
// and when it was last used (ms).
package com.zalravio.android.avia.player.player.core.thumbnail

import android.graphics.Bitmap

class BitmapCacheEntry(val bitmap: Bitmap, var time: Long)
