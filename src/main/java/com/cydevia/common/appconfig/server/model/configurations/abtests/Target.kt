package com.cydevia.common.appconfig.server.model.configurations.abtests

/** Targets for a variant of a test. */
data class Target(
  val range: Range?,
  val uuids: List<String>?
) {

  /** True iff range not null and user bucket number in range. */
  fun includesUserBucketNumber(userBucketNumber: Int): Boolean {
    val range = this.range ?: return false
    val start = range.start ?: return false
    val end = range.end ?: return false
    // Both ends are inclusive, so start 0 and end 49 cover 50 buckets. A start greater than the
    // end matches nothing.
    return start <= userBucketNumber && userBucketNumber <= end
  }
}
