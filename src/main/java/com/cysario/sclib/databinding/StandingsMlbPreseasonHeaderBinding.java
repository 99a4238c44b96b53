/*
 * Binds the standings_mlb_preseason_header layout and exposes its six header TextViews as final
 * fields. inflate hands the inflated root to bind, which resolves every view by ID and fails on
 * the first one it cannot find. Its IDs reuse names from StandingsMlbHeaderBinding, such as
 * header_loss and header_win.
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

public final class StandingsMlbPreseasonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerLoss;

  @NonNull
  public final TextView headerPct;

  @NonNull
  public final TextView headerProjectedDivision;

  @NonNull
  public final TextView headerProjectedPostseason;

  @NonNull
  public final TextView headerProjectedWin;

  @NonNull
  public final TextView headerWin;

  /**
   * Called only by bind after every lookup succeeded; the argument order must match the call in
   * bind, since every view argument has the same type.
   */
  private StandingsMlbPreseasonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerLoss, @NonNull TextView headerPct,
      @NonNull TextView headerProjectedDivision, @NonNull TextView headerProjectedPostseason,
      @NonNull TextView headerProjectedWin, @NonNull TextView headerWin) {
    this.rootView = rootView;
    this.headerLoss = headerLoss;
    this.headerPct = headerPct;
    this.headerProjectedDivision = headerProjectedDivision;
    this.headerProjectedPostseason = headerProjectedPostseason;
    this.headerProjectedWin = headerProjectedWin;
    this.headerWin = headerWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsMlbPreseasonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsMlbPreseasonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false means the root's layout params come from parent
    // while the returned view is still the root; addView then attaches it if asked.
    View root = inflater.inflate(R.layout.standings_mlb_preseason_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsMlbPreseasonHeaderBinding bind(@NonNull View rootView) {
    int id;
    // R.id.header_loss here is the same constant the full header binding uses, because resource
    // IDs with one name share one value. That reuse is harmless, since each lookup searches only
    // below the given rootView. The first null result breaks out with id left on the failing name.
    missingId: {
      id = R.id.header_loss;
      TextView headerLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerLoss == null) {
        break missingId;
      }

      id = R.id.header_pct;
      TextView headerPct = ViewBindings.findChildViewById(rootView, id);
      if (headerPct == null) {
        break missingId;
      }

      id = R.id.header_projected_division;
      TextView headerProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedDivision == null) {
        break missingId;
      }

      id = R.id.header_projected_postseason;
      TextView headerProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.header_projected_win;
      TextView headerProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedWin == null) {
        break missingId;
      }

      id = R.id.header_win;
      TextView headerWin = ViewBindings.findChildViewById(rootView, id);
      if (headerWin == null) {
        break missingId;
      }

      // Reached only with all six views non-null; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new StandingsMlbPreseasonHeaderBinding((LinearLayout) rootView, headerLoss, headerPct,
          headerProjectedDivision, headerProjectedPostseason, headerProjectedWin, headerWin);
    }
    // Recovers the resource name of the first missing ID so the NullPointerException names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
