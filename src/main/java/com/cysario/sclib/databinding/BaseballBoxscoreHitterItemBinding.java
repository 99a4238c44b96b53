/*
 * Wraps an inflated hitter row and keeps its single hitter_text TextView as a field. Both inflate
 * paths end in bind. bind searches the root's descendants for that id and returns the binding, or
 * throws NullPointerException naming the id when the view is absent.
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

/**
 * Binding for R.layout.baseball_boxscore_hitter_item, whose root must be a LinearLayout.
 */
public final class BaseballBoxscoreHitterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hitterText;

  private BaseballBoxscoreHitterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hitterText) {
    this.rootView = rootView;
    this.hitterText = hitterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreHitterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams are generated, and the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreHitterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView runs only if asked. parent still shapes the
    // LayoutParams. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.baseball_boxscore_hitter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreHitterItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and jumps to the error path. id already holds
    // the id whose lookup failed.
    missingId: {
      id = R.id.hitter_text;
      TextView hitterText = ViewBindings.findChildViewById(rootView, id);
      if (hitterText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException.
      return new BaseballBoxscoreHitterItemBinding((LinearLayout) rootView, hitterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message identifies the missing view more readably than its integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
