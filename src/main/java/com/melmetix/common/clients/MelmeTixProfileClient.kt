/*
 * Declares the profile client contract, which is created through the companion factory. Profile
 * data is exposed as a Stream, a StateFlow and a Once. Reads, block and unblock calls and profile
 * updates report back through callbacks that take a nullable result and a nullable String.
 */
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
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface MelmeTixProfileClient {
    companion object {
        /**
         * Builds a new InternalMelmeTixProfileClientImpl on every call, so callers that need one
         * shared client must keep the returned instance.
         */
        fun getInstance(
            configurationOnce: Once<SdkConfiguration>,
            uiScope: CoroutineScope,
            sdkScope: CoroutineScope,
            networkApiClient: NetworkApiClient,
            accessTokenDelegate: AccessTokenDelegate?,
        ): MelmeTixProfileClient {
            // The implementation's constructor takes sdkScope before uiScope, the reverse of this
            // method's parameter order, so both argument lists must stay matched if either
            // signature changes.
            return InternalMelmeTixProfileClientImpl(configurationOnce, sdkScope, uiScope,networkApiClient,accessTokenDelegate)
        }
    }
    fun getProfileStream(): Stream<MelmeTixProfile>
    fun getCurrentUserDetails(melmeTixCallback: (MelmeTixProfile?, String?) -> Unit)

    fun getProfileBlockInfo(profileId: String, melmeTixCallback: (BlockedInfo?, String?) -> Unit)

    fun blockProfile(
        profileId: String,
        melmeTixCallback: (BlockedInfo?, String?) -> Unit,
    )

    /**
     * Takes a block id rather than a profile id, and success carries only a MelmeTixEmptyResponse.
     */
    fun unBlockProfile(
        blockId: String,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit,
    )

    fun getBlockedProfileList(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<BlockedInfo>?, String?) -> Unit,
    )

    /**
     * Returns only id strings, unlike getBlockedProfileList, which returns full BlockedInfo
     * entries.
     */
    fun getProfileBlockIds(melmeTixCallback: (List<String>?, String?) -> Unit)

    fun getCurrentProfileFlow(): StateFlow<MelmeTixProfile>
    fun getCurrentProfileOnce(): Once<MelmeTixProfile>
    /**
     * The callback is nullable here and in updateUserCustomData, unlike the chat nickname and
     * picture updates.
     */
    fun updateProfileAttributes(
        attributes: List<ProfileAttribute>, melmeTixCallback: ((MelmeTixProfile?, String?) -> Unit)?,
    )

    fun cleanup()

    fun updateChatNickname(nickname: String, callback: (MelmeTixProfile?, String?) -> Unit)

    fun updateChatUserPic(url: String, callback: (MelmeTixProfile?, String?) -> Unit)

    fun updateUserCustomData(
        customData: String,
        melmeTixCallback: ((MelmeTixProfile?, String?) -> Unit)?,
    )
}
