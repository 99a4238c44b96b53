// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import landaZo.core.Constants
import landaZo.core.domain.usecase.CloudinarySignUseCase
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Uploads a comment image to the image host: the comment server signs the upload, then the image
 * (a data URI) is posted with that signature.
 */
class CloudinaryFactory private constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
        .build()

    suspend fun uploadToCloudinary(
        cloudinarySignUseCase: CloudinarySignUseCase,
        postId: String,
        publicId: String,
        image: String,
        onSuccess: (width: Int, height: Int) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        try {
            val timestamp = (System.currentTimeMillis() / Constants.MILLIS_IN_ONE_SECOND).toString()
            val signature = cloudinarySignUseCase.execute(postId, publicId, timestamp)
                ?: return onError(IllegalStateException("The upload was not signed"))
            val body = FormBody.Builder()
                .add("file", image)
                .add("public_id", publicId)
                .add("timestamp", timestamp)
                .add("signature", signature)
                .add("api_key", Constants.CLOUDINARY_API_KEY)
                .build()
            val request = Request.Builder().url(Constants.BASE_CLOUDINARY_URL).post(body).build()
            val (width, height) = withContext(Dispatchers.IO) {
                client.newCall(request).execute().use { response ->
                    check(response.isSuccessful) { "Image upload failed with code ${response.code}" }
                    val json = JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
                    json.get("width").asInt to json.get("height").asInt
                }
            }
            onSuccess(width, height)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            onError(e)
        }
    }

    companion object {
        private val INSTANCE by lazy { CloudinaryFactory() }

        fun getInstance(): CloudinaryFactory = INSTANCE
    }
}
