// Stands in for a class of the video SDK (com.zalravio; not in the sources): a sprite image in the thumbnail cache,
// with the id its file is saved under and the tile last cut from it.
package com.zalravio.android.avia.player.player.core.thumbnail

class ThumbnailCacheEntry(var croppedThumbnail: ThumbnailEntry?, val spriteId: String)
