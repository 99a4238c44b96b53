/*
 * Chooses the factory that builds view models. When the lazily obtained owner offers a default
 * factory, that one is used; otherwise the default factory of the given fragment is used.
 */
package landaZo.core.presentation.flow.conversation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducerTwo(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelProvider.Factory) {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading ownerDelegate.value resolves the Lazy on the first call, and the fragment's factory
    // also stands in if the owner's factory is null.
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory)
      owner.defaultViewModelProviderFactory
      ?: thisViewModels.defaultViewModelProviderFactory
    else thisViewModels.defaultViewModelProviderFactory
  }
}
