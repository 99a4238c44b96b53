/*
 * Binds the pre-conversation header, a LinearLayout root holding an included online-users layout,
 * two text views and an arrow image. The included layout is not stored as a raw View. bind finds
 * its root and wraps it with LandazoCoreOnlineViewingUsersBinding.bind, so callers reach its
 * children through a nested binding. Lookups run in a fixed order. The first missing id stops bind
 * and is reported in a NullPointerException.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_preconversation_header, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemPreconversationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included layout, so its children are reached as
   * landazoCoreOnlineViewingUsers.<field>, and its root via getRoot.
   */
  @NonNull
  public final LandazoCoreOnlineViewingUsersBinding landazoCoreOnlineViewingUsers;

  @NonNull
  public final TextView landazoCoreTextView;

  @NonNull
  public final TextView landazoCoreTextCommentsCount;

  @NonNull
  public final ImageView landazoCoreArrow;

  /**
   * Receives the nested binding, not the included view, so only bind can supply it after wrapping.
   */
  private LandazoCoreItemPreconversationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LandazoCoreOnlineViewingUsersBinding landazoCoreOnlineViewingUsers,
      @NonNull TextView landazoCoreTextView, @NonNull TextView landazoCoreTextCommentsCount,
      @NonNull ImageView landazoCoreArrow) {
    this.rootView = rootView;
    this.landazoCoreOnlineViewingUsers = landazoCoreOnlineViewingUsers;
    this.landazoCoreTextView = landazoCoreTextView;
    this.landazoCoreTextCommentsCount = landazoCoreTextCommentsCount;
    this.landazoCoreArrow = landazoCoreArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemPreconversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemPreconversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the header root; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.landazo_core_item_preconversation_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemPreconversationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The included layout's root is found first as a plain View, since its concrete type belongs
      // to the nested binding.
      id = R.id.landazo_core_online_viewing_users;
      View landazoCoreOnlineViewingUsers = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreOnlineViewingUsers == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind throws propagates from
      // here and the later ids are never checked.
      LandazoCoreOnlineViewingUsersBinding binding_landazoCoreOnlineViewingUsers = LandazoCoreOnlineViewingUsersBinding.bind(landazoCoreOnlineViewingUsers);

      id = R.id.landazo_core_text_view;
      TextView landazoCoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextView == null) {
        break missingId;
      }

      id = R.id.landazo_core_text_comments_count;
      TextView landazoCoreTextCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextCommentsCount == null) {
        break missingId;
      }

      // Last of the four lookups; if only landazo_core_arrow is missing, id ends as
      // R.id.landazo_core_arrow and the message names it.
      id = R.id.landazo_core_arrow;
      ImageView landazoCoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemPreconversationHeaderBinding((LinearLayout) rootView,
          binding_landazoCoreOnlineViewingUsers, landazoCoreTextView, landazoCoreTextCommentsCount,
          landazoCoreArrow);
    }
    // Reached only through a break, so the message names the header's own missing id; failures
    // inside the nested bind surface from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
