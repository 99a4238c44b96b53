/*
 * Binds the loader item layout, a FrameLayout root holding one ProgressBar: inflate builds it from
 * R.layout.landazo_core_item_loader and bind looks up landazo_core_load_more, returning the
 * binding or throwing with that ID's resource name if it is absent.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

public final class LandazoCoreItemLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@code id/landazo_core_load_more}
   */
  @NonNull
  public final ProgressBar landazoCoreLoadMore;

  /**
   * Only bind calls this, once the progress bar has been found.
   */
  private LandazoCoreItemLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar landazoCoreLoadMore) {
    this.rootView = rootView;
    this.landazoCoreLoadMore = landazoCoreLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the FrameLayout root comes back; a true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.landazo_core_load_more;
      ProgressBar landazoCoreLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLoadMore == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LandazoCoreItemLoaderBinding((FrameLayout) rootView, landazoCoreLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
