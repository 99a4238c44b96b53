package com.cydevia.livelikecomments

import androidx.annotation.StringRes
import com.cysario.sclib.R

/** Internal client-credential surface for Live Like. */
enum class MelmeTixClientEnv(@StringRes val clientIdRes: Int) {
    /**
     * Each entry holds the string resource for that environment's Live Like client id.
     */
    DEV(R.string.live_like_client_id_dev),
    PROD(R.string.live_like_client_id_prod),
}
