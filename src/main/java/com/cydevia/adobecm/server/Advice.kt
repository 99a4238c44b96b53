/*
 * Holds one optional advice message as a read-only value that may be null.
 */
package com.cydevia.adobecm.server

class Advice(val message: String?)
