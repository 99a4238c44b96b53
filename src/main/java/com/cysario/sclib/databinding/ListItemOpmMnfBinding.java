/*
 * Binds the list_item_opm_mnf layout, a LinearLayout root with one TextView and two ImageViews, to
 * final fields. inflate builds the layout and passes its root to bind. bind resolves
 * text_mnf_value, txt_away_team and txt_home_team in that order and either returns a complete
 * binding or throws, naming the first id it could not find.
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

public final class ListItemOpmMnfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMnfValue;

  /**
   * An ImageView although its name starts with txt, as is txtHomeTeam; only image methods are
   * reachable through it.
   */
  @NonNull
  public final ImageView txtAwayTeam;

  @NonNull
  public final ImageView txtHomeTeam;

  private ListItemOpmMnfBinding(@NonNull LinearLayout rootView, @NonNull TextView textMnfValue,
      @NonNull ImageView txtAwayTeam, @NonNull ImageView txtHomeTeam) {
    this.rootView = rootView;
    this.textMnfValue = textMnfValue;
    this.txtAwayTeam = txtAwayTeam;
    this.txtHomeTeam = txtHomeTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOpmMnfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOpmMnfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back for bind; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_opm_mnf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOpmMnfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_mnf_value;
      TextView textMnfValue = ViewBindings.findChildViewById(rootView, id);
      if (textMnfValue == null) {
        break missingId;
      }

      id = R.id.txt_away_team;
      ImageView txtAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeam == null) {
        break missingId;
      }

      id = R.id.txt_home_team;
      ImageView txtHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeam == null) {
        break missingId;
      }

      return new ListItemOpmMnfBinding((LinearLayout) rootView, textMnfValue, txtAwayTeam,
          txtHomeTeam);
    }
    // Reached only via break: if, say, txt_home_team is absent, the first two lookups succeed and
    // the message carries txt_home_team's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
