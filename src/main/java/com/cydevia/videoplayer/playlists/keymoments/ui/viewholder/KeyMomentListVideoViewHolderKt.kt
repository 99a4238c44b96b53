package com.cydevia.videoplayer.playlists.keymoments.ui.viewholder
