// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.utils

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Parses an ISO-8601 date-time with offset or zone, e.g. "2024-05-01T12:00:00Z". */
fun parseISODateTime(text: String): ZonedDateTime = ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME)
