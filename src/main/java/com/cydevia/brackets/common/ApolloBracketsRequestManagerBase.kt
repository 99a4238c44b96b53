/*
 * Gives subclasses one shared IO dispatcher for running blocking request work.
 */
package com.cydevia.brackets.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

abstract class ApolloBracketsRequestManagerBase {

    protected val dispatcher: CoroutineContext = Dispatchers.IO
}
