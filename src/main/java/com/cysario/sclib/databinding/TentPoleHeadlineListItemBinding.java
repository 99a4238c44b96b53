/*
 * Binds the tent_pole_headline_list_item layout, which has the same shape as the hero item binding
 * minus its content label. It holds a ConstraintLayout root, a meta row bound via
 * TentPoleHeadlineMetaRowBinding, a thumbnail ImageView and a title TextView. inflate always ends
 * in bind, which checks the meta row, then the thumbnail, then the title, and throws at the first
 * missing one.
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

public final class TentPoleHeadlineListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the tentpole_headline_meta_row id and nested binding type with the hero item binding,
   * so a change to the meta row layout affects both bindings.
   */
  @NonNull
  public final TentPoleHeadlineMetaRowBinding tentpoleHeadlineMetaRow;

  @NonNull
  public final ImageView tentpoleHeadlineThumbnail;

  @NonNull
  public final TextView tentpoleHeadlineTitle;

  private TentPoleHeadlineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TentPoleHeadlineMetaRowBinding tentpoleHeadlineMetaRow,
      @NonNull ImageView tentpoleHeadlineThumbnail, @NonNull TextView tentpoleHeadlineTitle) {
    this.rootView = rootView;
    this.tentpoleHeadlineMetaRow = tentpoleHeadlineMetaRow;
    this.tentpoleHeadlineThumbnail = tentpoleHeadlineThumbnail;
    this.tentpoleHeadlineTitle = tentpoleHeadlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleHeadlineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleHeadlineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tent_pole_headline_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleHeadlineListItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Looked up as plain View, since only the nested binding is stored.
      View tentpoleHeadlineMetaRow = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_meta_row);
      if (tentpoleHeadlineMetaRow == null) {
        id = R.id.tentpole_headline_meta_row;
        break missingId;
      }
      // Runs before the thumbnail and title lookups, so exceptions from the nested bind take
      // precedence over their absence.
      TentPoleHeadlineMetaRowBinding binding_tentpoleHeadlineMetaRow = TentPoleHeadlineMetaRowBinding.bind(tentpoleHeadlineMetaRow);

      ImageView tentpoleHeadlineThumbnail = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_thumbnail);
      if (tentpoleHeadlineThumbnail == null) {
        id = R.id.tentpole_headline_thumbnail;
        break missingId;
      }

      TextView tentpoleHeadlineTitle = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_title);
      if (tentpoleHeadlineTitle == null) {
        id = R.id.tentpole_headline_title;
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new TentPoleHeadlineListItemBinding((ConstraintLayout) rootView,
          binding_tentpoleHeadlineMetaRow, tentpoleHeadlineThumbnail, tentpoleHeadlineTitle);
    }
    // The message names the earliest absent id; for example, it ends in
    // :id/tentpole_headline_thumbnail when the meta row was found but the thumbnail was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
