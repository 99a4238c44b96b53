package com.cydevia.videoplayer.player.ui

 /**
  * Classes in this package that declare their own tag property use that instead of this value.
  */
 internal const val tag = "VideoPlayerActivity"
