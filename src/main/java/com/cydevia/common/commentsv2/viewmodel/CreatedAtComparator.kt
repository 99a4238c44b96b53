/*
 * Orders comments by creation time. Each createdAt string is parsed to an Instant through the view
 * model, and the injected comparator decides the order, including where missing or unparsable
 * times (null) fall.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.livelikecomments.model.MelmeTixComment

import kotlin.time.Instant

class CreatedAtComparator(
    private val comparator: Comparator<Instant?>,
    private val viewModel: CommentsV2ViewModel
) : Comparator<MelmeTixComment> {
    override fun compare(p1: MelmeTixComment, p2: MelmeTixComment): Int {
        val firstInstant = p1.createdAt?.let { viewModel.parseInstantOrNull(it) }
        val secondInstant = p2.createdAt?.let { viewModel.parseInstantOrNull(it) }
        return comparator.compare(firstInstant, secondInstant)
    }
}
