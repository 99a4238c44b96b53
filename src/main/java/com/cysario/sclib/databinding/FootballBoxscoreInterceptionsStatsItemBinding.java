/*
 * Turns an inflated football_boxscore_interceptions_stats_item layout into a binding with a
 * LinearLayout root and three TextViews. The inflate overloads inflate the layout without
 * attaching and pass its root to bind, which callers may also call directly. bind resolves the
 * three ids in order and throws on the first one missing. Only after all three are found does it
 * call the private constructor, so every field is non-null.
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
 * Binding for R.layout.football_boxscore_interceptions_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreInterceptionsStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Written once in the constructor; bind has checked it for null, as it has the two fields after
   * it.
   */
  @NonNull
  public final TextView boxscoreInterceptionsStatInt;

  @NonNull
  public final TextView boxscoreInterceptionsStatYds;

  @NonNull
  public final TextView boxscoreInterceptionsStatTds;

  /**
   * Callable only from bind, whose lookups guarantee the three TextViews exist.
   */
  private FootballBoxscoreInterceptionsStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreInterceptionsStatInt,
      @NonNull TextView boxscoreInterceptionsStatYds,
      @NonNull TextView boxscoreInterceptionsStatTds) {
    this.rootView = rootView;
    this.boxscoreInterceptionsStatInt = boxscoreInterceptionsStatInt;
    this.boxscoreInterceptionsStatYds = boxscoreInterceptionsStatYds;
    this.boxscoreInterceptionsStatTds = boxscoreInterceptionsStatTds;
  }

  /**
   * Returns the root typed as LinearLayout; bind's cast is what makes that type hold.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no parent-based layout params are applied and the root is returned
   * unattached.
   */
  @NonNull
  public static FootballBoxscoreInterceptionsStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach, so it returns this item's root rather than parent; bind
   * casts that root. Attachment, if wanted, is the explicit addView. With attachToParent true, a
   * null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static FootballBoxscoreInterceptionsStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_interceptions_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreInterceptionsStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // findChildViewById searches the views beneath rootView and returns null if rootView is not
      // a ViewGroup or nothing there has the id.
      id = R.id.boxscore_interceptions_stat_int;
      TextView boxscoreInterceptionsStatInt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreInterceptionsStatInt == null) {
        break missingId;
      }

      id = R.id.boxscore_interceptions_stat_yds;
      TextView boxscoreInterceptionsStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreInterceptionsStatYds == null) {
        break missingId;
      }

      // Reached only when the int and yds lookups succeeded, so a failure here reports
      // boxscore_interceptions_stat_tds.
      id = R.id.boxscore_interceptions_stat_tds;
      TextView boxscoreInterceptionsStatTds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreInterceptionsStatTds == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreInterceptionsStatsItemBinding((LinearLayout) rootView,
          boxscoreInterceptionsStatInt, boxscoreInterceptionsStatYds, boxscoreInterceptionsStatTds);
    }
    // Builds the message from the id left by the break, such as "Missing required view with ID: "
    // plus the qualified name of boxscore_interceptions_stat_yds when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
