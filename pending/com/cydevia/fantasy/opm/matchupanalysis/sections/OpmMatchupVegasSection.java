/*
 * Shows Vegas odds for the matchup: both team logos, the home spread, the over/under total and
 * each side's money line. bind loads each logo on its own, then, based on has_vegas_odds, either
 * fills the odds group through getSpreadText, getOverUnderText and bindMoneyLine or swaps it for a
 * not-available view. The helpers return empty strings or a not-available string for missing
 * pieces rather than leaving them unset.
 */
package com.cydevia.fantasy.opm.matchupanalysis.sections;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.MatchupAnalysis;
import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.MoneyLine;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.Locale;

/**
 * This view shows the vegas odds.
 */
public class OpmMatchupVegasSection extends OpmMatchupAnalysisSection
{
  private TextView spread;
  private TextView overUnder;
  private TextView awayMoneyLine;
  private TextView homeMoneyLine;
  private ImageView awayLogo;
  private ImageView homeLogo;
  private View vegasOddsGroup;
  private View oddsNotAvailable;

  public OpmMatchupVegasSection(Context context)
  {
    super(context);
    init(context);
  }

  private void init(Context context)
  {
    View root = inflate(context, R.layout.opm_matchup_analysis_section_vegas, this);
    spread = root.findViewById(R.id.spread);
    overUnder = root.findViewById(R.id.over_under);
    awayMoneyLine = root.findViewById(R.id.money_line_away);
    homeMoneyLine = root.findViewById(R.id.money_line_home);
    awayLogo = root.findViewById(R.id.away_logo);
    homeLogo = root.findViewById(R.id.home_logo);
    vegasOddsGroup = root.findViewById(R.id.vegas_odds_group);
    oddsNotAvailable = root.findViewById(R.id.odds_not_available);
  }

  @Override
  public void bind(MatchupAnalysis matchupAnalysis)
  {
    if (matchupAnalysis.matchup == null || matchupAnalysis.vegas_odds == null)
    {
      clearViews();
      return;
    }

    // A logo loads only when both the league and team abbreviations are present; otherwise that
    // ImageView keeps whatever image it already had.
    if (matchupAnalysis.matchup.away_league_abbr != null && matchupAnalysis.matchup.away_abbr != null)
    {
      String awayTeamUrl = TeamLogoHelper.getTeamLogoUrlSync(
          matchupAnalysis.matchup.away_league_abbr, matchupAnalysis.matchup.away_abbr, 250);

      VersionLeagueSignature signature = new VersionLeagueSignature(matchupAnalysis.matchup.away_league_abbr);
      GlideLogoWrapper.loadLogo(signature, awayLogo, awayTeamUrl);
    }

    if (matchupAnalysis.matchup.home_league_abbr != null && matchupAnalysis.matchup.home_abbr != null)
    {
      String homeTeamUrl = TeamLogoHelper.getTeamLogoUrlSync(
          matchupAnalysis.matchup.home_league_abbr, matchupAnalysis.matchup.home_abbr, 250);

      VersionLeagueSignature signature = new VersionLeagueSignature(matchupAnalysis.matchup.home_league_abbr);
      GlideLogoWrapper.loadLogo(signature, homeLogo, homeTeamUrl);
    }

    // Without odds only the not-available view is shown; the spread and money-line texts are not
    // rewritten, so they keep old values inside the hidden group.
    if (Utils.isTrue(matchupAnalysis.vegas_odds.has_vegas_odds))
    {
      spread.setText(getSpreadText(matchupAnalysis));
      overUnder.setText(getOverUnderText(matchupAnalysis));

      bindMoneyLine(matchupAnalysis.vegas_odds.money_line);
      oddsNotAvailable.setVisibility(GONE);
      vegasOddsGroup.setVisibility(VISIBLE);
    }
    else
    {
      oddsNotAvailable.setVisibility(VISIBLE);
      vegasOddsGroup.setVisibility(GONE);
    }
  }

  private void bindMoneyLine(MoneyLine moneyLine)
  {
    // When found is false both sides show the not-available string instead of an empty value.
    if (Utils.isTrue(moneyLine.found))
    {
      awayMoneyLine.setText(formatMoneyLine(moneyLine.away));
      homeMoneyLine.setText(formatMoneyLine(moneyLine.home));
    }
    else
    {
      awayMoneyLine.setText(getContext().getString(R.string.opm_matchup_money_line_not_available));
      homeMoneyLine.setText(getContext().getString(R.string.opm_matchup_money_line_not_available));
    }
  }

  private String getSpreadText(MatchupAnalysis matchupAnalysis)
  {
    if (matchupAnalysis.vegas_odds.point_spread == null)
    {
      return "";
    }

    // A spread above zero is reformatted with the positive-spread string, while zero or negative
    // values keep the raw text; the result is prefixed with the home abbreviation, so the spread
    // always reads from the home side.
    String spreadStr = matchupAnalysis.vegas_odds.point_spread.spread;
    float spreadFloat = Utils.ParseFloat(spreadStr);
    if (spreadFloat > 0)
    {
      spreadStr = getContext().getString(R.string.opm_matchup_positive_spread, spreadFloat);
    }

    // Locale.US keeps the join independent of the device locale; both arguments are already
    // strings.
    return String.format(Locale.US, "%s %s", matchupAnalysis.matchup.home_abbr, spreadStr);
  }

  private String getOverUnderText(MatchupAnalysis matchupAnalysis)
  {
    if (matchupAnalysis.vegas_odds.over_under == null)
    {
      return "";
    }

    // The total is passed to the over-under format string as received, without parsing.
    return getContext().getString(R.string.opm_matchup_over_under, matchupAnalysis.vegas_odds.over_under.total);
  }

  private String formatMoneyLine(String moneyLine)
  {
    if (TextUtils.isEmpty(moneyLine))
    {
      return "";
    }

    // Values already carrying a sign, and "PK", pass through; any other non-empty value gets a
    // leading plus, so "150" becomes "+150" while "-110" stays as is.
    if (moneyLine.startsWith("-") || moneyLine.equals("PK") || moneyLine.startsWith("+"))
    {
      return moneyLine;
    }

    return "+" + moneyLine;
  }

  /**
   * Leaves the odds group and the not-available view at their last visibility.
   */
  private void clearViews()
  {
    spread.setText(null);
    overUnder.setText(null);
    awayMoneyLine.setText(null);
    homeMoneyLine.setText(null);
    awayLogo.setImageDrawable(null);
    homeLogo.setImageDrawable(null);
  }
}
