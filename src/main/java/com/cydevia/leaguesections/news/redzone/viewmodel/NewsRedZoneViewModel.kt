/*
 * Holds the state behind a paged red zone news screen: the article list, the selected article, a
 * tracker list built from both, the current title spec, bottom sheet geometry and autoplay
 * settings. setNewsItems posts the list, and the mediator rebuilds the tracker list whenever that
 * list is delivered. Selecting an article through setCurrentArticle or setCurrentArticleById posts
 * its title spec, sets articleIdSelected, rebuilds the tracker list and signals the new selection.
 * The articleIdSelected setter also posts the previous, current and next ids for the pager.
 * Because updates go through postValue, lookups only see a list once it has been delivered on the
 * main thread.
 */
package com.cydevia.leaguesections.news.redzone.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.common.Consumable
import com.cydevia.common.redzone.RedZoneStateInfo
import com.cydevia.data.AppSettings
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.redzone.ui.NewsRedzoneTrackerDataList
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.leaguesections.news.redzone.ui.model.TitleSpec
import com.cydevia.leaguesections.news.redzone.ui.model.TitleSpecBuilder
import com.cydevia.utils.OmnitureData

/**
 * isFullScreen compares the tracker item count against this: with 1 item it returns true, and with
 * 2 or more it returns false.
 */
private const val MINIMUM_REDZONE_ITEMS_TO_DISPLAY_LIST = 2

class NewsRedZoneViewModel : ViewModel() {

    /**
     * Assigning an id posts its neighbours from the delivered list. With ids [a, b, c], selecting
     * b posts (a, b, c) and selecting a posts (null, a, b). An unknown id gives index -1, so it
     * posts (null, id, a). With an empty list it posts (null, id, null).
     */
    var articleIdSelected: String? = null
        set(value) {
            field = value
            // This reads the last delivered value, so a list that was posted but not yet delivered
            // is not searched.
            val items = _newsItemsLiveData.value ?: listOf()
            val indexSelected = items.indexOfFirst {
                it.getId() == articleIdSelected
            }

            val previousArticleId =
                if (indexSelected > 0 && indexSelected.minus(1) < items.size) {
                    items[indexSelected.minus(1)].getId()
                } else {
                    null
                }

            val nextArticleId =
                if (indexSelected.plus(1) < items.size) {
                    items[indexSelected.plus(1)].getId()
                } else {
                    null
                }

            _articleIdsInPagerAdapterRange.postValue(
                Triple(
                    previousArticleId,
                    articleIdSelected,
                    nextArticleId
                )
            )
        }

    private val _resumeNewsAfterRedzoneLiveData = MutableLiveData<Consumable<Boolean>>()

    private val _newsItemsLiveData = MutableLiveData<List<NewsRedzoneArticleModel>>()

    private val _newsRedzoneTrackerDataListLiveData =
        MediatorLiveData<NewsRedzoneTrackerDataList>()

    var titleSpecBuilder: TitleSpecBuilder? = null

    val omnitureData: OmnitureData =
        OmnitureData
            .newInstance()

    /**
     * The tracker list is rebuilt from whatever titleSpecBuilder and articleIdSelected hold at
     * delivery time, not at the time the list was posted.
     */
    init {
        _newsRedzoneTrackerDataListLiveData.addSource(_newsItemsLiveData) {
            _newsRedzoneTrackerDataListLiveData.postValue(
                NewsRedzoneTrackerDataList.build(
                    it,
                    titleSpecBuilder,
                    articleIdSelected
                )
            )
        }
    }

    var isChangingConfigurations: Boolean = false

    private val _currentArticleTitleSpecLiveData = MutableLiveData<TitleSpec?>()

    fun resumeNews() {
        // This uses setValue, so it must run on the main thread, unlike the postValue setters in
        // this class.
        _resumeNewsAfterRedzoneLiveData.value = Consumable(true)
        _currentArticleTitleSpecLiveData.postValue(null)
    }

    private val _redZoneStateInfoLiveData = MutableLiveData<RedZoneStateInfo?>(RedZoneStateInfo())
    private val _articlePrimaryTopicAndTagsLiveData =
        MutableLiveData<Pair<String, ArrayList<HashMap<String, String>>?>>()

    val resumeNewsAfterRedzoneLiveData: LiveData<Consumable<Boolean>>
        get() = _resumeNewsAfterRedzoneLiveData

    val currentArticleTitleSpecLiveData: LiveData<TitleSpec?>
        get() = _currentArticleTitleSpecLiveData

    val newsItemsLiveData: LiveData<List<NewsRedzoneArticleModel>>
        get() = _newsItemsLiveData

    val newsRedzoneTrackerDataListLiveData: LiveData<NewsRedzoneTrackerDataList>
        get() = _newsRedzoneTrackerDataListLiveData

    val redZoneStateInfoLiveData: LiveData<RedZoneStateInfo?>
        get() = _redZoneStateInfoLiveData

    val currentArticlePrimaryTopicAndTagsLiveData: LiveData<Pair<String, ArrayList<HashMap<String, String>>?>>
        get() = _articlePrimaryTopicAndTagsLiveData

    private val _onNewArticleSelectedLiveData: MutableLiveData<Boolean> =
        MutableLiveData()

    val onNewArticleSelectedLiveData: LiveData<Boolean>
        get() = _onNewArticleSelectedLiveData

    /**
     * The title spec is posted first, then assigning articleIdSelected posts the pager triple.
     * Then the tracker list is rebuilt with the new id, and the selection is signalled last.
     */
    fun setCurrentArticle(article: NewsRedzoneArticleModel) {
        setRedzoneTitleLiveDataForArticle(article)

        articleIdSelected = article.getId()
        val currentNews = newsItemsLiveData.value
        currentNews?.let {
            _newsRedzoneTrackerDataListLiveData.postValue(
                NewsRedzoneTrackerDataList.build(
                    it,
                    titleSpecBuilder,
                    articleIdSelected
                )
            )
        }

        _onNewArticleSelectedLiveData.postValue(true)
    }

    /**
     * This does nothing when the id is not in the delivered list, including right after
     * setNewsItems, before the posted list arrives.
     */
    fun setCurrentArticleById(articleId: String) {
        val article = _newsItemsLiveData.value?.find {
            it.getId() == articleId
        }
        article?.let {
            setCurrentArticle(it)
        }
    }

    fun setNewsItems(
        newsItems: List<NewsRedzoneArticleModel>,
        titleSpecBuilder: TitleSpecBuilder?
    ) {
        // The post is delivered on a later main-thread pass, so the builder assigned on the next
        // line is already in place when the mediator rebuilds.
        _newsItemsLiveData.postValue(newsItems)
        this.titleSpecBuilder = titleSpecBuilder
    }

    private val _autoPlayMuteLiveData = MutableLiveData<Boolean?>()

    val autoPlayMuteMuteLiveData: LiveData<Boolean?>
        get() = _autoPlayMuteLiveData

    var hasAnimatedIntro: Boolean = false
    var isAlreadyAutoscrolling: Boolean = false
    var shouldBeInfinite: Boolean = false

    /**
     * The result is clamped to 0, so a missing list or an unknown selected id (indexOfFirst gives
     * -1) both return position 0.
     */
    fun getPositionOfSelectedArticle(): Int {
        return Math.max(0, _newsItemsLiveData.value?.indexOfFirst { it.getId() == articleIdSelected }
            ?: 0)
    }

    private fun setRedzoneTitleLiveDataForArticle(article: NewsRedzoneArticleModel) {

        titleSpecBuilder?.let {
            _currentArticleTitleSpecLiveData.postValue(
                it.buildSpec(
                    article
                )
            )
        } ?: run {

            // When diagnostics are enabled, a missing builder throws. Otherwise observers receive
            // a null title spec.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("No title spec builder set")
            } else {
                _currentArticleTitleSpecLiveData.postValue(null)
            }
        }
    }


    fun setRedZoneStateInfo(
        newBottomSheetState: Int,
        newRedZoneContainerHeight: Float,
        topPadding: Float
    ) {
        // The height passed on excludes the top padding, so 800 minus 24 gives 776. If the current
        // value is null, the safe call makes the posted value null.
        _redZoneStateInfoLiveData.postValue(
            _redZoneStateInfoLiveData.value?.setRedZoneStateInfo(
                newBottomSheetState,
                newRedZoneContainerHeight - topPadding
            )
        )
    }

    /**
     * The initial value is read from AppSettings once, when the ViewModel is created. After that
     * it changes only through setUserEnabledAutoPlayCaptions.
     */
    private val _userEnabledAutoPlayCaptions =
        MutableLiveData(AppSettings.getInstance().isClosedCaptionEnabled)

    val userEnabledCaptionsLiveData: LiveData<Boolean>
        get() = _userEnabledAutoPlayCaptions

    /**
     * This returns false until a tracker list with non-null items has been delivered.
     */
    fun isFullScreen() =
        _newsRedzoneTrackerDataListLiveData.value?.items?.size?.let {
            it < MINIMUM_REDZONE_ITEMS_TO_DISPLAY_LIST
        } ?: false


    fun setCurrentArticlePrimaryTopicAndTags(
        primaryTopic: String,
        tags: ArrayList<HashMap<String, String>>?
    ) {
        _articlePrimaryTopicAndTagsLiveData.postValue(
            Pair(
                primaryTopic,
                tags
            )
        )
    }

    fun setMuteForAutoPlay(userEnabledMute: Boolean?) {
        _autoPlayMuteLiveData.postValue(

            userEnabledMute

        )
    }

    fun setUserEnabledAutoPlayCaptions(boolean: Boolean) {
        _userEnabledAutoPlayCaptions.postValue(boolean)
    }

    // Paging
    private val _articleIdsInPagerAdapterRange =
        MutableLiveData<Triple<String?, String?, String?>>()

    /**
     * Observers receive the (previous, current, next) ids posted by the articleIdSelected setter,
     * with null at either end of the list.
     */
    val articleIdsInPagerAdapterRangeLiveData: LiveData<Triple<String?, String?, String?>>
        get() = _articleIdsInPagerAdapterRange
}
