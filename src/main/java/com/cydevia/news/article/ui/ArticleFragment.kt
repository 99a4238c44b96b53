package com.cydevia.news.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.navigation.model.placements.ArticlePlacement
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.news.article.ArticleViewModel
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.databinding.FragmentArticleBinding

/**
 * One news article: its body in an ArticleBodyView, loaded by article id or by slug. A failed load
 * shows the inline error message instead.
 */
class ArticleFragment : Fragment() {

    companion object {
        private const val ARG_ARTICLE_ID = "articleId"
        private const val ARG_SLUG = "slug"
        private const val ARG_LEAGUE = "league"
        private const val ARG_INITIAL_IMAGE_URL = "initialImageUrl"
        private const val ARG_ALERT_TRACKING_DETAILS = "alertTrackingDetails"
        private const val ARG_IS_REDZONE = "isRedzone"

        /** The article of an arena's article placement. */
        fun newInstance(spec: NavigationSpec2?): ArticleFragment = ArticleFragment().apply {
            arguments = bundleOf(
                ARG_ARTICLE_ID to (spec?.placement as? ArticlePlacement)?.uuid,
                ARG_LEAGUE to spec?.arenaId
            )
        }

        fun newInstanceByArticleId(
            articleId: String,
            league: String,
            initialImageUrl: String?,
            alertTrackingDetails: AlertTrackingDetails?,
            isRedzone: Boolean = false
        ): ArticleFragment = ArticleFragment().apply {
            arguments = bundleOf(
                ARG_ARTICLE_ID to articleId,
                ARG_LEAGUE to league,
                ARG_INITIAL_IMAGE_URL to initialImageUrl,
                ARG_ALERT_TRACKING_DETAILS to alertTrackingDetails,
                ARG_IS_REDZONE to isRedzone
            )
        }

        fun newInstanceBySlugId(slug: String, league: String, initialImageUrl: String?): ArticleFragment =
            ArticleFragment().apply {
                arguments = bundleOf(ARG_SLUG to slug, ARG_LEAGUE to league, ARG_INITIAL_IMAGE_URL to initialImageUrl)
            }
    }

    private var binding: FragmentArticleBinding? = null
    private val viewModel: ArticleViewModel by lazy { ViewModelProvider(this)[ArticleViewModel::class.java] }

    /** Set by a pager host before the view exists; handed to the body's web content. */
    var fullScreenWebContentHandler: CbsWebChromeClient.ISupportFullScreenWebContent? = null
    var redzoneTouchListenerForInnerHorizontalScroll: View.OnTouchListener? = null

    /** State of the header video; no header player runs here, so it stays unavailable. */
    var currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE

    val primaryTopic: String?
        get() = viewModel.articleLiveData.value?.getPrimaryTopic()

    val tags: ArrayList<HashMap<String, String>>?
        get() = viewModel.articleLiveData.value?.tags

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentArticleBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val league = arguments?.getString(ARG_LEAGUE).orEmpty()
        binding?.articleBodyView?.setFullScreenVideoListener(fullScreenWebContentHandler)
        binding?.articleBodyView?.setWhAdTouchListener(redzoneTouchListenerForInnerHorizontalScroll)

        viewModel.articleLiveData.observe(viewLifecycleOwner) { article ->
            val vb = binding ?: return@observe
            if (article == null) return@observe
            vb.articleErrorView.root.visibility = View.GONE
            vb.articleBodyView.showArticle(
                viewLifecycleOwner,
                vb.articleNestedScrollview,
                article.getArticleLeague() ?: league,
                article.getArticleBody(),
                article.getArticleCss().orEmpty(),
                null
            )
        }
        viewModel.articleErrorLiveData.observe(viewLifecycleOwner) { error ->
            val vb = binding ?: return@observe
            if (error == null) return@observe
            vb.articleErrorView.root.visibility = View.VISIBLE
            vb.articleErrorView.commonInlineMessageDescription.text = error
        }

        // Loaded once; after a rotation the view model still holds the article.
        if (viewModel.articleLiveData.value == null) {
            arguments?.getString(ARG_ARTICLE_ID)?.let { viewModel.requestArticleWithArticleId(it) }
                ?: arguments?.getString(ARG_SLUG)?.let { viewModel.requestArticleWithSlug(it) }
        }
    }

    /**
     * Turns the clicks on the video header on or off, for instance while an ad has the screen.
     */
    fun enableDisableHeaderClickArea(enable: Boolean) {
        binding?.header?.root?.isClickable = enable
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
