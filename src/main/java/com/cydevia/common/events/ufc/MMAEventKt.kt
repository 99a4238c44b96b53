/*
 * Keeps the trimmed text before the first colon, or the whole trimmed string.
 */
package com.cydevia.common.events.ufc

fun String.toMmaEventPageTitle() = split(":").first().trim()
