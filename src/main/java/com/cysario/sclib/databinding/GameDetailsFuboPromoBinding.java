/*
 * Binds the promo layout, a RelativeLayout root holding one required TextView, to a typed
 * reference. inflate builds the tree from the layout resource and passes the root to bind. bind
 * finds the text view by id and builds the binding, or throws a NullPointerException naming the id
 * when the view is absent. The public field is final, so it always refers to the view found at
 * bind time.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsFuboPromoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fuboPromoText;

  private GameDetailsFuboPromoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fuboPromoText) {
    this.rootView = rootView;
    this.fuboPromoText = fuboPromoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsFuboPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsFuboPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false yields layout params for parent's type without adding
    // the view yet; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.game_details_fubo_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsFuboPromoBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the error path can name it; with a single lookup,
    // the message can only name the promo text id.
    int id;
    missingId: {
      id = R.id.fubo_promo_text;
      TextView fuboPromoText = ViewBindings.findChildViewById(rootView, id);
      if (fuboPromoText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new GameDetailsFuboPromoBinding((RelativeLayout) rootView, fuboPromoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
