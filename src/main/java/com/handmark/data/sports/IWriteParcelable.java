/*
 * Declares writing an object's data into an Android Parcel with the given flags.
 */
package com.handmark.data.sports;

import android.os.Parcel;

public interface IWriteParcelable {

	void writeToParcel(Parcel dest, int flags);
	
}
