/*
 * Reads the display fields out of a native ad object by reflection and returns them as
 * NativeAdData. extractAdData picks a reader by variant: readGma and readGmaCustom first check
 * that the object is a subtype of an SDK class looked up by name, then call its getters and build
 * a Freeform map of named fields. readNativeAdFields serves both Meta variants: it unwraps a
 * delegate object and fills a Structured record. Each step returns a Result, and the first failure
 * that is checked ends the read. extractAdData then tags that failure with the variant's
 * description string.
 */
package com.lorvemex.android.sdk

import android.net.Uri

/**
 * Each variant holds its SDK object untyped; the object's class is checked only when extractAdData
 * reads it, and only for the two GMA variants.
 */
sealed class NativeAd {

    @Suppress("ClassName")
    class gmaTag

    @Suppress("ClassName")
    class gmaCustomTag

    class GMA(
        nativeAdObject: Any
    ) : NativeAd() {
        val adObject: Any = nativeAdObject
    }

    class GMACustom(
        customNativeAdObject: Any
    ) : NativeAd() {
        val adObject: Any = customNativeAdObject
    }

    class Meta(
        nativeAdObject: Any
    ) : NativeAd() {
        val adObject: Any = nativeAdObject
    }

    class MetaBanner(
        nativeAdObject: Any
    ) : NativeAd() {
        val adObject: Any = nativeAdObject
    }

    companion object {
        private val gmaTag = gmaTag()
        private val gmaCustomTag = gmaCustomTag()

        /**
         * Extract native ad data from the native ad object.
         *
         * @param ad native ad object.
         *
         * @return result of extract native ad data.
         */
        fun extractAdData(ad: NativeAd): Result<NativeAdData, Error> {
            // The GMA readers are paired here with their description strings, while
            // readNativeAdFields receives its string and returns the pair itself, so all four
            // branches give (description, result).
            val (nativeAdFormDescription, nativeAdDataResult) = when(ad) {
                is GMA -> "gma" to readGma(ad.adObject)
                is GMACustom -> "gmaCustom" to readGmaCustom(ad.adObject)
                is Meta -> readNativeAdFields("meta", ad.adObject)
                is MetaBanner -> readNativeAdFields("metaBanner", ad.adObject)
            }
            // Success is rebuilt so that both Freeform and Structured data come out as
            // Result<NativeAdData, Error>. Any failure is wrapped once more with the description,
            // e.g. "metaBanner".
            return when (nativeAdDataResult) {
                is Result.Success -> Result.Success(nativeAdDataResult.value)
                is Result.Failure -> Result.Failure(
                    Error.NativeAdFormNativeAdData.create(
                        nativeAdFormDescription,
                        nativeAdDataResult.error
                    )
                )
            }
        }

        private fun readGma(adObject: Any): Result<NativeAdData.Freeform, Error> {
            // Falls back to null if reading the loader throws; the loader is passed to forName so
            // that the SDK class is resolved next to the ad object's own class.
            val classLoader = try {
                adObject.javaClass.classLoader
            } catch (error: Throwable) {
                null
            }
            val reflectedAd = getReflectedObject(adObject)
            // Only the lookup Result is produced here; a failed lookup comes out through
            // assertIsKindOfClass below.
            val gmaNativeAdClassRaw = Runtime.ReflectedClass.forName("com.google.android.gms.ads.nativead.NativeAd", classLoader)
            // Passes when the ad's runtime class is the named class or a subtype of it. Otherwise
            // the read ends before any getter is called.
            val gmaNativeAd = when (val kindResult = reflectedAd.assertIsKindOfClass(gmaNativeAdClassRaw)) {
                is Result.Success -> kindResult.value
                is Result.Failure -> return Result.Failure(kindResult.error)
            }

            // Reads a text field; a failed read is reported as an item of unexpected type.
            fun readString(functionName: String) =
                when (val stringResult = gmaNativeAd.callFunction(functionName) {
                    // Every getter is called with no arguments and cast to String. A successful
                    // value may be null, and a null value later leaves its key out of the map.
                    it.call(gmaNativeAd, emptyArray(), String::class.java, Guard::safeCast)
                }) {
                    is Result.Success -> Result.Success(stringResult.value)
                    is Result.Failure -> Result.Failure(
                        Error.NativeAdFormNativeAdDataItemOfUnexpectedType2.create(
                            "gma",
                            gmaNativeAd.describe(),
                            stringResult.error
                        )
                    )
                }

            // The four text reads run in this order, and the first failure returns at once, so
            // later getters are never called.
            val body = when (val bodyResult = readString("getBody")) {
                is Result.Success -> bodyResult.value
                is Result.Failure -> return Result.Failure(bodyResult.error)
            }
            val headline = when (val headlineResult = readString("getHeadline")) {
                is Result.Success -> headlineResult.value
                is Result.Failure -> return Result.Failure(headlineResult.error)
            }
            val callToAction = when (val callToActionResult = readString("getCallToAction")) {
                is Result.Success -> callToActionResult.value
                is Result.Failure -> return Result.Failure(callToActionResult.error)
            }
            val advertiser = when (val advertiserResult = readString("getAdvertiser")) {
                is Result.Success -> advertiserResult.value
                is Result.Failure -> return Result.Failure(advertiserResult.error)
            }

            // Unlike the text getters, a failure here is returned without the
            // ItemOfUnexpectedType2 wrapper.
            val imagesResult = gmaNativeAd.callFunction("getImages") {
                it.call(gmaNativeAd, emptyArray(), List::class.java, Guard::safeCast)
            }
            val images = when (imagesResult) {
                is Result.Success -> imagesResult.value
                is Result.Failure -> return Result.Failure(imagesResult.error)
            }
            // A null list gives no URLs, and null entries are dropped before getUri is called on
            // each image.
            val imageUrls: Array<String> = if (images != null) {
                // map is eager, so getUri runs on every image before any result is checked.
                val uriResults = images.filterNotNull().map { image ->
                    val reflectedImage = getReflectedObject(image)
                    reflectedImage.callFunction("getUri") {
                        it.call(reflectedImage, emptyArray(), Uri::class.java, Guard::safeCast)
                    }
                }
                val urls = ArrayList<String>()
                // The first failure in list order aborts the whole read. A successful null Uri is
                // skipped, e.g. [uri "a", null Uri, uri "b"] gives ["a", "b"].
                for (uriResult in uriResults) {
                    when (uriResult) {
                        is Result.Success -> uriResult.value?.let { urls.add(it.toString()) }
                        is Result.Failure -> return Result.Failure(uriResult.error)
                    }
                }
                urls.toTypedArray()
            } else {
                emptyArray()
            }

            // LinkedHashMap keeps keys in insertion order: body, headline, call_to_action,
            // advertiser, images, with any null field left out.
            val fieldValues = LinkedHashMap<String, NativeAdData.Freeform.FieldValue>()
            body?.let { fieldValues["body"] = NativeAdData.Freeform.FieldValue.StringValue(it) }
            headline?.let { fieldValues["headline"] = NativeAdData.Freeform.FieldValue.StringValue(it) }
            callToAction?.let { fieldValues["call_to_action"] = NativeAdData.Freeform.FieldValue.StringValue(it) }
            advertiser?.let { fieldValues["advertiser"] = NativeAdData.Freeform.FieldValue.StringValue(it) }
            // The images key is present only when at least one URL was read.
            if (imageUrls.isNotEmpty()) {
                fieldValues["images"] = NativeAdData.Freeform.FieldValue.ArrayValue(imageUrls)
            }

            return Result.Success(
                NativeAdData.Freeform(fieldValues)
            )
        }

        private fun readGmaCustom(adObject: Any): Result<NativeAdData.Freeform, Error> {
            val classLoader = try {
                adObject.javaClass.classLoader
            } catch (error: Throwable) {
                null
            }
            val reflectedAd = getReflectedObject(adObject)
            val gmaCustomNativeAdClassRaw = Runtime.ReflectedClass.forName("com.google.android.gms.ads.nativead.NativeCustomFormatAd", classLoader)
            val customNativeAd = when (val kindResult = reflectedAd.assertIsKindOfClass(gmaCustomNativeAdClassRaw)) {
                is Result.Success -> kindResult.value
                is Result.Failure -> return Result.Failure(kindResult.error)
            }

            // Checks against NativeCustomFormatAd rather than NativeAd. A failure to list the
            // asset names is wrapped with the "gmaCustom" description.
            val availableAssets = when (val availableAssetsResult = customNativeAd.callFunction("getAvailableAssetNames") {
                Runtime.ReflectedMethod.invokeMethod(it, customNativeAd, emptyArray(), List::class.java, Guard::safeCast)
            }) {
                is Result.Success -> availableAssetsResult.value
                is Result.Failure -> return Result.Failure(
                    Error.NativeAdFormNativeAdDataItemOfUnexpectedType2.create(
                        "gmaCustom",
                        customNativeAd.describe(),
                        availableAssetsResult.error
                    )
                )
            }

            val adClass = customNativeAd.reflectedClass
            // Both one-String-argument methods are looked up once, before the loop, and a missing
            // method fails the whole read even when there are no assets.
            val textFunction = when (val textFunctionResult = adClass.method("getText", arrayOf<Class<*>>(String::class.java))) {
                is Result.Success -> textFunctionResult.value
                is Result.Failure -> return Result.Failure(textFunctionResult.error)
            }
            val imageFunction = when (val imageFunctionResult = adClass.method("getImage", arrayOf<Class<*>>(String::class.java))) {
                is Result.Success -> imageFunctionResult.value
                is Result.Failure -> return Result.Failure(imageFunctionResult.error)
            }

            // Assets that fail to read are skipped; an image URI overrides text of the same name.
            val fieldValues = LinkedHashMap<String, NativeAdData.Freeform.FieldValue>()
            // Non-String entries in the asset list are ignored. Each name is tried as text and
            // then as an image, with every failure treated as no value.
            availableAssets.filterIsInstance<String>().forEach { availableAssetName ->
                val textResult = textFunction.call(customNativeAd, arrayOf<Any?>(availableAssetName), CharSequence::class.java, Guard::safeCast)
                val stringValue = if (textResult is Result.Success) textResult.value else null
                // Text is read as a CharSequence and stored via toString.
                stringValue?.let { fieldValues[availableAssetName] = NativeAdData.Freeform.FieldValue.StringValue(it.toString()) }
                val imageResult = imageFunction.call(customNativeAd, arrayOf<Any?>(availableAssetName), Any::class.java, Guard::safeCast)
                val imageValue = if (imageResult is Result.Success) imageResult.value else null
                imageValue?.let { image ->
                    val reflectedImage = getReflectedObject(image)
                    val uriResult = reflectedImage.callFunction("getUri") {
                        it.call(reflectedImage, emptyArray(), Uri::class.java, Guard::safeCast)
                    }
                    val uri = if (uriResult is Result.Success) uriResult.value else null
                    // Overwriting an existing key keeps its first position in the LinkedHashMap.
                    // For example, assets ["Headline", "MainImage"] with text "Hi" for the first
                    // and only an image URI "u" for the second give {Headline: "Hi", MainImage:
                    // "u"}.
                    uri?.let { fieldValues[availableAssetName] = NativeAdData.Freeform.FieldValue.StringValue(uri.toString()) }
                }
            }

            return Result.Success(
                NativeAdData.Freeform(fieldValues)
            )
        }

        private fun readNativeAdFields(
            nativeAdFormDescription: String,
            adObject: Any
        ): Pair<String, Result<NativeAdData.Structured, Error>> {
            // No class check is made here. The reader relies on the delegate getter of whatever
            // class the object has.
            val reflectedAd = Runtime.ReflectedObject.of(adObject).value
            // The class's delegate getter is invoked on the wrapper to reach the object whose
            // getters are read below. A missing getter or a failed call falls through as a
            // Failure.
            val delegateResult = when (val delegateGetterResult = reflectedAd.reflectedClass.delegateGetter()) {
                is Result.Success -> Runtime.ReflectedMethod.invokeMethod(
                    delegateGetterResult.value.method,
                    reflectedAd,
                    emptyArray(),
                    Any::class.java,
                    Guard::safeCast
                )
                is Result.Failure -> Result.Failure(delegateGetterResult.error)
            }
            // The delegate is wrapped for reflection only if it was obtained, so each earlier
            // failure is carried to the single check below.
            val nativeAdResult = when (delegateResult) {
                is Result.Success -> Runtime.ReflectedObject.of(delegateResult.value)
                is Result.Failure -> Result.Failure(delegateResult.error)
            }
            val nativeAd = when (nativeAdResult) {
                is Result.Success -> nativeAdResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(nativeAdResult.error)
            }

            // Unlike the GMA reader, failures here are passed through without an extra wrapper.
            fun readString(functionName: String) = nativeAd.callFunction(functionName) {
                Runtime.ReflectedMethod.invokeMethod(it, nativeAd, emptyArray(), String::class.java, Guard::safeCast)
            }

            // Reads an image object and then its URL; a missing image gives no URL.
            fun readImageUrl(functionName: String): Result<String?, Error> {
                val imageResult = nativeAd.callFunction(functionName) {
                    it.call(nativeAd, emptyArray(), Any::class.java, Guard::safeCast)
                }
                return when (imageResult) {
                    is Result.Success -> {
                        val image = imageResult.value
                        // A null image object is a success with no URL, not a failure, so an ad
                        // without a cover or icon still reads.
                        if (image == null) {
                            Result.Success(null)
                        } else {
                            val reflectedImage = Runtime.ReflectedObject.of(image).value
                            reflectedImage.callFunction("getUrl") {
                                it.call(reflectedImage, emptyArray(), String::class.java, Guard::safeCast)
                            }
                        }
                    }
                    is Result.Failure -> Result.Failure(imageResult.error)
                }
            }

            // All six reads run before any result is checked, so every getter is called even when
            // an earlier one fails. The first failure is then taken in the order of the checks
            // below.
            val advertiserNameResult = readString("getAdvertiserName")
            val headlineResult = readString("getAdHeadline")
            val callToActionResult = readString("getAdCallToAction")
            val bodyTextResult = readString("getAdUntrimmedBodyText")
            val coverImageUrlResult = readImageUrl("getAdCoverImage")
            val iconUrlResult = readImageUrl("getAdIcon")

            val advertiserName = when (advertiserNameResult) {
                is Result.Success -> advertiserNameResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(advertiserNameResult.error)
            }
            val headline = when (headlineResult) {
                is Result.Success -> headlineResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(headlineResult.error)
            }
            val callToAction = when (callToActionResult) {
                is Result.Success -> callToActionResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(callToActionResult.error)
            }
            val bodyText = when (bodyTextResult) {
                is Result.Success -> bodyTextResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(bodyTextResult.error)
            }
            val coverImageUrl = when (coverImageUrlResult) {
                is Result.Success -> coverImageUrlResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(coverImageUrlResult.error)
            }
            val iconUrl = when (iconUrlResult) {
                is Result.Success -> iconUrlResult.value
                is Result.Failure -> return nativeAdFormDescription to Result.Failure(iconUrlResult.error)
            }

            // Cover comes before icon and missing ones are dropped; for example, a null cover and
            // icon "i" give ["i"], and two nulls give an empty list.
            val allImages = listOf(coverImageUrl, iconUrl).filterNotNull()

            return Pair(
                nativeAdFormDescription,
                Result.Success(
                    NativeAdData.Structured(
                        advertiserName = advertiserName,
                        headline = headline,
                        images = allImages,
                        callToAction = callToAction,
                        bodyText = bodyText
                    )
                )
            )
        }
    }
}

// Wraps an object together with a description of its runtime class.
private fun getReflectedObject(value: Any): Runtime.ReflectedObject {
    // canonicalName is null for classes such as anonymous or local ones, and "None" is used then.
    val valueClass = value.javaClass
    return Runtime.ReflectedObject(
        Runtime.ReflectedClass(valueClass.canonicalName ?: "None", valueClass),
        value
    )
}

/**
 * Succeeds with the receiver itself when its runtime class is the given class or a subtype of it.
 * A failed class lookup is passed through unchanged.
 */
private fun Runtime.ReflectedObject.assertIsKindOfClass(
    classResult: Result<Runtime.ReflectedClass, Error>
): Result<Runtime.ReflectedObject, Error> = when (classResult) {
    is Result.Success -> if (classResult.value.clazz.isAssignableFrom(reflectedClass.clazz)) {
        // The same wrapper is returned, so callers continue with the object they already had, now
        // known to be of the given kind.
        Result.Success(this)
    } else {
        // The failure describes both the object and the expected class.
        Result.Failure(
            Error.RuntimeInstanceAssertIsKindOfClass.create(describe(), classResult.value.describe())
        )
    }
    is Result.Failure -> Result.Failure(classResult.error)
}

// Looks up a no-argument function by name and hands it to the given call.
private inline fun <T> Runtime.ReflectedObject.callFunction(
    functionName: String,
    call: (Runtime.ReflectedMethod) -> Result<T, Error>
): Result<T, Error> = when (val getterResult = reflectedClass.getter(functionName)) {
    is Result.Success -> call(getterResult.value.method)
    is Result.Failure -> Result.Failure(getterResult.error)
}
