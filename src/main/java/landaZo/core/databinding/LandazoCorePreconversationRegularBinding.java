/*
 * Wraps the regular pre-conversation layout. It exposes its LinearLayout root, widgets typed
 * directly (the show-comments button, live indicator, filter tabs, social review summary and
 * comment list) and nested bindings for each included sub-layout. By default inflate builds the
 * tree unattached and passes the root to bind. bind resolves every child id in a fixed order and
 * hands each included view to that layout's own binding. Among these is the notification bell
 * binding, whose bind casts the included view to FrameLayout. The first absent view ends binding
 * with an exception, so no partly filled instance is returned.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import landaZo.core.R;
import landaZo.core.view.LiveIndicatorLayout;
import landaZo.core.view.NotificationVisibilityTrackingLayout;
import landaZo.core.view.filtertabs.FilterTabsView;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView;

/**
 * Binding for R.layout.landazo_core_preconversation_regular, whose root must be a LinearLayout.
 */
public final class LandazoCorePreconversationRegularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton landazoCoreButtonShowComments;

  /**
   * Nested binding over the included add-comment layout, built by that layout's own bind during
   * this class's bind.
   */
  @NonNull
  public final LandazoCoreItemCommentAddBinding landazoCoreLayoutAddComment;

  /**
   * Same ended-conversation binding type that the compact layout uses for its ended and empty
   * items, here over the read-only disclaimer include.
   */
  @NonNull
  public final LandazoCoreItemConversationEndedBinding landazoCoreReadOnlyDisclaimer;

  @NonNull
  public final LiveIndicatorLayout landazoCoreLayoutRealTime;

  @NonNull
  public final FilterTabsView landazoCoreFilterTabs;

  @NonNull
  public final LandazoCoreItemPreconversationHeaderBinding landazoCoreItemHeader;

  @NonNull
  public final LandazoCoreItemPreconversationFooterBinding landazoCoreFooter;

  @NonNull
  public final LandazoCoreItemAuthPromptConversationBinding landazoCoreAuthPrompt;

  /**
   * Two includes of the community question layout share this binding type; each field wraps its
   * own view and its own children.
   */
  @NonNull
  public final LandazoCoreCommunityQuestionItemBinding communityQuestionCompact;

  @NonNull
  public final LandazoCoreCommunityQuestionItemBinding landazoCoreItemCommunityQuestion;

  @NonNull
  public final SocialReviewsSummaryView socialReviewsSummaryView;

  @NonNull
  public final LandazoCoreItemErrorBinding landazoCoreLayoutError;

  @NonNull
  public final RecyclerView landazoCoreList;

  /**
   * Likewise two guideline includes share one binding type, each bound to a separate view.
   */
  @NonNull
  public final LandazoCoreCommunityGuidelinesItemBinding communityGuidelinesRegular;

  @NonNull
  public final LandazoCoreCommunityGuidelinesItemBinding communityGuidelinesCompact;

  /**
   * Nested bell binding; its getRoot is the included view itself, which the bell's bind requires
   * to be a FrameLayout.
   */
  @NonNull
  public final LandazoCoreNotificationBellBinding notificationContainer;

  /**
   * The id pre_conversation_container also appears in the compact layout, where it resolves to a
   * VisibilityTrackingConstraintLayout; here it is a NotificationVisibilityTrackingLayout.
   */
  @NonNull
  public final NotificationVisibilityTrackingLayout preConversationContainer;

  /**
   * Only bind calls this, after all lookups succeed. With two pairs of same-typed nested bindings,
   * arguments swapped within a pair still compile, so the order must match the fields.
   */
  private LandazoCorePreconversationRegularBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton landazoCoreButtonShowComments,
      @NonNull LandazoCoreItemCommentAddBinding landazoCoreLayoutAddComment,
      @NonNull LandazoCoreItemConversationEndedBinding landazoCoreReadOnlyDisclaimer,
      @NonNull LiveIndicatorLayout landazoCoreLayoutRealTime,
      @NonNull FilterTabsView landazoCoreFilterTabs,
      @NonNull LandazoCoreItemPreconversationHeaderBinding landazoCoreItemHeader,
      @NonNull LandazoCoreItemPreconversationFooterBinding landazoCoreFooter,
      @NonNull LandazoCoreItemAuthPromptConversationBinding landazoCoreAuthPrompt,
      @NonNull LandazoCoreCommunityQuestionItemBinding communityQuestionCompact,
      @NonNull LandazoCoreCommunityQuestionItemBinding landazoCoreItemCommunityQuestion,
      @NonNull SocialReviewsSummaryView socialReviewsSummaryView,
      @NonNull LandazoCoreItemErrorBinding landazoCoreLayoutError,
      @NonNull RecyclerView landazoCoreList,
      @NonNull LandazoCoreCommunityGuidelinesItemBinding communityGuidelinesRegular,
      @NonNull LandazoCoreCommunityGuidelinesItemBinding communityGuidelinesCompact,
      @NonNull LandazoCoreNotificationBellBinding notificationContainer,
      @NonNull NotificationVisibilityTrackingLayout preConversationContainer) {
    this.rootView = rootView;
    this.landazoCoreButtonShowComments = landazoCoreButtonShowComments;
    this.landazoCoreLayoutAddComment = landazoCoreLayoutAddComment;
    this.landazoCoreReadOnlyDisclaimer = landazoCoreReadOnlyDisclaimer;
    this.landazoCoreLayoutRealTime = landazoCoreLayoutRealTime;
    this.landazoCoreFilterTabs = landazoCoreFilterTabs;
    this.landazoCoreItemHeader = landazoCoreItemHeader;
    this.landazoCoreFooter = landazoCoreFooter;
    this.landazoCoreAuthPrompt = landazoCoreAuthPrompt;
    this.communityQuestionCompact = communityQuestionCompact;
    this.landazoCoreItemCommunityQuestion = landazoCoreItemCommunityQuestion;
    this.socialReviewsSummaryView = socialReviewsSummaryView;
    this.landazoCoreLayoutError = landazoCoreLayoutError;
    this.landazoCoreList = landazoCoreList;
    this.communityGuidelinesRegular = communityGuidelinesRegular;
    this.communityGuidelinesCompact = communityGuidelinesCompact;
    this.notificationContainer = notificationContainer;
    this.preConversationContainer = preConversationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCorePreconversationRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCorePreconversationRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false; attachToParent true requires a
    // non-null parent for the add below.
    View root = inflater.inflate(R.layout.landazo_core_preconversation_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated root of this layout, including one reached through an include elsewhere.
   */
  @NonNull
  public static LandazoCorePreconversationRegularBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_button_show_comments;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      MaterialButton landazoCoreButtonShowComments = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreButtonShowComments == null) {
        break missingId;
      }

      id = R.id.landazo_core_layout_add_comment;
      View landazoCoreLayoutAddComment = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLayoutAddComment == null) {
        break missingId;
      }
      // An exception from a nested bind leaves this method at once, so later lookups do not run
      // and the message comes from the nested binding instead of the handler below.
      LandazoCoreItemCommentAddBinding binding_landazoCoreLayoutAddComment = LandazoCoreItemCommentAddBinding.bind(landazoCoreLayoutAddComment);

      id = R.id.landazo_core_read_only_disclaimer;
      View landazoCoreReadOnlyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreReadOnlyDisclaimer == null) {
        break missingId;
      }
      LandazoCoreItemConversationEndedBinding binding_landazoCoreReadOnlyDisclaimer = LandazoCoreItemConversationEndedBinding.bind(landazoCoreReadOnlyDisclaimer);

      id = R.id.landazo_core_layout_real_time;
      // Typed lookups such as this one and the filter tabs, summary view and list get no nested
      // binding; the field is the view itself.
      LiveIndicatorLayout landazoCoreLayoutRealTime = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLayoutRealTime == null) {
        break missingId;
      }

      id = R.id.landazo_core_filter_tabs;
      FilterTabsView landazoCoreFilterTabs = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreFilterTabs == null) {
        break missingId;
      }

      id = R.id.landazo_core_item_header;
      View landazoCoreItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemHeader == null) {
        break missingId;
      }
      LandazoCoreItemPreconversationHeaderBinding binding_landazoCoreItemHeader = LandazoCoreItemPreconversationHeaderBinding.bind(landazoCoreItemHeader);

      id = R.id.landazo_core_footer;
      View landazoCoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreFooter == null) {
        break missingId;
      }
      LandazoCoreItemPreconversationFooterBinding binding_landazoCoreFooter = LandazoCoreItemPreconversationFooterBinding.bind(landazoCoreFooter);

      id = R.id.landazo_core_auth_prompt;
      View landazoCoreAuthPrompt = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreAuthPrompt == null) {
        break missingId;
      }
      LandazoCoreItemAuthPromptConversationBinding binding_landazoCoreAuthPrompt = LandazoCoreItemAuthPromptConversationBinding.bind(landazoCoreAuthPrompt);

      id = R.id.community_question_compact;
      View communityQuestionCompact = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionCompact == null) {
        break missingId;
      }
      // Bound first of the two question includes; both calls create independent binding instances.
      LandazoCoreCommunityQuestionItemBinding binding_communityQuestionCompact = LandazoCoreCommunityQuestionItemBinding.bind(communityQuestionCompact);

      id = R.id.landazo_core_item_community_question;
      View landazoCoreItemCommunityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemCommunityQuestion == null) {
        break missingId;
      }
      LandazoCoreCommunityQuestionItemBinding binding_landazoCoreItemCommunityQuestion = LandazoCoreCommunityQuestionItemBinding.bind(landazoCoreItemCommunityQuestion);

      id = R.id.social_reviews_summary_view;
      SocialReviewsSummaryView socialReviewsSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (socialReviewsSummaryView == null) {
        break missingId;
      }

      id = R.id.landazo_core_layout_error;
      View landazoCoreLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLayoutError == null) {
        break missingId;
      }
      LandazoCoreItemErrorBinding binding_landazoCoreLayoutError = LandazoCoreItemErrorBinding.bind(landazoCoreLayoutError);

      id = R.id.landazo_core_list;
      RecyclerView landazoCoreList = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreList == null) {
        break missingId;
      }

      id = R.id.community_guidelines_regular;
      View communityGuidelinesRegular = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidelinesRegular == null) {
        break missingId;
      }
      LandazoCoreCommunityGuidelinesItemBinding binding_communityGuidelinesRegular = LandazoCoreCommunityGuidelinesItemBinding.bind(communityGuidelinesRegular);

      id = R.id.community_guidelines_compact;
      View communityGuidelinesCompact = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidelinesCompact == null) {
        break missingId;
      }
      LandazoCoreCommunityGuidelinesItemBinding binding_communityGuidelinesCompact = LandazoCoreCommunityGuidelinesItemBinding.bind(communityGuidelinesCompact);

      id = R.id.notification_container;
      View notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }
      // The bell's bind looks up notifications_btn and notification_badge_tv below this view and
      // casts it to FrameLayout. So a bell include with another root type fails here with
      // ClassCastException, and one without its badge fails with the bell's own message naming
      // notification_badge_tv.
      LandazoCoreNotificationBellBinding binding_notificationContainer = LandazoCoreNotificationBellBinding.bind(notificationContainer);

      // Last lookup; it runs only when all sixteen earlier views and nested bindings succeeded.
      id = R.id.pre_conversation_container;
      NotificationVisibilityTrackingLayout preConversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (preConversationContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCorePreconversationRegularBinding((LinearLayout) rootView,
          landazoCoreButtonShowComments, binding_landazoCoreLayoutAddComment,
          binding_landazoCoreReadOnlyDisclaimer, landazoCoreLayoutRealTime, landazoCoreFilterTabs,
          binding_landazoCoreItemHeader, binding_landazoCoreFooter, binding_landazoCoreAuthPrompt,
          binding_communityQuestionCompact, binding_landazoCoreItemCommunityQuestion,
          socialReviewsSummaryView, binding_landazoCoreLayoutError, landazoCoreList,
          binding_communityGuidelinesRegular, binding_communityGuidelinesCompact,
          binding_notificationContainer, preConversationContainer);
    }
    // Example: if the footer include is absent, id holds R.id.landazo_core_footer, the header was
    // already bound, and the auth prompt and every later view were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
