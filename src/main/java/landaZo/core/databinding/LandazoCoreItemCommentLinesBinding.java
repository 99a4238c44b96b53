/*
 * Wraps a comment-lines layout whose root is a LinearLayout and holds four plain views found by id
 * under that root. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing view to bind. Both paths end in bind, which looks up each view in order and
 * either builds the binding or throws naming the first absent id. The binding keeps only final
 * references, so it reflects the view tree as found at bind time.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_comment_lines, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemCommentLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each replyLine field is typed only as View, so the layout may use any view class for these ids
   * without breaking the lookup.
   */
  @NonNull
  public final View replyLine1;

  @NonNull
  public final View replyLine2;

  @NonNull
  public final View replyLine3;

  @NonNull
  public final View replyLine4;

  private LandazoCoreItemCommentLinesBinding(@NonNull LinearLayout rootView,
      @NonNull View replyLine1, @NonNull View replyLine2, @NonNull View replyLine3,
      @NonNull View replyLine4) {
    this.rootView = rootView;
    this.replyLine1 = replyLine1;
    this.replyLine2 = replyLine2;
    this.replyLine3 = replyLine3;
    this.replyLine4 = replyLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root rather than the parent,
    // while the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.landazo_core_item_comment_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentLinesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.reply_line1;
      View replyLine1 = ViewBindings.findChildViewById(rootView, id);
      if (replyLine1 == null) {
        break missingId;
      }

      id = R.id.reply_line2;
      View replyLine2 = ViewBindings.findChildViewById(rootView, id);
      if (replyLine2 == null) {
        break missingId;
      }

      id = R.id.reply_line3;
      View replyLine3 = ViewBindings.findChildViewById(rootView, id);
      if (replyLine3 == null) {
        break missingId;
      }

      id = R.id.reply_line4;
      View replyLine4 = ViewBindings.findChildViewById(rootView, id);
      if (replyLine4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemCommentLinesBinding((LinearLayout) rootView, replyLine1, replyLine2,
          replyLine3, replyLine4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
