/*
 * Pairs a reflected Java method with a flag marking it asynchronous.
 */
package com.lorvemex.android.sdk

import java.lang.reflect.Method

internal class ReflectedMethod(val async: Boolean, val method: Method)
