// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.zoom

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import landaZo.common.api.OWManager
import landaZo.core.ConversationOptions
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.di.CoreComponent
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.utils.cloudinaryUrl
import landaZo.core.view.setDebouncedClickListener

/** The full-size image of a comment: where it is stored. */
internal class FullScreenImageVM @Inject constructor(
    authorizationRepository: AuthorizationRepository,
) : BaseFragmentViewModel<FullScreenImageActivity.Arguments>(authorizationRepository), BaseViewModelContract {

    /** The image at its original size. */
    val imageUrl: String
        get() = cloudinaryUrl(args.imageId, args.width.takeIf { it > 0 }, args.height.takeIf { it > 0 })

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) = Unit

    override fun onLoading() = Unit
}

/** A comment's image over the whole screen, on black; a tap closes it. */
internal class FullScreenImageFragment :
    BaseFragment<ViewBinding, FullScreenImageVM, BaseViewModelContract, FullScreenImageActivity.Arguments>() {

    override fun getViewBinding(owInflater: LayoutInflater): ViewBinding {
        val image = ImageView(owInflater.context).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return ViewBinding { image }
    }

    override fun inject(coreComponent: CoreComponent) = coreComponent.injectFullScreenImageFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view as ImageView
        Glide.with(this).load(viewModel.imageUrl).into(image)
        image.setDebouncedClickListener { activity?.finish() }
    }
}

/** Shows [FullScreenImageFragment] for the image in its arguments. */
internal class FullScreenImageActivity : AppCompatActivity() {

    @Inject
    lateinit var owManager: OWManager

    override fun onCreate(savedInstanceState: Bundle?) {
        LandaZoSdkManager.instance.coreComponent?.injectFullScreenImageActivity(this)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val args = IntentCompat.getParcelableExtra(intent, ARGS_KEY, Arguments::class.java) ?: return finish()
            supportFragmentManager.beginTransaction()
                .replace(container.id, BaseFragment.newInstance(FullScreenImageFragment::class.java, args))
                .commit()
        }
    }

    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val imageId: String,
        val width: Int,
        val height: Int,
    ) : BaseArgs

    companion object {
        private const val ARGS_KEY = "landazo_full_screen_image_args"

        fun newInstance(context: Context, args: Arguments): Intent =
            Intent(context, FullScreenImageActivity::class.java).putExtra(ARGS_KEY, args)
    }
}
