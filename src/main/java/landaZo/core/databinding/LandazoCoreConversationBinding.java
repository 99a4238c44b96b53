/*
 * Wraps an inflated conversation screen layout so that its views, and the bindings of its included
 * sub-layouts, are reached through final fields instead of repeated id lookups. Both inflate
 * overloads build the tree from R.layout.landazo_core_conversation and hand it to bind, which can
 * also be called on a tree inflated elsewhere. bind looks up each id in a fixed order and stops at
 * the first required one that is absent, throwing a NullPointerException that names it. Otherwise
 * it passes every found view or nested binding to the private constructor. The object only holds
 * references and has no other state.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import landaZo.core.R;
import landaZo.core.view.LiveIndicatorLayout;
import landaZo.core.view.NestedScrollableHost;
import landaZo.core.view.NotificationVisibilityTrackingLayout;
import landaZo.core.view.filtertabs.FilterTabsView;

/**
 * Holds the views of R.layout.landazo_core_conversation, looked up once by bind. The root must be a
 * NotificationVisibilityTrackingLayout, because bind casts it and any other root type throws
 * ClassCastException.
 */
public final class LandazoCoreConversationBinding implements ViewBinding {
  /**
   * Same instance as clConvRoot, because bind passes the cast root view to both constructor
   * parameters.
   */
  @NonNull
  private final NotificationVisibilityTrackingLayout rootView;

  @NonNull
  public final AppBarLayout abToolbar;

  /**
   * Null when the bound tree has no articlePreview view; when present, it is the wrapper produced
   * by LandazoCoreItemConversationArticleBinding.bind rather than the raw view.
   */
  @Nullable
  public final LandazoCoreItemConversationArticleBinding articlePreview;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the object getRoot
   * returns.
   */
  @NonNull
  public final NotificationVisibilityTrackingLayout clConvRoot;

  /**
   * Fields typed as nested bindings, such as this one, the empty states, toolbar, summary, bell,
   * auth prompt, add-comment and ended disclaimer, each wrap an included sub-layout whose root was
   * found by id and then passed to that binding's own bind.
   */
  @NonNull
  public final LandazoCoreItemErrorBinding clConversationError;

  @NonNull
  public final LandazoCoreItemConversationEmptyBinding clEmptyConversation;

  @NonNull
  public final LandazoCoreItemConversationEmptyEndedBinding clEmptyEndedConversation;

  @NonNull
  public final CoordinatorLayout crdConvDataContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LandazoCoreLayoutToolbarBinding includeConvToolbar;

  @NonNull
  public final LandazoCoreItemConversationSummaryBinding layoutConversationInfo;

  @NonNull
  public final LiveIndicatorLayout llRealtimeLayout;

  @NonNull
  public final LandazoCoreNotificationBellBinding notificationContainer;

  @NonNull
  public final View notificationScrollArea;

  @NonNull
  public final NestedScrollableHost scrollWrapper;

  @NonNull
  public final LandazoCoreItemAuthPromptConversationBinding landazoCoreAuthPrompt;

  @NonNull
  public final View landazoCoreBottomSeparator;

  @NonNull
  public final CollapsingToolbarLayout landazoCoreCollapsingToolbarLayout;

  /**
   * Null when the bound layout has no landazoCoreConversationContainer, so callers must check it
   * before use.
   */
  @Nullable
  public final LinearLayout landazoCoreConversationContainer;

  @NonNull
  public final FilterTabsView landazoCoreFilterTabs;

  @NonNull
  public final ViewSwitcher landazoCoreFooter;

  /**
   * Optional like landazoCoreConversationContainer, so it is null when the layout lacks this id.
   */
  @Nullable
  public final ConstraintLayout landazoCoreInfoSection;

  @NonNull
  public final LandazoCoreItemCommentAddBinding landazoCoreLayoutAddComment;

  @NonNull
  public final RecyclerView landazoCoreList;

  @NonNull
  public final LandazoCoreItemConversationEndedBinding landazoCoreReadOnlyDisclaimer;

  @NonNull
  public final View landazoCoreTopSeparator;

  @NonNull
  public final SwipeRefreshLayout srConversation;

  private LandazoCoreConversationBinding(@NonNull NotificationVisibilityTrackingLayout rootView,
      @NonNull AppBarLayout abToolbar,
      @Nullable LandazoCoreItemConversationArticleBinding articlePreview,
      @NonNull NotificationVisibilityTrackingLayout clConvRoot,
      @NonNull LandazoCoreItemErrorBinding clConversationError,
      @NonNull LandazoCoreItemConversationEmptyBinding clEmptyConversation,
      @NonNull LandazoCoreItemConversationEmptyEndedBinding clEmptyEndedConversation,
      @NonNull CoordinatorLayout crdConvDataContainer,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LandazoCoreLayoutToolbarBinding includeConvToolbar,
      @NonNull LandazoCoreItemConversationSummaryBinding layoutConversationInfo,
      @NonNull LiveIndicatorLayout llRealtimeLayout,
      @NonNull LandazoCoreNotificationBellBinding notificationContainer,
      @NonNull View notificationScrollArea, @NonNull NestedScrollableHost scrollWrapper,
      @NonNull LandazoCoreItemAuthPromptConversationBinding landazoCoreAuthPrompt,
      @NonNull View landazoCoreBottomSeparator,
      @NonNull CollapsingToolbarLayout landazoCoreCollapsingToolbarLayout,
      @Nullable LinearLayout landazoCoreConversationContainer,
      @NonNull FilterTabsView landazoCoreFilterTabs, @NonNull ViewSwitcher landazoCoreFooter,
      @Nullable ConstraintLayout landazoCoreInfoSection,
      @NonNull LandazoCoreItemCommentAddBinding landazoCoreLayoutAddComment,
      @NonNull RecyclerView landazoCoreList,
      @NonNull LandazoCoreItemConversationEndedBinding landazoCoreReadOnlyDisclaimer,
      @NonNull View landazoCoreTopSeparator, @NonNull SwipeRefreshLayout srConversation) {
    this.rootView = rootView;
    this.abToolbar = abToolbar;
    this.articlePreview = articlePreview;
    this.clConvRoot = clConvRoot;
    this.clConversationError = clConversationError;
    this.clEmptyConversation = clEmptyConversation;
    this.clEmptyEndedConversation = clEmptyEndedConversation;
    this.crdConvDataContainer = crdConvDataContainer;
    this.fragmentContainer = fragmentContainer;
    this.includeConvToolbar = includeConvToolbar;
    this.layoutConversationInfo = layoutConversationInfo;
    this.llRealtimeLayout = llRealtimeLayout;
    this.notificationContainer = notificationContainer;
    this.notificationScrollArea = notificationScrollArea;
    this.scrollWrapper = scrollWrapper;
    this.landazoCoreAuthPrompt = landazoCoreAuthPrompt;
    this.landazoCoreBottomSeparator = landazoCoreBottomSeparator;
    this.landazoCoreCollapsingToolbarLayout = landazoCoreCollapsingToolbarLayout;
    this.landazoCoreConversationContainer = landazoCoreConversationContainer;
    this.landazoCoreFilterTabs = landazoCoreFilterTabs;
    this.landazoCoreFooter = landazoCoreFooter;
    this.landazoCoreInfoSection = landazoCoreInfoSection;
    this.landazoCoreLayoutAddComment = landazoCoreLayoutAddComment;
    this.landazoCoreList = landazoCoreList;
    this.landazoCoreReadOnlyDisclaimer = landazoCoreReadOnlyDisclaimer;
    this.landazoCoreTopSeparator = landazoCoreTopSeparator;
    this.srConversation = srConversation;
  }

  /**
   * Returns the top of the bound tree, which is the same view as clConvRoot, not a child found by
   * id.
   */
  @Override
  @NonNull
  public NotificationVisibilityTrackingLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means LayoutInflater ignores the root's layout_ attributes and nothing is
   * attached; the caller places the returned root itself.
   */
  @NonNull
  public static LandazoCoreConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets LayoutInflater build layout params suited to the
    // parent's type, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.landazo_core_conversation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it;
    // inflate(inflater, null, true) ends in a NullPointerException there.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown while the
    // root stays added to parent.
    return bind(root);
  }

  /**
   * Child lookups use ViewBindings.findChildViewById, which searches the views below rootView and
   * does not match rootView's own id. That is why the root-level field is filled by casting
   * instead.
   */
  @NonNull
  public static LandazoCoreConversationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below;
    // optional views are looked up without a check.
    int id;
    // id is reassigned before each required lookup, so after a break it holds the id that failed.
    // The optional lookups pass their id inline and leave it unchanged.
    missingId: {
      id = R.id.abToolbar;
      AppBarLayout abToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abToolbar == null) {
        break missingId;
      }

      id = R.id.articlePreview;
      View articlePreview = ViewBindings.findChildViewById(rootView, id);
      LandazoCoreItemConversationArticleBinding articlePreviewBinding = null;
      // No break here, so a tree without articlePreview still binds, and the nested binding is
      // built only when the view exists.
      if (articlePreview != null) {
        articlePreviewBinding = LandazoCoreItemConversationArticleBinding.bind(articlePreview);
      }

      // The cast comes after the abToolbar check. On a tree lacking abToolbar, the
      // NullPointerException for abToolbar is thrown before a wrong root type could raise
      // ClassCastException.
      NotificationVisibilityTrackingLayout clConvRoot = (NotificationVisibilityTrackingLayout) rootView;

      id = R.id.clConversationError;
      View clConversationError = ViewBindings.findChildViewById(rootView, id);
      if (clConversationError == null) {
        break missingId;
      }
      // Only the included layout's root is checked here; its inner views are resolved by
      // LandazoCoreItemErrorBinding.bind, and this binding keeps that wrapper.
      LandazoCoreItemErrorBinding clConversationErrorBinding = LandazoCoreItemErrorBinding.bind(clConversationError);

      id = R.id.clEmptyConversation;
      View clEmptyConversation = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyConversation == null) {
        break missingId;
      }
      LandazoCoreItemConversationEmptyBinding clEmptyConversationBinding = LandazoCoreItemConversationEmptyBinding.bind(clEmptyConversation);

      id = R.id.clEmptyEndedConversation;
      View clEmptyEndedConversation = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyEndedConversation == null) {
        break missingId;
      }
      LandazoCoreItemConversationEmptyEndedBinding clEmptyEndedConversationBinding = LandazoCoreItemConversationEmptyEndedBinding.bind(clEmptyEndedConversation);

      id = R.id.crdConvDataContainer;
      CoordinatorLayout crdConvDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (crdConvDataContainer == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, so fragment_container becomes fragmentContainer,
      // and the field name alone does not show the id to search for.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.includeConvToolbar;
      View includeConvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeConvToolbar == null) {
        break missingId;
      }
      LandazoCoreLayoutToolbarBinding includeConvToolbarBinding = LandazoCoreLayoutToolbarBinding.bind(includeConvToolbar);

      id = R.id.layoutConversationInfo;
      View layoutConversationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutConversationInfo == null) {
        break missingId;
      }
      LandazoCoreItemConversationSummaryBinding layoutConversationInfoBinding = LandazoCoreItemConversationSummaryBinding.bind(layoutConversationInfo);

      id = R.id.llRealtimeLayout;
      LiveIndicatorLayout llRealtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRealtimeLayout == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      View notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }
      LandazoCoreNotificationBellBinding notificationContainerBinding = LandazoCoreNotificationBellBinding.bind(notificationContainer);

      id = R.id.notificationScrollArea;
      View notificationScrollArea = ViewBindings.findChildViewById(rootView, id);
      if (notificationScrollArea == null) {
        break missingId;
      }

      id = R.id.scroll_wrapper;
      NestedScrollableHost scrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrapper == null) {
        break missingId;
      }

      id = R.id.landazo_core_auth_prompt;
      View landazoCoreAuthPrompt = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreAuthPrompt == null) {
        break missingId;
      }
      LandazoCoreItemAuthPromptConversationBinding landazoCoreAuthPromptBinding = LandazoCoreItemAuthPromptConversationBinding.bind(landazoCoreAuthPrompt);

      id = R.id.landazo_core_bottom_separator;
      View landazoCoreBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreBottomSeparator == null) {
        break missingId;
      }

      id = R.id.landazo_core_collapsing_toolbar_layout;
      CollapsingToolbarLayout landazoCoreCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCollapsingToolbarLayout == null) {
        break missingId;
      }

      // No id assignment and no null check, so a missing landazoCoreConversationContainer leaves
      // the field null instead of aborting bind.
      LinearLayout landazoCoreConversationContainer = ViewBindings.findChildViewById(rootView, R.id.landazoCoreConversationContainer);

      id = R.id.landazoCoreFilterTabs;
      FilterTabsView landazoCoreFilterTabs = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreFilterTabs == null) {
        break missingId;
      }

      id = R.id.landazo_core_footer;
      ViewSwitcher landazoCoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreFooter == null) {
        break missingId;
      }

      // Handled like landazoCoreConversationContainer: absence yields null and no exception.
      ConstraintLayout landazoCoreInfoSection = ViewBindings.findChildViewById(rootView, R.id.landazoCoreInfoSection);

      id = R.id.landazo_core_layout_add_comment;
      View landazoCoreLayoutAddComment = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLayoutAddComment == null) {
        break missingId;
      }
      LandazoCoreItemCommentAddBinding landazoCoreLayoutAddCommentBinding = LandazoCoreItemCommentAddBinding.bind(landazoCoreLayoutAddComment);

      id = R.id.landazo_core_list;
      RecyclerView landazoCoreList = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreList == null) {
        break missingId;
      }

      id = R.id.landazo_core_read_only_disclaimer;
      View landazoCoreReadOnlyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreReadOnlyDisclaimer == null) {
        break missingId;
      }
      LandazoCoreItemConversationEndedBinding landazoCoreReadOnlyDisclaimerBinding = LandazoCoreItemConversationEndedBinding.bind(landazoCoreReadOnlyDisclaimer);

      id = R.id.landazo_core_top_separator;
      View landazoCoreTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTopSeparator == null) {
        break missingId;
      }

      id = R.id.srConversation;
      SwipeRefreshLayout srConversation = ViewBindings.findChildViewById(rootView, id);
      if (srConversation == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The three plain View
      // parameters (notificationScrollArea and both separators) and the two
      // NotificationVisibilityTrackingLayout ones share types, so swapping any of them would still
      // compile. The second cast succeeds because the same cast already passed for clConvRoot.
      return new LandazoCoreConversationBinding((NotificationVisibilityTrackingLayout) rootView,
          abToolbar, articlePreviewBinding, clConvRoot, clConversationErrorBinding,
          clEmptyConversationBinding, clEmptyEndedConversationBinding, crdConvDataContainer,
          fragmentContainer, includeConvToolbarBinding, layoutConversationInfoBinding,
          llRealtimeLayout, notificationContainerBinding, notificationScrollArea, scrollWrapper,
          landazoCoreAuthPromptBinding, landazoCoreBottomSeparator, landazoCoreCollapsingToolbarLayout,
          landazoCoreConversationContainer, landazoCoreFilterTabs, landazoCoreFooter,
          landazoCoreInfoSection, landazoCoreLayoutAddCommentBinding, landazoCoreList,
          landazoCoreReadOnlyDisclaimerBinding, landazoCoreTopSeparator, srConversation);
    }
    // Reached only through a break. getResourceName returns the full "package:type/entry" form, so
    // a missing abToolbar yields a message ending in "id/abToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
