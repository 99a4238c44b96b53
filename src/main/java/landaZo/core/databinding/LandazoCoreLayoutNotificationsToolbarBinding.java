/*
 * Wraps the notifications toolbar layout's view tree and exposes its close ImageView. bind finds
 * that child by id and throws NullPointerException with the id's resource name when it is missing;
 * the inflate overloads inflate the layout and then call bind.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_layout_notifications_toolbar, whose root must be a LinearLayout.
 */
public final class LandazoCoreLayoutNotificationsToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under iv_close; it must be an ImageView, since the lookup result is assigned to an
   * ImageView local in bind.
   */
  @NonNull
  public final ImageView ivClose;

  private LandazoCoreLayoutNotificationsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreLayoutNotificationsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutNotificationsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the addView below does the adding and dereferences parent.
    View root = inflater.inflate(R.layout.landazo_core_layout_notifications_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutNotificationsToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new LandazoCoreLayoutNotificationsToolbarBinding((LinearLayout) rootView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
