package com.cydevia.common.commentsv2.data

import com.cydevia.livelikecomments.MelmeTixManager
import com.melmetix.common.MelmeTixKotlin

/** Suspends until MelmeTix is initialized. */
internal suspend fun ensureMelmeTixInitialized(): MelmeTixKotlin {
    // Suspends the caller until MelmeTixManager reports the SDK initialized.
    return MelmeTixManager.ensureInitialized()
}
