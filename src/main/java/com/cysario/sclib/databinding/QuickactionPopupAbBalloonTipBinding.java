/*
 * Wraps the inflated quickaction_popup_ab_balloon_tip layout and gives typed references to its
 * scroll view and tip text, so callers avoid repeated findViewById calls. Both inflate methods
 * lead into bind, which resolves each required child once and builds the holder with final fields.
 * bind can also be called on its own with a view inflated elsewhere.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class QuickactionPopupAbBalloonTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final TextView tipText;

  private QuickactionPopupAbBalloonTipBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scroller, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickactionPopupAbBalloonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickactionPopupAbBalloonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed here, but attach is always false, so the inflater gives the root layout
    // params suited to parent without adding it. Attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quickaction_popup_ab_balloon_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickactionPopupAbBalloonTipBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.scroller;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new QuickactionPopupAbBalloonTipBinding((FrameLayout) rootView, scroller, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
