/*
 * Binds the notification error layout, exposing its thumbnail, its retry view and a FrameLayout
 * under a LinearLayout root. inflate produces the root and bind resolves the three children in the
 * order thumbnail, retry, full-screen view. If every lookup succeeds, bind builds an immutable
 * binding through the private constructor. Otherwise bind stops at the first null and throws a
 * NullPointerException that reports that one id, without checking the remaining ids.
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
 * Binding for R.layout.landazo_core_item_notification_error, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemNotificationErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final FrameLayout fullScreenErrorView;

  /**
   * Private, so bind is the only path to an instance and each field is non-null once constructed.
   */
  private LandazoCoreItemNotificationErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull TextView btnRetry,
      @NonNull FrameLayout fullScreenErrorView) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.btnRetry = btnRetry;
    this.fullScreenErrorView = fullScreenErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemNotificationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemNotificationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true the inflater would
    // return parent, which bind would then search instead.
    View root = inflater.inflate(R.layout.landazo_core_item_notification_error, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch dereferences it, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemNotificationErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Example: if only full_screen_error_view is absent, the first two lookups succeed, id ends
      // as R.id.full_screen_error_view, and the break below reports that id.
      id = R.id.full_screen_error_view;
      FrameLayout fullScreenErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemNotificationErrorBinding((LinearLayout) rootView, ivThumbnail,
          btnRetry, fullScreenErrorView);
    }
    // The label block ends here, so only a failed lookup falls through to this code with id set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
