/*
 * Answers UUID requests by function name: random and session both return a fresh random UUID
 * string. Convert parses its first argument's text as a UUID or, if parsing throws, derives a
 * name-based version 5 UUID from that text under a fixed namespace. Unknown names yield null.
 */
package com.zalravio.avia.tracking.functions

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid as KotlinUuid

@OptIn(ExperimentalUuidApi::class)
class Uuid : Function {
    companion object {
        const val KEY = "UUID"
        val OID_NAMESPACE: KotlinUuid = KotlinUuid.parse("6ba7b812-9dad-11d1-80b4-00c04fd430c8")
    }
    enum class Functions(val functionName: String) {
        RANDOM("random"),
        SESSION("session"), // alias for `#UUID::random`
        UUID5("convert"),
    }

    override suspend fun run(
        functionName: String,
        arguments: Array<Any?>,
    ): Any? = when (functionName) {
        Functions.SESSION.functionName, // session and UUID::random should behave the same?
        Functions.RANDOM.functionName -> generateUuid()
        Functions.UUID5.functionName -> {
            var uuid: KotlinUuid? = null
            // A missing or null first argument leaves uuid null, so convert returns null.
            arguments.getOrNull(0)?.let { arg: Any ->
                arg.toString().let { str ->
                    uuid = try {
                        KotlinUuid.parse(str)
                    } catch (e: Exception) {
                        generateUuidV5(OID_NAMESPACE, str)
                    }
                }
            }
            uuid?.toString()
        }
        else -> null
    }

    private fun generateUuid() = KotlinUuid.random().toString()

    // Constructs a Version 5 UUID
    fun generateUuidV5(namespace: KotlinUuid, name: String): KotlinUuid {
        val nameBytes = name.encodeToByteArray()
        val data = namespace.toByteArray() + nameBytes
        val hash = sha1(data)

        // Use the first 16 bytes of the SHA-1 hash for the UUID
        val uuidBytes = hash.copyOf(16)
        // Byte 6 keeps its low nibble and gets version nibble 5, so 0xA3 becomes 0x53.
        uuidBytes[6] = ((uuidBytes[6].toInt() and 0x0F) or 0x50).toByte() // Version 5
        // Byte 8 keeps its low six bits and gets top bits 10, so 0xFF becomes 0xBF.
        uuidBytes[8] = ((uuidBytes[8].toInt() and 0x3F) or 0x80).toByte() // Variant

        return KotlinUuid.fromByteArray(uuidBytes)
    }
}
