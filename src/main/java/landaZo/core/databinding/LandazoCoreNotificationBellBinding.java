/*
 * Wraps one inflated notification bell layout, holding its FrameLayout root, the bell image and
 * the badge text so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up each required child by id and throws at the first absent one. Only when
 * every child is found does bind cast the root and build the instance. bind is also the way in for
 * a bell that is already inflated inside a larger layout, as the regular pre-conversation binding
 * does with its notification container.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_notification_bell, whose root must be a FrameLayout.
 */
public final class LandazoCoreNotificationBellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView notificationsBtn;

  /**
   * Required like the button, so a bell layout without a badge view cannot be bound at all.
   */
  @NonNull
  public final TextView notificationBadgeTv;

  private LandazoCoreNotificationBellBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView notificationsBtn, @NonNull TextView notificationBadgeTv) {
    this.rootView = rootView;
    this.notificationsBtn = notificationsBtn;
    this.notificationBadgeTv = notificationBadgeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreNotificationBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since the view is then added through
   * parent.addView.
   */
  @NonNull
  public static LandazoCoreNotificationBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the inflater build the root's layout params
    // from that parent without adding it, so the add below happens once and only when asked for.
    View root = inflater.inflate(R.layout.landazo_core_notification_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreNotificationBellBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.notifications_btn;
      ImageView notificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBtn == null) {
        break missingId;
      }

      id = R.id.notification_badge_tv;
      TextView notificationBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LandazoCoreNotificationBellBinding((FrameLayout) rootView, notificationsBtn,
          notificationBadgeTv);
    }
    // getResourceName turns the failed id into its package:type/name form for the message, which
    // is raised as a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
