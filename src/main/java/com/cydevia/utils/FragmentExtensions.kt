package com.cydevia.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.SafeLet.Companion.safeLet

object FragmentExtensions {

    /**
     * @return The fragment's context, or `null` if it is not "alive" and accessible.
     */
    fun Fragment.getContextIfAlive(): Context? =
        if (activity?.isFinishing == false &&
            activity?.isDestroyed == false &&
            isAdded &&
            context != null &&
            !isRemoving
        ) {
            context
        } else {
            null
        }

    /**
     * Convenience method that allows us to pass a function that will be executed when this [View] is
     * "attached to window" and its [Context] exists.
     */
    fun Fragment.safePost(function: () -> Unit) {
        // With no view, nothing is posted and the function is dropped.
        view?.post { runIfViewExists(function) }
    }

    /**
     * Convenience method that allows us to pass a function that will be executed when this [View] is
     * "attached to window" and its [Context] exists.
     */
    fun Fragment.safePostDelayed(delayMs: Long, function: () -> Unit) {
        view?.postDelayed({
            runIfViewExists(function)
        }, delayMs)
    }

    /**
     * Runs the given [function] if the view and context are still valid and alive. No-op otherwise.
     */
    fun Fragment.runIfViewExists(function: () -> Unit) {
        // Checked again when the post runs, because the fragment may have been removed or its
        // activity finished since posting.
        safeLet(view, getContextIfAlive()) { _, _ ->
            function.invoke()
        }
    }

    // The same helpers with the fragment passed in, for callers that name this object.
    @JvmName("getContextIfAliveOf")
    fun getContextIfAlive(fragment: Fragment): Context? = fragment.getContextIfAlive()

    @JvmName("safePostOn")
    fun safePost(fragment: Fragment, function: () -> Unit) = fragment.safePost(function)

    @JvmName("safePostDelayedOn")
    fun safePostDelayed(fragment: Fragment, delayMs: Long, function: () -> Unit) = fragment.safePostDelayed(delayMs, function)

    @JvmName("runIfViewExistsOn")
    fun runIfViewExists(fragment: Fragment, function: () -> Unit) = fragment.runIfViewExists(function)

    fun postDebugCrash(tag: String, errorMessage: String) {
        Diagnostics.w(tag, errorMessage)
        // Throws only when diagnostics are enabled. Otherwise the error is only logged and
        // execution continues.
        if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("$tag : $errorMessage")
        }
    }
}
