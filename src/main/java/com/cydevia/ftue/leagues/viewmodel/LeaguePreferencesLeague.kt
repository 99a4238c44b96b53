/*
 * A league row for the preferences screen that can be passed through an Android Parcel.
 * writeToParcel and createFromParcel must use the same field order. Booleans are written as 1 or
 * 0, and any non-zero int reads back as true. The two logo strings may be null.
 */
package com.cydevia.ftue.leagues.viewmodel

import android.os.Parcel
import android.os.Parcelable

class LeaguePreferencesLeague(
  val id: String,
  val isShown: Boolean,
  val displayName: String,
  val nativeScores: Boolean,
  val logoOnLight: String?,
  val logoOnDark: String?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeInt(if (isShown) 1 else 0)
    dest.writeString(displayName)
    dest.writeInt(if (nativeScores) 1 else 0)
    dest.writeString(logoOnLight)
    dest.writeString(logoOnDark)
  }

  companion object CREATOR : Parcelable.Creator<LeaguePreferencesLeague> {
    override fun createFromParcel(parcel: Parcel): LeaguePreferencesLeague {
      // id and displayName are read with !!, so a parcel holding null in either slot throws here.
      return LeaguePreferencesLeague(
        id = parcel.readString()!!,
        isShown = parcel.readInt() != 0,
        displayName = parcel.readString()!!,
        nativeScores = parcel.readInt() != 0,
        logoOnLight = parcel.readString(),
        logoOnDark = parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<LeaguePreferencesLeague?> {
      return arrayOfNulls(size)
    }
  }
}
