// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.sample.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import kotlinx.coroutines.launch
import landaZo.common.api.OWManager
import landaZo.core.ConversationOptions
import landaZo.core.LandaZoSdkManager
import landaZo.core.di.CoreComponent
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.flow.LifecycleEvent
import landaZo.core.presentation.navigation.NavigationHost
import landaZo.core.utils.ResourceProvider

/**
 * A screen of the SDK: injected from the SDK's graph, with its view binding, its view model
 * (built for the class of the VM type argument) and its arguments. Navigation events of the view
 * model go to the navigation host that shows this screen.
 */
internal abstract class BaseFragment<B : ViewBinding, VM : BaseFragmentViewModel<ARGS>, VMC : BaseViewModelContract, ARGS : BaseArgs> :
    Fragment() {

    @Inject
    lateinit var owManager: OWManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: B? = null
    val binding: B
        get() = _binding ?: throw IllegalStateException("The view of ${javaClass.simpleName} is not created")

    lateinit var viewModel: VM
        private set

    val args: ARGS by lazy {
        @Suppress("UNCHECKED_CAST")
        BundleCompat.getParcelable(requireArguments(), ARGS_KEY, BaseArgs::class.java) as ARGS
    }

    val conversationOptions: ConversationOptions
        get() = args.conversationOptions

    abstract fun getViewBinding(owInflater: LayoutInflater): B

    abstract fun inject(coreComponent: CoreComponent)

    override fun onAttach(context: Context) {
        LandaZoSdkManager.instance.coreComponent?.let { inject(it) }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[viewModelClass()]
        viewModel.init(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themedInflater = inflater
        return getViewBinding(themedInflater).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.internalVmEventFlowEvent.collect { event ->
                when (event) {
                    is BaseVMEvent.OnNavigationEvent -> navigationHost()?.navigationManager?.handleNavigation(event.navigationEvent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        sendLifecycleEvent(LifecycleEvent.OnResume)
    }

    override fun onPause() {
        super.onPause()
        sendLifecycleEvent(LifecycleEvent.OnPause)
    }

    override fun onStop() {
        super.onStop()
        sendLifecycleEvent(LifecycleEvent.OnStop)
    }

    override fun onDestroyView() {
        sendLifecycleEvent(LifecycleEvent.OnDestroyView)
        super.onDestroyView()
        _binding = null
    }

    /** Observes a LiveData for as long as the view lives. */
    protected fun <T> observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) { onChanged(it) }
    }

    private fun sendLifecycleEvent(event: LifecycleEvent) {
        if (::viewModel.isInitialized) viewModel.onUIEvent(BaseFragmentUIEvent.Lifecycle(conversationOptions, event))
    }

    private fun navigationHost(): NavigationHost? {
        var parent = parentFragment
        while (parent != null) {
            if (parent is NavigationHost) return parent
            parent = parent.parentFragment
        }
        return activity as? NavigationHost
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var type: Class<*> = javaClass
        while (type.superclass != BaseFragment::class.java) type = type.superclass
        return (type.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
    }

    companion object {
        private const val ARGS_KEY = "landazo_screen_args"

        /** A screen of the given class with its arguments. */
        fun <F : Fragment> newInstance(clazz: Class<F>, args: BaseArgs): F =
            clazz.getDeclaredConstructor().newInstance().apply {
                arguments = Bundle().apply { putParcelable(ARGS_KEY, args) }
            }
    }
}
