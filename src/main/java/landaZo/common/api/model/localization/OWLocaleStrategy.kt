/*
 * Models how the locale is chosen: follow the device, follow server config, or use a fixed
 * java.util.Locale. The two objects write a placeholder int and, on read, discard it and return
 * the singleton. Custom writes its Locale as a Serializable. No subtype tag is written, so the
 * reader must already know which subtype's CREATOR to call.
 */
package landaZo.common.api.model.localization

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

sealed class OWLocaleStrategy : Parcelable {
    data object Device : OWLocaleStrategy() {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // This is the same value ServerConfig writes, so the int alone does not tell the two
            // objects apart.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                // Reads the placeholder so that any data after it is read from the right position.
                parcel.readInt()
                return Device
            }

            override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
        }
    }

    data object ServerConfig : OWLocaleStrategy() {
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
        val locale: Locale,
    ) : OWLocaleStrategy() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeSerializable(locale)
        }

        companion object CREATOR : Parcelable.Creator<Custom> {
            /**
             * The cast throws ClassCastException if the serialized value is not a Locale.
             */
            override fun createFromParcel(parcel: Parcel): Custom = Custom(parcel.readSerializable() as Locale)

            override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
        }
    }

    companion object
}
