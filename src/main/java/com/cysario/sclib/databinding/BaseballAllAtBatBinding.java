/*
 * Wraps the baseball_all_at_bat layout, a LinearLayout root with a description TextView and two
 * ImageViews for the expand indicator and the line. inflate builds the tree and defers to bind,
 * which resolves the three children by id and throws if any is absent. As a result, every field of
 * a returned binding is non-null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballAllAtBatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atbatDescription;

  @NonNull
  public final ImageView atbatExpandIndicator;

  @NonNull
  public final ImageView atbatLine;

  private BaseballAllAtBatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView atbatDescription, @NonNull ImageView atbatExpandIndicator,
      @NonNull ImageView atbatLine) {
    this.rootView = rootView;
    this.atbatDescription = atbatDescription;
    this.atbatExpandIndicator = atbatExpandIndicator;
    this.atbatLine = atbatLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllAtBatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllAtBatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent, when given, is used only for
    // layout params, and the addView below attaches the root if requested.
    View root = inflater.inflate(R.layout.baseball_all_at_bat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllAtBatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.atbat_description;
      // findChildViewById searches beneath rootView rather than matching the root itself, so these
      // ids must belong to descendants.
      TextView atbatDescription = ViewBindings.findChildViewById(rootView, id);
      if (atbatDescription == null) {
        break missingId;
      }

      id = R.id.atbat_expand_indicator;
      ImageView atbatExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (atbatExpandIndicator == null) {
        break missingId;
      }

      id = R.id.atbat_line;
      ImageView atbatLine = ViewBindings.findChildViewById(rootView, id);
      if (atbatLine == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new BaseballAllAtBatBinding((LinearLayout) rootView, atbatDescription,
          atbatExpandIndicator, atbatLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
