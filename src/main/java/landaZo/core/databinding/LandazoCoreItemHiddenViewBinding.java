/*
 * Wraps the root of the hidden view item layout and looks up no children. inflate builds the root
 * and passes it to bind, which only rejects null before storing it, so getRoot returns exactly the
 * view given.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_hidden_view.
 * This layout exposes no child views, so the binding holds only the root, which may be of any
 * View type.
 */
public final class LandazoCoreItemHiddenViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LandazoCoreItemHiddenViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemHiddenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemHiddenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_item_hidden_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemHiddenViewBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LandazoCoreItemHiddenViewBinding(rootView);
  }
}
