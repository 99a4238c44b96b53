package com.handmark.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * A team that builds no players of its own. Parcel, XML and sport-code construction are all
 * handled by Team.
 */
public class SportsTeam extends Team {

	//@ Parcelable implementation 
	
	/**
	 * Used to regenerate object, individually or as a list.
	 * Used by the framework in the unpacking process.
	 */
	public static final Parcelable.Creator<SportsTeam> CREATOR =
		new Parcelable.Creator<SportsTeam>() {
		// Rebuilds through the parcel constructor, which hands the parcel to Team to read.
		public SportsTeam createFromParcel(Parcel in) {
			return new SportsTeam(in);
		}

		// Returns an array of nulls of the requested size; the framework fills it.
		public SportsTeam[] newArray(int size) {
			return new SportsTeam[size];
		}
	};

	//@ Constructors

    /*
    <team team_abbr="MAN" team_nick="Manchester United" season="2010" lastupdated="1284582362">
    <profile division_id="9" conference_id="-1" summary="Team Statistics" competition_name="920" favorited="1"/>
    <stat-group stat-group-name="profile" summary="Team Profile">
        <stat stat-type="competition_position">
            <result stat-value="15" points="32" rank="15" previous-points="32"/>
        </stat>
        <stat stat-type="record-overall">
            <result stat-value="8-12-8" olosses="8" wins="8" losses="12" otwins="0"
            ties="8"/>
        </stat>
        <stat stat-type="league-rank">
            <result/>
            <result/>
        </stat>
        <stat stat-type="streak" stat-value="L3"/>
        <stat stat-type="win-percentage" stat-value=".444" long-desc="Win Percentage"/>
        <stat stat-type="next-opponent" stat-value="Sunderland"/>
        <stat stat-type="next-game" stat-value="02/12/2011"/>
    </stat-group>
    <stat-group stat-group-name="extra" summary="Team Extra Information">
        <stat stat-type="stadiumname" stat-value="Old Trafford"/>
        <stat stat-type="stadiumcity" stat-value="Manchester"/>
        <stat stat-type="stadiumcapacity" stat-value="75635" format="#,###"/>
    </stat-group>
    <stat-group stat-group-name="offense" summary="Goals Scored">
        <stat stat-type="points" short-desc="GP Points" long-desc="GP Points">
        <result stat-value="0.889" rank="10"/>
        <result stat-value="32"/>
        </stat>
        <stat stat-type="goals" short-desc="GP Goals" long-desc="GP Goals">
        <result stat-value="1.000" rank="58"/>
        <result stat-value="36"/>
        </stat>
        <stat stat-type="yellow" short-desc="GP Yellow Cards" long-desc="GP Yellow Cards">
        <result stat-value="2.111" rank="5"/>
        <result stat-value="76"/>
        </stat>
        <stat stat-type="red" short-desc="GP Red Cards" long-desc="GP Red Cards">
        <result stat-value="0.222" rank="13"/>
        <result stat-value="8"/>
        </stat>
    </stat-group>
    <stat-group stat-group-name="defense" summary="Goals Allowed">
        <stat stat-type="cs" short-desc="GP Clean Sheets" long-desc="GP Clean Sheets">
        <result stat-value="0.389" rank="16"/>
        <result stat-value="14"/>
        </stat>
        <stat stat-type="ps" short-desc="GP Penalty Saves" long-desc="GP Penalty Saves">
        <result stat-value="0.000" rank="3"/>
        <result stat-value="0"/>
        </stat>
        <stat stat-type="goalsagainst" short-desc="GP Goals Against" long-desc="GP Goals Against">
        <result stat-value="1.250" rank="14"/>
        <result stat-value="45"/>
        </stat>
    </stat-group>
    <league-table sport="soccer" competition-code="920">
        <team team_abbr="MAN" team_name="Manchester United" games_played="36" points="74"
        gf="69" ga="38" olosses="11" wins="21" losses="9" draws="6" team_id="10"/>
        <team team_abbr="Chel" team_name="Chelsea" games_played="36" points="72"
        gf="60" ga="33" teamhome="1" olosses="13" wins="19" losses="9" draws="8" team_id="1"/>
        <team team_abbr="MCI" team_name="Manchester City" games_played="36"
        points="65" gf="79" ga="37" olosses="8" wins="18" losses="11" draws="7" team_id="13"/>
        <team team_abbr="ARS" team_name="Arsenal" games_played="36" points="64"
        gf="75" ga="46" teamaway="1" olosses="11" wins="18" losses="9" draws="9" team_id="8"/>
    </league-table>
    <next-game opponent_id="282" summary="Next Game Information" competition_name="2010"
    game_status="FINAL" vs_at="vs" a_team_id="69" opponent_name="Bayer 04 Leverkusen"
    score_for="4" score_against="1" eventId="245001395" date="20101102"
    href="http://openevents.yahooapis.com/v3/event/soccer/245001395" favorited="0"/>
    <stat-group stat-group-name="other" summary="Other Stats">
        <stat stat-type="fw-8"/>
        <stat stat-type="fw-57"/>
        <stat stat-type="fw-751487"/>
        <stat stat-type="fw-751589"/>
    </stat-group>
    <strength-of-schedule sport="soccer" competition-code="920">
        <game date="20110124" status="FINAL" vs_at="vs" opp_id="13" opp_name="Manchester City"
        game_pts="0" game_status="D" opp_pts="2" game_score="1-1" eventId="245001409"
        href="http://d.yimg.com/us.yimg.com/p/rs/soccer/default/MCI-72dafc8.png"/>
        <game date="20110130" status="NOT" vs_at="at" opp_id="10" opp_name="Manchester United"
        game_pts="0" opp_pts="0" eventId="245001410" href="http://d.yimg.com/us.yimg.com/p/rs/soccer/default/MAN-72dafc8.png"/>
        <game date="20110202" status="NOT" vs_at="vs" opp_id="31" opp_name="Sunderland"
        game_pts="0" opp_pts="0" eventId="245001411" href="http://d.yimg.com/us.yimg.com/p/rs/soccer/default/SUN-72dafc8.png"/>
        <game date="20110206" status="NOT" vs_at="at" opp_id="27" opp_name="Stoke City"
        game_pts="0" opp_pts="0" eventId="245001412" href="http://d.yimg.com/us.yimg.com/p/rs/soccer/default/STO-72dafc8.png"/>
        <game date="20110209" status="NOT" vs_at="vs" opp_id="15" opp_name="Newcastle"
        game_pts="0" opp_pts="0" eventId="245001413" href="http://d.yimg.com/us.yimg.com/p/rs/soccer/default/NEW-72dafc8.png"/>
    </strength-of-schedule>
    </team>
     */
	public SportsTeam(int sportcode) {
		// The sport code goes to Team unchanged.
		super(sportcode);
	}
	
	public SportsTeam(Parcel parcel) {
		super(parcel);
	}
	
	public SportsTeam(int sportcode, Attributes atts) {
		// The sport code and the XML attributes of a team element, like the sample above, are both
		// handed to Team.
		super(sportcode, atts);
	}
	
	//@ Inherited methods
	
	@Override
	protected Player createPlayer() {
		// Supplies no Player, so any caller of createPlayer must be ready for null.
		return null;
	}
	
	@Override
	public int getParticipantType() {
		// Fixed participant type for this class; it does not depend on the sport code.
		return 99;
	}

}
