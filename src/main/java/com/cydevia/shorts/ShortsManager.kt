/*
 * Holds one app-wide LiveData flag that records whether short video playback is active. It starts
 * as false.
 */
package com.cydevia.shorts

import androidx.lifecycle.MutableLiveData

object ShortsManager {

    val shortsActiveLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmName("shortsActiveLiveDataFunction") fun getShortsActiveLiveData(): MutableLiveData<Boolean> = shortsActiveLiveData
}
