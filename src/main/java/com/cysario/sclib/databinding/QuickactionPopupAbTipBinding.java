/*
 * Gives typed, non-null access to the scroll view and tip text inside the quickaction_popup_ab_tip
 * layout. Callers either inflate the layout through one of the inflate methods, both of which end
 * in bind, or pass an existing root straight to bind. The result keeps the root for getRoot and
 * keeps the two children as final fields.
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

public final class QuickactionPopupAbTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final TextView tipText;

  private QuickactionPopupAbTipBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scroller,
      @NonNull TextView tipText) {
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
  public static QuickactionPopupAbTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickactionPopupAbTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so parent only supplies layout params
    // here. The explicit addView then does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quickaction_popup_ab_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickactionPopupAbTipBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing the exception names scroller.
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

      return new QuickactionPopupAbTipBinding((FrameLayout) rootView, scroller, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
