/*
 * Models how the UI language is chosen: follow the device, follow server config, or use a fixed
 * OWSupportedLanguage. The two objects write a single placeholder int and, on read, consume it and
 * return the singleton. Custom delegates to OWSupportedLanguage's own parcel format. No subtype
 * tag is written, so the reader must already know which subtype's CREATOR to use.
 */
package landaZo.common.api.model.localization

import android.os.Parcel
import android.os.Parcelable

sealed class OWLanguageStrategy : Parcelable {
    data object Device : OWLanguageStrategy() {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // Writes the same 1 as ServerConfig, so this int alone does not tell the two objects
            // apart.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                // Consumes the placeholder so that any later reads from the parcel stay aligned.
                parcel.readInt()
                return Device
            }

            override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
        }
    }

    data object ServerConfig : OWLanguageStrategy() {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerConfig> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<ServerConfig> {
            override fun createFromParcel(parcel: Parcel): ServerConfig {
                parcel.readInt()
                return ServerConfig
            }

            override fun newArray(size: Int): Array<ServerConfig?> = arrayOfNulls(size)
        }
    }

    data class Custom(
        val language: OWSupportedLanguage,
    ) : OWLanguageStrategy() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            language.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Custom> {
            /**
             * Reads with OWSupportedLanguage's CREATOR, which mirrors the language's own
             * writeToParcel call above.
             */
            override fun createFromParcel(parcel: Parcel): Custom =
                Custom(OWSupportedLanguage.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
        }
    }

    companion object
}
