/*
 * Wraps the football_boxscore_passing_header_item layout and exposes its LinearLayout root plus
 * the FrameLayout found under id boxscore_passing_header_fpts. Construction is only possible
 * through bind, which both inflate overloads call after inflating.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.football_boxscore_passing_header_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscorePassingHeaderItemBinding implements ViewBinding {
  /**
   * Stored already cast; getRoot narrows the ViewBinding return type to LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boxscorePassingHeaderFpts;

  private FootballBoxscorePassingHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boxscorePassingHeaderFpts) {
    this.rootView = rootView;
    this.boxscorePassingHeaderFpts = boxscorePassingHeaderFpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePassingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the header detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePassingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_passing_header_item, parent, false);
    if (attachToParent) {
      // Called only when asked; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePassingHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_passing_header_fpts;
      // findChildViewById searches the root's children and their descendants; a view under this id
      // that is not a FrameLayout fails the assignment with ClassCastException.
      FrameLayout boxscorePassingHeaderFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscorePassingHeaderFpts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscorePassingHeaderItemBinding((LinearLayout) rootView,
          boxscorePassingHeaderFpts);
    }
    // Reached only when the lookup above returned null; getResourceName supplies a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
