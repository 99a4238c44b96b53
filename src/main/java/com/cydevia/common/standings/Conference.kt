package com.cydevia.common.standings

/**
 * The conference of a team as the standings service returns it; both fields may be missing.
 */
class Conference(val conferenceId: Int?,
                 val displayName: String?)
