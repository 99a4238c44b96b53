/*
 * Inflates or adopts the football_boxscore_rushing_empty_item view tree, finds its single required
 * TextView by id and holds both in final fields. Both inflate overloads end in bind, so bind is
 * the one place where a missing view is detected and reported as a NullPointerException naming the
 * resource.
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

public final class FootballBoxscoreRushingEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreEmptyrushingStatFpts;

  private FootballBoxscoreRushingEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreEmptyrushingStatFpts) {
    this.rootView = rootView;
    this.boxscoreEmptyrushingStatFpts = boxscoreEmptyrushingStatFpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreRushingEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreRushingEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters.
    // Attaching happens below and only on request, which means attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.football_boxscore_rushing_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreRushingEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup record its id and jump to the shared error path after
    // the block. A successful lookup returns from inside the block and never reaches that path.
    missingId: {
      TextView boxscoreEmptyrushingStatFpts = ViewBindings.findChildViewById(rootView, R.id.boxscore_emptyrushing_stat_fpts);
      if (boxscoreEmptyrushingStatFpts == null) {
        id = R.id.boxscore_emptyrushing_stat_fpts;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FootballBoxscoreRushingEmptyItemBinding((LinearLayout) rootView,
          boxscoreEmptyrushingStatFpts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
