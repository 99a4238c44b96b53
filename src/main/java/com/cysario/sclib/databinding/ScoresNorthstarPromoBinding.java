/*
 * Binds a LinearLayout that contains two included layouts, a large and a small promo, each wrapped
 * in its own binding. bind finds each include's root view by id, then hands it to that layout's
 * own bind. A failure can therefore come from either level: this method names a missing include
 * id, while a nested bind reports views missing inside the include. The outer binding is built
 * only after both nested bindings succeed.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresNorthstarPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScoresNorthstarPromoLargeBinding scoresNorthstarPromoLargeInclude;

  @NonNull
  public final ScoresNorthstarPromoSmallBinding scoresNorthstarPromoSmallInclude;

  private ScoresNorthstarPromoBinding(@NonNull LinearLayout rootView,
      @NonNull ScoresNorthstarPromoLargeBinding scoresNorthstarPromoLargeInclude,
      @NonNull ScoresNorthstarPromoSmallBinding scoresNorthstarPromoSmallInclude) {
    this.rootView = rootView;
    this.scoresNorthstarPromoLargeInclude = scoresNorthstarPromoLargeInclude;
    this.scoresNorthstarPromoSmallInclude = scoresNorthstarPromoSmallInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresNorthstarPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresNorthstarPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scores_northstar_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresNorthstarPromoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.scores_northstar_promo_large_include;
      // Kept as a plain View; ScoresNorthstarPromoLargeBinding.bind does the typed lookups and the
      // root cast.
      View scoresNorthstarPromoLargeInclude = ViewBindings.findChildViewById(rootView, id);
      if (scoresNorthstarPromoLargeInclude == null) {
        break missingId;
      }
      // Runs before the small include is looked up, so a view missing inside the large include
      // throws from here first, with the large binding's own message.
      ScoresNorthstarPromoLargeBinding binding_scoresNorthstarPromoLargeInclude = ScoresNorthstarPromoLargeBinding.bind(scoresNorthstarPromoLargeInclude);

      id = R.id.scores_northstar_promo_small_include;
      View scoresNorthstarPromoSmallInclude = ViewBindings.findChildViewById(rootView, id);
      if (scoresNorthstarPromoSmallInclude == null) {
        break missingId;
      }
      // Any exception from this nested bind passes straight out, since only a break reaches the
      // error path below.
      ScoresNorthstarPromoSmallBinding binding_scoresNorthstarPromoSmallInclude = ScoresNorthstarPromoSmallBinding.bind(scoresNorthstarPromoSmallInclude);

      return new ScoresNorthstarPromoBinding((LinearLayout) rootView,
          binding_scoresNorthstarPromoLargeInclude, binding_scoresNorthstarPromoSmallInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
