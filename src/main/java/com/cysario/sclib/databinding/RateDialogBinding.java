/*
 * Binds the rate dialog layout, whose LinearLayout root holds three text buttons and a text view.
 * inflate builds the root detached, optionally adds it to a parent, then hands it to bind. bind
 * looks up the four child ids in order and throws on the first one missing. The root is exposed
 * twice: through getRoot and through the public rootView field.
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

import com.cysario.sclib.R;

public final class RateDialogBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same LinearLayout as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView rateCancelBtn;

  @NonNull
  public final TextView rateLastBtn;

  @NonNull
  public final TextView rateOpenBtn;

  /**
   * Public name for the root, filled from the same cast as rootView_, so the two fields refer to
   * one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private RateDialogBinding(@NonNull LinearLayout rootView_, @NonNull TextView rateCancelBtn,
      @NonNull TextView rateLastBtn, @NonNull TextView rateOpenBtn,
      @NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView_ = rootView_;
    this.rateCancelBtn = rateCancelBtn;
    this.rateLastBtn = rateLastBtn;
    this.rateOpenBtn = rateOpenBtn;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.rate_cancel_btn;
      TextView rateCancelBtn = rootView.findViewById(id);
      if (rateCancelBtn == null) {
        break missingId;
      }

      id = R.id.rate_last_btn;
      TextView rateLastBtn = rootView.findViewById(id);
      if (rateLastBtn == null) {
        break missingId;
      }

      id = R.id.rate_open_btn;
      TextView rateOpenBtn = rootView.findViewById(id);
      if (rateOpenBtn == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before text is checked. It needs no null check because it is the root
      // itself.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The first argument fills rootView_ and the local rootView_ fills the public rootView
      // field; both are the cast root.
      return new RateDialogBinding((LinearLayout) rootView, rateCancelBtn, rateLastBtn,
          rateOpenBtn, rootView_, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
