/*
 * Builds the per-process configuration by having ScriptGenerator produce two independent random
 * JavaScript variable declarations, one kept as the init script and one as the report script.
 * Pieces of each, such as chunk texts, chunk indices, the variable name and the chosen formatting
 * indices, are spread across the PrimaryMarkers, SecondaryMarkers and ArrayMarkers holders so they
 * can be used alongside the scripts. NameTables derives a set of names and prefixes from one
 * random seed drawn once per process, and that seed also goes into the markers. If generating
 * either script fails, creation stops and returns Error.MarkersCreation wrapping the cause.
 */
package com.lorvemex.android.sdk

/**
 * The constructor is private, so ConfigFactory.create is the only way to obtain an instance.
 */
internal class ConfigHolder private constructor(
    val config: ConfigBundle
) {
    object ConfigFactory {
        fun create(): Result<ConfigHolder, Error> {
            // The first script is produced before the second, and a failure here returns at once
            // without producing the report script.
            val initScript = ConfigBundle.GeneratedScript.ScriptGenerator.produce()
            return when (initScript) {
                is Result.Success -> {
                    // Every chunks[n] read below uses n from 0 to 6, which is always in range
                    // because produce always allocates exactly seven chunks.
                    val reportScript = ConfigBundle.GeneratedScript.ScriptGenerator.produce()
                    when(reportScript) {
                        is Result.Success -> Result.Success(
                            ConfigHolder(
                                ConfigBundle(
                                    sdkInternalMarkers = ConfigBundle.ScanningStatsFields(
                                        primaryMarkers = ConfigBundle.ScanningStatsFields.PrimaryMarkers(
                                            first = reportScript.value.chunks[0].text,
                                            second = initScript.value.chunks[3].text,
                                            third = initScript.value.chunks[4].text,
                                            fourth = reportScript.value.chunks[1].text,
                                            fifth = reportScript.value.name,
                                            sixth = reportScript.value.terminatorIndex,
                                            seventh = NameTables.seed
                                        ),
                                        secondaryMarkers = ConfigBundle.ScanningStatsFields.SecondaryMarkers(
                                            first = initScript.value.chunks[0].text,
                                            second = initScript.value.chunks[5].text,
                                            third = initScript.value.chunks[6].text,
                                            fourth = initScript.value.chunks[2].text,
                                            fifth = initScript.value.name,
                                            sixth = reportScript.value.chunks[2].text,
                                            seventh = initScript.value.chunks[1].text,
                                            eighth = reportScript.value.chunks[3].text
                                        ),
                                        arrayMarkers = ConfigBundle.ScanningStatsFields.ArrayMarkers(
                                            first = reportScript.value.chunks[4].text,
                                            second = reportScript.value.chunks[5].text,
                                            firstArray = initScript.value.chunks.map { it.index }.toTypedArray(),
                                            secondArray = reportScript.value.chunks.map { it.index }
                                                .toTypedArray(),
                                            firstSeparatorIndex = initScript.value.separatorIndex,
                                            secondSeparatorIndex = reportScript.value.separatorIndex,
                                            firstQuoteIndex = initScript.value.quoteIndex,
                                            secondQuoteIndex = reportScript.value.quoteIndex,
                                            terminatorIndex = initScript.value.terminatorIndex,
                                            tail = reportScript.value.chunks[6].text
                                        )
                                    ),
                                    initScript = initScript.value.script,
                                    reportScript = reportScript.value.script
                                )
                            )
                        )
                        is Result.Failure ->
                            Result.Failure(Error.MarkersCreation(reportScript.error))
                    }
                }
                is Result.Failure ->
                    Result.Failure(Error.MarkersCreation(initScript.error))
            }
        }
    }

    object NameTables {
        /**
         * The seed is drawn over the full unsigned range and then reinterpreted as Int, so it can
         * be negative; for example 4294967295u becomes -1. Object initialisation fixes it for the
         * life of the process, so every name below and PrimaryMarkers.seventh share the same seed.
         */
        val seed = (0u..UInt.MAX_VALUE).random().toInt()
        object InterfaceNames {
            val interfaceVarName = Guard.obfuscate("interfaceVarPostReport", seed)
            val postReportName = Guard.obfuscate("postReport", seed)
        }
        object ReportNames {
            /**
             * This name is not derived from the seed; it is a fresh random identifier of length 4
             * to 9, fixed once ReportNames is first used.
             */
            val randomName = Guard.randomIdentifier((4u until 10u).random())
            val werrorPrefix = Guard.obfuscate("werror", seed) + ":"
            /**
             * The prefix lengths are cached next to each prefix, and each one includes the
             * trailing colon.
             */
            val werrorPrefixLength = werrorPrefix.length
            val detectionPrefix = Guard.obfuscate("detection", seed) + ":"
            val detectionPrefixLength = detectionPrefix.length
            val oneOffPrefix = Guard.obfuscate("oneOff", seed) + ":"
            val oneOffPrefixLength = oneOffPrefix.length
            val interfaceToNativeName = Guard.obfuscate("interface_toNative", seed)
            val postMessageName = Guard.obfuscate("postMessage", seed)
        }
    }
    class ConfigBundle(
        val sdkInternalMarkers: ScanningStatsFields,
        val initScript: String,
        val reportScript: String
    ) {
        class ScanningStatsFields(
            val primaryMarkers: PrimaryMarkers,
            val secondaryMarkers: SecondaryMarkers,
            val arrayMarkers: ArrayMarkers
        ) {
            class PrimaryMarkers(
                val first: String,
                val second: String,
                val third: String,
                val fourth: String,
                val fifth: String,
                val sixth: Int,
                val seventh: Int
            )
            class SecondaryMarkers(
                val first: String,
                val second: String,
                val third: String,
                val fourth: String,
                val fifth: String,
                val sixth: String,
                val seventh: String,
                val eighth: String
            )
            class ArrayMarkers(
                val first: String,
                val second: String,
                val firstArray: Array<Int>,
                val secondArray: Array<Int>,
                val firstSeparatorIndex: Int,
                val secondSeparatorIndex: Int,
                val firstQuoteIndex: Int,
                val secondQuoteIndex: Int,
                val terminatorIndex: Int,
                val tail: String
            )
        }
        /**
         * Instances come only from ScriptGenerator.produce. The separatorIndex field actually
         * records which spaces entry was used, and terminatorIndex records the raw seed from 0 to
         * 17 rather than the index into terminators.
         */
        class GeneratedScript private constructor(
            val name: String,
            val separatorIndex: Int,
            val quoteIndex: Int,
            val terminatorIndex: Int,
            val chunks: Array<ScriptChunk>,
            val script: String
        ) {
            companion object {
                private val separators = arrayOf("-", "_", ":")
                private const val separatorCount = 3u
                private val spaces = arrayOf(" ", "\t", " ")
                private const val spaceCount = 3u
                private val quotes = arrayOf("\"", "\"", "'")
                private const val quoteCount = 3u
                /**
                 * Some entries repeat, such as ";" at positions 2, 4 and 7, so different computed
                 * indices can give the same terminator.
                 */
                private val terminators = arrayOf(";\n",";\n\n",";","\n;\t ",";",";  \n","\n;",";")
                private const val terminatorCount = 8u
                private const val randomLimit = 18u
                /**
                 * Each part is indexed into both flag tables by a sum taken mod 7, which decides
                 * whether that part is reversed, base64-encoded, or both.
                 */
                private val flagsFirst = arrayOf(false, false, true, false, true, true, false)
                private val flagsSecond = arrayOf(false, true, true, false, false, true, true)
            }
            object ScriptGenerator {
                fun produce(): Result<GeneratedScript, Error> {
                    var lastPart = ""
                    // Seven placeholders are filled in two passes: real parts first, then random
                    // filler up to index 6.
                    val chunks = Array(7) { ScriptChunk("",0) }
                    var errorResult: Error? = null
                    // Between 2 and 6 real parts make up the script's string literal, and pos1
                    // also marks where the filler chunks start.
                    val pos1 = (2u until 7u).random()
                    for (index in 0u until pos1) {
                        val len = (4u until 23u).random()
                        var part = Guard.randomString(len)

                        // Getting index of valid separator
                        val sepIndex = (0u until separatorCount).random()
                        // The chunk keeps the untransformed text, and its index is the separator
                        // choice (0 to 2), which is never negative, unlike the filler indices.
                        chunks[index.toInt()] = ScriptChunk(part, sepIndex.toInt())

                        // Getting separator itself
                        val separator = separators[sepIndex.toInt()]

                        // Each part is reversed, base64-encoded, or both
                        var flag1 = flagsFirst[((index + pos1 + len) % 7u).toInt()]
                        var flag2 = flagsSecond[((index + pos1 + len + sepIndex) % 7u).toInt()]

                        // This guarantees that no part enters the script unchanged.
                        if (!flag1 && !flag2) {
                            flag1 = true
                        }

                        if (flag1) {
                            part = part.reversed()
                        }

                        if (flag2) {
                            // The part is UTF-8 encoded before base64, and an encoding failure is
                            // carried forward as a Failure rather than thrown.
                            val encoded = when (val bytes = Codecs.codec.utf8Encode(part)) {
                                is Result.Success -> Codecs.codec.base64EncodeToString(bytes.value)
                                is Result.Failure -> Result.Failure(bytes.error)
                            }
                            when (encoded) {
                                is Result.Success -> part = encoded.value
                                is Result.Failure -> errorResult = encoded.error
                            }
                        }
                        // The separator is appended even on the final part; the script builder
                        // removes the last one with dropLast(1).
                        lastPart += part + separator
                        // The failing part has already been appended, but the whole result is
                        // discarded by the early return below.
                        if (errorResult != null) {
                            break
                        }
                    }
                    errorResult?.let {
                        return Result.Failure(it)
                    }
                    for (index in pos1 until 7u) {
                        val len = (4u until 23u).random()
                        val part = Guard.randomString(len)
                        // Filler chunks get a random negative index of -3, -4 or -5, which keeps
                        // them apart from real parts (0 to 2) and from the -1 marker.
                        chunks[index.toInt()] = ScriptChunk(part, -(3 until 6).random())
                    }
                    // The first filler chunk is marked with -1
                    if (pos1 < 7u) {
                        val actualScriptChunk = chunks[pos1.toInt()]
                        chunks[pos1.toInt()] = ScriptChunk(actualScriptChunk.text, -1)
                    }
                    val randomName = Guard.randomIdentifier((4u until 16u).random())

                    val sepIndex = (0u until spaceCount).random()

                    val quoteIndex = (0u until quoteCount).random()

                    val terminatorSeed = (0u until randomLimit).random()

                    // Example: pos1 4, space index 1 and seed 10 give (2 + 7 + 1 + 10) mod 8 = 4,
                    // which selects terminators[4], that is ";".
                    val randomTerminatorIndex =
                        ((pos1 - 2u) + 7u + sepIndex + terminatorSeed) % terminatorCount

                    val space = spaces[sepIndex.toInt()]
                    val quote = quotes[quoteIndex.toInt()]
                    val terminator = terminators[randomTerminatorIndex.toInt()]

                    // Example: name abcd, a single space and parts X then Y joined by "-" and "_"
                    // give lastPart "X-Y_", and the script becomes var abcd = "X-Y"; with the
                    // chosen terminator appended.
                    val generatedScript =
                        "var$space$randomName$space=$space" +
                            "$quote${lastPart.dropLast(1)}$quote$terminator"

                    return Result.Success(
                        GeneratedScript(
                            name = randomName,
                            separatorIndex = sepIndex.toInt(),
                            quoteIndex = quoteIndex.toInt(),
                            terminatorIndex = terminatorSeed.toInt(),
                            chunks = chunks,
                            script = generatedScript
                        )
                    )
                }
            }
        }
        class ScriptChunk(
            val text: String,
            val index: Int
        )
    }
}
