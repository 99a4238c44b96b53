/*
 * Top-level response whose only field is the optional page.
 */
package com.cydevia.data.video.model

class KitchenSinkResponse(val page: KitchenSinkPage?)
