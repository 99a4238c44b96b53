package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [BasketballGame] objects need to be updated
 */

class BasketballDiffPayload: BaseTeamDiffPayload()
