/*
 * Wraps the notification loading group item layout's view tree and exposes its ProgressBar. bind
 * looks up the progress bar by id and throws NullPointerException naming the id if it is absent;
 * both inflate overloads call bind right after inflating, so a missing view surfaces from inflate
 * as well.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_notification_loading_group, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemNotificationLoadingGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ProgressBar, so the view found under loading_view must be a ProgressBar or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingView;

  private LandazoCoreItemNotificationLoadingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemNotificationLoadingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemNotificationLoadingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root, which bind needs; attaching is
    // left to addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_item_notification_loading_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemNotificationLoadingGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LandazoCoreItemNotificationLoadingGroupBinding((LinearLayout) rootView,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
