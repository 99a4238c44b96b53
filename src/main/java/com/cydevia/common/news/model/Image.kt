/*
 * Holds an optional image path and caption, both starting null.
 */
package com.cydevia.common.news.model

class Image {
    val path: String? = null
    val caption: String? = null
}
