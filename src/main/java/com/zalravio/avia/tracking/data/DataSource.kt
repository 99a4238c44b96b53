/*
 * Named lookup of values, with a fallback value and a membership test.
 */
package com.zalravio.avia.tracking.data

interface DataSource {
  operator fun get(key: String, defValue: Any? = null): Any?
  operator fun contains(key: String): Boolean
}
