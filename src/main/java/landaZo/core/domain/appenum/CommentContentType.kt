/*
 * Classifies a comment by the kinds of content blocks it carries into one parcelable enum value,
 * ignoring mentions and videos. Pairs containing text win over other mixes, and unmapped block
 * types raise CommentTypeNotSupprotedException.
 */
package landaZo.core.domain.appenum

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.ContentRemoteType
import landaZo.core.domain.exceptions.CommentTypeNotSupprotedException
import landaZo.core.utils.logger.OWLogger

@Parcelize
enum class CommentContentType : Parcelable {
    TEXT,
    TEXT_AND_IMAGE,
    TEXT_AND_ANIMATION,
    IMAGE,
    ANIMATION,
    LINK_PREVIEW,
    TEXT_AND_LINK_PREVIEW;

    companion object {

        fun from(content: List<ContentRemote>): CommentContentType {
            // toSet keeps first-seen order, so [IMAGE, TEXT, IMAGE] becomes {IMAGE, TEXT}, which
            // matters for the fallback below.
            val types = content
                .map { it.type }
                .filter { it != ContentRemoteType.USER_MENTION && it != ContentRemoteType.VIDEO }
                .toSet()

            if (types.size <= 1) {
                // A lone unmapped type, or no type at all, throws CommentTypeNotSupprotedException.
                return types.firstOrNull().getCommentType()
            }

            types.take(2).let {
                val type1 = it[0]
                val type2 = it[1]
                // Pairs are tried in this order, so [TEXT, IMAGE, PREVIEW_LINK] gives
                // TEXT_AND_IMAGE. Other mixes fall back to only the first two distinct types and
                // ignore any third.
                return when {
                    content.isTextAndImage() -> TEXT_AND_IMAGE
                    content.isTextAndAnimation() -> TEXT_AND_ANIMATION
                    content.isTextAndLink() -> TEXT_AND_LINK_PREVIEW
                    else -> type1.getKnownContentType(type2)
                }
            }
        }

        /**
         * Maps four remote types one to one. Any other value, including null, throws with its
         * string form, such as "null", as the message.
         */
        private fun ContentRemoteType?.getCommentType(): CommentContentType {
            return when (this) {
                ContentRemoteType.TEXT -> TEXT
                ContentRemoteType.IMAGE -> IMAGE
                ContentRemoteType.ANIMATION -> ANIMATION
                ContentRemoteType.PREVIEW_LINK -> LINK_PREVIEW
                else -> throw CommentTypeNotSupprotedException(this.toString())
            }
        }

        private fun List<ContentRemote>.isTextAndImage(): Boolean {
            return any { it.type == ContentRemoteType.TEXT } &&
                any { it.type == ContentRemoteType.IMAGE }
        }

        private fun List<ContentRemote>.isTextAndAnimation(): Boolean {
            return any { it.type == ContentRemoteType.TEXT } &&
                any { it.type == ContentRemoteType.ANIMATION }
        }

        private fun List<ContentRemote>.isTextAndLink(): Boolean {
            return any { it.type == ContentRemoteType.TEXT } &&
                any { it.type == ContentRemoteType.PREVIEW_LINK }
        }

        /**
         * Tries the receiver first; if it is unmapped, logs a warning and maps secondType instead,
         * which throws when that is unmapped too. For example, IMAGE then ANIMATION yields IMAGE.
         */
        private fun ContentRemoteType.getKnownContentType(
            secondType: ContentRemoteType
        ): CommentContentType {
            try {
                return getCommentType()
            } catch (e: CommentTypeNotSupprotedException) {
                OWLogger.w("CommentType not supported", throwable = e)
            }

            return secondType.getCommentType()
        }
    }
}
