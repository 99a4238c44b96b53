/*
 * Binds the notification avatar layout: an unread-indicator image, an avatar image, a TextView for
 * initials and a notification-type image, all under a LinearLayout root. Unlike the comment
 * layouts, it looks up the avatar image and initials directly instead of through a nested avatar
 * binding. bind requires all four views and is reached from either inflate overload.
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
 * Binding for R.layout.landazo_core_notification_avatar, whose root must be a LinearLayout.
 */
public final class LandazoCoreNotificationAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUnreadIndicator;

  /**
   * bind sets no visibility or content on these views, so their starting state is whatever the
   * layout declares.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarInitials;

  @NonNull
  public final ImageView ivNotificationType;

  private LandazoCoreNotificationAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUnreadIndicator, @NonNull ImageView avatarImage,
      @NonNull TextView avatarInitials, @NonNull ImageView ivNotificationType) {
    this.rootView = rootView;
    this.ivUnreadIndicator = ivUnreadIndicator;
    this.avatarImage = avatarImage;
    this.avatarInitials = avatarInitials;
    this.ivNotificationType = ivNotificationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate without parent layout params.
   */
  @NonNull
  public static LandazoCoreNotificationAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreNotificationAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the LinearLayout root is returned. The addView below attaches it
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_notification_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreNotificationAvatarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // There are four lookups in field order. For example, if avatar_initials and
      // iv_notification_type are both absent, the break at avatar_initials fires first and that id
      // is named.
      id = R.id.iv_unread_indicator;
      ImageView ivUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadIndicator == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_initials;
      TextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitials == null) {
        break missingId;
      }

      id = R.id.iv_notification_type;
      ImageView ivNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreNotificationAvatarBinding((LinearLayout) rootView, ivUnreadIndicator,
          avatarImage, avatarInitials, ivNotificationType);
    }
    // Only reached by a break. getResourceName gives the failing id's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
