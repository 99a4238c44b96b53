// Stands in for a class of the video SDK (com.zalravio; not in the sources): serializes a thumbnail Bitmap as a
// Base64 PNG string.
package com.zalravio.android.avia.player.dao.serializer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

object BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.zalravio.android.avia.player.dao.serializer.Bitmap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val png = ByteArrayOutputStream().use { out ->
            value.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        }
        encoder.encodeString(Base64.encodeToString(png, Base64.NO_WRAP))
    }

    override fun deserialize(decoder: Decoder): Bitmap {
        val png = Base64.decode(decoder.decodeString(), Base64.NO_WRAP)
        return requireNotNull(BitmapFactory.decodeByteArray(png, 0, png.size)) { "not an encoded image" }
    }
}
