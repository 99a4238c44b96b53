/*
 * Lets kotlinx.serialization store an exclusion's URL regex as a plain string, writing the source
 * pattern and compiling it again on read.
 */
package serializers

import com.lorvemex.android.sdk.Exclusion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.regex.Pattern

/**
 * Writes an exclusion URL regex as its pattern string and reads it back by compiling that string.
 */
internal object URLRegexSerializer : KSerializer<Exclusion.EnvironmentMatching.URLRegex> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("serializers.URLRegex", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Exclusion.EnvironmentMatching.URLRegex) {
        // pattern() gives only the source text, so compile flags are not written and the Pattern
        // read back has default flags.
        encoder.encodeString(value.regex.pattern())
    }

    /**
     * An invalid stored pattern makes Pattern.compile throw PatternSyntaxException while decoding.
     */
    override fun deserialize(decoder: Decoder): Exclusion.EnvironmentMatching.URLRegex =
        Exclusion.EnvironmentMatching.URLRegex(Pattern.compile(decoder.decodeString()))
}
