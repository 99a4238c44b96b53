/*
 * Holds the app's shared string, color and sport-id constants and translates between them. Sport
 * ids are plain ints: leagueFromCode turns a case-insensitive league code into an id,
 * leagueDescFromId turns an id back into one canonical code, and omnitureChannelFromLeague goes
 * from code to id to a longer channel name. The is* predicates group ids by kind. The icon lookups
 * map a code, or a section code plus an action, to a drawable resource, with 0 meaning no match.
 * Every member is static and every field is final, so there is no call order to respect.
 */
package com.handmark.data;

import com.cysario.sclib.R;

import java.text.DecimalFormat;

public class Constants {

    /**
     * Shared one-character and short literal strings, kept as constants so that comparisons and
     * string building across the app use the same values.
     */
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String DASH = "-";
    public static final String DOT = ".";
    public static final String QUESTION_MARK = "?";
    public static final String FORWARD_SLASH = "/";
    public static final String UNDERSCORE = "_";
    public static final String COMMA = ",";
    public static final String NO = "N";
    
    public static final String DIGIT_ZERO = "0";

    /**
     * TYPE_HTML is a complete MIME type, while the next four hold only a major type followed by a
     * slash; the remaining TYPE_ values are plain labels, not MIME types.
     */
    public static final String TYPE_HTML = "text/html";
    public static final String TYPE_APPLICATION = "application/";
    public static final String TYPE_AUDIO = "audio/";
    public static final String TYPE_IMAGE = "image/";
    public static final String TYPE_VIDEO = "video/";
    public static final String TYPE_FS = "fs";
    public static final String TYPE_IMAGE_DIRECT = "image-direct";
    public static final String TYPE_IMAGE_TINY = "image-tiny";
    public static final String TYPE_THUMB = "thumb";
    public static final String TYPE_THUMB_DIRECT = "thumb-direct";

    /**
     * Colors are stored as signed ints in Android's packed color format; negative values are
     * normal there because the top byte sets the sign bit.
     */
    public static final int MastersColor = -16761554;
    public static final int MastersColorDark = -16767716;

    /**
     * Held as a string so isMastersEvent can compare it directly with event ids that arrive as
     * strings.
     */
    public static final String MastersEventId = "292758";
    
    
    /**
     * Sport ids. Each value is used as a case label in the switches below, so each must stay a
     * compile-time constant, and any two values that appear in the same switch must differ, or
     * that switch stops compiling. Ids 0 to 34 name leagues, and the methods below decide which of
     * them can be reached from a code.
     */
    public static final int SPORT_AMERICAN_FOOTBALL = 0;
    public static final int SPORT_AMERICAN_FOOTBALL_COLLEGE = 1;
    public static final int SPORT_ICE_HOCKEY = 2;
    public static final int SPORT_BASEBALL = 3;
    public static final int SPORT_BASKETBALL = 4;
    public static final int SPORT_BASKETBALL_COLLEGE_M = 5;
    public static final int SPORT_BASKETBALL_COLLEGE_W = 6;
    public static final int SPORT_CURLING = 7;
    public static final int SPORT_GOLF = 8;

    public static final int SPORT_RUGBY = 10;

    public static final int SPORT_TENNIS = 12;
    public static final int SPORT_NASCAR = 13;
    public static final int SPORT_FORM1 = 14;
    public static final int SPORT_EPL = 15;
    public static final int SPORT_MLS = 16;
    public static final int SPORT_LIGA = 17;
    public static final int SPORT_SCOT = 18;
    public static final int SPORT_BUND = 19;
    public static final int SPORT_FRAN = 20;
    public static final int SPORT_SERI = 21;
    public static final int SPORT_BELG = 22;
    public static final int SPORT_CHLG = 23;
    public static final int SPORT_UEFA = 24;
    public static final int SPORT_HOLL = 25;
    public static final int SPORT_FMF = 26;
    public static final int SPORT_BRAZ = 27;
    public static final int SPORT_ARGE = 28;
    public static final int SPORT_PGA = 29;

    public static final int SPORT_HIGHSCHOOL = 30;
    public static final int SPORT_BASEBALL_COLLEGE_M = 31;

    public static final int SPORT_WORLDCUP = 32;

    public static final int SPORT_FOOTBALL_HIGHSCHOOL = 33;
    public static final int SPORT_SUMMER_OLYMPICS = 34;

    /**
     * Ids 92 to 99 stand for app sections rather than leagues. leagueFromCode maps "live",
     * "myteams", "myleagues", "home", "watchlist", "radio" and "livevideo" to them, and every is*
     * predicate returns false for them.
     */
    public static final int SPORT_LIVEVIDEO = 93;
    public static final int SPORT_RADIO = 94;
    public static final int SPORT_LIVE = 95;
    
    public static final int SPORT_WATCHLIST = 96;
    public static final int SPORT_HOME = 97;
    public static final int SPORT_MYTEAMS = 98;
    public static final int SPORT_MORESPORTS = 99;
    
    /**
     * Among the 990s, only settings and mayhem are reachable from a code. Top story, team news,
     * the two drafts and breaking news have no code in leagueFromCode and no name in
     * leagueDescFromId, which returns "unknown" for them.
     */
    public static final int SPORT_TOPSTORY = 998;
    public static final int SPORT_TEAMNEWS = 997;
    public static final int SPORT_SETTINGS = 996;
    public static final int SPORT_MAYHEM = 995;
    
    public static final int SPORT_NFLDRAFT = 994;
    public static final int SPORT_NBADRAFT = 993;
    
    public static final int SPORT_MYLEAGUES = 92;
    public static final int SPORT_BREAKINGNEWS = 999;

    /**
     * Returned by leagueFromCode for null, empty or unmatched codes. No switch here has a case for
     * it, so it yields "unknown", a passthrough channel name, false, or no icon.
     */
    public static final int SPORT_UNKNOWN = -1;

    /**
     * Display words, not league codes; leagueFromCode lower-cases them and finds no match, so they
     * map to SPORT_UNKNOWN.
     */
    public static final String STRING_BASKETBALL_COLLEGE = "Basketball";
    public static final String STRING_FOOTBALL_COLLEGE = "Football";


    /**
     * Always three decimals with no forced leading zero, and DecimalFormat's default half-even
     * rounding: 0.5 formats as ".500", 1.25 as "1.250" and 0.6667 as ".667".
     */
    public final static DecimalFormat percentFormatter = new DecimalFormat("#.000");
    
    

    /**
     * Lower-cases the code and tests it against a fixed list, so "NFL" and "nfl" both give 0.
     * Several aliases share an id: "cfb", "ncaaf" and "collegefootball" all give 1, and "cbk" and
     * "ncaab" both give 5. Null, "" and unknown codes give SPORT_UNKNOWN.
     */
    public static int leagueFromCode(String code) {
        int res = SPORT_UNKNOWN;
    	
        // This check must come first because toLowerCase would throw on null; empty input returns
        // early with the same -1.
        if (code == null || code.length() == 0){
            return res;
        }
        // Only the parameter is reassigned, so the caller's string is unchanged. This matters in
        // omnitureChannelFromLeague, which passes unmatched input on exactly as it was given.
        code = code.toLowerCase();
        
        if (code.equals("nfl")) {
            res = SPORT_AMERICAN_FOOTBALL;
        }
        else if (code.equals("cfb") || code.equals("ncaaf") || code.equals("collegefootball")) {
            res = SPORT_AMERICAN_FOOTBALL_COLLEGE;
        }
        else if (code.equals("nhl")) {
            res = SPORT_ICE_HOCKEY;
        }
        else if (code.equals("mlb")) {
            res = SPORT_BASEBALL;
        }
        else if (code.equals("ncaabase")) {
            res = SPORT_BASEBALL_COLLEGE_M;
        }
        else if (code.equals("nba")) {
            res = SPORT_BASKETBALL;
        }
        else if (code.equals("cbk") || code.equals("ncaab")) {
            res = SPORT_BASKETBALL_COLLEGE_M;
        }
        else if (code.equals("ncaaw")) {
            res = SPORT_BASKETBALL_COLLEGE_W;
        }
        else if (code.equals("nascar")) {
            res = SPORT_NASCAR;
        }
        else if (code.equals("f1")) {
            res = SPORT_FORM1;
        }
        else if (code.equals("epl")) {
            res = SPORT_EPL;
        }
        else if (code.equals("mls")) {
            res = SPORT_MLS;
        }
        else if (code.equals("liga")) {
            res = SPORT_LIGA;
        }
        else if (code.equals("scot")) {
            res = SPORT_SCOT;
        }
        else if (code.equals("bund")) {
            res = SPORT_BUND;
        }
        else if (code.equals("fran")) {
            res = SPORT_FRAN;
        }
        else if (code.equals("seri")) {
            res = SPORT_SERI;
        }
        else if (code.equals("belg")) {
            res = SPORT_BELG;
        }
        else if (code.equals("chlg")) {
            res = SPORT_CHLG;
        }
        else if (code.equals("uefa")) {
            res = SPORT_UEFA;
        }
        else if (code.equals("holl")) {
            res = SPORT_HOLL;
        }
        else if (code.equals("fmf")) {
            res = SPORT_FMF;
        }
        else if (code.equals("braz")) {
            res = SPORT_BRAZ;
        }
        else if (code.equals("arge")) {
            res = SPORT_ARGE;
        }
        else if (code.equals("pga")) {
            res = SPORT_PGA;
        }
        else if (code.equals("tennis")) {
            res = SPORT_TENNIS;
        }
        else if(code.equals("highschool")){
            res = SPORT_HIGHSCHOOL;
        }
        else if(code.equals("hsfb")){
            res = SPORT_FOOTBALL_HIGHSCHOOL;
        }
        else if(code.equals("natl")){
            res = SPORT_WORLDCUP;
        }
        else if(code.equals("live")){
            res = SPORT_LIVE;
        }
        else if(code.equals("myteams")){
            res = SPORT_MYTEAMS;
        }
        else if(code.equals("myleagues")){
            res = SPORT_MYLEAGUES;
        }
        else if(code.equals("home")){
            res = SPORT_HOME;
        }
        else if(code.equals("watchlist")){
            res = SPORT_WATCHLIST;
        }
        else if(code.equals("radio")){
            res = SPORT_RADIO;
        }
        else if(code.equals("livevideo")){
            res = SPORT_LIVEVIDEO;
        }
        else if(code.equals("settings")){
            res = SPORT_SETTINGS;
        }
        else if(code.equals("mayhem")){
            res = SPORT_MAYHEM;
        }
        
        
        return res;
    }

    
    /**
     * Inverse of leagueFromCode that returns one canonical code per id, so aliases collapse:
     * leagueDescFromId(leagueFromCode("NCAAF")) is "cfb", and id 5 gives "cbk". Ids without a
     * case, including SPORT_UNKNOWN, give "unknown", which leagueFromCode maps back to -1.
     */
    public static String leagueDescFromId(int league){
    	String res = "unknown";

    	switch(league){
			case SPORT_AMERICAN_FOOTBALL:
			res = "nfl";
			break;
			case SPORT_AMERICAN_FOOTBALL_COLLEGE:
			res = "cfb";
			break;
			case SPORT_ICE_HOCKEY:
			res = "nhl";
			break;
			case SPORT_BASEBALL:
			res = "mlb";
			break;
			case SPORT_BASKETBALL:
			res = "nba";
			break;
			case SPORT_BASKETBALL_COLLEGE_M:
			res = "cbk";
			break;
			case SPORT_BASKETBALL_COLLEGE_W:
			res = "ncaaw";
			break;
			case SPORT_NASCAR:
			res = "nascar";
			break;
			case SPORT_FORM1:
			res = "f1";
			break;
			case SPORT_EPL:
			res = "epl";
			break;
			case SPORT_MLS:
			res = "mls";
			break;
			case SPORT_LIGA:
			res = "liga";
			break;
			case SPORT_SCOT:
			res = "scot";
			break;
			case SPORT_BUND:
			res = "bund";
			break;
			case SPORT_FRAN:
			res = "fran";
			break;
			case SPORT_SERI:
			res = "seri";
			break;
			case SPORT_BELG:
			res = "belg";
			break;
			case SPORT_CHLG:
			res = "chlg";
			break;	
			case SPORT_UEFA:
			res = "uefa";
			break;	
			case SPORT_HOLL:
			res = "holl";
			break;	
			case SPORT_FMF:
			res = "fmf";
			break;	
			case SPORT_BRAZ:
			res = "braz";
			break;	
			case SPORT_ARGE:
			res = "arge";
			break;	
			case SPORT_PGA:
			res = "pga";
			break;	
			case SPORT_TENNIS:
				res = "tennis";
				break;
			case SPORT_HIGHSCHOOL:
				res = "highschool";
				break;
			case SPORT_BASEBALL_COLLEGE_M:
				res = "ncaabase";
				break;
			case SPORT_WORLDCUP:
				res = "natl";
				break;
			case SPORT_FOOTBALL_HIGHSCHOOL:
				res = "hsfb";
				break;
			// The braces on these cases only open a block; they behave the same as the unbraced
			// cases above.
			case SPORT_LIVE:
			{
				res = "live";
				break;
			}
			case SPORT_MYTEAMS:
			{
				res = "myteams";
				break;
			}
			case SPORT_MYLEAGUES:
			{
				res = "myleagues";
				break;
			}
			case SPORT_HOME:
			{
				res = "home";
				break;
			}
			case SPORT_WATCHLIST:
			{
				res = "watchlist";
				break;
			}
			case SPORT_RADIO:
			{
				res = "radio";
				break;
			}
			case SPORT_LIVEVIDEO:
			{
				res = "livevideo";
				break;
			}
			case SPORT_SETTINGS:
			{
				res = "settings";
				break;
			}
			case SPORT_MAYHEM:
			{
				res = "mayhem";
				break;
			}
		}
        
        return res;
    }
    /**
     * Resolves the code with leagueFromCode, then swaps in a longer channel name: "ncaab" becomes
     * 5 and then "collegebasketball", and "EPL" becomes "premierleague". The section ids for my
     * teams, home, watch list, live and my leagues all become "other", and radio becomes a fixed
     * radio label. Codes with no case, such as "settings" or unknown ones, come back exactly as
     * passed, and null stays null.
     */
    public static String omnitureChannelFromLeague(String league){
        // Set only for SPORT_RADIO, so the final step replaces the label instead of running the
        // alias checks.
        boolean radio = false;
        
        int leagueint = leagueFromCode(league);

    	switch(leagueint){
			case SPORT_AMERICAN_FOOTBALL:
			league = "nfl";
			break;
			case SPORT_AMERICAN_FOOTBALL_COLLEGE:
			league = "collegefootball";
			break;
			case SPORT_ICE_HOCKEY:
			league = "nhl";
			break;
			case SPORT_BASEBALL:
			league = "mlb";
			break;
			case SPORT_BASKETBALL:
			league = "nba";
			break;
			case SPORT_BASKETBALL_COLLEGE_M:
			league = "collegebasketball";
			break;
			case SPORT_BASKETBALL_COLLEGE_W:
			league = "ncaawomensbasketball";
			break;
			case SPORT_NASCAR:
			league = "nascar";
			break;
			case SPORT_FORM1:
			league = "formula1";
			break;
			case SPORT_EPL:
			league = "premierleague";
			break;
			case SPORT_MLS:
			league = "mls";
			break;
			case SPORT_LIGA:
			league = "laliga";
			break;
			case SPORT_SCOT:
			league = "scottishpremier";
			break;
			case SPORT_BUND:
			league = "bundesliga";
			break;
			case SPORT_FRAN:
			league = "ligue1";
			break;
			case SPORT_SERI:
			league = "seriea";
			break;
			case SPORT_BELG:
			league = "belg";
			break;
			case SPORT_CHLG:
			league = "championsleague";
			break;	
			case SPORT_UEFA:
			league = "europaleague";
			break;	
			case SPORT_HOLL:
			league = "dutcheredivisie";
			break;	
			case SPORT_FMF:
			league = "mexicanprimera";
			break;	
			case SPORT_BRAZ:
			league = "brazilianseriea";
			break;	
			case SPORT_ARGE:
			league = "argentinaprimera";
			break;	
			case SPORT_PGA:
			league = "golf";
			break;	
			case SPORT_TENNIS:
				league = "tennis";
				break;
				case SPORT_HIGHSCHOOL:
					league = "highschool";
					break;
				case SPORT_BASEBALL_COLLEGE_M:
					league = "ncaabaseball";
					break;
				case SPORT_WORLDCUP:
					league = "worldcup";
					break;
				case SPORT_FOOTBALL_HIGHSCHOOL:
					league = "highschoolfootball";
					break;
				case SPORT_MYTEAMS:
				case SPORT_HOME:
				case SPORT_WATCHLIST:
				case SPORT_LIVE:
				case SPORT_MYLEAGUES:
				{
					league = "other";
					break;
				}
				case SPORT_RADIO:
				{
					radio = true;
					break;
				}
			}
        
        // Runs after the switch, so these remaps only see strings that matched no case. Because
        // they are exact, case-sensitive checks, "nfldraft" becomes "nfl" but "NFLDraft" is
        // returned unchanged.
        if (league != null){
            if (!radio){
                
                if (league.equals("nfldraft")){
                    league = "nfl";
                }
                else if(league.equals("nbadraft")){
                    league = "nba";
                }
                else if (league.equals("superbowl")) {
                    league = "nfl";
                }
                else if(league.equals("ncaatourney")) {
                    league = "collegebasketball";
                }
                else if(league.equals("signingday")) {
                    league = "collegefootball";
                }
                
            }
            else {
                // For the radio id the switch left league as passed, and this fixed label replaces
                // it.
                league = "cbs radio";
            }
        }
        
        return league;
    }

    /**
     * Calls equals on the constant, so a null eventId gives false instead of throwing.
     */
    public static boolean isMastersEvent(final String eventId){
        return MastersEventId.equals(eventId);
    }


    /**
     * Takes an id, not a code; pass the result of leagueFromCode when starting from a string.
     */
    public static boolean isMotorRacing(int league)
    {
        switch(league)
        {
        case SPORT_FORM1:
        case SPORT_NASCAR:
            return true;
        default:
            return false;
        }
    }

    /**
     * True for exactly the four pro ids 0, 2, 3 and 4; college, soccer and section ids give false.
     */
    public static boolean isProLeague(int league)
    {
         switch(league)
        {
        case SPORT_AMERICAN_FOOTBALL:
        case SPORT_BASEBALL:
        case SPORT_BASKETBALL:
        case SPORT_ICE_HOCKEY:
            return true;
        default:
            return false;
        }
    }

    /**
     * Covers college football and both college basketball ids only; SPORT_BASEBALL_COLLEGE_M (31)
     * is not listed, so college baseball gives false.
     */
    public static boolean isCollegeLeague(int league){
        switch(league)
        {
        case SPORT_AMERICAN_FOOTBALL_COLLEGE:
        case SPORT_BASKETBALL_COLLEGE_M:
        case SPORT_BASKETBALL_COLLEGE_W:
            return true;
        default:
            return false;
       }
    }


    /**
     * The code form goes through leagueFromCode, so it is case-insensitive, and null gives false
     * through SPORT_UNKNOWN.
     */
    public static boolean isSoccerLeague(String code){
        return isSoccerLeague(leagueFromCode(code));
    }

    /**
     * True for the fourteen club-league ids 15 to 28 plus SPORT_WORLDCUP (32).
     */
    public static boolean isSoccerLeague(int league){
        switch(league){
        case Constants.SPORT_EPL:
        case Constants.SPORT_MLS:
        case Constants.SPORT_LIGA:
        case Constants.SPORT_SCOT:
        case Constants.SPORT_BUND:
        case Constants.SPORT_FRAN:
        case Constants.SPORT_SERI:
        case Constants.SPORT_BELG:
        case Constants.SPORT_CHLG:
        case Constants.SPORT_UEFA:
        case Constants.SPORT_HOLL:
        case Constants.SPORT_FMF:
        case Constants.SPORT_BRAZ:
        case Constants.SPORT_ARGE:
        case Constants.SPORT_WORLDCUP:
            return true;
        }
        return false;
    }	
	/**
	 * Returns 0 for a null object; otherwise it looks up the icon by the object's code string.
	 */
	public static int leagueOverviewIconFromCode(ScCode code){
		if(code == null)
			return 0;
		return leagueOverviewIconFromCode(code.getCode());
	}
    

    /**
     * Keeps its own case-insensitive code table instead of going through leagueFromCode, so the
     * two differ: "collegefootball" and "belg" get no icon here, "othersports" gets one, and
     * "highschool" and "hsfb" share one. Returns 0 for null, empty or unmatched codes; callers
     * must treat 0 as no icon, since it is not a valid Android resource id.
     */
    public static int leagueOverviewIconFromCode(String code){
        int res = 0;
        
        if (code == null)
            return res;
        
        code = code.toLowerCase();
        
        if (code.equals("nfl"))
            res = R.drawable.ov_nfl;
        else if (code.equals("cfb") || code.equals("ncaaf"))
            res = R.drawable.ov_cfb;
        else if (code.equals("nhl"))
            res = R.drawable.ov_nhl;
        else if (code.equals("mlb"))
            res = R.drawable.ov_mlb;
        else if (code.equals("ncaabase"))
            res = R.drawable.ov_cbb;
        else if (code.equals("nba"))
            res = R.drawable.ov_nba;
        else if (code.equals("cbk") || code.equals("ncaab"))
            res = R.drawable.ov_cbk;
        else if (code.equals("ncaaw"))
            res = R.drawable.ov_cbkw;
        else if (code.equals("nascar"))
            res = R.drawable.ov_nascar;
        else if (code.equals("f1"))
            res = R.drawable.ov_f1;
        else if (code.equals("epl"))
            res = R.drawable.ov_epl;
        else if (code.equals("mls"))
            res = R.drawable.ov_mls;
        else if (code.equals("liga"))
            res = R.drawable.ov_liga;
        else if (code.equals("scot"))
            res = R.drawable.ov_scot;
        else if (code.equals("bund"))
            res = R.drawable.ov_bund;
        else if (code.equals("fran"))
            res = R.drawable.ov_fran;
        else if (code.equals("seri"))
            res = R.drawable.ov_seri;
        else if (code.equals("chlg"))
            res = R.drawable.ov_chlg;
        else if (code.equals("uefa"))
            res = R.drawable.ov_uefa;
        else if (code.equals("holl"))
            res = R.drawable.ov_holl;
        else if (code.equals("fmf"))
            res = R.drawable.ov_fmf;
        else if (code.equals("braz"))
            res = R.drawable.ov_braz;
        else if (code.equals("arge"))
            res = R.drawable.ov_arge;
        else if (code.equals("pga"))
            res = R.drawable.ov_pga;
        else if (code.equals("tennis"))
            res = R.drawable.ov_tennis;
        else if(code.equals("highschool"))
            res = R.drawable.ov_highschool;
        else if(code.equals("natl"))
            res = R.drawable.ov_natl;
        else if(code.equals("hsfb"))
            res = R.drawable.ov_highschool;		
        else if(code.equals("othersports"))
            res = R.drawable.ov_other;		
        else if(code.equals("live")){
            res = R.drawable.ov_scores;
        }
        else if(code.equals("myteams")){
            res = R.drawable.ov_myteams;
        }
        else if(code.equals("settings")){
            // Settings reuses an action-bar icon rather than an ov_ overview drawable.
            res = R.drawable.ic_ab_settings;
        }
        
        return res;
    }

    /**
     * Chooses an icon from a section code plus an action, using exact, case-sensitive matches,
     * unlike the other lookups. For example, ("home", "news") gives ov_news and ("myteams",
     * "tvschedule") gives 0. Either argument null, or any unlisted pair, gives 0.
     */
    public static int leagueOverviewIconFromSpecialCode(String code, String action){
        
        int res = 0;
        
        if (code == null || action == null)
            return res;
        
        
        if(code.equals("myteams")){
            if(action.equals("scores")){
                res = R.drawable.ov_myscores;    
            }
            else if(action.equals("news")){
                res = R.drawable.ov_mynews;
            }
        }		
        else if(code.equals("home")){
            if(action.equals("scores")){
                res = R.drawable.ov_scores;    
            }
            else if(action.equals("news")){
                res = R.drawable.ov_news;
            }
            else if(action.equals("tvschedule")){
                res = R.drawable.ov_watch;
            }
            else if(action.equals("watchCBSSN")){
                res = R.drawable.ov_watch_play;
            }
            else if(action.equals("opm")){
                // The "opm" action under home reuses the NFL overview icon.
                res = R.drawable.ov_nfl;
            }
        }

        return res;
    }
}
