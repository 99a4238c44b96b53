/*
 * Holds typed references to the views of the more_checklist_viewholder layout so callers avoid
 * repeated id lookups. Either inflate overload builds the layout and hands the inflated root to
 * bind, or a caller passes an already inflated root straight to bind. bind resolves six child
 * views by id and treats the root itself as checklistViewholder. The private constructor runs only
 * after every lookup has succeeded.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MoreChecklistViewholderBinding implements ViewBinding {
  /**
   * The view handed to bind. checklistViewholder refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checklistHideButton;

  @NonNull
  public final ProgressBar checklistProgress;

  @NonNull
  public final ConstraintLayout checklistViewholder;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView moreChecklistCta;

  @NonNull
  public final TextView progressTag;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so every instance comes from bind, which has already resolved each view it passes in.
   */
  private MoreChecklistViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checklistHideButton, @NonNull ProgressBar checklistProgress,
      @NonNull ConstraintLayout checklistViewholder, @NonNull View divider,
      @NonNull TextView moreChecklistCta, @NonNull TextView progressTag,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.checklistHideButton = checklistHideButton;
    this.checklistProgress = checklistProgress;
    this.checklistViewholder = checklistViewholder;
    this.divider = divider;
    this.moreChecklistCta = moreChecklistCta;
    this.progressTag = progressTag;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChecklistViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout parameters
   * for the root while the returned view stays the inflated root; addView then attaches it.
   * attachToParent true needs a non-null parent, because parent is dereferenced here.
   */
  @NonNull
  public static MoreChecklistViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_checklist_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChecklistViewholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is declared outside the labelled block and set before each lookup, so after a break it
    // holds the id that failed. Example: if checklist_hide_button is found but checklist_progress
    // is not, the break leaves id at R.id.checklist_progress and the message names that view.
    missingId: {
      id = R.id.checklist_hide_button;
      TextView checklistHideButton = ViewBindings.findChildViewById(rootView, id);
      if (checklistHideButton == null) {
        break missingId;
      }

      id = R.id.checklist_progress;
      ProgressBar checklistProgress = ViewBindings.findChildViewById(rootView, id);
      if (checklistProgress == null) {
        break missingId;
      }

      // Not looked up by id, so it cannot be missing. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      ConstraintLayout checklistViewholder = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_checklist_cta;
      TextView moreChecklistCta = ViewBindings.findChildViewById(rootView, id);
      if (moreChecklistCta == null) {
        break missingId;
      }

      id = R.id.progress_tag;
      TextView progressTag = ViewBindings.findChildViewById(rootView, id);
      if (progressTag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new MoreChecklistViewholderBinding((ConstraintLayout) rootView, checklistHideButton,
          checklistProgress, checklistViewholder, divider, moreChecklistCta, progressTag, recycler);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name, so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
