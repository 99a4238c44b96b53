// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk.publicapis

/** The answer of a request whose response has no content (a delete, a dismiss). */
class MelmeTixEmptyResponse
