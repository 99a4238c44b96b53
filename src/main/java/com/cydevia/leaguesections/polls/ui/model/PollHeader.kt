package com.cydevia.leaguesections.polls.ui.model

import com.cydevia.leaguesections.polls.PollsAdapter

/**
 * Adapter header description specific to polls.
 */
class PollHeader(val identifier: String, val lastUpdated: String?) : PollsAdapter.IPollItem
