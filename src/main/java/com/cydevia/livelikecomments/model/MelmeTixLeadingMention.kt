package com.cydevia.livelikecomments.model

data class MelmeTixLeadingMention(
    val profileId: String?,
    val storedPrefix: String,
    val currentNickname: String?
) {
    val displayPrefix: String
        get() = currentMentionPrefix(
            storedPrefix = storedPrefix,
            nickname = currentNickname
        ) ?: storedPrefix

    fun displayText(text: String?): String? {
        // Text passes through unchanged when no fresh nickname alters the prefix.
        if (text == null || displayPrefix == storedPrefix) {
            return text
        }
        // Expects text to begin with storedPrefix. E.g. stored "@Al " on "@Al hi" with nickname
        // "Bo" gives "@Bo hi".
        return displayPrefix + text.drop(storedPrefix.length)
    }

    fun withNickname(nickname: String): MelmeTixLeadingMention {
        return copy(currentNickname = nickname)
    }

    private companion object {
        const val MENTION_MARKER = "@"

        /**
         * Regenerate the display prefix for [storedPrefix] using the author's
         * *current* nickname, when the stored prefix is a visible `@` mention.
         * Returns null when the prefix is not a visible mention or when no
         * fresh nickname is available that would produce a different prefix
         * than the stored one.
         */
        fun currentMentionPrefix(
            storedPrefix: String,
            nickname: String?
        ): String? {
            if (!storedPrefix.startsWith(MENTION_MARKER)) return null
            if (nickname.isNullOrBlank()) return null
            // Keeps the trailing space so the rebuilt prefix still separates from the body.
            val trailingSpace = if (storedPrefix.endsWith(" ")) " " else ""
            val rebuilt = "$MENTION_MARKER$nickname$trailingSpace"
            // Null for an identical result lets displayPrefix fall back to storedPrefix.
            return if (rebuilt == storedPrefix) null else rebuilt
        }
    }
}
