/*
 * Wraps an inflated bench row and keeps its single bench_player_text TextView as a field, so
 * callers use the field instead of looking the view up. Both inflate overloads end in bind. bind
 * finds the view and builds the binding, or throws if the view is absent.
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
 * Binding for R.layout.baseball_boxscore_bench_item, whose root must be a LinearLayout.
 */
public final class BaseballBoxscoreBenchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benchPlayerText;

  private BaseballBoxscoreBenchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benchPlayerText) {
    this.rootView = rootView;
    this.benchPlayerText = benchPlayerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreBenchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container, and the result stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreBenchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates unattached and then adds the root by hand. A non-null parent still
    // supplies the root's LayoutParams. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.baseball_boxscore_bench_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreBenchItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the lookup failed. id is set before each search, so the code
    // after the block can name the view that was missing.
    missingId: {
      id = R.id.bench_player_text;
      TextView benchPlayerText = ViewBindings.findChildViewById(rootView, id);
      if (benchPlayerText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new BaseballBoxscoreBenchItemBinding((LinearLayout) rootView, benchPlayerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the id's full resource name (package, type and entry) rather than its
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
