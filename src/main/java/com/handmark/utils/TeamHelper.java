/*
 * Turns a team's league and identifiers into a logo image URL, and finds cached teams by an id,
 * abbreviation or city name. getTeamLogoUrl takes the theme from ThemeHelper and, when the
 * identifier it needs was not passed in, looks the team up in DBCacheManager. It then hands the
 * identifier to TeamLogoUrlHelper.Builder. The three finder methods each walk the same
 * league-filtered team cursor from the kernel's cache manager and load the first matching row
 * through DBCacheManager.getTeam.
 */
package com.handmark.utils;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.handmark.data.Constants;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.tweetcaster.data.Kernel;

public class TeamHelper {

    /**
     * Theme names passed to TeamLogoUrlHelper.Builder, where a non-empty value becomes the
     * alternate/<theme> path part for leagues that use it.
     */
    public static final String LOGO_THEME_DARK = "dark";
    public static final String LOGO_THEME_LIGHT = "light";

    /**
     * Uses the current app theme and size 90, which matches the Builder's own default size.
     */
    public static String getTeamLogoUrl(Context context, String league, String teamid, String cbs_abb) {
        String theme = getThemePreference();
        return getTeamLogoUrl(context, league, teamid, cbs_abb, 90, theme);
    }

    /**
     * Like the four-argument form but with a caller-chosen size; the theme still comes from
     * ThemeHelper's last updateTheme call.
     */
    public static String getTeamLogoUrl(Context context, String league, String teamid, String cbs_abb, int size) {
        String theme = getThemePreference();
        return getTeamLogoUrl(context, league, teamid, cbs_abb, size, theme);
    }

    /**
     * Returns a logo URL, or "" when league code 33 is given or no usable identifier is found; the
     * explicit theme lets callers override the app theme.
     */
    public static String getTeamLogoUrl(Context context, String league, String teamid, String cbs_abb, int size, String theme) {
        int leagueint = Constants.leagueFromCode(league);
        TeamLogoUrlHelper.Builder teamLogoUrlHelper = new TeamLogoUrlHelper.Builder(league, theme);
        // League code 33 skips all lookups and falls straight to the empty result without logging.
        if (leagueint != 33) {
            // need to get the team to determine if there is a value for CBS_ABB.
            // if the value is set, use the quick way to build the logo url
            Team team = null;
            String cbsId = null;
            // Soccer always does the lookup because its URL needs the team's cbs-id property,
            // which no argument supplies; other leagues look up only when cbs_abb is empty.
            // Example: a non-soccer call with cbs_abb "ABC" skips the database and returns at the
            // abbreviation branch.
            if (TextUtils.isEmpty(cbs_abb) || Constants.isSoccerLeague(leagueint)) {
                team = DBCacheManager.instance(context).getTeam(teamid, leagueint);

                if (team == null) {
                    // Fallback when teamid is not a cached team id: the same string is parsed as a
                    // number and matched against the cbs id.
                    team = DBCacheManager.instance(context).getTeamByCbsId(Utils.ParseInteger(teamid), leagueint);
                }
                if (team != null) {
                    cbsId = team.getPropertyValue("cbs-id");
                    // The database abbreviation replaces the argument, so the branch below and the
                    // log message both use it.
                    cbs_abb = team.getCbsAbbreviation();
                }
            }

            // For soccer a known abbreviation is ignored; only a non-empty cbsId yields a URL.
            if(Constants.isSoccerLeague(leagueint)) {
                if (!TextUtils.isEmpty(cbsId)) {
                    return teamLogoUrlHelper.cbsTeamId(cbsId).logoSize(size).build();
                }
            } else if (!TextUtils.isEmpty(cbs_abb)) {
                return teamLogoUrlHelper.cbsAbbrev(cbs_abb).logoSize(size).build();
            }

            // Reached only when no usable identifier was found; the guard keeps the message string
            // from being built while diagnostics are off.
            if( Diagnostics.getInstance().isEnabled() ) Diagnostics.w("TeamHelper.getTeamLogoUrl", "Unable to generate logo url for " + teamid + "/" + cbs_abb + " in " + Constants.leagueDescFromId(leagueint) + "team is " + team );
        }
        // The empty string, not null, tells callers no logo URL could be made.
        return "";
    }

    /**
     * Reads the static flag set by ThemeHelper.updateTheme, so this stays light until that has
     * run.
     */
    private static String getThemePreference() {
        return ThemeHelper.isDarkTheme() ? LOGO_THEME_DARK : LOGO_THEME_LIGHT;
    }


    /**
     * Get the team from the CBS ID and league. Do a search through the database first to
     * find the team from the CBS ID. League 29 is skipped.
     */
    public static Team getTeamFromCbsid(Context context, String cbsid, int leagueint) {
        Team team = null;
        try {
            Cursor cursor;
            // Both branches filter on league; only the sort column differs, and with it which row
            // counts as first when several rows share a cbs_id.
            if (leagueint == 29) {
                cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + leagueint, "team_name" + " COLLATE NOCASE");
            } else {
                cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + leagueint, "city_name" + " COLLATE NOCASE");
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int colTeamId = cursor.getColumnIndex("_id");
                    int colCbsId = cursor.getColumnIndex("cbs_id");
                    int colConf = cursor.getColumnIndex("conference");
                    do {
                        if( leagueint != 29 ) {
                            String conf = cursor.getString(colConf);
                            // A continue inside a do-while jumps to the moveToNext condition, so
                            // an all-star row is passed over rather than re-read.
                            if( conf != null && conf.equals("all-star-team") ) // skip all-star teams
                                continue;
                            String teamCBSID = cursor.getString(colCbsId);

                            // The match is exact and case-sensitive, and a null cbsid never
                            // matches. The first hit in sort order wins, and getTeam loads the
                            // full team by the row's _id.
                            if (teamCBSID != null && teamCBSID.equals(cbsid)) {
                                team = DBCacheManager.instance(context).getTeam(cursor.getString(colTeamId), leagueint);
                                break;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                // Reached after a match or after the last row, so the cursor is released on both
                // normal paths.
                cursor.close();
            }
        } catch (Exception e) {
            // Exceptions are logged, not thrown, and the method returns whatever team was
            // assigned, normally null.
            Diagnostics.e("TeamHelper", e);
        }
        return team;
    }

    /**
     * The same scan as getTeamFromCbsid, but it compares the cbs_abb column with cbsabbr; league
     * 29 rows likewise never match and all-star-team rows are passed over.
     */
    public static Team getTeamFromCbsabbr(Context context, String cbsabbr, int leagueint) {
        Team team = null;
        try {
            Cursor cursor;
            if (leagueint == 29) {
                cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + leagueint, "team_name" + " COLLATE NOCASE");
            } else {
                cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + leagueint, "city_name" + " COLLATE NOCASE");
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int colTeamId = cursor.getColumnIndex("_id");
                    int colCbsAbbr = cursor.getColumnIndex("cbs_abb");
                    int colConf = cursor.getColumnIndex("conference");
                    do {
                        if( leagueint != 29 ) {
                            String conf = cursor.getString(colConf);
                            if( conf != null && conf.equals("all-star-team") ) // skip all-star teams
                                continue;
                            String teamCBSABBR = cursor.getString(colCbsAbbr);

                            // Case-sensitive equality, so "abc" does not find a row stored as
                            // "ABC".
                            if (teamCBSABBR != null && teamCBSABBR.equals(cbsabbr)) {
                                team = DBCacheManager.instance(context).getTeam(cursor.getString(colTeamId), leagueint);
                                break;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            Diagnostics.e("TeamHelper", e);
        }
        return team;
    }

    /**
     * Get the team from the city name and league. Do a search through the database first to
     * find the team whose city name matches name. League 29 is skipped.
     */
    public static Team getTeamFromName(Context context, String name, int leagueint) {
        Team team = null;
        try {
            Cursor cursor;
            if (leagueint == 29) {
                cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + leagueint, "team_name" + " COLLATE NOCASE");
            } else {
                cursor = Kernel.getDBCacheManager().getTeamListCursor("league=" + leagueint, "city_name" + " COLLATE NOCASE");
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int colTeamId = cursor.getColumnIndex("_id");
                    // Unlike the cbs id and abbreviation scans, this one has no all-star-team
                    // filter, so such a row with a matching city can be returned if it sorts
                    // first.
                    int colCityName = cursor.getColumnIndex("city_name");
                    do {
                        // For league 29 every row is passed over, so the whole cursor is walked
                        // and null is returned.
                        if( leagueint == 29 ) continue;
                        String cityName = cursor.getString(colCityName);

                        // Exact equality even though the cursor was sorted with COLLATE NOCASE:
                        // "Boston" does not match "boston".
                        if (cityName != null && cityName.equals(name)) {
                            team = DBCacheManager.instance(context).getTeam(cursor.getString(colTeamId), leagueint);
                            break;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            Diagnostics.e("TeamHelper", e);
        }
        return team;
    }

}
