/*
 * Holds an optional color for each themable part of the UI and carries the whole set across
 * Android Parcel boundaries. The primary constructor and writeToParcel cover the same 22 colors in
 * the same order. The private Parcel constructor reads them back in that order: each slot is an
 * int presence flag followed, only when the flag is nonzero, by the UIColor's own data. Android
 * rebuilds instances through the Creator exposed as CREATOR, which is the only shown caller of the
 * private constructor.
 */
package landaZo.common.api.model.customizations

import android.os.Parcel
import android.os.Parcelable
import kotlin.DeprecationLevel

/**
 * Every parameter defaults to null, so callers can name only the colors they want to set. As a
 * data class, equality, hashCode and copy take all 22 colors into account, including the two
 * deprecated ones.
 */
data class OWTheme(
        val skeletonColor: UIColor? = null,
        val skeletonShimmeringColor: UIColor? = null,
        val primarySeparatorColor: UIColor? = null,
        val secondarySeparatorColor: UIColor? = null,
        val tertiarySeparatorColor: UIColor? = null,
        val primaryTextColor: UIColor? = null,
        val secondaryTextColor: UIColor? = null,
        val tertiaryTextColor: UIColor? = null,
        val primaryBackgroundColor: UIColor? = null,
        val secondaryBackgroundColor: UIColor? = null,
        val tertiaryBackgroundColor: UIColor? = null,
        val primaryBorderColor: UIColor? = null,
        val secondaryBorderColor: UIColor? = null,
        val loaderColor: UIColor? = null,
        val brandColor: UIColor? = null,
        val voteUpSelectedColor: UIColor? = null,
        val voteUpUnselectedColor: UIColor? = null,
        val voteDownSelectedColor: UIColor? = null,
        val voteDownUnselectedColor: UIColor? = null,
        @Deprecated(
                message = "Changing the status bar color is deprecated starting from API level 35. From API 35 onwards" +
                        ", this property will have no effect. To customize the background, including the status bar " +
                        "and navigation bar areas, use the `primaryBackgroundColor` property.",
                level = DeprecationLevel.WARNING
        )
        val statusBarColor: UIColor? = null,
        @Deprecated(
                message = "Changing the navigation bar color is deprecated starting from API level 35. From API 35 onwards" +
                        ", this property will have no effect. To customize the background, including the status bar " +
                        "and navigation bar areas, use the `primaryBackgroundColor` property.",
                level = DeprecationLevel.WARNING
        )
        val navigationBarColor: UIColor? = null,
        val socialReviewSummaryColor: UIColor? = null,
) : Parcelable {
    // Arguments are positional, so the Nth read fills the Nth primary-constructor parameter. If a
    // field is added, moved or removed, this list and writeToParcel must change in exactly the
    // same way. Otherwise every later slot is read as the wrong color, or UIColor data is taken
    // for a flag. A flag of 0 yields null and consumes nothing more, so the next readInt lands on
    // the following flag.
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UIColor.CREATOR.createFromParcel(parcel)
    )

    // Writes the slots in declaration order and passes flags unchanged to each UIColor. Example: a
    // theme with only brandColor set writes 14 zeros, then 1 followed by the brand color's data,
    // then 7 more zeros.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each color is written as a presence flag (0 or 1) followed by its data when present.
        if (skeletonColor == null) {
            // A null color takes a single int and no payload, which matches the reader's zero
            // branch.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because the property is a val, the null check smart-casts it and no !! is needed.
            // UIColor lays out its own data, and that layout must be what UIColor.CREATOR reads
            // back.
            skeletonColor.writeToParcel(parcel, flags)
        }

        if (skeletonShimmeringColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skeletonShimmeringColor.writeToParcel(parcel, flags)
        }

        // The three separator colors follow the skeleton pair, which is the same order the
        // constructor reads them in.
        if (primarySeparatorColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primarySeparatorColor.writeToParcel(parcel, flags)
        }

        if (secondarySeparatorColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondarySeparatorColor.writeToParcel(parcel, flags)
        }

        if (tertiarySeparatorColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tertiarySeparatorColor.writeToParcel(parcel, flags)
        }

        // The text colors are slots six to eight.
        if (primaryTextColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryTextColor.writeToParcel(parcel, flags)
        }

        if (secondaryTextColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryTextColor.writeToParcel(parcel, flags)
        }

        if (tertiaryTextColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tertiaryTextColor.writeToParcel(parcel, flags)
        }

        // The background colors are slots nine to eleven. They are written even when
        // statusBarColor or navigationBarColor is also set, because each slot is independent of
        // the others.
        if (primaryBackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryBackgroundColor.writeToParcel(parcel, flags)
        }

        if (secondaryBackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryBackgroundColor.writeToParcel(parcel, flags)
        }

        if (tertiaryBackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tertiaryBackgroundColor.writeToParcel(parcel, flags)
        }

        if (primaryBorderColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryBorderColor.writeToParcel(parcel, flags)
        }

        if (secondaryBorderColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryBorderColor.writeToParcel(parcel, flags)
        }

        // The loader and brand colors sit between the border pair and the four vote colors.
        if (loaderColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loaderColor.writeToParcel(parcel, flags)
        }

        if (brandColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brandColor.writeToParcel(parcel, flags)
        }

        // The four vote colors come as selected/unselected pairs, up before down, and the reader
        // expects this exact sequence.
        if (voteUpSelectedColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voteUpSelectedColor.writeToParcel(parcel, flags)
        }

        if (voteUpUnselectedColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voteUpUnselectedColor.writeToParcel(parcel, flags)
        }

        if (voteDownSelectedColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voteDownSelectedColor.writeToParcel(parcel, flags)
        }

        if (voteDownUnselectedColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voteDownUnselectedColor.writeToParcel(parcel, flags)
        }

        // Although deprecated, statusBarColor and navigationBarColor are still written so that the
        // layout keeps a fixed 22 slots and stays aligned with the constructor's reads.
        if (statusBarColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statusBarColor.writeToParcel(parcel, flags)
        }

        if (navigationBarColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            navigationBarColor.writeToParcel(parcel, flags)
        }

        // This is the final slot and matches the constructor's last argument, so any new color
        // appended here needs a matching read appended there.
        if (socialReviewSummaryColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            socialReviewSummaryColor.writeToParcel(parcel, flags)
        }
    }

    // A value of 0 declares that the parcel holds no special objects such as file descriptors,
    // which fits here because only ints and UIColor data are written.
    override fun describeContents(): Int {
        return 0
    }

    // A named class implements Parcelable.Creator so that the companion can hold a single instance
    // of it as CREATOR.
    class Creator : Parcelable.Creator<OWTheme> {
        /**
         * Delegates to the private constructor, which consumes exactly the slots writeToParcel
         * produced, starting at the parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel): OWTheme {
            return OWTheme(parcel)
        }

        /**
         * Returns an array of the requested length with every element null, for example an empty
         * array when size is 0.
         */
        override fun newArray(size: Int): Array<OWTheme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OWTheme> = Creator()
    }
}
