package com.cydevia.common.events.ufc

import com.cydevia.helios.type.MMAAccoladeType

/**
 * Represents a single accolade/award for a fighter.
 */
data class MMAAccolade(val type: MMAAccoladeType)
