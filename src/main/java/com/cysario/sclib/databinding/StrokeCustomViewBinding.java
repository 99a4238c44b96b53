/*
 * Wraps the stroke custom view layout, whose root is a ConstraintLayout, and exposes its stroke
 * TextView and symbol ImageView as fields. Callers either inflate it, optionally attaching it to a
 * parent, or bind an already inflated view. Both paths end in bind, which finds the two children
 * by id and throws if either is absent.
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

public final class StrokeCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playoffStrokeTv;

  @NonNull
  public final ImageView playoffSymbolIv;

  private StrokeCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playoffStrokeTv, @NonNull ImageView playoffSymbolIv) {
    this.rootView = rootView;
    this.playoffStrokeTv = playoffStrokeTv;
    this.playoffSymbolIv = playoffSymbolIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrokeCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrokeCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the root view is returned rather than the
    // parent; attaching, if asked, is done by addView afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.stroke_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrokeCustomViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.playoff_stroke_tv;
      TextView playoffStrokeTv = ViewBindings.findChildViewById(rootView, id);
      if (playoffStrokeTv == null) {
        break missingId;
      }

      id = R.id.playoff_symbol_iv;
      ImageView playoffSymbolIv = ViewBindings.findChildViewById(rootView, id);
      if (playoffSymbolIv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; binding any other view type
      // throws ClassCastException here.
      return new StrokeCustomViewBinding((ConstraintLayout) rootView, playoffStrokeTv,
          playoffSymbolIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
