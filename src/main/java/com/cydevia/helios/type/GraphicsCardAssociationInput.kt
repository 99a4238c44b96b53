package com.cydevia.helios.type

/**
 * This is used for defining the entity/entities that can be associated with graphic card type
 * assets.
 */
public data class GraphicsCardAssociationInput(
  /**
   * ID of association entity
   */
  public val id: String,
  /**
   * Type of association
   */
  public val type: GraphicsCardAssociationType,
)
