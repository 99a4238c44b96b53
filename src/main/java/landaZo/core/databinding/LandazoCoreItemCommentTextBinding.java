/*
 * Binds a comment-text layout whose root view is itself the text view, so no child lookup happens:
 * bind casts the root and exposes it through two fields.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import landaZo.core.R;
import landaZo.core.view.ResizableTextView;

/**
 * Binding for R.layout.landazo_core_item_comment_text, whose root must be a ResizableTextView.
 */
public final class LandazoCoreItemCommentTextBinding implements ViewBinding {
  @NonNull
  private final ResizableTextView rootView;

  /**
   * Refers to the same object as rootView, seen through the TextView type.
   */
  @NonNull
  public final TextView resizableTextView;

  private LandazoCoreItemCommentTextBinding(@NonNull ResizableTextView rootView,
      @NonNull TextView resizableTextView) {
    this.rootView = rootView;
    this.resizableTextView = resizableTextView;
  }

  @Override
  @NonNull
  public ResizableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentTextBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no separate child here; the root is taken as the text view, and this cast
    // throws ClassCastException if it is not a TextView.
    TextView resizableTextView = (TextView) rootView;

    // A second cast of the same root; both casts must hold for bind to return.
    return new LandazoCoreItemCommentTextBinding((ResizableTextView) rootView, resizableTextView);
  }
}
