/*
 * Supplies CreationExtras for view model creation. An explicit producer wins; otherwise the extras
 * fall back to the owner's defaults.
 */
package landaZo.core.presentation.flow.conversation.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
  override fun invoke(): CreationExtras {
    // Without a producer, the lazy owner is resolved here, and an owner lacking a default factory
    // gets CreationExtras.Empty.
    return extrasProducer?.invoke() ?: run {
      val owner = ownerDelegate.value
      if (owner is HasDefaultViewModelProviderFactory)
        owner.defaultViewModelCreationExtras
      else CreationExtras.Empty
    }
  }
}
