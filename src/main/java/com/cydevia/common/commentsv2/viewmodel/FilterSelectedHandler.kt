/*
 * Exposes trackFilterSelected as a function value for filter selection callbacks.
 */
package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.common.commentsv2.model.CommentsV2Filter

internal fun CommentsV2ViewModel.filterSelectedHandler(): (CommentsV2Filter) -> Unit = ::trackFilterSelected
