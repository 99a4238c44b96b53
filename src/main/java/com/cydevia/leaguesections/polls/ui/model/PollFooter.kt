package com.cydevia.leaguesections.polls.ui.model

import com.cydevia.leaguesections.polls.PollsAdapter

/**
 * Adapter footer description specific to polls.
 */
class PollFooter(val others: String) : PollsAdapter.IPollItem
