/*
 * Stores secret strings in encrypted form and turns them back into plain text on demand. Each
 * encrypted constant is three Base64 parts joined by the delimiter: a salt, an IV and the AES/CBC
 * ciphertext. decryptString splits them, getKey derives an AES key from the passphrase that
 * AppConfigManager supplies plus that salt, and decrypt runs the cipher. Lazy properties decrypt
 * once on first read and keep the result, while the suspend getters first wait for the app config
 * and then decrypt again on every call. encryptString writes the same three-part format with a
 * fresh random salt and IV, so decryptString accepts its output.
 */
package com.cydevia.common.utils

import com.amazonaws.util.BinaryUtils
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.KeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object KeyStore {
    /**
     * encryptString and decrypt must use the same transformation. CBC needs the IV, which is why
     * the IV is stored beside each ciphertext.
     */
    private val cipherMethod = "AES/CBC/PKCS5Padding"
    /**
     * keyLength and iterationCount both feed the key derivation. Changing either one changes every
     * derived key, and then no existing constant can be decrypted.
     */
    private val keyLength = 256
    private val iterationCount = 1000
    /**
     * This is the exact number of delimiter-separated parts: salt, IV and ciphertext.
     */
    private val noOfKnownItems = 3
    /**
     * Base64 output never contains ']', so splitting on it cannot cut through a part.
     */
    private val delimiter = "]"

    private val OAUTH_CLIENT_KEY_ENCRYPTED =
        "xYLUdxBIn23a5hBKyFHyb7dUJvcHmP2jM9tWGCI4gyU=]fqNuZuecxxyApGTRHY4E0g==]decWwNfdSa8u5ubKB9hl6bQ66cEoT4pEb1YsTmgJePc="
    /**
     * The first read runs decryptString and the value is kept from then on, including "" when no
     * key was available. If decryptString throws, the exception reaches the caller and the next
     * read tries again.
     */
    val oauthClientKey: String by lazy {
        decryptString(
            OAUTH_CLIENT_KEY_ENCRYPTED
        )
    }

    private val SECURE_URL_PUBLIC_KEY_LEGACY_ENCRYPTED =
        "OGLcvOBjYG6M8VHUoEk3uTxYQ6k4RsrpM0l9PZsO5Ho=]TPvYIX4gDYOMaPrhBeCzfA==]GMkU7u1uQIXe+Hr8gVPSg3JmReMcPVXTsVVjvDyrpipV4QAGWIwZqz/W4db4fQ7p"
    val secureUrlPublicKeyLegacy: String by lazy {
        decryptString(
            SECURE_URL_PUBLIC_KEY_LEGACY_ENCRYPTED
        )
    }

    private val SECURE_URL_PUBLIC_KEY_ENCRYPTED =
        "uKn5kjOVO4/2VPSWGXH5ouwTu75VXoENABEW3c14NoE=]5qYTJuEV5THMf3cBoIpj0A==]XqOhc+Y+MJ5CJYF8SNTlm0TptImV+y/2s15zJpQQeU3/hHLjos1St5qDq7JSTOw8"
    val secureUrlPublicKey: String by lazy {
        decryptString(
            SECURE_URL_PUBLIC_KEY_ENCRYPTED
        )
    }

    private val ZIPPY_SECRET_KEY_ENCRYPTED =
        "7r7TzPvWznQBoBZrhvLEEparR122rHy92PIjtHHP0/I=]vbH8BiyRLPJsTO0Z+m848w==]EZ/T4Ioe2Cs0tfYFuhcTcQtpjDkRH/9qAiRNTd8kGi4="
    val zippySecretKey: String by lazy {
        decryptString(
            ZIPPY_SECRET_KEY_ENCRYPTED
        )
    }

    /**
     * The encrypted value comes from AppConfigManager rather than from this object. It must
     * therefore be in the same three-part format, or the first read throws
     * IllegalArgumentException.
     */
    val adobeCmUserName: String by lazy { decryptString(AppConfigManager.adobeCMApplicationId) }

    private val SECURE_URL_PRIVATE_KEY_LEGACY_ENCRYPTED =
        "AM72souB7eJ2CT3EQ1fjNAbh7b+M+cZogpLr4PkUlK8=]HXU7dmAYGx1PeDn8KlCiBQ==]NOHwX/jhVRCV86ZNUWxSFrN3CHYmfmtF7D7Dc0goWjglp6Vmz5Ua2pXBJoR0Ikrp"
    val secureUrlPrivateKeyLegacy: String by lazy {
        decryptString(
            SECURE_URL_PRIVATE_KEY_LEGACY_ENCRYPTED
        )
    }

    private val SECURE_URL_PRIVATE_KEY_ENCRYPTED =
        "4xokQH2WZoFrgWTzEiJ7logaDo2qL6dwxtY6zNLXqpc=]QIfqovhOeWK0j/SAA3hPYQ==]M5WDUtWb9eKPuRM2vbjBZUEnQRePhkVFiCaZJWsqIOCa4/5WG9YbiIF+/m7LH2Td"
    val secureUrlPrivateKey: String by lazy {
        decryptString(
            SECURE_URL_PRIVATE_KEY_ENCRYPTED
        )
    }

    private val QA_API_KEY_ENCRYPTED =
        "BLLfQpIkIDU79CmITjMUHW3scj7Y20i7nUvI6otAoBU=]g4H+jU4vppZBQhekrhfmaw==]vMX0TOtA1VoIwPtpp1mhTi4BUjhV2BCItKBeyXBtY1cuubwcOXvL1OdMnkpouCxf"

    val qaApiKey: String by lazy {
        decryptString(
            QA_API_KEY_ENCRYPTED
        )
    }

    private val VIDEO_API_KEY_ENCRYPTED =
        "6XjAUkKsLGIgIpNILl8pMGXixxThGumKvmDiHyb9/hY=]yusp5K7Ouz7gGGl1aqZCYA==]NEQSqL3MYZXUYJhZEtxYCyIeqwqtua+apz38pb31tW028NEHVdPTmzSOji1ZMJA5"
    /**
     * Nothing is cached here, so each call waits for the config and decrypts again. The result is
     * "" if waiting fails.
     */
    suspend fun getStationsV2ApiKey(): String = decryptStringWhenReady(VIDEO_API_KEY_ENCRYPTED)

    private val PROD_API_KEY_ENCRYPTED =
        "VkdUEM2lhsqPQ9kd53W1edI1aUqLlYumO4wgZwu4YwQ=]tR9E3P53LBl+/sonWikKEQ==]dnlSEW9nSOrZnfvCfNPfcd8hE9D77I1x/P4BpbDkpqylhuV8M21HR/Rqrh/16vn7"
    val prodApiKey: String by lazy {
        decryptString(
            PROD_API_KEY_ENCRYPTED
        )
    }

    suspend fun getProdApiKeyWhenReady(): String = decryptStringWhenReady(PROD_API_KEY_ENCRYPTED)

    suspend fun getQaApiKeyWhenReady(): String = decryptStringWhenReady(QA_API_KEY_ENCRYPTED)

    /**
     * The debug setting is checked on every call, so toggling it takes effect on the next call.
     */
    suspend fun getDvrApiKeyWhenReady(): String = if (DebugSettingsRepository.useCbsQaLiveVideos()) {
        getQaApiKeyWhenReady()
    } else {
        getProdApiKeyWhenReady()
    }

    /**
     * The setting is checked on every read, but both branches read lazy properties that are cached
     * separately. Unlike getDvrApiKeyWhenReady, this getter does not wait for the config first.
     */
    val dvrApiKey: String get() = if (DebugSettingsRepository.useCbsQaLiveVideos()) qaApiKey else prodApiKey

    /**
     * Waits for the app config to be loaded, then decrypts and returns [encrypted].
     * Returns "" if waiting for the config failed.
     */
    private suspend fun decryptStringWhenReady(encrypted: String): String =
        if (AppConfigManager.waitForConfig().isSuccess) decryptString(encrypted) else ""

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * A 32-byte salt and a cipher-block-sized IV (16 bytes for AES) are drawn at random. These
     * give 44 and 24 Base64 characters, followed by the ciphertext. The result is null when getKey
     * finds no key, and getKey may throw instead when diagnostics are on.
     */
    fun encryptString(password: String): String? {
        // random salt
        val rnd = SecureRandom()
        val salt = ByteArray(32)
        rnd.nextBytes(salt)

        // ciphertext wrapped into base64
        val cipher = Cipher.getInstance(cipherMethod)
        val iv = generateIv(cipher.blockSize)
        val params = IvParameterSpec(iv)

        val key: SecretKey = getKey(salt) ?: return null

        cipher.init(Cipher.ENCRYPT_MODE, key, params)
        // Kotlin's toByteArray encodes as UTF-8, and String(bytes) in decrypt decodes as UTF-8, so
        // text round-trips.
        val ciphertext = cipher.doFinal(password.toByteArray())
        return String.format(
            "%s%s%s%s%s",
            BinaryUtils.toBase64(salt),
            delimiter,
            BinaryUtils.toBase64(iv),
            delimiter,
            BinaryUtils.toBase64(ciphertext)
        )
    }

    fun decryptString(encrpytedString: String): String {
        // test for input not in correct format
        val cypherTexts = encrpytedString.split(delimiter)
        // For example, "a]b" splits into 2 parts and an input with an extra ']' splits into 4;
        // both are rejected.
        if (cypherTexts.size != noOfKnownItems) {
            throw IllegalArgumentException("Invalid encrypted text format")
        }

        // split string
        val salt = BinaryUtils.fromBase64(cypherTexts[0])
        val iv = BinaryUtils.fromBase64(cypherTexts[1])
        val cipherBytes = BinaryUtils.fromBase64(cypherTexts[2])

        // re-create key spec
        val key: SecretKey = getKey(salt) ?: return ""  // no key available

        return decrypt(cipherBytes, key, iv)
    }

    /**
     * SecureRandom fills the whole array. A fresh IV for each encryption makes the same plaintext
     * give different ciphertexts.
     */
    private fun generateIv(length: Int): ByteArray {
        val rnd = SecureRandom()
        val iv = ByteArray(length)
        rnd.nextBytes(iv)
        return iv
    }

    /**
     * PBKDF2WithHmacSHA1 runs 1000 iterations over the passphrase and salt and yields 256 bits,
     * which become a 32-byte AES key. The same passphrase and salt always give the same key, which
     * is why the salt travels with the ciphertext. If AppConfigManager has no key, this throws
     * only when diagnostics are enabled outside instrumentation tests; otherwise it returns null.
     */
    private fun getKey(salt: ByteArray): SecretKey? {
        val appKey = AppConfigManager.getKey()
        // no key available
        if (appKey == null) {
            return if (Diagnostics.getInstance()
                    .isEnabled() && !SportCaster.getInstance().isInstrumentationTest
            ) {
                throw IllegalStateException("No key available")
            } else {
                null        // decryptString will return "" and encryptString will return null
            }
        }
        val passphrase = appKey.toCharArray()
        val pbKeySpec: KeySpec = PBEKeySpec(passphrase, salt, iterationCount, keyLength)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val keyBytes = factory.generateSecret(pbKeySpec).encoded
        return SecretKeySpec(keyBytes, "AES")
    }

    /**
     * Crypto failures, such as a BadPaddingException from a wrong key, are wrapped in an unchecked
     * RuntimeException. Callers, including the lazy initializers, therefore see them without
     * declaring checked exceptions.
     */
    private fun decrypt(cipherBytes: ByteArray, key: SecretKey, iv: ByteArray): String {
        try {
            val cipher = Cipher.getInstance(cipherMethod)
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            val plainTextBytes = cipher.doFinal(cipherBytes)
            return String(plainTextBytes)
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }

    }
}
