/*
 * Binds the views of the draft_hud_initial layout: a LinearLayout root holding seven TextViews,
 * which form three label and text pairs plus a title. inflate produces the layout and passes its
 * root to bind. bind resolves the seven ids in turn and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. Every field is
 * final and is set once in the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DraftHudInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView round1Label;

  @NonNull
  public final TextView round1Text;

  @NonNull
  public final TextView round2n3Label;

  @NonNull
  public final TextView round2n3Text;

  @NonNull
  public final TextView round4thru7Label;

  @NonNull
  public final TextView round4thru7Text;

  @NonNull
  public final TextView title;

  private DraftHudInitialBinding(@NonNull LinearLayout rootView, @NonNull TextView round1Label,
      @NonNull TextView round1Text, @NonNull TextView round2n3Label, @NonNull TextView round2n3Text,
      @NonNull TextView round4thru7Label, @NonNull TextView round4thru7Text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.round1Label = round1Label;
    this.round1Text = round1Text;
    this.round2n3Label = round2n3Label;
    this.round2n3Text = round2n3Text;
    this.round4thru7Label = round4thru7Label;
    this.round4thru7Text = round4thru7Text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftHudInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftHudInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so inflate returns the layout's own root, which
    // bind needs, rather than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.draft_hud_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftHudInitialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first null one breaks out, so later ids are never
    // checked and only the first missing view is reported.
    missingId: {
      id = R.id.round1_label;
      TextView round1Label = ViewBindings.findChildViewById(rootView, id);
      if (round1Label == null) {
        break missingId;
      }

      id = R.id.round1_text;
      TextView round1Text = ViewBindings.findChildViewById(rootView, id);
      if (round1Text == null) {
        break missingId;
      }

      id = R.id.round2n3_label;
      TextView round2n3Label = ViewBindings.findChildViewById(rootView, id);
      if (round2n3Label == null) {
        break missingId;
      }

      id = R.id.round2n3_text;
      TextView round2n3Text = ViewBindings.findChildViewById(rootView, id);
      if (round2n3Text == null) {
        break missingId;
      }

      id = R.id.round4thru7_label;
      TextView round4thru7Label = ViewBindings.findChildViewById(rootView, id);
      if (round4thru7Label == null) {
        break missingId;
      }

      id = R.id.round4thru7_text;
      TextView round4thru7Text = ViewBindings.findChildViewById(rootView, id);
      if (round4thru7Text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here even after all lookups succeed.
      return new DraftHudInitialBinding((LinearLayout) rootView, round1Label, round1Text,
          round2n3Label, round2n3Text, round4thru7Label, round4thru7Text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
