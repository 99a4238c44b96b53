/*
 * Bundles a community question model with its guidelines style into a pair, first and second in
 * that order.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle

internal suspend fun PreConversationFragment.regularStylePair(
    model: CommunityQuestionModel,
    style: OWCommunityGuidelinesStyle,
): Pair<CommunityQuestionModel, OWCommunityGuidelinesStyle> =
    model to style
