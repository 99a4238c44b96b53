/*
 * Shows a combined news feed in a RecyclerView, using a view model taken from the parent fragment
 * in onAttach: an ArenaNewsViewModel under an ArenaNewsFragment, or a HomeNewsViewModel under a
 * HomeNewsFragment. onViewCreated builds the adapter with listener objects created here, so item
 * taps, north star banners, draft component buttons and scoreboard CTAs all come back into this
 * fragment. Each of these is tracked through the view model's OmnitureData and then navigates. Red
 * zone article taps fill the parent-scoped NewsRedZoneViewModel, show a NewsRedZoneFragment and
 * cap this fragment at STARTED until the red zone view model signals a resume. The Torq connection
 * follows torqTopicsNeededLiveData and the fragment's resume and pause, and draft reminder
 * requests made while notifications are off are held in three fields until a permission or
 * settings result arrives.
 */
package com.cydevia.leaguesections.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.arenapage.ArenaFragment
import com.cydevia.common.Consumable
import com.cydevia.common.news.IHeadline
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.northstar.OnNorthStarClickedListener
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.DraftActivity
import com.cydevia.drafttracker.entrycomponent.trackDraftComponentClick
import com.cydevia.drafttracker.entrycomponent.trackDraftRemindMeClick
import com.cydevia.drafttracker.entrycomponent.trackDraftedPlayerClick
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.leaguesections.news.redzone.viewmodel.NewsRedZoneViewModel
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.NewsItemDecoration
import com.cydevia.leaguesections.news.ui.adapters.NewsRecyclerAdapter
import com.cydevia.leaguesections.news.viewmodels.AggregatedNewsViewModel
import com.cydevia.leaguesections.news.viewmodels.HomeNewsViewModel
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.leaguesections.news.ui.scoreboards.model.OnNewsScoreboardCTAClickedListener
import com.cydevia.leaguesections.news.viewmodels.ArenaNewsViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAggregatedNewsBinding

/**
 * Responsible for rendering a list of combined headlines, inline videos, northstar
 * items and ad placeholders.
 */
class AggregatedNewsFragment : Fragment() {
	companion object {
		/**
		 * Module location and click text sent by the tracking block in the scoreboard CTA
		 * listener.
		 */
		private const val MODULE_LOCATION_ARTICLE_FEATURED_CTA = "article-featured cta"
		private const val CLICK_TEXT_WATCH = "watch"
		private const val TAG = "AggregatedNewsFragment"

		fun newInstance(): AggregatedNewsFragment {
			return AggregatedNewsFragment()
		}
	}

	/**
	 * Stays null unless the parent is an ArenaNewsFragment, so every use below goes through a safe
	 * call.
	 */
	private var arenaNewsViewModel: ArenaNewsViewModel? = null
	// Set instead under a HomeNewsFragment parent: article taps, red zone, tracking and the promo close then use it
	private var homeNewsViewModel: HomeNewsViewModel? = null
	/**
	 * Prefers the arena view model. It is null when the parent is neither kind, and then taps that
	 * need arenaId or omnitureData do nothing.
	 */
	private val newsViewModel: AggregatedNewsViewModel?
		get() = arenaNewsViewModel ?: homeNewsViewModel
	/**
	 * Scoped to the parent fragment rather than this one. Because the delegate is lazy,
	 * requireParentFragment runs on first access in onViewCreated and throws there if this
	 * fragment has no parent.
	 */
	private val newsRedZoneViewModel: NewsRedZoneViewModel by viewModels({ requireParentFragment() })
	private var binding: FragmentAggregatedNewsBinding? = null
	/**
	 * Resolved on each access through newsViewModel, so it is null whenever neither view model is
	 * set.
	 */
	private val omnitureData: OmnitureData?
		get() {
			return newsViewModel?.omnitureData
		}

	/**
	 * Created in onViewCreated and cleared in onDestroyView. The span lookup, scroll listener and
	 * red zone item gathering all read it and fall back when it is null.
	 */
	var newsRecyclerAdapter: NewsRecyclerAdapter? = null

	/**
	 * Resolves the view model before any view exists, so onViewCreated and the listeners can read
	 * it. ViewModelProvider(parentFragment) returns the parent's existing instance.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		val parentFragment = parentFragment
		if (parentFragment is ArenaNewsFragment) {
			// The arena view model is set only under an ArenaNewsFragment parent; under a
			// HomeNewsFragment only taps, red zone, tracking and the promo close use the home view model, and the
			// Torq, draft and ad calls below do nothing.
			arenaNewsViewModel =
				ViewModelProvider(parentFragment).get(
					ArenaNewsViewModel::class.java
				)
		} else if (parentFragment is HomeNewsFragment) {
			homeNewsViewModel = ViewModelProvider(parentFragment).get(HomeNewsViewModel::class.java)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentAggregatedNewsBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Reapplies the draft entry component's stored reminder state each time the view is
		// created. This is skipped when there is no context or no draft component.
		safeLet(context, arenaNewsViewModel?.draftEntryComponent) { context, draftComponent ->
			arenaNewsViewModel?.toggleReminder(context, draftComponent.isReminderOn)
		}

		// report user interaction and track scroll depth
		binding?.aggregatedNewsRecyclerView?.let { newsRecyclerview ->
			newsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					// don't allow for scroll from parent while user is touching screen
					arenaNewsViewModel?.onUserInteractionLiveData?.postValue(newState != RecyclerView.SCROLL_STATE_IDLE)
					super.onScrollStateChanged(recyclerView, newState)
				}

				// Fires two one-time analytics events: reaching half the scroll range, and showing
				// the last adapter item. The flags live in the view model, so each event fires
				// once even across view recreation.
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					// Only vertical movement counts; a callback reporting dy of zero is ignored.
					if (dy != 0) {
						arenaNewsViewModel?.let { viewModel ->
							if (viewModel.hasTrackedScroll50 && viewModel.hasTrackedScrollEnd) {
								return
							}
							newsRecyclerAdapter?.let {
								if (!it.hasHeadlines()) {
									return
								}
							}
							// Share of content seen so far is (offset + visible extent) / total
							// range. For example, offset 500, extent 1000 and range 2000 give
							// 0.75, which is at least 0.5, so scroll50 fires.
							val scrollPercentage =
								(recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent()).toFloat() /
										recyclerView.computeVerticalScrollRange()

							if (!viewModel.hasTrackedScroll50 && scrollPercentage >= 0.5F) {
								viewModel.hasTrackedScroll50 = true
								omnitureData?.trackAction_newsScroll(
									"scroll50",
									"newsfeed scroll50"
								)
							}
							if (!viewModel.hasTrackedScrollEnd) {
								newsRecyclerAdapter?.itemCount?.let {
									val manager =
										recyclerView.layoutManager as? GridLayoutManager
									// The end counts as reached when the last visible position
									// equals the last index; with 20 items that is position 19.
									if (manager != null && it - 1 == manager.findLastVisibleItemPosition()) {
										viewModel.hasTrackedScrollEnd = true
										omnitureData?.trackAction_newsScroll(
											"headlines list",
											"newsfeed scroll end of headline"
										)
									}
								}
							}
						}
					}
				}
			})
		}
		// With no item animator, list updates are applied without change animations.
		binding?.aggregatedNewsRecyclerView?.itemAnimator = null

		//TODO refactor this into a separate class that extends from ArenaMainComponentHelper
		val viewLifecycleOwner = viewLifecycleOwner
		val clickHandler = getNewsListClickListener()
		val refreshListener = getRefreshListener()
		val onNorthStarClickedListner = getNorthStarClickListener()
		// These two listeners are property objects built once per fragment, unlike the others,
		// which the getters create fresh for each view.
		val onDraftComponentClickedListener = draftComponentClickListener
		val onDraftImpressionListener = iDraftImpressionListener
		val onNewsScoreboardCTAClickedListener =
			getOnNewsScoreboardCTAClickedListener()
		val lifecycle = viewLifecycleOwner.lifecycle

		// A new adapter is built for each view; onDestroyView detaches and drops it.
		newsRecyclerAdapter = NewsRecyclerAdapter(
			viewLifecycleOwner,
			clickHandler,
			refreshListener,
			null,
			onNorthStarClickedListner,
			onDraftComponentClickedListener,
			onDraftImpressionListener,
			onNewsScoreboardCTAClickedListener,
			lifecycle
		)

		// The decoration and the grid need a context. Without one the adapter is still set below,
		// but no layout manager is assigned.
		context?.let {
			binding?.aggregatedNewsRecyclerView?.addItemDecoration(
				NewsItemDecoration(
					it
				)
			)
			binding?.aggregatedNewsRecyclerView?.layoutManager = getGridLayoutManager()
		}

		binding?.aggregatedNewsRecyclerView?.adapter = newsRecyclerAdapter

		// Undoes the STARTED cap set when a red zone article opens. The cap is lifted only when
		// the event is unconsumed, its value is true and the activity is at least RESUMED; then
		// this fragment's max lifecycle goes back to RESUMED. Consuming the event keeps a
		// redelivered value from running this a second time.
		newsRedZoneViewModel.resumeNewsAfterRedzoneLiveData.observe(viewLifecycleOwner) { consumableResumeNewsAfterRedzone: Consumable<Boolean> ->
			val resumeNewsAfterRedzone = consumableResumeNewsAfterRedzone.data as Boolean
			if (!consumableResumeNewsAfterRedzone.isConsumed() && resumeNewsAfterRedzone && activity?.lifecycle?.currentState?.isAtLeast(
					Lifecycle.State.RESUMED
				) == true
			) {
				parentFragmentManager.beginTransaction()
					.setMaxLifecycle(this, Lifecycle.State.RESUMED).commitAllowingStateLoss()
				consumableResumeNewsAfterRedzone.consume()
				arenaNewsViewModel?.triggerParentTracking()
			}
		}

		// Only arena feeds set up the ad view, using the arena's navigation spec and the fixed
		// "/news" path.
		arenaNewsViewModel?.let {
			LeagueAdHelper.setupAdView(
				viewLifecycleOwner,
				binding?.newsAdview,
				it.navigationSpec,
				"/news"
			)
		}

		// An empty topic list drops the Torq connection, and any non-empty list connects and
		// subscribes. onResume repeats the connect for the value already held.
		arenaNewsViewModel?.torqTopicsNeededLiveData?.observe(viewLifecycleOwner) { topics ->
			Diagnostics.v(TAG, "topicList: $topics")
			if (topics.isEmpty()) {
				arenaNewsViewModel?.disconnectTorq()
			} else {
				connectTorqAndSubscribe()
			}
		}
	}

	/**
	 * Each callback first posts true to onUserInteractionLiveData, the same flag the scroll
	 * listener sets while a scroll is not idle.
	 */
	private fun getNewsListClickListener(): INewsListItemSelectionListener {
		return object : INewsListItemSelectionListener {
			override fun onNewsListItemSelected(
				context: Context,
				selectedItem: INewsListItem,
				gameTitle: String?
			) {
				arenaNewsViewModel?.onUserInteractionLiveData?.postValue(true)

				// Both the container id and the tracking data are required. If either is null, the
				// tap is neither tracked nor opened.
				val arenaId = newsViewModel?.arenaId
				safeLet(
					arenaId,
					omnitureData
				) { containerLeagueId: String, omnitureData: OmnitureData ->
					trackVideoClick(
						selectedItem,
						omnitureData
					)
					NewsFragmentHelper.selectNewsListItem(
						context,
						selectedItem,
						omnitureData,
						containerLeagueId,
						gameTitle
					)
				}
			}

			override fun onNewsLiveVideoItemSelected(
				context: Context,
				selectedItem: LiveVideoInterface
			) {
				arenaNewsViewModel?.onUserInteractionLiveData?.postValue(true)
				// Without tracking data the live video is not opened either. It is always reported
				// as position 0 of the trending carousel, and a null title is sent as an empty
				// string.
				omnitureData?.let {
					it.trackAction_NewsVideoCarouselClick(
						context.getString(R.string.lbl_trending),
						selectedItem?.title ?: "",
						0
					)
					NewsFragmentHelper.selectLiveVideoItem(context, selectedItem, it)
				}
			}

			override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) {
				arenaNewsViewModel?.onUserInteractionLiveData?.postValue(true)
				// Same as the live video path, but the item is opened through selectEventData.
				omnitureData?.let {
					it.trackAction_NewsVideoCarouselClick(
						context.getString(R.string.lbl_trending),
						selectedItem?.title ?: "",
						0
					)
					NewsFragmentHelper.selectEventData(context, selectedItem, it)
				}
			}

			override fun onRedzoneEligibleArticleSelected(
				context: Context,
				selectedItem: INewsListItem
			) {
				// Should never be null: fail when diagnostics are enabled, otherwise fall back to a new instance
				val omnitureData = omnitureData ?: run {
					check(!Diagnostics.getInstance().isEnabled) {
						"Null omnitureData in onRedzoneEligibleArticleSelected!"
					}
					OmnitureData.newInstance()
				}

				(selectedItem as? IHeadline)?.let {
					// build a list of all headlines that are redzone eligible
					getNewsRedZoneItemsForSelectedHeadline(it)?.let { newsRedzoneItems ->
						// Update the ViewModel with the redzone eligible items and the title spec builder
						newsRedZoneViewModel.setNewsItems(
							newsRedzoneItems,
							newsViewModel?.getRedzoneTitleSpecBuilder()
						)

						// Nothing is shown unless both the headline id and arenaId are non-null.
						// The method still returns afterwards, so no fallback selection happens in
						// that case.
						val headline = selectedItem as IHeadline
						// show the redzone article detail fragment
						safeLet(
							headline.getId(),
							newsViewModel?.arenaId
						) { headlineId, containerLeagueId ->
							NewsFragmentHelper.trackNewsfeedHeadlineClick(omnitureData, headline)

							// show redzone fragment
							NewsRedZoneFragment
								.newInstance(headlineId, containerLeagueId)
								.show(parentFragmentManager, "redzoneNews")

							// if state is not saved yet, cap this fragment's lifecycle at STARTED
							if (!parentFragmentManager.isStateSaved) {
								// commitNow applies the cap synchronously, so this fragment drops
								// to STARTED while the red zone fragment is shown; the observer in
								// onViewCreated lifts the cap again. If state is already saved,
								// this step is skipped and the fragment stays RESUMED.
								parentFragmentManager.beginTransaction()
									.setMaxLifecycle(
										this@AggregatedNewsFragment,
										Lifecycle.State.STARTED
									).commitNowAllowingStateLoss()
							}
						}

						// Reached for every headline, because
						// getNewsRedZoneItemsForSelectedHeadline returns a non-null list; only
						// non-headlines fall through to the regular selection.
						return
					}
				}
				// Not a headline: fall back to the regular item selection.
				onNewsListItemSelected(context, selectedItem, null)
			}
		}
	}

	// gather news items that are eligible for redzone.
	private fun getNewsRedZoneItemsForSelectedHeadline(selectedItem: IHeadline): List<NewsRedzoneArticleModel> {
		// Keeps, in adapter order, only the headlines that report red zone eligibility and drops
		// every other item. The selected headline is not added separately, so it is absent if it
		// is ineligible, and the list is empty if none qualify.
		newsRecyclerAdapter?.currentList?.let { adapterList ->
			return adapterList.mapNotNull {
				(it as? IHeadline)?.let { headline ->
					if (headline.isRedzoneEligibleNewsItem()) NewsRedzoneArticleModel(headline, false) else null
				}
			}
		}

		// No adapter list available: return a list holding only the selected item.
		return listOf(NewsRedzoneArticleModel(selectedItem, false))
	}

	/**
	 * Reconnects before super.onResume only when topics are already known and non-empty. A null
	 * value skips the reconnect, because null?.isEmpty() == false is false.
	 */
	override fun onResume() {
		if (arenaNewsViewModel?.torqTopicsNeededLiveData?.value?.isEmpty() == false) {
			connectTorqAndSubscribe()
		}
		super.onResume()
	}

	/**
	 * Clears the connection state on every pause; onConnectionFailedAfterRetries clears it as
	 * well.
	 */
	override fun onPause() {
		super.onPause()
		arenaNewsViewModel?.clearTorqConnectionState()
	}

	/**
	 * Detaches the adapter before the binding is dropped, then clears the adapter's stored ads and
	 * releases the reference.
	 */
	override fun onDestroyView() {
		binding?.aggregatedNewsRecyclerView?.adapter = null
		binding = null

		newsRecyclerAdapter?.clearStoredAds()
		newsRecyclerAdapter = null
		super.onDestroyView()
	}

	/**
	 * The owner handed to Torq is the fragment itself, not the view lifecycle. Retries are allowed
	 * only while the fragment is added and resumed, so none is attempted after onPause.
	 */
	private fun connectTorqAndSubscribe() {
		arenaNewsViewModel?.connectTorqAndSubscribeTopics(object : ITorqLifecycleOwner {
			override val lifeCycleOwner: LifecycleOwner get() {
				return this@AggregatedNewsFragment
			}

			override val isConnectionRetryAllowed: Boolean get() {
				return isAdded && isResumed
			}

			// If retries run out while the draft component still shows its loading model, it is
			// switched to an error state instead of staying in loading.
			override fun onConnectionFailedAfterRetries() {
				arenaNewsViewModel?.apply {
					if (draftComponentLiveData.value is DraftLoadingModel) {
						setDraftComponentError()
					}
					clearTorqConnectionState()
				}
			}
		})
	}

	/**
	 * Only NewsInlineVideo items record a video click, with a null title sent as an empty string.
	 */
	private fun trackVideoClick(selectedItem: INewsListItem?, omnitureData: OmnitureData) {
		if (selectedItem is NewsInlineVideo) {
			val videoTitle = selectedItem.title
			omnitureData.trackAction_NewsVideoClick(videoTitle ?: "")
		}
	}

	/**
	 * First tries to switch placement inside the enclosing ArenaFragment, and opens the link only
	 * when that is not possible. A null action, or one normalizeScheme rejects, ends the click
	 * with nothing opened. The link is opened with the arena id, or "home" when there is no arena
	 * view model.
	 */
	private fun handleNorthStarClick(northStarModel: NorthStarModel) {
		if (northStarModel.action == null) {
			return
		}

		val action: String = InternalLinkHandler.normalizeScheme(northStarModel.action) ?: return

		//find parent arena fragment
		var parentFragment = parentFragment
		// Walks up the parent chain until it finds an ArenaFragment or runs out of parents, in
		// which case parentFragment ends as null.
		while (!(parentFragment is ArenaFragment) && parentFragment != null) {
			parentFragment = parentFragment.getParentFragment()
		}

		val navSpec = NavigationSpec2.build(Uri.parse(action))
		if (navSpec != null && parentFragment != null) {
			//if we have an arena fragment, see if we are the same arena
			val arenaFragment = parentFragment as ArenaFragment
			// Stops here only for the same arena plus a placement the arena accepts. A different
			// arena, no placement id, or setSelectedPlacementId returning false all fall through
			// to opening the link.
			if (arenaFragment.getArenaId() == navSpec.arenaId) {
				//if we have a placement id, setSelectdPlacementId
				if (navSpec.placementId != null && arenaFragment.setSelectedPlacementId(navSpec.placementId)) {
					return
				}
			}
		}

		// if we did not exit early, open the link
		InternalLinkHandler.go(requireContext(), arenaNewsViewModel?.arenaId ?: "home", action, false)
	}

	/**
	 * The grid uses the resource's maximum column count. On tablet layouts NewsHeadline items take
	 * half of it, while every other item, and every item on phones, takes a full row. If the
	 * resource were 4, tablet headlines would span 2, so two sit side by side.
	 */
	private fun getGridLayoutManager(): GridLayoutManager {
		val maxGridColumns = requireContext().resources.getInteger(R.integer.news_grid_columns_max)
		val layoutManager = GridLayoutManager(context, maxGridColumns)
		layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				val tabletLayout = Configuration.isTabletLayout(requireContext())
				// Uses integer division, so an odd maximum such as 3 gives 1.
				val numColumns = maxGridColumns / 2
				// When the adapter or its list is missing, the item takes a full row.
				newsRecyclerAdapter?.getNewsList()?.get(position)?.let {
					return if (it is NewsHeadline && tabletLayout) numColumns else maxGridColumns
				}
				return maxGridColumns
			}
		})
		return layoutManager
	}

	/**
	 * Does nothing once the view has been destroyed.
	 */
	fun scrollToTop() {
		binding?.aggregatedNewsRecyclerView?.smoothScrollToPosition(0)
	}

	/**
	 * True only when item 0 is fully visible. It is false with no binding, with no grid manager,
	 * or with an empty list, where the position is -1.
	 */
	fun shouldAutoScroll(): Boolean {
		return (binding?.aggregatedNewsRecyclerView?.layoutManager as? GridLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
	}

	/**
	 * Refresh only reaches an ArenaNewsFragment parent; under any other parent the click does
	 * nothing.
	 */
	private fun getRefreshListener(): android.view.View.OnClickListener {
		//TODO refactor this into a separate class that extends from ArenaMainComponentHelper
		return View.OnClickListener {
			val arenaNewsFragment = parentFragment as? ArenaNewsFragment
			if (arenaNewsFragment != null) {
				arenaNewsFragment.onRefresh()
			}
		}
	}

	/**
	 * Pending reminder request, held while the user is sent to enable notifications. It is set in
	 * onRemindButtonClicked and reset by clearDraftReminderNotificationMembers.
	 */
	private var draftStartNotificationShouldRemindBeOn = false
	private var draftStartNotificationLeagueDisplayName: String? = null
	private var draftStartNotificationState: DraftUiState? = null

	/**
	 * Applies the reminder and tracks it only when tracking data and a non-empty league name
	 * exist. It then clears the pending fields in every case.
	 */
	private fun toggleReminderAndTrack(
		context: Context,
		shouldRemindBeOn: Boolean,
		leagueDisplayName: String?,
		draftState: DraftUiState
	) {
		arenaNewsViewModel?.toggleReminder(context, shouldRemindBeOn)

		omnitureData?.let {
			if (!leagueDisplayName.isNullOrEmpty()) {
				trackDraftRemindMeClick(it, draftState, leagueDisplayName, shouldRemindBeOn)
			}
		}

		clearDraftReminderNotificationMembers()
	}

	/**
	 * Registered when the fragment is constructed, before it is created, as
	 * registerForActivityResult requires. On return from settings, the pending request is applied
	 * (which clears the fields) when both system and app notifications are on and a context and
	 * pending state exist. When notifications are still off, the fields are cleared.
	 */
	private val notificationSettingsResultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
		) {
			if (NotificationsHelper.areSystemAndAppNotificationsEnabled()) {
				safeLet(
					context,
					draftStartNotificationState
				) { context: Context, draftState: DraftUiState ->
					toggleReminderAndTrack(
						context,
						draftStartNotificationShouldRemindBeOn,
						draftStartNotificationLeagueDisplayName,
						draftState
					)
				}
				return@registerForActivityResult
			}

			clearDraftReminderNotificationMembers()
		}

	/**
	 * Handles the permission result, launched only on API 33 and above. A grant applies the
	 * pending request the same way, and a denial clears it.
	 */
	private val notificationsPermissionLauncher: ActivityResultLauncher<String> =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission()
		) { isGranted: Boolean ->
			if (isGranted) {
				safeLet(
					context,
					draftStartNotificationState
				) { context: Context, draftState: DraftUiState ->
					toggleReminderAndTrack(
						context,
						draftStartNotificationShouldRemindBeOn,
						draftStartNotificationLeagueDisplayName,
						draftState
					)
				}
				return@registerForActivityResult
			}

			clearDraftReminderNotificationMembers()
		}

	/**
	 * The three click paths share one pattern. They track only when tracking data and a non-empty
	 * league name exist, and then open the draft tracker in every case.
	 */
	private val draftComponentClickListener: IDraftComponentClickListener =
		object : IDraftComponentClickListener {
			override fun onDraftBackgroundClicked(
				leagueDisplayName: String?,
				draftState: DraftUiState?
			) {
				omnitureData?.let {
					if (!leagueDisplayName.isNullOrEmpty()) {
						trackDraftComponentClick(
							it,
							draftState!!,
							leagueDisplayName,
							fromDraftTrackerButton = false
						)
					}
				}

				openDraftTracker()
			}

			override fun onDraftTrackerButtonClicked(
				leagueDisplayName: String?,
				draftState: DraftUiState?
			) {
				omnitureData?.let {
					if (!leagueDisplayName.isNullOrEmpty()) {
						trackDraftComponentClick(
							it,
							draftState!!,
							leagueDisplayName,
							fromDraftTrackerButton = true
						)
					}
				}

				openDraftTracker()
			}

			override fun onDraftedPlayerClicked(
				player: DraftPickedPlayer?,
				draftUiState: DraftUiState?,
				leagueDisplayName: String?
			) {
				omnitureData?.let {
					if (!leagueDisplayName.isNullOrEmpty()) {
						trackDraftedPlayerClick(
							it,
							draftUiState!!,
							leagueDisplayName,
							player!!
						)
					}
				}

				openDraftTracker(player?.playerSelectNumber)
			}

			// Only the nfl and nba draft league ids map to a tracker deep link; any other id, or
			// no draft component, opens nothing. playerSelectNumber is passed on to
			// DraftActivity.launchActivity.
			private fun openDraftTracker(playerSelectNumber: Int? = null) {
				val draftTrackerDeeplink = when (arenaNewsViewModel?.draftEntryComponent?.draftLeagueId) {
					"nfl" -> "nfldrafttracker"
					"nba" -> "nbadrafttracker"
					else -> null
				}

				draftTrackerDeeplink?.let {
					NavigationSpec2.build(Uri.parse("cbssportsapp://${it}"))?.let {
						safeLet(context, it) { context, navigationSpec ->
							DraftActivity.launchActivity(context, navigationSpec, playerSelectNumber)
						}
					}
				}
			}

			// With system notifications on, the reminder is applied at once. Otherwise the request
			// is stored in the pending fields and the user is prompted, with the permission
			// launcher passed only on API 33 and above and the settings launcher always passed.
			// Cancelling the prompt clears the request.
			override fun onRemindButtonClicked(
				shouldRemindBeOn: Boolean,
				leagueDisplayName: String?,
				draftState: DraftUiState?
			) {
				context?.let { nonNullContext ->
					var notificationLauncher: ActivityResultLauncher<String>? = null
					// API 33 and above, pass the permission launcher
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						notificationLauncher = notificationsPermissionLauncher
					}

					if (NotificationsHelper.areSystemNotificationsEnabled()) {
						toggleReminderAndTrack(
							nonNullContext,
							shouldRemindBeOn,
							leagueDisplayName,
							draftState!!
						)
					} else if (!NotificationsHelper.areSystemNotificationsEnabled()) {
						draftStartNotificationShouldRemindBeOn = shouldRemindBeOn
						draftStartNotificationLeagueDisplayName = leagueDisplayName
						draftStartNotificationState = draftState
						val activity = requireActivity()
						NotificationsHelper.askUserToEnableNotifications(
							activity,
							object : OnNotificationPromptResponseListener {
								override fun onCancel() {
									clearDraftReminderNotificationMembers()
								}
							},
							notificationSettingsResultLauncher,
							notificationLauncher
						)
					}
				}
			}
		}

	/**
	 * Impressions are logged only through the arena view model and only with a non-empty league
	 * name.
	 */
	private val iDraftImpressionListener: IDraftImpressionListener =
		object : IDraftImpressionListener {
			override fun logImpression(
				state: DraftUiState?,
				leagueDisplayName: String?
			) {
				if (!leagueDisplayName.isNullOrEmpty()) {
					arenaNewsViewModel?.trackDraftComponentImpression(state!!, leagueDisplayName)
				}
			}
		}

	private fun clearDraftReminderNotificationMembers() {
		draftStartNotificationShouldRemindBeOn = false
		draftStartNotificationLeagueDisplayName = null
		draftStartNotificationState = null
	}

	/**
	 * Closing a north star item goes to whichever view model is set, so it works under both
	 * parents. A banner click is tracked with "news" as its location, then routed by
	 * handleNorthStarClick.
	 */
	private fun getNorthStarClickListener(): OnNorthStarClickedListener {
		return object : OnNorthStarClickedListener {
			override fun onNorthStarCloseClicked(model: NorthStarModel) {
				newsViewModel?.onNorthStarClosed(model)
			}

			override fun onNorthStarBannerClicked(model: NorthStarModel) {
				// track click
				omnitureData?.trackActionNorthStarClick(
					model.isLargeNorthstarDisplayed, "news", model.id
				)
				handleNorthStarClick(model)
			}
		}
	}

	/**
	 * Opens an event's video from a scoreboard CTA; with no context nothing happens. If tracking
	 * data is missing, this fails when diagnostics are enabled; otherwise a fresh OmnitureData is
	 * used and the video still launches.
	 */
	private fun getOnNewsScoreboardCTAClickedListener(): OnNewsScoreboardCTAClickedListener {
		return object: OnNewsScoreboardCTAClickedListener {
			override fun onNewsScoreboardCTAClicked(
				eventData: EventData,
				gameTitleForTracking: String?
			) {
				val context: Context = context ?: return

				val omnitureData: OmnitureData = newsViewModel?.omnitureData ?: run {
					check(!Diagnostics.getInstance().isEnabled) {
						"Omniture Data cannot be null when launching event"
					}
					OmnitureData.newInstance()
				}

				// track click
				omnitureData.trackAction(
					actionInteraction = "newsfeed interactions"
				) {
					omnitureData.setModuleName("newsfeed interactions")
					omnitureData.setModuleLocation(MODULE_LOCATION_ARTICLE_FEATURED_CTA)
					omnitureData.setModuleAction("click")
					omnitureData.setModuleCampaign("newsfeed")
					omnitureData.setGameCode(eventData.gameId)
					omnitureData.setVideoTitle(eventData.title)
					omnitureData.setClickText(CLICK_TEXT_WATCH)
					omnitureData.setGameTitle(gameTitleForTracking)
				}

				// launch event data
				VideoPlayerLaunchHelper.handleEventData(
					context = context,
					eventInterface = eventData,
					useDarkTheme = false,
					omnitureData = omnitureData
				)
			}
		}
	}
}
