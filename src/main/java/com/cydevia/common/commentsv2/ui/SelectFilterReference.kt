/*
 * Wraps the view model's selectFilter as a function value, so each chosen filter is passed
 * straight to the view model.
 */
package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

private class SelectFilterReference(
    private val viewModel: CommentsV2ViewModel
) : (CommentsV2Filter) -> Unit {
    override fun invoke(filter: CommentsV2Filter) = viewModel.selectFilter(filter)
}
