package com.cydevia.brackets.entry.server.model

import com.cydevia.brackets.PoolType

/* Simpler model just to receive data: the pool an updated entry belongs to. */
data class Pool(
    val id: String,
    val type: PoolType
)
