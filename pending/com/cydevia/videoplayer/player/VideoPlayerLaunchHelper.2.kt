package com.cydevia.videoplayer.player

 /**
  * Internal top-level constant, so it is visible anywhere in this module.
  */
 internal const val TAG = "VideoPlayerLaunchHelper"
