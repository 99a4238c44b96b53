/*
 * Holds typed, non-null references to the six child views of the key_event_substitution_away
 * layout, plus its ConstraintLayout root. inflate loads the layout and passes the new root to
 * bind, and callers can also call bind on a view tree they already have. bind looks up each child
 * by id in a fixed order. It either builds the holder or throws, naming the first missing id, so
 * an instance never carries a null view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class KeyEventSubstitutionAwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView inPlayerName;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView outPlayerName;

  @NonNull
  public final ImageView subIcon;

  private KeyEventSubstitutionAwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull Guideline guide, @NonNull TextView inPlayerName,
      @NonNull TextView minute, @NonNull TextView outPlayerName, @NonNull ImageView subIcon) {
    this.rootView = rootView;
    this.background = background;
    this.guide = guide;
    this.inPlayerName = inPlayerName;
    this.minute = minute;
    this.outPlayerName = outPlayerName;
    this.subIcon = subIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyEventSubstitutionAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyEventSubstitutionAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater only borrows the parent's layout params
    // and returns the inflated root itself. With true it would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.key_event_substitution_away, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyEventSubstitutionAwayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below, and only the path where all six views are found
    // reaches the return. If both guide and minute are absent, the message names guide, because
    // guide is checked first.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.in_player_name;
      TextView inPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (inPlayerName == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.out_player_name;
      TextView outPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (outPlayerName == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // every child was found.
      return new KeyEventSubstitutionAwayBinding((ConstraintLayout) rootView, background, guide,
          inPlayerName, minute, outPlayerName, subIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
