// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.reaction.InternalReactionSession
import com.melmetix.engagementsdk.reaction.MelmeTixReactionClient
import com.melmetix.engagementsdk.reaction.MelmeTixReactionSession

/** A new reaction client (nothing is cached, as for the comment clients). */
fun MelmeTixKotlin.reaction(): MelmeTixReactionClient = MelmeTixReactionClient.getInstance(
    sdkConfigurationOnce,
    profile().getCurrentProfileOnce(),
    sdkScope,
    uiScope,
    networkClient,
)

/**
 * A session on one reaction space: the given one, or else the first space of the target group [programId].
 */
fun MelmeTixKotlin.createReactionSession(
    reactionSpaceId: String? = null,
    programId: String? = null,
): MelmeTixReactionSession = InternalReactionSession(
    sdkConfigurationOnce,
    profile().getCurrentProfileOnce(),
    sdkScope,
    uiScope,
    networkClient,
    reactionSpaceId,
    programId,
)
