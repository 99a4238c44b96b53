/*
 * Wraps the initial draft HUD layout, a LinearLayout root with a title and two round text views,
 * in typed fields. inflate() produces the view tree and bind() looks up each child by id. The
 * result is either a binding holding all three views or an exception naming the first one not
 * found.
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

public final class DraftNbaHudInitialBinding implements ViewBinding {
  /**
   * getRoot() returns it. bind() casts the given view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView round1Text;

  @NonNull
  public final TextView round1Text2;

  @NonNull
  public final TextView title;

  private DraftNbaHudInitialBinding(@NonNull LinearLayout rootView, @NonNull TextView round1Text,
      @NonNull TextView round1Text2, @NonNull TextView title) {
    this.rootView = rootView;
    this.round1Text = round1Text;
    this.round1Text2 = round1Text2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftNbaHudInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftNbaHudInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to produce layout params during inflation. Attaching is done by hand
    // afterwards, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.draft_nba_hud_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftNbaHudInitialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checked in order: round1_text, round1_text2, then title. The first absent id is the one
    // reported.
    missingId: {
      id = R.id.round1_text;
      TextView round1Text = ViewBindings.findChildViewById(rootView, id);
      if (round1Text == null) {
        break missingId;
      }

      id = R.id.round1_text2;
      TextView round1Text2 = ViewBindings.findChildViewById(rootView, id);
      if (round1Text2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three views were found, so the binding is built with the root cast to LinearLayout.
      return new DraftNbaHudInitialBinding((LinearLayout) rootView, round1Text, round1Text2,
          title);
    }
    // The thrown message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
