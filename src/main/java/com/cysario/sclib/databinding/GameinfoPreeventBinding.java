/*
 * Holds typed references to the seventeen id-tagged views of the gameinfo_preevent layout under a
 * LinearLayout root, so callers reach the team name and record, line, status time, network and
 * score row views without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind, or bind is called directly on a tree that already exists; both routes end in
 * the private constructor. bind checks each id in turn and either returns a fully filled instance
 * or throws, so every public field of a built instance is non-null. Each field is set once and the
 * instance keeps no other state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameinfoPreeventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameinfoAwayTeamName;

  @NonNull
  public final TextView gameinfoAwayTeamRecord;

  @NonNull
  public final TextView gameinfoHomeTeamName;

  @NonNull
  public final TextView gameinfoHomeTeamRecord;

  @NonNull
  public final TextView gameinfoLine;

  @NonNull
  public final TextView gameinfoLineover;

  @NonNull
  public final TextView gameinfoStatusTime;

  @NonNull
  public final TextView gameinfoTvNetwork;

  @NonNull
  public final RelativeLayout scoreAwayRow;

  @NonNull
  public final ImageView scoreAwayscoreBottomStroke;

  @NonNull
  public final ImageView scoreAwayscoreTopStroke;

  @NonNull
  public final RelativeLayout scoreHeader;

  @NonNull
  public final ImageView scoreHeaderBottomStroke;

  @NonNull
  public final ImageView scoreHeaderTopStroke;

  @NonNull
  public final RelativeLayout scoreHomeRow;

  @NonNull
  public final ImageView scoreHomescoreBottomStroke;

  @NonNull
  public final ImageView scoreHomescoreTopStroke;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private GameinfoPreeventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameinfoAwayTeamName, @NonNull TextView gameinfoAwayTeamRecord,
      @NonNull TextView gameinfoHomeTeamName, @NonNull TextView gameinfoHomeTeamRecord,
      @NonNull TextView gameinfoLine, @NonNull TextView gameinfoLineover,
      @NonNull TextView gameinfoStatusTime, @NonNull TextView gameinfoTvNetwork,
      @NonNull RelativeLayout scoreAwayRow, @NonNull ImageView scoreAwayscoreBottomStroke,
      @NonNull ImageView scoreAwayscoreTopStroke, @NonNull RelativeLayout scoreHeader,
      @NonNull ImageView scoreHeaderBottomStroke, @NonNull ImageView scoreHeaderTopStroke,
      @NonNull RelativeLayout scoreHomeRow, @NonNull ImageView scoreHomescoreBottomStroke,
      @NonNull ImageView scoreHomescoreTopStroke) {
    this.rootView = rootView;
    this.gameinfoAwayTeamName = gameinfoAwayTeamName;
    this.gameinfoAwayTeamRecord = gameinfoAwayTeamRecord;
    this.gameinfoHomeTeamName = gameinfoHomeTeamName;
    this.gameinfoHomeTeamRecord = gameinfoHomeTeamRecord;
    this.gameinfoLine = gameinfoLine;
    this.gameinfoLineover = gameinfoLineover;
    this.gameinfoStatusTime = gameinfoStatusTime;
    this.gameinfoTvNetwork = gameinfoTvNetwork;
    this.scoreAwayRow = scoreAwayRow;
    this.scoreAwayscoreBottomStroke = scoreAwayscoreBottomStroke;
    this.scoreAwayscoreTopStroke = scoreAwayscoreTopStroke;
    this.scoreHeader = scoreHeader;
    this.scoreHeaderBottomStroke = scoreHeaderBottomStroke;
    this.scoreHeaderTopStroke = scoreHeaderTopStroke;
    this.scoreHomeRow = scoreHomeRow;
    this.scoreHomescoreBottomStroke = scoreHomescoreBottomStroke;
    this.scoreHomescoreTopStroke = scoreHomescoreTopStroke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static GameinfoPreeventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameinfoPreeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent only to build the
    // root's layout params; attaching, when asked, is done by addView below, so root is always
    // this layout's own root, never the parent.
    View root = inflater.inflate(R.layout.gameinfo_preevent, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in field order and stops at the first lookup that
   * returns null; rootView must be a LinearLayout holding all seventeen ids, or a
   * NullPointerException or ClassCastException results.
   */
  @NonNull
  public static GameinfoPreeventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored in the shared local before its lookup, so after a break id still names
      // the view that failed; e.g. if the first four lookups succeed and gameinfo_line is absent,
      // the block exits with id equal to R.id.gameinfo_line.
      id = R.id.gameinfo_away_team_name;
      TextView gameinfoAwayTeamName = rootView.findViewById(id);
      if (gameinfoAwayTeamName == null) {
        break missingId;
      }

      id = R.id.gameinfo_away_team_record;
      TextView gameinfoAwayTeamRecord = rootView.findViewById(id);
      if (gameinfoAwayTeamRecord == null) {
        break missingId;
      }

      id = R.id.gameinfo_home_team_name;
      TextView gameinfoHomeTeamName = rootView.findViewById(id);
      if (gameinfoHomeTeamName == null) {
        break missingId;
      }

      id = R.id.gameinfo_home_team_record;
      TextView gameinfoHomeTeamRecord = rootView.findViewById(id);
      if (gameinfoHomeTeamRecord == null) {
        break missingId;
      }

      id = R.id.gameinfo_line;
      TextView gameinfoLine = rootView.findViewById(id);
      if (gameinfoLine == null) {
        break missingId;
      }

      id = R.id.gameinfo_lineover;
      TextView gameinfoLineover = rootView.findViewById(id);
      if (gameinfoLineover == null) {
        break missingId;
      }

      id = R.id.gameinfo_status_time;
      TextView gameinfoStatusTime = rootView.findViewById(id);
      if (gameinfoStatusTime == null) {
        break missingId;
      }

      id = R.id.gameinfo_tv_network;
      TextView gameinfoTvNetwork = rootView.findViewById(id);
      if (gameinfoTvNetwork == null) {
        break missingId;
      }

      id = R.id.score_away_row;
      RelativeLayout scoreAwayRow = rootView.findViewById(id);
      if (scoreAwayRow == null) {
        break missingId;
      }

      id = R.id.score_awayscore_bottom_stroke;
      ImageView scoreAwayscoreBottomStroke = rootView.findViewById(id);
      if (scoreAwayscoreBottomStroke == null) {
        break missingId;
      }

      id = R.id.score_awayscore_top_stroke;
      ImageView scoreAwayscoreTopStroke = rootView.findViewById(id);
      if (scoreAwayscoreTopStroke == null) {
        break missingId;
      }

      id = R.id.score_header;
      RelativeLayout scoreHeader = rootView.findViewById(id);
      if (scoreHeader == null) {
        break missingId;
      }

      id = R.id.score_header_bottom_stroke;
      ImageView scoreHeaderBottomStroke = rootView.findViewById(id);
      if (scoreHeaderBottomStroke == null) {
        break missingId;
      }

      id = R.id.score_header_top_stroke;
      ImageView scoreHeaderTopStroke = rootView.findViewById(id);
      if (scoreHeaderTopStroke == null) {
        break missingId;
      }

      id = R.id.score_home_row;
      RelativeLayout scoreHomeRow = rootView.findViewById(id);
      if (scoreHomeRow == null) {
        break missingId;
      }

      id = R.id.score_homescore_bottom_stroke;
      ImageView scoreHomescoreBottomStroke = rootView.findViewById(id);
      if (scoreHomescoreBottomStroke == null) {
        break missingId;
      }

      id = R.id.score_homescore_top_stroke;
      ImageView scoreHomescoreTopStroke = rootView.findViewById(id);
      if (scoreHomescoreTopStroke == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups pass, so a root that is not a
      // LinearLayout fails here with ClassCastException, and only when no view was missing.
      return new GameinfoPreeventBinding((LinearLayout) rootView, gameinfoAwayTeamName,
          gameinfoAwayTeamRecord, gameinfoHomeTeamName, gameinfoHomeTeamRecord, gameinfoLine,
          gameinfoLineover, gameinfoStatusTime, gameinfoTvNetwork, scoreAwayRow,
          scoreAwayscoreBottomStroke, scoreAwayscoreTopStroke, scoreHeader, scoreHeaderBottomStroke,
          scoreHeaderTopStroke, scoreHomeRow, scoreHomescoreBottomStroke,
          scoreHomescoreTopStroke);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name, so the
    // message names the missing layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
