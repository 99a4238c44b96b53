/*
 * Binds the notification guest layout, keeping its login view, thumbnail and a FrameLayout under a
 * LinearLayout root. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves btn_login, then iv_thumbnail, then full_screen_guest_view, and passes them to the
 * private constructor in that same order. The first id whose lookup comes back null ends the
 * search, and bind throws a NullPointerException naming that id.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_notification_guest, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemNotificationGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so click handling or text for login is set on this field.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout fullScreenGuestView;

  private LandazoCoreItemNotificationGuestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogin, @NonNull ImageView ivThumbnail,
      @NonNull FrameLayout fullScreenGuestView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivThumbnail = ivThumbnail;
    this.fullScreenGuestView = fullScreenGuestView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemNotificationGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemNotificationGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for LayoutParams here; whether the root joins parent is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.landazo_core_item_notification_guest, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemNotificationGuestBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // btn_login is the first lookup, so a layout missing btn_login and other ids reports
      // btn_login.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.full_screen_guest_view;
      FrameLayout fullScreenGuestView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenGuestView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemNotificationGuestBinding((LinearLayout) rootView, btnLogin,
          ivThumbnail, fullScreenGuestView);
    }
    // id is the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
