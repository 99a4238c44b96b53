/*
 * Wraps a validated property ID string; instances can only be built through the factory. The
 * factory checks the value against a fixed pattern and returns a Result instead of throwing.
 */
package com.lorvemex.android.sdk

class PropertyId private constructor(
    private val rawValue: String
) {

    internal object PropertyIdFactory {

        /**
         * The pattern is compiled on each call. A compile failure becomes PropertyIdCheckFailed
         * and a mismatch becomes PropertyIdInvalidFormat; either is then wrapped in
         * PropertyIdCreationFromStringFailed along with the input value.
         */
        fun fromString(value: String): Result<PropertyId, Error> {
            val checkResult: Result<Unit, Error> =
                when (val regexResult = Codecs.ByteStringConverters.compileRegex(PROPERTY_ID_REGEX)) {
                    is Result.Success ->
                        if (regexResult.value.matcher(value).matches()) {
                            Result.Success(Unit)
                        } else {
                            Result.Failure(Error.PropertyIdInvalidFormat(value))
                        }
                    is Result.Failure ->
                        Result.Failure(Error.PropertyIdCheckFailed(value, regexResult.error))
                }
            return when (checkResult) {
                is Result.Success -> Result.Success(PropertyId(value))
                is Result.Failure ->
                    Result.Failure(
                        Error.PropertyIdCreationFromStringFailed(
                            value,
                            checkResult.error
                        )
                    )
            }
        }
    }

    private companion object {
        /**
         * The value must be exactly 27 characters, each from the class; for example, a
         * 26-character value fails on length alone.
         */
        const val PROPERTY_ID_REGEX = "^[0-9a-zA-Z-_]{27}$"
    }
}
