/*
 * Hand-written Parcelable support for the conversation flow's argument bundle. writeToParcel
 * writes each field in a fixed order, and CREATOR reads them back in exactly that order, so the
 * two must be changed together. Each nullable object or number is written after an int presence
 * flag (0 means absent, 1 means present). Nullable strings skip the flag because writeString and
 * readString handle null themselves.
 */
package landaZo.core.presentation.navigation.args

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.ConversationOptions
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.ReportReasonsInfo
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.sample.ui.BaseArgs
import kotlinx.parcelize.parcelableCreator

/**
 * Arguments of the conversation flow; mapped to screen arguments in ArgumentsMapper.kt
 */
internal data class ConversationArguments(
    override val postId: String,
    override val conversationOptions: ConversationOptions,
    val userActionType: UserActionEventType? = null,
    val comment: Comment? = null,
    val createCommentInfo: CreateCommentInfo? = null,
    val replyCommentInfo: ReplyCommentInfo? = null,
    val editCommentInfo: EditCommentInfo? = null,
    val reportReasonsInfo: ReportReasonsInfo? = null,
    val totalMessageCount: Int? = null,
    val commentId: String? = null,
    val filterTabs: List<Tab>? = null,
    val selectedFilterTab: Tab.ConversationFilter? = null,
    val profileUserId: String? = null,
    val isRegistered: Boolean = false
) : BaseArgs {

    /**
     * A null userActionType writes only 0. A non-null one writes 1 and then the enum's name, so
     * the reader knows whether a payload follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        conversationOptions.writeToParcel(parcel, flags)
        if (userActionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, which throws on a name the
            // current enum lacks.
            parcel.writeString(userActionType.name)
        }

        if (comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comment.writeToParcel(parcel, flags)
        }

        if (createCommentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createCommentInfo.writeToParcel(parcel, flags)
        }

        if (replyCommentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replyCommentInfo.writeToParcel(parcel, flags)
        }

        if (editCommentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            editCommentInfo.writeToParcel(parcel, flags)
        }

        if (reportReasonsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reportReasonsInfo.writeToParcel(parcel, flags)
        }
        // A count of 0 is written as flag 1 followed by 0, so it stays distinct from null.
        if (totalMessageCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalMessageCount)
        }
        // No presence flag is needed here, because writeString records null on its own.
        parcel.writeString(commentId)
        if (filterTabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. An empty
            // list writes flag 1 and size 0 and comes back empty, not null.
            parcel.writeInt(filterTabs.size)
            // writeParcelable stores each element's class name along with its data, so
            // readParcelable can rebuild the concrete Tab type.
            filterTabs.forEach { parcel.writeParcelable(it, flags) }
        }
        if (selectedFilterTab == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedFilterTab.writeToParcel(parcel, flags)
        }
        parcel.writeString(profileUserId)
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if(isRegistered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversationArguments> {
            override fun createFromParcel(parcel: Parcel): ConversationArguments {
                // Kotlin evaluates these named arguments in the order they appear here, and that
                // order is the parcel read order. It must match the sequence in writeToParcel.
                return ConversationArguments(
                    postId = parcel.readString()!!,
                    conversationOptions = ConversationOptions.CREATOR.createFromParcel(parcel),
                    userActionType = parcel.readInt().takeIf { it != 0 }?.let {
                        UserActionEventType.valueOf(parcel.readString()!!)
                    },
                    comment = parcel.readInt().takeIf { it != 0 }?.let {
                        // The parcelize creator must consume exactly what Comment.writeToParcel
                        // wrote, or every later field is misread.
                        parcelableCreator<Comment>().createFromParcel(parcel)
                    },
                    createCommentInfo = parcel.readInt().takeIf { it != 0 }?.let {
                        parcelableCreator<CreateCommentInfo>().createFromParcel(parcel)
                    },
                    replyCommentInfo = parcel.readInt().takeIf { it != 0 }?.let {
                        parcelableCreator<ReplyCommentInfo>().createFromParcel(parcel)
                    },
                    editCommentInfo = parcel.readInt().takeIf { it != 0 }?.let {
                        parcelableCreator<EditCommentInfo>().createFromParcel(parcel)
                    },
                    reportReasonsInfo = parcel.readInt().takeIf { it != 0 }?.let {
                        parcelableCreator<ReportReasonsInfo>().createFromParcel(parcel)
                    },
                    totalMessageCount = parcel.readInt().takeIf { it != 0 }?.let {
                        parcel.readInt()
                    },
                    commentId = parcel.readString(),
                    filterTabs = parcel.readInt().takeIf { it != 0 }?.let {
                        val size = parcel.readInt()
                        val list = ArrayList<Tab?>(size)
                        (0 until size).forEach {
                            // readParcelable returns a nullable value, which is why the list is
                            // built as Tab? and then cast.
                            list.add(parcel.readParcelable(ConversationArguments::class.java.classLoader))
                        }
                        @Suppress("UNCHECKED_CAST")
                        (list as List<Tab>)
                    },
                    selectedFilterTab = parcel.readInt().takeIf { it != 0 }?.let {
                        parcelableCreator<Tab.ConversationFilter>().createFromParcel(parcel)
                    },
                    profileUserId = parcel.readString(),
                    isRegistered = parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ConversationArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
