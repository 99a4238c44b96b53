/*
 * Binds the details section of a conversation summary: a LinearLayout root with a comment-count
 * TextView, an included online-users layout and a separator view. Callers reach it either by
 * inflating the layout here or, as LandazoCoreItemConversationSummaryBinding.bind does, by binding
 * an already inflated container. bind checks the three ids in order, wraps the online-users
 * container in its own binding, and throws naming the first id not found.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_conversation_summary_details, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemConversationSummaryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentsCount;

  /**
   * A nested binding, not a view; its inner views belong to the container found under
   * landazo_core_online_viewing_users.
   */
  @NonNull
  public final LandazoCoreOnlineViewingUsersBinding landazoCoreOnlineViewingUsers;

  @NonNull
  public final View landazoCoreConversationInfoVerticalSeparator;

  private LandazoCoreItemConversationSummaryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommentsCount,
      @NonNull LandazoCoreOnlineViewingUsersBinding landazoCoreOnlineViewingUsers,
      @NonNull View landazoCoreConversationInfoVerticalSeparator) {
    this.rootView = rootView;
    this.tvCommentsCount = tvCommentsCount;
    this.landazoCoreOnlineViewingUsers = landazoCoreOnlineViewingUsers;
    this.landazoCoreConversationInfoVerticalSeparator = landazoCoreConversationInfoVerticalSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemConversationSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemConversationSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_conversation_summary_details, parent, false);
    // The parent must be non-null when attachToParent is true; inflating detached and attaching
    // afterwards returns the section root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemConversationSummaryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.tv_comments_count;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.landazo_core_online_viewing_users;
      View landazoCoreOnlineViewingUsers = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreOnlineViewingUsers == null) {
        break missingId;
      }
      // The nested bind is called before the separator lookup, so anything it throws propagates
      // first, and a missing separator is not reported in that case.
      LandazoCoreOnlineViewingUsersBinding binding_landazoCoreOnlineViewingUsers = LandazoCoreOnlineViewingUsersBinding.bind(landazoCoreOnlineViewingUsers);

      id = R.id.landazo_core_conversation_info_vertical_separator;
      View landazoCoreConversationInfoVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreConversationInfoVerticalSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemConversationSummaryDetailsBinding((LinearLayout) rootView,
          tvCommentsCount, binding_landazoCoreOnlineViewingUsers,
          landazoCoreConversationInfoVerticalSeparator);
    }
    // Converts the id left over from the failed lookup into its resource name for the message,
    // e.g. the tv_comments_count name when the count view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
