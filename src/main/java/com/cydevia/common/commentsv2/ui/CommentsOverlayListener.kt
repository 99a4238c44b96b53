/*
 * Callbacks for reporting when the comments overlay is shown or hidden.
 */
package com.cydevia.common.commentsv2.ui

interface CommentsOverlayListener {
    fun onCommentsOverlayShown()
    fun onCommentsOverlayHidden()
}
