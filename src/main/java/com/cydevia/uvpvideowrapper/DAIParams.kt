/*
 * Parcelable holder for ad insertion values, where only daiApto may be left null.
 */
package com.cydevia.uvpvideowrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DAIParams(
    var daiAssetKey: String,
    var daiIU: String,
    var daiOT: String,
    var daiOV: String,
    var daiApto: String? = null
) : Parcelable
