package com.cydevia.common.appconfig.server.model.configurations.abtests

/** Individual A/B test. */
data class AbTest(
  val name: String?,
  val variants: List<Variant?>?
) {

  /** For given UUID and user bucket number, pick the variant assigned to them. */
  fun getMatchingVariant(userBucketNumber: Int, userUuid: String): Variant? {
    // Validate.
    val validatedName = name ?: return null
    if (validatedName.isEmpty()) {
      return null
    }
    // Variants that are null or have a null or empty name are dropped before any matching.
    val validatedVariants = variants?.mapNotNull { item ->
      if (item?.name.isNullOrEmpty()) {
        null
      } else {
        item
      }
    } ?: return null
    if (validatedVariants.isEmpty()) {
      return null
    }

    // First look up variant by UUID.
    var variantByUuid: Variant? = null
    for (variant in validatedVariants) {
      // UUID targeting wins over bucket ranges, and the first listed variant wins when a UUID
      // appears in several.
      if (variant.target?.uuids?.contains(userUuid) == true) {
        variantByUuid = variant
        break
      }
    }
    if (variantByUuid != null) {
      return variantByUuid
    }

    // If UUID not found, look for matching range; a variant without target matches any user.
    for (variant in validatedVariants) {
      // A variant with a target but no complete range never matches by bucket. Only a variant with
      // no target at all matches everyone.
      val rangeIncludesBucketNumber = variant.target?.includesUserBucketNumber(userBucketNumber)
        ?: true
      if (rangeIncludesBucketNumber) {
        return variant
      }
    }

    // User doesn't match variant criteria for this test.
    return null
  }
}
