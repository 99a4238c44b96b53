/*
 * Wraps the hidden-comment item layout. Its LinearLayout root has children including a leaf image,
 * a removal-cause text, a separator and a FrameLayout cell, plus two sub-layouts that bind wraps
 * in nested bindings. bind walks six ids in order, creating each nested binding as soon as its
 * view is found, and returns only when every lookup has succeeded. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_comment_hidden, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemCommentHiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView replyLeaf;

  /**
   * A nested binding whose root is the view under R.id.reply_lines; its children are reached
   * through its own fields.
   */
  @NonNull
  public final LandazoCoreItemCommentLinesBinding replyLines;

  @NonNull
  public final AppCompatTextView landazoCoreCauseRemoval;

  @NonNull
  public final View landazoCoreViewCommentSeparator;

  /**
   * Holds the nested binding built from the view under R.id.landazo_view_more_replies, not the
   * view itself.
   */
  @NonNull
  public final LandazoCoreLayoutShowHideRepliesBinding landazoViewMoreReplies;

  @NonNull
  public final FrameLayout commentCellId;

  /**
   * The two nested-binding parameters sit between plain view parameters. Each must receive the
   * binding built from the matching id in bind, since constructor order alone decides which field
   * gets which object.
   */
  private LandazoCoreItemCommentHiddenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView replyLeaf, @NonNull LandazoCoreItemCommentLinesBinding replyLines,
      @NonNull AppCompatTextView landazoCoreCauseRemoval,
      @NonNull View landazoCoreViewCommentSeparator,
      @NonNull LandazoCoreLayoutShowHideRepliesBinding landazoViewMoreReplies,
      @NonNull FrameLayout commentCellId) {
    this.rootView = rootView;
    this.replyLeaf = replyLeaf;
    this.replyLines = replyLines;
    this.landazoCoreCauseRemoval = landazoCoreCauseRemoval;
    this.landazoCoreViewCommentSeparator = landazoCoreViewCommentSeparator;
    this.landazoViewMoreReplies = landazoViewMoreReplies;
    this.commentCellId = commentCellId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_comment_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentHiddenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.reply_leaf;
      ImageView replyLeaf = ViewBindings.findChildViewById(rootView, id);
      if (replyLeaf == null) {
        break missingId;
      }

      id = R.id.reply_lines;
      View replyLines = ViewBindings.findChildViewById(rootView, id);
      if (replyLines == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a problem inside the reply-lines sub-layout is raised
      // before the cause-removal, separator, replies and cell lookups run.
      LandazoCoreItemCommentLinesBinding binding_replyLines = LandazoCoreItemCommentLinesBinding.bind(replyLines);

      id = R.id.landazo_core_cause_removal;
      // Requires an AppCompatTextView or subclass; a plain TextView under this id throws
      // ClassCastException at this assignment.
      AppCompatTextView landazoCoreCauseRemoval = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCauseRemoval == null) {
        break missingId;
      }

      id = R.id.landazo_core_view_comment_separator;
      View landazoCoreViewCommentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreViewCommentSeparator == null) {
        break missingId;
      }

      id = R.id.landazo_view_more_replies;
      View landazoViewMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (landazoViewMoreReplies == null) {
        break missingId;
      }
      LandazoCoreLayoutShowHideRepliesBinding binding_landazoViewMoreReplies = LandazoCoreLayoutShowHideRepliesBinding.bind(landazoViewMoreReplies);

      id = R.id.comment_cell_id;
      FrameLayout commentCellId = ViewBindings.findChildViewById(rootView, id);
      if (commentCellId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemCommentHiddenBinding((LinearLayout) rootView, replyLeaf,
          binding_replyLines, landazoCoreCauseRemoval, landazoCoreViewCommentSeparator,
          binding_landazoViewMoreReplies, commentCellId);
    }
    // Example: if the layout lacks comment_cell_id, the first five lookups and both nested binds
    // have already completed. Their results are discarded, and the message names the cell id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
