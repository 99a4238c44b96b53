// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.common.model

/** Limits a query to the profiles that stand in a relationship (e.g. followed) to one profile. */
data class RelationshipQuery(
    val relationshipType: String,
    val relationshipFromProfileId: String,
)
