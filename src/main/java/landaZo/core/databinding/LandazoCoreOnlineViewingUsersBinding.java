/*
 * Wraps the online viewing users layout's view tree, whose root is a FrameLayout, and exposes its
 * online users TextView. Both inflate overloads end in bind; bind finds the text view by id and
 * throws NullPointerException naming the id when it is missing, before the root cast is attempted.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_online_viewing_users, whose root must be a FrameLayout.
 */
public final class LandazoCoreOnlineViewingUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the child with id text_view_online_users; final and non-null once bind returns.
   */
  @NonNull
  public final TextView textViewOnlineUsers;

  private LandazoCoreOnlineViewingUsersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewOnlineUsers) {
    this.rootView = rootView;
    this.textViewOnlineUsers = textViewOnlineUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreOnlineViewingUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreOnlineViewingUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent;
    // attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_online_viewing_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreOnlineViewingUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_online_users;
      TextView textViewOnlineUsers = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnlineUsers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LandazoCoreOnlineViewingUsersBinding((FrameLayout) rootView, textViewOnlineUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
