/*
 * Models one day's leaders block: a raw date string, a week string and a nullable list of possibly
 * null categories. hasDate and hasWeek test the raw strings, and getDate turns the date into a
 * Date. isOnlyEmptyCategories reports whether any category has players. LeadersCategory's parcel
 * format is nested inside this one, so the write and read order must stay aligned.
 */
package com.cydevia.dailyleaders.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.debug.Diagnostics
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val TAG = LeadersBody::class.java.simpleName

data class LeadersBody(private val date: String?, val week: String?, @SerializedName("categories")  val leadersCategories: ArrayList<LeadersCategory?>?) : Parcelable {

    fun hasWeek(): Boolean {
        return !week.isNullOrEmpty()
    }

    fun hasDate(): Boolean {
        return !date.isNullOrEmpty()
    }

    /**
     * Builds a new US-locale formatter on each call and expects eight digits for year, month and
     * day. A null date returns null without logging. A string that fails to parse, including an
     * empty one, is logged as a contract violation and also returns null.
     */
    fun getDate(): Date? {
        return try {
            if (date != null) {
                val formatter = SimpleDateFormat("yyyyMMdd", Locale.US)
                formatter.parse(date)
            } else {
                null
            }
        } catch (e: ParseException) {
            Diagnostics.e(TAG, "Contract Violation: Bad data received from daily leaders call (date not parsable or not in yyyyMMdd format)")
            null
        }
    }

    /**
     * True when the list is null or every category is null or has a null or empty player list. For
     * example, [null, a category with no players] gives true, while one category with a player
     * gives false.
     */
    fun isOnlyEmptyCategories(): Boolean {
        if (leadersCategories == null) {
            return true
        }

        var isAllNullOrEmpty = true

        leadersCategories.forEach {
            if (!it?.players.isNullOrEmpty()) {
                isAllNullOrEmpty = false
                // This only skips to the next element, and later elements cannot set the flag back
                // to true.
                return@forEach
            }
        }
        return isAllNullOrEmpty
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.date)
        dest.writeString(this.week)
        // Written in this order: date, week, then a 0/1 list flag. If the list is present, its
        // size follows, then for each element a 0/1 null flag and the category. For example, [A,
        // null] writes 1, 2, 1, A's fields, 0.
        if (this.leadersCategories == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(this.leadersCategories.size)
        for (v in this.leadersCategories) {
            if (v == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                v.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LeadersBody> {
        override fun createFromParcel(parcel: Parcel): LeadersBody {
            return LeadersBody(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<LeadersCategory?>(size)
                        for (i in 0 until size) {
                            list.add(if (parcel.readInt() == 0) null else LeadersCategory.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<LeadersBody?> {
            return arrayOfNulls(size)
        }
    }
}
