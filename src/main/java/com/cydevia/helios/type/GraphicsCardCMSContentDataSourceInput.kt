package com.cydevia.helios.type

/**
 * CMS content that is used by graphics cards plugin.
 */
public data class GraphicsCardCMSContentDataSourceInput(
  /**
   * ID of a cms content entity.
   */
  public val id: String,
  /**
   * type of the cms content.
   */
  public val type: GraphicsCardCMSContentDataSourceType,
)
