/*
 * Binds the notification "empty" layout: a LinearLayout root holding a thumbnail image and a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads, which
 * end in bind, or pass an existing root straight to bind. bind requires both children to be
 * present. If any child is absent, no binding is returned and a NullPointerException names the
 * absent id.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_notification_empty, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemNotificationEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Held as FrameLayout because bind assigns the found view to a FrameLayout variable, so a view
   * of another type under this id fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout fullScreenEmptyView;

  private LandazoCoreItemNotificationEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull FrameLayout fullScreenEmptyView) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.fullScreenEmptyView = fullScreenEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the layout root even when a parent is
    // given; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.landazo_core_item_notification_empty, parent, false);
    if (attachToParent) {
      // Attaching after inflation means a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemNotificationEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // iv_thumbnail is checked first, so if both ids are missing, the message names iv_thumbnail,
      // not full_screen_empty_view.
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.full_screen_empty_view;
      FrameLayout fullScreenEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenEmptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemNotificationEmptyBinding((LinearLayout) rootView, ivThumbnail,
          fullScreenEmptyView);
    }
    // getResourceName expands the int id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
