/*
 * Lists three deployment environments: DEV, QA and PROD.
 */
package com.cydevia.retrofit.aladdin

enum class AladdinEnvironment {
    DEV,
    QA,
    PROD
}
