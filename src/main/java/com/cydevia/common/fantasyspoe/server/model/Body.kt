/*
 * Response body holding a nullable list of nullable Sport entries.
 */
package com.cydevia.common.fantasyspoe.server.model

class Body(
  val sports: List<Sport?>?
)
