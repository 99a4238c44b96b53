/*
 * Holds the daily leaders response that Gson parses from its "data" array, and exposes only the
 * first LeadersBody in that array along with that body's categories. It is Parcelable so it can be
 * passed between Android components, and writeToParcel and CREATOR must match field for field;
 * each body uses LeadersBody's own parcel format.
 */
package com.cydevia.dailyleaders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DailyLeaders(@SerializedName("data") val leadersArray: ArrayList<LeadersBody>?) : Parcelable {

    /**
     * Returns the first body, or null when the array is null or empty; this class ignores any
     * later bodies.
     */
    fun getScoresDailyLeadersBody(): LeadersBody? {
        if (leadersArray != null && !leadersArray.isNullOrEmpty()) {
            return leadersArray[0]
        }
        return null
    }

    fun getCategories(): List<LeadersCategory?>? {
        return getScoresDailyLeadersBody()?.leadersCategories
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag tells a null list from an empty one, and createFromParcel reads that
        // flag first. Elements get no flag of their own because the list type holds only non-null
        // bodies.
        if (this.leadersArray == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(this.leadersArray.size)
        for (v in this.leadersArray) {
            v.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyLeaders> {
        override fun createFromParcel(parcel: Parcel): DailyLeaders {
            return DailyLeaders(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<LeadersBody>(size)
                        for (i in 0 until size) {
                            list.add(LeadersBody.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<DailyLeaders?> {
            return arrayOfNulls(size)
        }
    }
}
