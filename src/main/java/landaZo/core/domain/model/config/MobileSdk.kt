/*
 * Holds the mobile SDK's feature flags, limits, links and share button style as one value, and
 * flattens it to and from an Android Parcel so it can be passed between components. writeToParcel
 * writes each field in declaration order, and the CREATOR reads them back in that same order. The
 * two sequences must stay aligned whenever a field is added, removed or reordered.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.data.remote.model.config.ShareButtonStyle

data class MobileSdk(
    val locale: String? = null,
    val isRealTimeEnabled: Boolean = false,
    val isBlitzEnabled: Boolean = false,
    var isTypingEnabled: Boolean = false,
    val isProfileEnabled: Boolean = false,
    val disableInterstitialOnLogin: Boolean = false,
    val configValidationTimeSeconds: Long,
    val openWebWebsiteUrl: String,
    val openWebPrivacyUrl: String,
    val openWebTermsUrl: String,
    val isSocialLoginEnabled: Boolean,
    val isPostGifEnabled: Boolean = true,
    val appPlayStoreUrl: String = "",
    val shouldShowCommentCounter: Boolean,
    val commentCounterCharactersLimit: Int,
    val reportReasonsSupport: Boolean,
    val shouldShowReportReasonsCounter: Boolean,
    val reportReasonsCounterMaxLength: Int,
    val isCrashCatchToolEnabled: Boolean = true,
    val shareButtonStyle: ShareButtonStyle,
    val showNotificationsBell: Boolean = true
) : Parcelable {
    /**
     * The Android runtime finds this creator by the name CREATOR to rebuild instances from parcels
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MobileSdk> {
        override fun createFromParcel(parcel: Parcel): MobileSdk {
            // Arguments are positional, so each read must match the type and position of the
            // matching write. Booleans come back as any non-zero int meaning true. The non-null
            // strings are asserted with !!, so a null there throws. Only locale may come back
            // null.
            return MobileSdk(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                ShareButtonStyle.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
            )
        }

        /**
         * Supplies an empty typed array for reading Parcelable arrays; slots are filled later.
         */
        override fun newArray(size: Int): Array<MobileSdk?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locale)
        // Booleans are stored as ints: true writes 1 and false writes 0.
        parcel.writeInt(if (isRealTimeEnabled) 1 else 0)
        parcel.writeInt(if (isBlitzEnabled) 1 else 0)
        parcel.writeInt(if (isTypingEnabled) 1 else 0)
        parcel.writeInt(if (isProfileEnabled) 1 else 0)
        parcel.writeInt(if (disableInterstitialOnLogin) 1 else 0)
        parcel.writeLong(configValidationTimeSeconds)
        parcel.writeString(openWebWebsiteUrl)
        parcel.writeString(openWebPrivacyUrl)
        parcel.writeString(openWebTermsUrl)
        parcel.writeInt(if (isSocialLoginEnabled) 1 else 0)
        parcel.writeInt(if (isPostGifEnabled) 1 else 0)
        parcel.writeString(appPlayStoreUrl)
        parcel.writeInt(if (shouldShowCommentCounter) 1 else 0)
        parcel.writeInt(commentCounterCharactersLimit)
        parcel.writeInt(if (reportReasonsSupport) 1 else 0)
        parcel.writeInt(if (shouldShowReportReasonsCounter) 1 else 0)
        parcel.writeInt(reportReasonsCounterMaxLength)
        parcel.writeInt(if (isCrashCatchToolEnabled) 1 else 0)
        // The enum is stored by its name. A name not present in ShareButtonStyle makes valueOf
        // throw when reading.
        parcel.writeString(shareButtonStyle.name)
        parcel.writeInt(if (showNotificationsBell) 1 else 0)
    }
}
