/*
 * Shares one flag, through the parent's scope, that keeps the chat through a pause.
 */
package com.cydevia.eventdetails.v2.comments.ui

import androidx.lifecycle.ViewModel

class GameDetailsCommentsViewModel: ViewModel() {
    var keepCommentsFragmentAlive = false
}
