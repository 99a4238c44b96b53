/*
 * Binds the dialog_shot_chart_players layout, a LinearLayout with a title, a RecyclerView list and
 * two buttons, to typed fields. Both inflate overloads pass the new root to bind. bind looks up
 * each of the four children by ID in order and only then constructs the binding. A missing child
 * ends the lookups at once with an exception naming its ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class DialogShotChartPlayersBinding implements ViewBinding {
  /**
   * The view given to bind, exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimeButton shotChartPlayersCancel;

  @NonNull
  public final PrimeButton shotChartPlayersOk;

  @NonNull
  public final RecyclerView shotChartPlayersRecycler;

  @NonNull
  public final TextView shotChartPlayersTitle;

  /**
   * Private so every instance comes from bind, with all four views known to be non-null.
   */
  private DialogShotChartPlayersBinding(@NonNull LinearLayout rootView,
      @NonNull PrimeButton shotChartPlayersCancel, @NonNull PrimeButton shotChartPlayersOk,
      @NonNull RecyclerView shotChartPlayersRecycler,
      @NonNull TextView shotChartPlayersTitle) {
    this.rootView = rootView;
    this.shotChartPlayersCancel = shotChartPlayersCancel;
    this.shotChartPlayersOk = shotChartPlayersOk;
    this.shotChartPlayersRecycler = shotChartPlayersRecycler;
    this.shotChartPlayersTitle = shotChartPlayersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShotChartPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShotChartPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters but is never attached by the
    // inflater; it is added afterwards only on request. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_shot_chart_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides holding the four IDs, rootView must be a LinearLayout, or the cast at the end throws a
   * ClassCastException.
   */
  @NonNull
  public static DialogShotChartPlayersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Setting id before each lookup means the break carries the right ID. For example, when only
    // shot_chart_players_title is absent, the first three lookups pass and the fourth breaks with
    // that ID.
    missingId: {
      id = R.id.shot_chart_players_cancel;
      PrimeButton shotChartPlayersCancel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayersCancel == null) {
        break missingId;
      }

      id = R.id.shot_chart_players_ok;
      PrimeButton shotChartPlayersOk = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayersOk == null) {
        break missingId;
      }

      id = R.id.shot_chart_players_recycler;
      RecyclerView shotChartPlayersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayersRecycler == null) {
        break missingId;
      }

      id = R.id.shot_chart_players_title;
      TextView shotChartPlayersTitle = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayersTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new DialogShotChartPlayersBinding((LinearLayout) rootView, shotChartPlayersCancel,
          shotChartPlayersOk, shotChartPlayersRecycler, shotChartPlayersTitle);
    }
    // The resource name, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
