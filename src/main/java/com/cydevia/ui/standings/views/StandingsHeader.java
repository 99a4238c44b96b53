/*
 * Builds the column-header row for one league's standings table. The constructor turns the league
 * code into an int and picks the header layout once. getView inflates that layout through
 * TableHeader and then sets the visibility of each optional column. Three visibility values are
 * used: "extra" columns follow the adapter's isVisibleExtraColumns, while the "actual" and
 * "projected" groups also depend on irrelevantTableEnabled. The divider between those two groups
 * shows only when both groups do.
 */
package com.cydevia.ui.standings.views;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.ThemeHelper;
import com.cysario.sclib.R;

import java.util.Locale;

public class StandingsHeader {
    private static final String TAG = "StandingsHeader";
    /**
     * Zero means the league has no header layout; getView then returns convertView untouched.
     */
    @LayoutRes
    private final int mLayoutId;

    private final int mLeagueInt;
    private final String mConference;
    private final String mNameText;

    /**
     * conference must be non-null for leagues 13 and 14, because equals is called on it both here
     * and in getView.
     */
    public StandingsHeader(String leaguecode, String conference, String nameText) {
        mConference = conference;
        mNameText = nameText;
        mLeagueInt = Constants.leagueFromCode(leaguecode);
        mLayoutId = getLayoutByLeague(mLeagueInt, conference);
    }

    /**
     * Every column lookup is null-checked because header layouts differ in which ids they contain;
     * an id that is missing is simply skipped.
     */
    public View getView(View convertView, ViewGroup parent, boolean irrelevantTableEnabled) {
        if (mLayoutId != 0) {
            TableHeader view = new TableHeader(mLayoutId);
            View outView = view.getView(convertView, parent);

            int extraColVisibility =
                    LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE;

            // Leagues 13, 14 and 29 use their own column sets and never set the name text or touch
            // the actual/projected groups.
            if (mLeagueInt == 13 || mLeagueInt == 14 || mLeagueInt == 29) {
                // For league 29, only rounds and strokes follow the extra-columns setting.
                if (mLeagueInt == 29) {
                    View v = outView.findViewById(R.id.rounds);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }
                    v = outView.findViewById(R.id.strokes);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }
                } else {
                    View v = outView.findViewById(R.id.starts);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }
                    v = outView.findViewById(R.id.polls);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }
                    v = outView.findViewById(R.id.t20);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }


                    // Team layouts (conference not "player") get more toggles: league 13 also
                    // toggles t5 and t10, and both 13 and 14 toggle t15. Player layouts skip all
                    // three.
                    if (!mConference.equals("player")) {
                        if (mLeagueInt == 13) {
                            v = outView.findViewById(R.id.t5);
                            if (v != null) {
                                v.setVisibility(extraColVisibility);
                            }

                            v = outView.findViewById(R.id.t10);
                            if (v != null) {
                                v.setVisibility(extraColVisibility);
                            }
                        }

                        v = outView.findViewById(R.id.t15);
                        if (v != null) {
                            v.setVisibility(extraColVisibility);
                        }
                    }

                }
            } else {
                // headerName is used only when mNameText is non-empty, so an empty name leaves the
                // layout's default text. Upper-casing uses Locale.US so the result does not depend
                // on the device locale.
                TextView headerName = (TextView) outView.findViewById(R.id.name);
                if (!TextUtils.isEmpty(mNameText)) {
                    String val = mNameText;
                    headerName.setText(val.toUpperCase(Locale.US));
                    Log.d(TAG, "getView: " + mNameText);
                }

                View v = outView.findViewById(com.urbanairship.R.id.home);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.road);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.pf);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.pa);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.diff);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.l10);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.streak);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.pct);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.row);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                // Soccer items
                v = outView.findViewById(R.id.gf);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                v = outView.findViewById(R.id.ga);
                if (v != null) {
                    v.setVisibility(extraColVisibility);
                }

                // Soccer leagues skip this, so their gd column keeps the visibility set in the
                // layout whatever the extra-columns setting is.
                if (!Constants.isSoccerLeague(mLeagueInt)) {
                    v = outView.findViewById(R.id.gd);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }
                }

                // gamesback is toggled only for league 0.
                if (mLeagueInt == 0) {
                    v = outView.findViewById(R.id.gamesback);
                    if (v != null) {
                        v.setVisibility(extraColVisibility);
                    }
                }

                // && binds tighter than ?:, so the actual columns are hidden only when extras are
                // off and irrelevantTableEnabled is true. Example: extras off and flag true gives
                // GONE, extras off and flag false gives VISIBLE, and extras on always gives
                // VISIBLE.
                int actualColVisibility = (extraColVisibility == View.GONE)
                        && irrelevantTableEnabled ? View.GONE : View.VISIBLE;

                v = outView.findViewById(R.id.w);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.l);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.t);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.gb);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.percent);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.gp);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.otl);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                v = outView.findViewById(R.id.pts);
                if (v != null) {
                    v.setVisibility(actualColVisibility);
                }

                // This mirrors the rule above: projected columns are hidden only when extras are
                // off and irrelevantTableEnabled is false. With extras off, exactly one of the two
                // groups shows; with extras on, both show.
                int projectedColVisibility = !irrelevantTableEnabled
                        && extraColVisibility == View.GONE ? View.GONE : View.VISIBLE;

                v = outView.findViewById(R.id.projected_w);
                if (v != null) {
                    v.setVisibility(projectedColVisibility);
                }

                v = outView.findViewById(R.id.projected_div);
                if (v != null) {
                    v.setVisibility(projectedColVisibility);
                }

                v = outView.findViewById(R.id.projected_post);
                if (v != null) {
                    v.setVisibility(projectedColVisibility);
                }

                // Both groups are visible only when extras are on, so the divider shows only then.
                // Example: extras off and flag true hides the actual group, which hides the
                // divider too.
                int dividerVisibility =
                        (actualColVisibility == View.VISIBLE && projectedColVisibility == View.VISIBLE)
                                ? View.VISIBLE : View.GONE;

                View dividerView = outView.findViewById(R.id.actual_projected_divider);
                if (dividerView != null) {
                    dividerView.setVisibility(dividerVisibility);
                }
            }


            // This runs after the per-column settings and overrides home and road on tablets for
            // league 33. These lookups are not null-checked, so the ncaaf header layout chosen for
            // 33 must contain both ids.
            if (Configuration.isTabletLayout() && mLeagueInt == 33) {
                outView.findViewById(com.urbanairship.R.id.home).setVisibility(View.GONE);
                outView.findViewById(R.id.road).setVisibility(View.GONE);
            }

            // The stroke lines and the actual/projected divider take their colours from
            // ThemeHelper, and the divider uses the bottom-stroke colour.
            ThemeHelper
                .setTopStrokeBackgroundColor(outView.findViewById(R.id.top_stroke));
            ThemeHelper
                .setBottomStrokeBackgroundColor(outView.findViewById(R.id.bottom_stroke));

            ThemeHelper
                .setBottomStrokeBackgroundColor(outView.findViewById(R.id.actual_projected_divider));
            convertView = outView;

        }

        // When mLayoutId is 0, this is the caller's original convertView, which may be null.
        return convertView;
    }

    @LayoutRes
    private int getLayoutByLeague(int leagueInt, String conference) {
        if (Constants.isSoccerLeague(leagueInt)) {
            return R.layout.standings_list_header_soccer;
        }

        switch (leagueInt) {
            case 6:
            case 1:
            case 5:
            case 33:
                return R.layout.standings_list_header_ncaaf;
            case 3://mlb
                return R.layout.standings_list_header_mlb;
            case 2://nhl
                return R.layout.standings_list_header_nhl;
            case 4://nba
                return R.layout.standings_list_header_nba;
            case 29://pga
                return R.layout.standings_list_header_pga;
            case 13://nascar
                return conference.equals("player") ? R.layout.standings_list_header_nascar : R.layout.standings_list_header_nascar_team;
            case 14://f1
                return conference.equals("player") ? R.layout.standings_list_header_f1 : R.layout.standings_list_header_f1_team;
            case 0:
                //nfl
                return R.layout.standings_list_header_nfl;
        }

        // no header layout for this league
        return 0;
    }
}
