/*
 * Binds the dialog_shot_chart_periods layout, a LinearLayout holding a title, a RecyclerView list
 * and two buttons, to typed fields. Inflation with or without a parent leads to bind. bind looks
 * up the four children in a fixed order and builds the binding only when all exist, so every field
 * is non-null. If any child is missing, bind throws an exception naming the first one not found.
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

public final class DialogShotChartPeriodsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimeButton shotChartPeriodsCancel;

  @NonNull
  public final PrimeButton shotChartPeriodsOk;

  @NonNull
  public final RecyclerView shotChartPeriodsRecycler;

  @NonNull
  public final TextView shotChartPeriodsTitle;

  /**
   * Reachable only from bind, which has already checked each argument.
   */
  private DialogShotChartPeriodsBinding(@NonNull LinearLayout rootView,
      @NonNull PrimeButton shotChartPeriodsCancel, @NonNull PrimeButton shotChartPeriodsOk,
      @NonNull RecyclerView shotChartPeriodsRecycler,
      @NonNull TextView shotChartPeriodsTitle) {
    this.rootView = rootView;
    this.shotChartPeriodsCancel = shotChartPeriodsCancel;
    this.shotChartPeriodsOk = shotChartPeriodsOk;
    this.shotChartPeriodsRecycler = shotChartPeriodsRecycler;
    this.shotChartPeriodsTitle = shotChartPeriodsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShotChartPeriodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no container-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShotChartPeriodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens separately, so bind always receives the
    // layout's own root rather than the parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shot_chart_periods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast; the lookups only check that the IDs exist
   * within it.
   */
  @NonNull
  public static DialogShotChartPeriodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress. For example, if shot_chart_periods_cancel
    // and shot_chart_periods_ok are found but the recycler is not, the message names
    // shot_chart_periods_recycler.
    missingId: {
      id = R.id.shot_chart_periods_cancel;
      PrimeButton shotChartPeriodsCancel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPeriodsCancel == null) {
        break missingId;
      }

      id = R.id.shot_chart_periods_ok;
      PrimeButton shotChartPeriodsOk = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPeriodsOk == null) {
        break missingId;
      }

      id = R.id.shot_chart_periods_recycler;
      RecyclerView shotChartPeriodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPeriodsRecycler == null) {
        break missingId;
      }

      id = R.id.shot_chart_periods_title;
      TextView shotChartPeriodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPeriodsTitle == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed.
      return new DialogShotChartPeriodsBinding((LinearLayout) rootView, shotChartPeriodsCancel,
          shotChartPeriodsOk, shotChartPeriodsRecycler, shotChartPeriodsTitle);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
