// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import javax.inject.Inject
import landaZo.common.api.OWManager
import landaZo.core.LandaZoSdkManager
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.presentation.navigation.args.EntryScreen
import landaZo.core.presentation.navigation.args.NavigationArguments

/** A place that shows the SDK's screens and moves between them. */
internal interface NavigationHost {
    val navigationManager: NavigationManager
}

/** Hosts the SDK's screens inside the host app's layout. */
internal class NavigationFragment : Fragment(), NavigationHost {

    override val navigationManager = NavigationManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationManager.init(parentFragmentManager, childFragmentManager, view as FragmentContainerView, requireActivity())
        if (savedInstanceState == null) {
            BundleCompat.getParcelable(requireArguments(), ARGS_KEY, NavigationArguments::class.java)
                ?.let { navigationManager.initContainer(it) }
        }
    }

    override fun onDestroyView() {
        navigationManager.onDestroy()
        super.onDestroyView()
    }

    companion object {
        private const val ARGS_KEY = "landazo_navigation_args"

        fun newInstance(arguments: NavigationArguments): NavigationFragment =
            NavigationFragment().apply { this.arguments = Bundle().apply { putParcelable(ARGS_KEY, arguments) } }
    }
}

/** Hosts the SDK's conversation flow as an activity of its own. */
internal class NavigationActivity : AppCompatActivity(), NavigationHost {

    @Inject
    lateinit var owManager: OWManager

    override val navigationManager = NavigationManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        LandaZoSdkManager.instance.coreComponent?.injectNavigationActivity(this)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        navigationManager.init(supportFragmentManager, supportFragmentManager, container, this)
        if (savedInstanceState == null) {
            IntentCompat.getParcelableExtra(intent, ARGS_KEY, ConversationArguments::class.java)?.let {
                navigationManager.initContainer(NavigationArguments.Flow(EntryScreen.CONVERSATION, it))
            }
        }
    }

    override fun onDestroy() {
        navigationManager.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val ARGS_KEY = "landazo_navigation_args"

        fun newInstance(context: Context, arguments: ConversationArguments): Intent =
            Intent(context, NavigationActivity::class.java).putExtra(ARGS_KEY, arguments)
    }
}
