// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** Collects the flow while the fragment's view is started, latest value first. */
fun <T> Fragment.collectLatestLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}

/** Collects the combination of two flows while the fragment's view is started. */
fun <A, B, R> Fragment.collectLatestCombinedFlow(
    flow1: Flow<A>,
    flow2: Flow<B>,
    combine: (A, B) -> R,
    collect: suspend (R) -> Unit
) = collectLatestLifecycleFlow(combine(flow1, flow2, combine), collect)

/** Runs onChanged with the first value the LiveData gets, in the given scope. */
fun <T> LiveData<T>.observeOnce(
    owner: CoroutineScope,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    onChanged: (T) -> Unit
) {
    owner.launch(coroutineContext) { onChanged(asFlow().first()) }
}

/** The flow, starting with the given value. */
fun <T> Flow<T>.onStart(value: T): Flow<T> = onStart { emit(value) }

/** This value again whenever the other LiveData changes. */
fun <T, S> LiveData<T>.dependOn(other: LiveData<S>): LiveData<T> = MediatorLiveData<T>().also { mediator ->
    mediator.addSource(this) { mediator.value = it }
    mediator.addSource(other) { value?.let { mediator.value = it } }
}
