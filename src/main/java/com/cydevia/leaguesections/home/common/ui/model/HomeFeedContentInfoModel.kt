/*
 * Carries recommender tracking data for one home feed item and flattens it into a Parcel so it can
 * cross Android component boundaries. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order, with the page position preceded by a 0/1 presence int. The
 * private origin string is exposed only through the isTrending, isTopStory and isPinned checks
 * against the companion constants.
 */
package com.cydevia.leaguesections.home.common.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.settings.debug.DebugSettingsRepository

data class HomeFeedContentInfoModel  (
    val recommenderRequestId: String?,
    val recommenderContentId: String?,
    val pageToken: String?,
    val pagePosition: Int?,
    private val origin: String? = null,
    val impressionId: String? = null
    ) : Parcelable {

        /**
         * True when origin is the trending marker, or whenever
         * DebugSettingsRepository.isEverythingForcedTrending() returns true, whatever the origin.
         */
        val isTrending get() =
            origin == ORIGIN_TRENDING || DebugSettingsRepository.isEverythingForcedTrending()

        val isTopStory get() =
            origin == ORIGIN_PINNED_TOP_STORY

        /**
         * A top story also counts as pinned, so isTopStory implies isPinned; an editorial pin is
         * pinned but not a top story.
         */
        val isPinned get() =
            origin == ORIGIN_PINNED_TOP_STORY || origin == ORIGIN_PINNED_EDITORIAL

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(recommenderRequestId)
            dest.writeString(recommenderContentId)
            dest.writeString(pageToken)
            // A presence flag precedes the optional page position
            if (pagePosition == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(pagePosition)
            }
            // origin is written even though it is private, so a parcel round trip keeps the pinned
            // and trending checks intact.
            dest.writeString(origin)
            dest.writeString(impressionId)
        }

        companion object {
            /**
             * Public, unlike the other origin constants, so code outside this class can refer to
             * it.
             */
            const val ORIGIN_PINNED_TOP_STORY = "pin-headline_stack"
            private const val ORIGIN_PINNED_EDITORIAL = "pin-editorial"
            private const val ORIGIN_TRENDING = "pin-trending"

            @JvmField
            val CREATOR: Parcelable.Creator<HomeFeedContentInfoModel> = object : Parcelable.Creator<HomeFeedContentInfoModel> {
                // Reads fields back in write order; for the page position the flag is read first
                // and the value only when the flag is non-zero, e.g. 1 then 7 restores 7, and a
                // lone 0 restores null.
                override fun createFromParcel(parcel: Parcel) =
                    HomeFeedContentInfoModel(
                        recommenderRequestId = parcel.readString(),
                        recommenderContentId = parcel.readString(),
                        pageToken = parcel.readString(),
                        pagePosition = if (parcel.readInt() == 0) null else parcel.readInt(),
                        origin = parcel.readString(),
                        impressionId = parcel.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<HomeFeedContentInfoModel?>(size)
            }
        }
}
