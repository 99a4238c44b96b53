/*
 * Inflates the comment_menu_section layout, or wraps an existing copy, and holds its
 * ConstraintLayout root, a TextView and an ImageView. bind looks up the TextView, then takes
 * commentMenuLayout straight from the root, then looks up the ImageView. If either child is
 * missing, bind stops with a NullPointerException naming that child's ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class CommentMenuSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentCount;

  /**
   * The same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout commentMenuLayout;

  @NonNull
  public final ImageView commentsButton;

  private CommentMenuSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentCount, @NonNull ConstraintLayout commentMenuLayout,
      @NonNull ImageView commentsButton) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentMenuLayout = commentMenuLayout;
    this.commentsButton = commentsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false so that inflate returns the new root for bind; attaching happens below.
    View root = inflater.inflate(R.layout.comment_menu_section, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMenuSectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // Sits between the two lookups and leaves id alone, so if the next lookup fails the message
      // still names comments_button, not the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the ImageView is searched.
      ConstraintLayout commentMenuLayout = (ConstraintLayout) rootView;

      id = R.id.comments_button;
      ImageView commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      return new CommentMenuSectionBinding((ConstraintLayout) rootView, commentCount,
          commentMenuLayout, commentsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
