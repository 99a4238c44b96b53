/*
 * Names the four environment-mismatch results of MelmeTixEnvironmentCheck, each tied to a string
 * resource for its debug message; board mismatches are reported before auth mismatches.
 */
package com.cydevia.livelikecomments

import androidx.annotation.StringRes
import com.cysario.sclib.R

/** Debug messages for Live Like environment mismatches. */
enum class MelmeTixEnvMismatch(@StringRes val messageRes: Int) {
    PROD_BOARD_WITH_DEV_CLIENT(R.string.melmetix_debug_prod_board_dev_client),
    DEV_BOARD_WITH_PROD_CLIENT(R.string.melmetix_debug_dev_board_prod_client),
    PROD_AUTH_WITH_DEV_CLIENT(R.string.melmetix_debug_prod_auth_dev_client),
    QA_AUTH_WITH_PROD_CLIENT(R.string.melmetix_debug_qa_auth_prod_client),
}
