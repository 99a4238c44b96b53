package com.melmetix.comment

/**
 * Returned by MelmeTixCommentSession.getProfaneComment().
 */
enum class ProfaneComment {
    FILTERED,
    MASK,
    CUSTOM
}
