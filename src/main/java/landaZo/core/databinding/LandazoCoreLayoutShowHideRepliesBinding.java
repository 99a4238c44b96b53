/*
 * Binds the show/hide replies row, which has six parts: a ConstraintLayout container, the reply
 * connector lines held as their own LandazoCoreItemCommentLinesBinding, a leaf image, a progress
 * bar, an arrow image and a view-more-replies text. bind resolves these ids in field order and
 * binds the nested lines layout as soon as its view is found. It then builds the binding from the
 * LinearLayout root cast. Both inflate overloads reach bind the same way.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_layout_show_hide_replies, whose root must be a LinearLayout.
 */
public final class LandazoCoreLayoutShowHideRepliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container inside the LinearLayout root, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clShowHideLayout;

  /**
   * A nested binding object for the reply-lines view, not the view itself.
   */
  @NonNull
  public final LandazoCoreItemCommentLinesBinding replyLines;

  @NonNull
  public final ImageView replyLeaf;

  @NonNull
  public final ProgressBar landazoCoreRepliesProgress;

  @NonNull
  public final ImageView landazoCoreArrow;

  @NonNull
  public final TextView landazoCoreViewMoreReplies;

  private LandazoCoreLayoutShowHideRepliesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clShowHideLayout,
      @NonNull LandazoCoreItemCommentLinesBinding replyLines, @NonNull ImageView replyLeaf,
      @NonNull ProgressBar landazoCoreRepliesProgress, @NonNull ImageView landazoCoreArrow,
      @NonNull TextView landazoCoreViewMoreReplies) {
    this.rootView = rootView;
    this.clShowHideLayout = clShowHideLayout;
    this.replyLines = replyLines;
    this.replyLeaf = replyLeaf;
    this.landazoCoreRepliesProgress = landazoCoreRepliesProgress;
    this.landazoCoreArrow = landazoCoreArrow;
    this.landazoCoreViewMoreReplies = landazoCoreViewMoreReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreLayoutShowHideRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutShowHideRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so bind receives this layout's LinearLayout root, not
    // the parent. A requested attachment follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_layout_show_hide_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutShowHideRepliesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.cl_show_hide_layout;
      ConstraintLayout clShowHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (clShowHideLayout == null) {
        break missingId;
      }

      id = R.id.reply_lines;
      // Found as plain View, because its contents are resolved by the nested bind on the next
      // step.
      View replyLines = ViewBindings.findChildViewById(rootView, id);
      if (replyLines == null) {
        break missingId;
      }
      // This nested bind runs before reply_leaf and the later ids are checked. An exception from
      // it stops the method before those views are looked up.
      LandazoCoreItemCommentLinesBinding binding_replyLines = LandazoCoreItemCommentLinesBinding.bind(replyLines);

      id = R.id.reply_leaf;
      ImageView replyLeaf = ViewBindings.findChildViewById(rootView, id);
      if (replyLeaf == null) {
        break missingId;
      }

      id = R.id.landazo_core_replies_progress;
      // If a view with this id is not a ProgressBar, this assignment throws ClassCastException
      // instead of breaking out.
      ProgressBar landazoCoreRepliesProgress = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreRepliesProgress == null) {
        break missingId;
      }

      id = R.id.landazo_core_arrow;
      ImageView landazoCoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreArrow == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the constructor means all six ids resolved and the
      // nested lines binding was built.
      id = R.id.landazo_core_view_more_replies;
      TextView landazoCoreViewMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreViewMoreReplies == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreLayoutShowHideRepliesBinding((LinearLayout) rootView, clShowHideLayout,
          binding_replyLines, replyLeaf, landazoCoreRepliesProgress, landazoCoreArrow,
          landazoCoreViewMoreReplies);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
