package com.zalravio.android.avia.player.dao.serializer

import kotlinx.serialization.Serializable

@Serializable
data class SerializableBitmap(val bytes: ByteArray) {
    // Arrays need content-based comparison; the generated data class members compare by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SerializableBitmap
        return bytes.contentEquals(other.bytes)
    }

    /**
     * Content hash agrees with contentEquals in equals, so equal byte arrays land together in hash
     * maps and sets.
     */
    override fun hashCode(): Int = bytes.contentHashCode()
}
