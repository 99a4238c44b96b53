/*
 * Shows Material snackbars with a uniform margin taken from snackbar_margin, optionally with a
 * Retry action. The resource-ID and SnackbarRetry overloads turn their arguments into a String and
 * an optional lambda, then delegate to the lambda overload. The length overload shows a snackbar
 * with no action. Every overload calls show before returning the Snackbar, so callers can keep it
 * to dismiss it later.
 */
package com.cydevia.common.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cydevia.sportcaster.SportCaster
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R

class SnackbarUtils {

    fun interface SnackbarRetry {
        fun retry()
    }

    companion object {
        /**
         * The message is resolved through the SportCaster instance, not through the view's
         * context.
         */
        fun showSnackbar(view: View, messageRes: Int, action: SnackbarRetry?): Snackbar {
            val s = SportCaster.getInstance().getString(messageRes)
            // A lambda is passed only when action is non-null, so the Retry button appears only
            // when there is something to retry.
            val retry: (() -> Unit)? = action?.let { a -> { a.retry() } }
            return showSnackbar(view, s, retry)
        }

        @Deprecated(
            "Use the new lambda version",
            ReplaceWith("SnackbarUtils.showSnackbar(view, message){action}")
        )
        fun showSnackbar(view: View, message: String, action: SnackbarRetry?): Snackbar {
            val retry: (() -> Unit)? = action?.let { a -> { a.retry() } }
            return showSnackbar(view, message, retry)
        }

        /**
         * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced. The returned
         * instance is how a caller removes it.
         */
        fun showSnackbar(
            view: View,
            message: String,
            action: (() -> Unit)?
        ): Snackbar {
            // Create the Snackbar
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)

            // Set the margins
            val margin = view.context.resources.getDimension(R.dimen.snackbar_margin).toInt()
            (snackbar.view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                margin,
                margin,
                margin,
                margin
            )

            // Set the Retry Action
            action?.let { listener ->
                snackbar.setActionTextColor(ContextCompat.getColor(view.context, R.color.accent_dark))
                // The action color and the Retry label are applied only when a lambda was given,
                // so without one the snackbar has no button.
                snackbar.setAction(view.context.getString(R.string.retry)) { listener() }
            }

            // Show the Snackbar
            snackbar.show()

            return snackbar
        }

        fun showSnackbar(
            view: View,
            message: String,
            length: Int
        ): Snackbar {
            // length goes straight to Snackbar.make, for example Snackbar.LENGTH_SHORT. The margin
            // handling matches the lambda overload, but no action is ever added.
            val snackbar = Snackbar.make(view, message, length)
            val margin = view.context.resources.getDimension(R.dimen.snackbar_margin).toInt()
            (snackbar.view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                margin,
                margin,
                margin,
                margin
            )
            snackbar.show()
            return snackbar
        }
    }

}
