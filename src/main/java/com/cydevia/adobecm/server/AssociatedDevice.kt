/*
 * Wraps an optional Advice, so readers must null-check it before reaching the message.
 */
package com.cydevia.adobecm.server

class AssociatedDevice(val advice: Advice?)
