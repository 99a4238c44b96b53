/*
 * Binds the notifications fragment layout, whose root is a plain ConstraintLayout, to typed
 * fields. inflate inflates R.layout.landazo_core_fragment_notifications and calls bind. bind casts
 * the root, finds each remaining child by id, wraps the included sub-layouts in their own bindings
 * and hands all references to the private constructor. If a lookup returns null, that id is turned
 * into its resource name and thrown as a NullPointerException, so no partly bound instance is
 * returned.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

public final class LandazoCoreFragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast in bind; this field, rootView and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout clNotificationsFeedRoot;

  /**
   * Binding for an included layout. Like the empty, error and guest state fields and the toolbar,
   * it wraps the found view in that layout's own binding.
   */
  @NonNull
  public final LandazoCoreItemNotificationLoadingGroupBinding loadingViewGroup;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final LandazoCoreItemNotificationEmptyBinding notificationListEmptyState;

  @NonNull
  public final LandazoCoreItemNotificationErrorBinding notificationListErrorState;

  @NonNull
  public final LandazoCoreItemNotificationGuestBinding notificationListGuestState;

  @NonNull
  public final SwipeRefreshLayout notificationsSwipeRefreshLayout;

  @NonNull
  public final LandazoCoreLayoutNotificationsToolbarBinding notificationsToolbar;

  /**
   * Stores references only; bind has already null-checked each looked-up view.
   */
  private LandazoCoreFragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotificationsFeedRoot,
      @NonNull LandazoCoreItemNotificationLoadingGroupBinding loadingViewGroup,
      @NonNull RecyclerView notificationList,
      @NonNull LandazoCoreItemNotificationEmptyBinding notificationListEmptyState,
      @NonNull LandazoCoreItemNotificationErrorBinding notificationListErrorState,
      @NonNull LandazoCoreItemNotificationGuestBinding notificationListGuestState,
      @NonNull SwipeRefreshLayout notificationsSwipeRefreshLayout,
      @NonNull LandazoCoreLayoutNotificationsToolbarBinding notificationsToolbar) {
    this.rootView = rootView;
    this.clNotificationsFeedRoot = clNotificationsFeedRoot;
    this.loadingViewGroup = loadingViewGroup;
    this.notificationList = notificationList;
    this.notificationListEmptyState = notificationListEmptyState;
    this.notificationListErrorState = notificationListErrorState;
    this.notificationListGuestState = notificationListGuestState;
    this.notificationsSwipeRefreshLayout = notificationsSwipeRefreshLayout;
    this.notificationsToolbar = notificationsToolbar;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
 return rootView;
 }

@NonNull
public static LandazoCoreFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, null, false);
 }

/**
 * parent may be null only when attachToParent is false, because a true flag calls parent.addView.
 */
@NonNull
public static LandazoCoreFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
 // attachToRoot stays false so the inflater returns the new view, which bind needs, while a
 // non-null parent still supplies matching layout params; addView does any attaching.
 View root = inflater.inflate(R.layout.landazo_core_fragment_notifications, parent, false);
 if (attachToParent) {
      parent.addView(root);
    }
 return bind(root);
 }

/**
 * The root cast is the first statement inside the block, so a root of another class throws
 * ClassCastException before any child is looked up.
 */
@NonNull
public static LandazoCoreFragmentNotificationsBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the id of the first missing one is reported.
int id;
    // Labeled block: a failed lookup breaks with id holding that lookup's id, skipping the return
    // and reaching the throw. Success on every lookup returns from inside the block.
    missingId: {
 ConstraintLayout clNotificationsFeedRoot = (ConstraintLayout) rootView;

      id = R.id.loadingViewGroup;
      View loadingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewGroup == null) {
        break missingId;
      }
 LandazoCoreItemNotificationLoadingGroupBinding viewLandazoCoreItemNotificationLoadingGroupBinding = LandazoCoreItemNotificationLoadingGroupBinding.bind(loadingViewGroup);

      id = R.id.notificationList;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notificationListEmptyState;
      View notificationListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (notificationListEmptyState == null) {
        break missingId;
      }
 LandazoCoreItemNotificationEmptyBinding viewLandazoCoreItemNotificationEmptyBinding = LandazoCoreItemNotificationEmptyBinding.bind(notificationListEmptyState);

      id = R.id.notificationListErrorState;
      View notificationListErrorState = ViewBindings.findChildViewById(rootView, id);
      if (notificationListErrorState == null) {
        break missingId;
      }
 LandazoCoreItemNotificationErrorBinding viewLandazoCoreItemNotificationErrorBinding = LandazoCoreItemNotificationErrorBinding.bind(notificationListErrorState);

      id = R.id.notificationListGuestState;
      View notificationListGuestState = ViewBindings.findChildViewById(rootView, id);
      if (notificationListGuestState == null) {
        break missingId;
      }
 LandazoCoreItemNotificationGuestBinding viewLandazoCoreItemNotificationGuestBinding = LandazoCoreItemNotificationGuestBinding.bind(notificationListGuestState);

      id = R.id.notificationsSwipeRefreshLayout;
      SwipeRefreshLayout notificationsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwipeRefreshLayout == null) {
        break missingId;
      }

      // Last lookup. If only the toolbar is missing, every earlier child has already been bound,
      // and the thrown message ends in ":id/notificationsToolbar".
      id = R.id.notificationsToolbar;
      View notificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsToolbar == null) {
        break missingId;
      }
 LandazoCoreLayoutNotificationsToolbarBinding viewLandazoCoreLayoutNotificationsToolbarBinding = LandazoCoreLayoutNotificationsToolbarBinding.bind(notificationsToolbar);

      return new LandazoCoreFragmentNotificationsBinding((ConstraintLayout) rootView, clNotificationsFeedRoot,
          viewLandazoCoreItemNotificationLoadingGroupBinding, notificationList,
          viewLandazoCoreItemNotificationEmptyBinding, viewLandazoCoreItemNotificationErrorBinding,
          viewLandazoCoreItemNotificationGuestBinding, notificationsSwipeRefreshLayout,
          viewLandazoCoreLayoutNotificationsToolbarBinding);
 }
    // id here holds the id of the lookup that failed, because each break follows an assignment to
    // id. getResourceName gives the "package:type/entry" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
