/*
 * Names three Helios API environments: DEV, QA and PROD.
 */
package com.cydevia.helios

enum class HeliosApiEnv {
  DEV, QA, PROD
}
