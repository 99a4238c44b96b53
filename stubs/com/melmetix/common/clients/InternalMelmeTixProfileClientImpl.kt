// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The current user's profile. With a stored access token the profile is read with it; without one an anonymous
// profile is created and its token handed to the AccessTokenDelegate. Blocks and profile updates are REST calls to
// the configuration's profile URLs.
package com.melmetix.common.clients

import com.melmetix.common.AccessTokenDelegate
import com.melmetix.common.model.BlockedInfo
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.ProfileAttribute
import com.melmetix.engagementsdk.Stream
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class InternalMelmeTixProfileClientImpl(
    private val configurationOnce: Once<SdkConfiguration>,
    private val sdkScope: CoroutineScope,
    private val uiScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient,
    private val accessTokenDelegate: AccessTokenDelegate?,
) : MelmeTixProfileClient {

    /** Holds an empty profile (id "") until the profile is loaded. */
    private val profileFlow = MutableStateFlow(MelmeTixProfile(id = ""))
    private val profileStream = Stream<MelmeTixProfile>()
    private var blockedListPage: PaginationResponse<BlockedInfo>? = null

    private val currentProfileOnce: Once<MelmeTixProfile> = suspendLazy {
        val configuration = configurationOnce()
        val storedToken = accessTokenDelegate?.getAccessToken()
        val profile = if (storedToken != null) {
            networkApiClient.get(configuration.profileUrl, storedToken).processResult<MelmeTixProfile>()
                .let { if (it.accessToken == null) it.copy(accessToken = storedToken) else it }
        } else {
            networkApiClient.post(configuration.profileUrl).processResult<MelmeTixProfile>()
                .also { accessTokenDelegate?.storeAccessToken(it.accessToken) }
        }
        publish(profile)
        profile
    }

    private fun publish(profile: MelmeTixProfile) {
        profileFlow.value = profile
        profileStream.onNext(profile)
    }

    private fun <T> request(callback: ((T?, String?) -> Unit)?, block: suspend (MelmeTixProfile, SdkConfiguration) -> T) {
        sdkScope.launch {
            val result = try {
                Result.success(block(currentProfileOnce(), configurationOnce()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            uiScope.launch {
                result.fold({ callback?.invoke(it, null) }, { callback?.invoke(null, it.message ?: it.toString()) })
            }
        }
    }

    private fun updateProfile(body: Map<String, Any?>, callback: ((MelmeTixProfile?, String?) -> Unit)?) {
        request(callback) { profile, configuration ->
            networkApiClient.patch(configuration.profileUrl, body.toJsonString(), profile.accessToken)
                .processResult<MelmeTixProfile>()
                .let { if (it.accessToken == null) it.copy(accessToken = profile.accessToken) else it }
                .also { publish(it) }
        }
    }

    override fun getProfileStream(): Stream<MelmeTixProfile> = profileStream

    override fun getCurrentUserDetails(melmeTixCallback: (MelmeTixProfile?, String?) -> Unit) {
        request(melmeTixCallback) { profile, _ -> profile }
    }

    override fun getProfileBlockInfo(profileId: String, melmeTixCallback: (BlockedInfo?, String?) -> Unit) {
        request(melmeTixCallback) { profile, configuration ->
            networkApiClient.get(configuration.profileBlocksUrl, profile.accessToken, listOf("blocked_profile_id" to profileId))
                .processResult<PaginationResponse<BlockedInfo>>().results?.firstOrNull()
                ?: throw MelmeTixException("Profile $profileId is not blocked")
        }
    }

    override fun blockProfile(profileId: String, melmeTixCallback: (BlockedInfo?, String?) -> Unit) {
        request(melmeTixCallback) { profile, configuration ->
            networkApiClient.post(
                configuration.profileBlocksUrl,
                mapOf("blocked_profile_id" to profileId).toJsonString(),
                profile.accessToken,
            ).processResult<BlockedInfo>()
        }
    }

    override fun unBlockProfile(blockId: String, melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit) {
        request(melmeTixCallback) { profile, configuration ->
            networkApiClient.delete(
                configuration.profileBlockDetailUrlTemplate.replace("{block_id}", blockId),
                profile.accessToken,
            ).processResult<MelmeTixEmptyResponse>()
        }
    }

    override fun getBlockedProfileList(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<BlockedInfo>?, String?) -> Unit,
    ) {
        request(melmeTixCallback) { profile, configuration ->
            val url = when (melmeTixPagination) {
                MelmeTixPagination.FIRST -> configuration.profileBlocksUrl
                MelmeTixPagination.NEXT -> blockedListPage?.next
                MelmeTixPagination.PREVIOUS -> blockedListPage?.previous
            } ?: throw MelmeTixException("No more data to load")
            val page = networkApiClient.get(url, profile.accessToken).processResult<PaginationResponse<BlockedInfo>>()
            blockedListPage = page
            page.results ?: emptyList()
        }
    }

    override fun getProfileBlockIds(melmeTixCallback: (List<String>?, String?) -> Unit) {
        request(melmeTixCallback) { profile, configuration ->
            networkApiClient.get(configuration.blockedProfileIdsUrl, profile.accessToken)
                .processResult<PaginationResponse<String>>().results ?: emptyList()
        }
    }

    override fun getCurrentProfileFlow(): StateFlow<MelmeTixProfile> = profileFlow.asStateFlow()

    override fun getCurrentProfileOnce(): Once<MelmeTixProfile> = currentProfileOnce

    override fun updateProfileAttributes(
        attributes: List<ProfileAttribute>,
        melmeTixCallback: ((MelmeTixProfile?, String?) -> Unit)?,
    ) {
        updateProfile(mapOf("profile_attributes" to attributes), melmeTixCallback)
    }

    override fun cleanup() {
        profileStream.clear()
    }

    override fun updateChatNickname(nickname: String, callback: (MelmeTixProfile?, String?) -> Unit) {
        updateProfile(mapOf("nickname" to nickname), callback)
    }

    override fun updateChatUserPic(url: String, callback: (MelmeTixProfile?, String?) -> Unit) {
        updateProfile(mapOf("chat_user_pic_url" to url), callback)
    }

    override fun updateUserCustomData(customData: String, melmeTixCallback: ((MelmeTixProfile?, String?) -> Unit)?) {
        updateProfile(mapOf("custom_data" to customData), melmeTixCallback)
    }
}
