/*
 * Binds a round-label layout whose root is a LinearLayout with one required TextView, roundName.
 * The inflate overloads inflate the layout detached, add it to parent if asked, and then call
 * bind. bind throws with round_name in the message if that child is absent.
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

public final class KnockoutBracketRoundLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roundName;

  private KnockoutBracketRoundLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roundName) {
    this.rootView = rootView;
    this.roundName = roundName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnockoutBracketRoundLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnockoutBracketRoundLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the label root itself. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.knockout_bracket_round_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnockoutBracketRoundLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.round_name;
      TextView roundName = ViewBindings.findChildViewById(rootView, id);
      if (roundName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new KnockoutBracketRoundLabelBinding((LinearLayout) rootView, roundName);
    }
    // id is always round_name here, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
