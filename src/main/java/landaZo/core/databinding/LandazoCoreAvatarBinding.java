/*
 * Inflates or wraps the avatar layout and looks up its online indicator, image and initials views,
 * which must all be present under a FrameLayout root. Both inflate overloads funnel into bind,
 * which is also the entry point for a view inflated elsewhere. The fields are set once in the
 * private constructor and never change.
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
 * Binding for R.layout.landazo_core_avatar, whose root must be a FrameLayout.
 */
public final class LandazoCoreAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View avatarOnlineIndicator;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarInitials;

  private LandazoCoreAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull View avatarOnlineIndicator, @NonNull ImageView avatarImage,
      @NonNull TextView avatarInitials) {
    this.rootView = rootView;
    this.avatarOnlineIndicator = avatarOnlineIndicator;
    this.avatarImage = avatarImage;
    this.avatarInitials = avatarInitials;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets parent supply layout parameters, while bind
    // still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.landazo_core_avatar, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreAvatarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.avatar_online_indicator;
      View avatarOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (avatarOnlineIndicator == null) {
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

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LandazoCoreAvatarBinding((FrameLayout) rootView, avatarOnlineIndicator,
          avatarImage, avatarInitials);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
