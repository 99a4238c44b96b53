/*
 * Shows a pick card for the matchup in one of three states: a no-pick message for subscribers
 * without analysis, a subscribe prompt that opens a URL when tapped, or the pick itself with a
 * confidence bar, spread and the picked team's logo. bind chooses the ats or straight_up report by
 * uses_cbs_spreads, then decides the state from is_subscriber and the report's fields. Each state
 * sets the groups' visibility and the main text itself, since the same view can be bound again
 * with different data.
 */
package com.cydevia.fantasy.opm.matchupanalysis.sections;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.AnalysisReport;
import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.MatchupAnalysis;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.Utils;
import com.cydevia.widget.PercentFillPillView;
import com.cysario.sclib.R;

/**
 * This view show sportsline data.
 */
public class OpmMatchupSportslineSection extends OpmMatchupAnalysisSection
{
  private View container;
  private View subscribeGroup;
  private View pickConfidenceGroup;
  private PercentFillPillView pickConfidenceBar;
  private TextView sportslineText;
  private TextView spread;
  private ImageView teamLogo;

  public OpmMatchupSportslineSection(Context context)
  {
    super(context);
    init(context);
  }

  private void init(Context context)
  {
    View root = inflate(context, R.layout.opm_matchup_analysis_section_sportsline, this);
    this.container = root.findViewById(R.id.container);
    this.subscribeGroup = root.findViewById(R.id.subscribe_group);
    this.pickConfidenceGroup = root.findViewById(R.id.pick_confidence_group);
    this.pickConfidenceBar = root.findViewById(R.id.pick_confidence_bar);
    this.sportslineText = root.findViewById(R.id.sportsline_text);
    this.spread = root.findViewById(R.id.spread);
    this.teamLogo = root.findViewById(R.id.team_logo);
  }

  @Override
  public void bind(MatchupAnalysis matchupAnalysis)
  {
    if (matchupAnalysis.analysis == null || matchupAnalysis.matchup == null || matchupAnalysis.cbs_spreads == null)
    {
      clearViews();
      return;
    }

    AnalysisReport pick;

    // When uses_cbs_spreads is true the ats report is used, otherwise straight_up; the checks
    // below cope with either being null.
    if (Utils.isTrue(matchupAnalysis.cbs_spreads.uses_cbs_spreads))
    {
      pick = matchupAnalysis.analysis.ats;
    }
    else
    {
      pick = matchupAnalysis.analysis.straight_up;
    }

    boolean isSubscriber = Utils.isTrue(matchupAnalysis.analysis.is_subscriber);

    // A subscriber with no report, or one whose analysis text is empty, sees the no-pick message
    // with the logo and both groups hidden and the spread blank.
    if ((pick == null || TextUtils.isEmpty(pick.analysis)) && isSubscriber)
    {
      sportslineText.setText(getContext().getString(R.string.opm_matchup_no_pick_available));
      teamLogo.setVisibility(GONE);
      subscribeGroup.setVisibility(GONE);
      pickConfidenceGroup.setVisibility(GONE);
      spread.setText(null);
      return;
    }

    // Undoes the GONE that the no-pick state may have set on an earlier bind.
    teamLogo.setVisibility(VISIBLE);

    // Reaching here with isSubscriber true means the check above passed, so pick is non-null; for
    // non-subscribers the || short-circuits before pick.pick is read, so a null pick is never
    // dereferenced.
    if (!isSubscriber || TextUtils.isEmpty(pick.pick))
    {
      container.setOnClickListener(view -> openUrl(matchupAnalysis.analysis.subscribe_url));

      pickConfidenceGroup.setVisibility(GONE);
      subscribeGroup.setVisibility(VISIBLE);
      sportslineText.setText(getContext().getString(R.string.opm_matchup_sportsline_marketing_copy));
      return;
    }

    pickConfidenceBar.setFillPercentage(Utils.ParseInteger(pick.confidence));
    bindSpread(matchupAnalysis);
    bindTeamLogo(matchupAnalysis, pick);

    // Removes the subscribe listener an earlier bind may have set, so tapping a shown pick opens
    // nothing.
    container.setOnClickListener(null);
    pickConfidenceGroup.setVisibility(VISIBLE);
    subscribeGroup.setVisibility(GONE);
    sportslineText.setText(pick.analysis);
  }

  private void bindTeamLogo(MatchupAnalysis matchupAnalysis, AnalysisReport pick)
  {
    // The pick is matched against both team abbreviations to find which league's logo to load; a
    // pick that matches neither clears the image.
    String pickLeagueAbbr = "";
    if (TextUtils.equals(pick.pick, matchupAnalysis.matchup.away_abbr))
    {
      pickLeagueAbbr = matchupAnalysis.matchup.away_league_abbr;
    }
    else if (TextUtils.equals(pick.pick, matchupAnalysis.matchup.home_abbr))
    {
      pickLeagueAbbr = matchupAnalysis.matchup.home_league_abbr;
    }

    if (!TextUtils.isEmpty(pickLeagueAbbr) && !TextUtils.isEmpty(pick.pick))
    {
      String url = TeamLogoHelper.getTeamLogoUrlSync(pickLeagueAbbr, pick.pick, 250);
      VersionLeagueSignature signature = new VersionLeagueSignature(pickLeagueAbbr);
      GlideLogoWrapper.loadLogo(signature, teamLogo, url);
    }
    else
    {
      teamLogo.setImageDrawable(null);
    }
  }

  private void bindSpread(MatchupAnalysis matchupAnalysis)
  {
    // With spreads off, the spread text is left as a previous bind set it.
    if (!Utils.isTrue(matchupAnalysis.cbs_spreads.uses_cbs_spreads))
    {
      return;
    }

    float spreadNumber = Utils.ParseFloat(matchupAnalysis.analysis.spread);
    // Only positive spreads go through the positive-spread format string, given the parsed float;
    // "3.5" is formatted, while "-3.5" or "0" is shown exactly as received.
    if (spreadNumber > 0)
    {
      spread.setText(getContext().getString(R.string.opm_matchup_positive_spread, spreadNumber));
    }
    else
    {
      spread.setText(matchupAnalysis.analysis.spread);
    }
  }

  private void openUrl(String url)
  {
    // A null subscribe URL makes the tap do nothing; otherwise the URL is handed to whatever app
    // handles ACTION_VIEW.
    if (url == null)
    {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    getContext().startActivity(intent);
  }

  private void clearViews()
  {
    sportslineText.setText(null);
    spread.setText(null);
    // The cleared state shows the lock image with the subscribe group rather than an empty card;
    // it leaves the logo's visibility and the container's click listener unchanged.
    teamLogo.setImageResource(R.drawable.sportsline_lock);

    pickConfidenceGroup.setVisibility(GONE);
    subscribeGroup.setVisibility(VISIBLE);
  }
}
