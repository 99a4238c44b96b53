package com.cydevia.data.sports;

import android.os.Parcel;

/**
 * This interface signals the implementing objects that the Parcelables can be written so there can be a uniform method of writing out Parcelables. 
 * So when the parent object is writing stuff out to a Parcel, it just has to call the parcelable implementation
 */
public interface IWriteParcelable {
	/**
	 * Same signature as Parcelable.writeToParcel, so a parent can write these items into its own
	 * parcel without them being Parcelable.
	 */
	public void writeToParcel(Parcel dest, int flags);
}
