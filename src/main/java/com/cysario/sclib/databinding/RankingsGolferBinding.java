/*
 * Binds R.layout.rankings_golfer: a LinearLayout root with two TextViews and one ImageView, found
 * by the ids rankings_pos, rankings_golfer_name and rankings_golfer_country. Both inflate
 * overloads finish in bind. bind either returns all three views or throws a NullPointerException
 * naming the first id it could not find.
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

/**
 * Binding for R.layout.rankings_golfer, whose root must be a LinearLayout.
 */
public final class RankingsGolferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankingsPos;

  @NonNull
  public final TextView rankingsGolferName;

  /**
   * The only ImageView here; the other two children are TextViews, and bind checks each against
   * its own declared type through the assignment cast.
   */
  @NonNull
  public final ImageView rankingsGolferCountry;

  private RankingsGolferBinding(@NonNull LinearLayout rootView, @NonNull TextView rankingsPos,
      @NonNull TextView rankingsGolferName, @NonNull ImageView rankingsGolferCountry) {
    this.rootView = rootView;
    this.rankingsPos = rankingsPos;
    this.rankingsGolferName = rankingsGolferName;
    this.rankingsGolferCountry = rankingsGolferCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsGolferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsGolferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.rankings_golfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsGolferBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Checked in the order pos, name, country. If only rankings_golfer_country is absent, the
      // first two lookups succeed and the message names rankings_golfer_country.
      id = R.id.rankings_pos;
      TextView rankingsPos = ViewBindings.findChildViewById(rootView, id);
      if (rankingsPos == null) {
        break missingId;
      }

      id = R.id.rankings_golfer_name;
      TextView rankingsGolferName = ViewBindings.findChildViewById(rootView, id);
      if (rankingsGolferName == null) {
        break missingId;
      }

      id = R.id.rankings_golfer_country;
      ImageView rankingsGolferCountry = ViewBindings.findChildViewById(rootView, id);
      if (rankingsGolferCountry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RankingsGolferBinding((LinearLayout) rootView, rankingsPos, rankingsGolferName,
          rankingsGolferCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
