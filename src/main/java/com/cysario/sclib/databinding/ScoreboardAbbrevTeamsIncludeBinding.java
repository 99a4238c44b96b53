/*
 * Binds the two team record text views of a scoreboard include layout that is inflated directly
 * into a caller's parent, whose view then serves as the binding's root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardAbbrevTeamsIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomTeamRecord;

  @NonNull
  public final TextView topTeamRecord;

  private ScoreboardAbbrevTeamsIncludeBinding(@NonNull View rootView,
      @NonNull TextView bottomTeamRecord, @NonNull TextView topTeamRecord) {
    this.rootView = rootView;
    this.bottomTeamRecord = bottomTeamRecord;
    this.topTeamRecord = topTeamRecord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardAbbrevTeamsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content because parent is non-null; the binding then
    // wraps parent itself.
    inflater.inflate(R.layout.scoreboard_abbrev_teams_include, parent);
    return bind(parent);
  }

  @NonNull
  public static ScoreboardAbbrevTeamsIncludeBinding bind(@NonNull View rootView) {
    // Both records are found beneath rootView by ID with no missing-ID branch, and each result
    // goes to the constructor exactly as returned.
    TextView bottomTeamRecord = ViewBindings.findChildViewById(rootView, R.id.bottom_team_record);
    TextView topTeamRecord = ViewBindings.findChildViewById(rootView, R.id.top_team_record);

    return new ScoreboardAbbrevTeamsIncludeBinding(rootView, bottomTeamRecord, topTeamRecord);
  }
}
