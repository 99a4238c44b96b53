// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
// Only the converter that PropertyId uses.
package com.lorvemex.android.sdk

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

internal object Codecs {
    object ByteStringConverters {
        fun compileRegex(pattern: String): Result<Pattern, Error> = try {
            Result.Success(Pattern.compile(pattern))
        } catch (e: PatternSyntaxException) {
            Result.Failure(Error.RegexCompilationFailed(pattern, e))
        }
    }
}
