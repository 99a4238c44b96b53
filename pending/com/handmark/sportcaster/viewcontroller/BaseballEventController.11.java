package com.handmark.sportcaster.viewcontroller;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.SpannableItem;
import com.handmark.utils.ThemeHelper;

import java.util.ArrayList;

public class BaseballEventController extends EventController
{	
	class InningHalfHeader
	{
		String team_name;
		String inning_half;
		
		public InningHalfHeader(String teamName, String innerHalf)
		{
			// Both arguments must be non-null, since they are upper-cased right away.
			this.team_name = teamName.toUpperCase();
			this.inning_half = innerHalf.toUpperCase();
		}
	}
	
	class EndOfInning
	{  
		SportsAction action;
		SpannableStringBuilder comment;
		
		public EndOfInning(SportsAction endAction)
		{
			this.action = endAction;
		}
		
		SpannableStringBuilder getComment()
		{
			if (this.comment == null)
			{
				this.comment = new SpannableStringBuilder();
				// Strips the "End of Inning (" prefix and every ")" from the description. The
				// result is built once, then cached in bold.
				this.comment.append(this.action.getActionDesc().replace("End of Inning (", "").replace(")", ""));
				this.comment.setSpan(new StyleSpan(Typeface.BOLD), 0, this.comment.length(), 0);
			}
			return this.comment;
		}
		
		String getScoreTeam()
		{
			// For Torq actions the team id is matched against the home and away cbs-id, and the
			// score is read from the first sub-action. In every other case, including a match with
			// no sub-actions, the "score-team" property is used.
			if (this.action.isTorq())
			{
				if (BaseballEventController.this.mHomeTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("batting_team")))
				{
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("home_score");
				}
				else if (BaseballEventController.this.mAwayTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("batting_team")))
				{ 
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("away_score");
				}
			}
			return this.action.getPropertyValue("score-team");
		}
		
		String getScoreTeamOpposing()
		{
			// Same lookup as getScoreTeam, but matched on the pitching team.
			if (this.action.isTorq())
			{
				if (BaseballEventController.this.mHomeTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("pitching_team")))
				{
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("home_score");
				}
				else if (BaseballEventController.this.mAwayTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("pitching_team")))
				{ 
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("away_score");
				}
			}
			return this.action.getPropertyValue("score-team-opposing");
		}
		
		boolean isInningTop()
		{
			return this.action.getInningHalf().equalsIgnoreCase("Top");
		}
	}
	
	class CurrentPitcher
	{
		SportsAction action;
		Player player;
		String name;
		
		public CurrentPitcher(SportsAction pitchingAction)
		{
			this.action = pitchingAction;
		}
		
		Player getPlayer()
		{
			if (this.player == null)
			{
				String playerid = this.action.getPitcherId();
				// An empty pitcher id leaves player null, so the lookup is tried again on the next
				// call.
				if (playerid.length() > 0)
				{
					if (isInningTop())
					{
						this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
						if (this.player == null)
							this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					}
					else
					{
						this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
						if (this.player == null)
							this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					}
				}
			}
			return this.player;
		}
		
		/**
		 * Returns "" when no player is found. Otherwise the "<name> pitching" string is built once
		 * and reused.
		 */
		String getName()
		{
			if (getPlayer() != null)
			{
				if (this.name == null)
				{
					this.name = getPlayer().getFullName() + " pitching";
				}
				return this.name;
			}
			return "";
		}
		
		boolean isInningTop()
		{
			return this.action.getInningHalf().equalsIgnoreCase("Top");
		}
	}
	
	class Substitution 
	{
		Player player;
		SportsAction action;
		
		public Substitution(SportsAction substitutionAction)
		{
			this.action = substitutionAction;
		}
		
		Player getPlayer()
		{
			if (this.player == null)
			{
				String playerid = this.action.getPropertyValue("sub-entering-player-id");
				String homeTeamId = BaseballEventController.this.mHomeTeam.getPropertyValue("cbs-id");
				// The roster of the substitution's team is searched first, then the other team's.
				if (getTeamId().equals(homeTeamId))
				{
					this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					if (this.player == null)
						this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
				}
				else
				{
					this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					if (this.player == null)
						this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
				}
			}
			return this.player;
		}
		
		String getName()
		{
			return this.action.getActionDesc();
		}
		
		String getTeamId()
		{
			if (this.action.isTorq())
			{
				if (this.action.getSubActionCount() > 0)
				{
					SportsAction sub = this.action.getSubAction(0);
					sub.getPropertyValue("team_id");
				}
			}
			return this.action.getPropertyValue("sub-team-id");
		}
	}
	
	class AllAtBatsSelector extends SectionHeader
	{
		
		public AllAtBatsSelector(String title)
		{
			super(title);
			super.layoutid = R.layout.mlb_allatbats_header;
		}
	}
	
	/**
	 * Post-game row: mode 1 means the inning and pitcher are shown, and the order column shows the
	 * at-bat sequence instead of the lineup slot.
	 */
	class PostPlayerAtBat extends PlayerAtBat
	{
		public PostPlayerAtBat(SportsAction action)
		{
			super(action, 1);
		}
		
		String getOrder()
		{
			return this.action.getPropertyValue("atbat-seq");
		}
	}
	
	
	class AllAtBats extends PlayerAtBat
	{
		public AllAtBats(SportsAction action)
		{
			super(action, 1);
		}
		
		String getHitterName()
		{
			return "ALL AT-BATS";
		}
		
		String getOrder()
		{
			return "";
		}
		
		SpannableStringBuilder getDescription()
		{
			return getHitterDesc();
		}
		
		/**
		 * Any two AllAtBats rows are equal, whatever action they wrap.
		 */
		public boolean equals(Object o)
		{
			return (o instanceof AllAtBats);
		}
		
	}
	
	class PlayerAtBat extends PbPHitterVsPitcher
	{
		boolean islivecomment = false;
		SpannableStringBuilder comment;
		int mode;
		
		public PlayerAtBat(SportsAction atbatAction, int mode)
		{
			super(atbatAction);
			this.mode = mode;
		}
		
		/**
		 * Equality is by hitter name only. An empty name on the other object never matches, even
		 * for the same instance.
		 */
		public boolean equals(Object o)
		{
			if (o instanceof PlayerAtBat)
			{
				PlayerAtBat atbat = (PlayerAtBat) o;
				String hitter_name = atbat.getHitterName();
				if (hitter_name.length() > 0)
					return (hitter_name.equals(getHitterName()));
			}
			return false;
		}
		
		String getOrder()
		{
			if (getHitter() != null)
			{
				String order = getHitter().getPropertyValue("lineup-slot");
				// Only the first character of the slot is kept, so "41" becomes "4".
				if (order.length() > 0)
					return order.substring(0, 1);
			}			
			return "";
		}
		
		String getInningValue()
		{
			return (this.action != null) ? this.action.getInning() : "";
		}
		
		String getInningHalf()
		{
			return (this.action != null) ? this.action.getInningHalf() : "";
		}
		
		String getHitterName()
		{
			String fullName = "";
			if (getHitter() != null)
			{
				// Mode 0 shows the hitter's full name. Any other mode shows the inning and the
				// pitcher, for example inning "4" facing X gives "4th inning, facing X".
				if (this.mode == 0)
				{
					fullName = getHitter().getFullName();
				}
				else
				{
					StringBuilder sb = new StringBuilder();
					String inning_value = this.action.getInning();
					sb.append(inning_value);
					if (inning_value.equals("1"))
					{
						sb.append("st");
					}
					else if (inning_value.equals("2"))
					{
						sb.append("nd");
					}
					else if (inning_value.equals("3"))
					{
						sb.append("rd");
					}
					else
					{
						sb.append("th");
					}
					sb.append(" inning, facing ");
					sb.append(getPitcherName());
					fullName = sb.toString();
				}
			}
			return fullName;
		}
		
		String getPitcherName()
		{
			return (getPitcher() != null) ? getPitcher().getFullName() : "";
		}
		
		SpannableStringBuilder getLiveComment()
		{
			// The live and non-live renderings share one cache, so this flag throws away text
			// built by getDescription before building the newline layout, and getDescription does
			// the reverse.
			if (!this.islivecomment && this.comment != null)
				this.comment = null;
			this.islivecomment = true;
			if (this.comment == null)
			{
				this.comment = new SpannableStringBuilder();
				ArrayList<DescToken> tokens = new ArrayList<DescToken>();
				int i;
				int pitch_sequence_number = 0;
				for (i = 0; i < this.action.getSubActionCount(); i++)
				{
					SportsAction subaction = this.action.getSubAction(i);
					String play_type = subaction.getPlayType();
					DescToken token = new DescToken();
					if (play_type.equals("Pitch"))
					{
						SportsAction pitch = subaction.getSubAction(0);
						String pitch_result = pitch.getPitchResult().toLowerCase();
						if (pitch_result.startsWith("ball") || pitch_result.startsWith("strike") || pitch_result.contains("foul") || pitch_result.contains("bunt"))
						{
							pitch_sequence_number++;
							token.text = "Pitch " + pitch_sequence_number + ": " + subaction.getActionDesc();
							token.ispitch = true;
						}
						else if (!pitch_result.equals("inplay"))
						{
							token.text = subaction.getActionDesc();
							token.italic = true;
						}
						else 
						{
							// An in-play pitch takes a number but no text, so a Batter-End after
							// it is shown under that number. The in-play token has no text and is
							// not a pitch, so nothing is removed.
							pitch_sequence_number++;
						}
					}
					else if (play_type.equals("Batter-End") || "BatterEnd".equals(play_type))
					{						
						// The count is above zero only after an iteration that also added a token,
						// so the list is never empty here.
						if (pitch_sequence_number > 0)
						{
							DescToken ptoken = tokens.get(tokens.size() - 1);
							// When the at-bat ends on a counted pitch, that pitch line is replaced
							// by the ending line under the same number. With ball, ball, ball,
							// ball and then a walk, "Pitch 4: Ball" is dropped and "Pitch 4: <walk
							// text>" is shown in bold.
							if (ptoken.ispitch)
								tokens.remove(ptoken);
							token.text = "Pitch " + pitch_sequence_number + ": " + subaction.getActionDesc();
						}
						else
						{
							token.text = subaction.getActionDesc();
						}
						token.bold = true;
					}
					else
					{
						token.text = subaction.getActionDesc();
						token.italic = true;
					}
					if (subaction.isScoreOnPlay())
					{
						token.score = true;
						token.bold = true;
					}
					tokens.add(token);
				}
				if (tokens.size() > 0)
				{
					// Tokens are written newest first, each after a newline, so the result always
					// starts with "\n" when any token has text.
					for (i = tokens.size() - 1; i >= 0; i--)
					{
						DescToken token = tokens.get(i);
						if (token.text != null)
						{
							this.comment.append("\n");
							int start = this.comment.length();
							this.comment.append(token.text);
							if (token.bold)
								this.comment.setSpan(new StyleSpan(Typeface.BOLD), start, this.comment.length(), 0);
							if (token.italic)
								this.comment.setSpan(new StyleSpan(Typeface.ITALIC), start, this.comment.length(), 0);
							if (token.score)
								this.comment.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, this.comment.length(), 0);
						}
					}
				}
			}
			return this.comment;
		}
		
		SpannableStringBuilder getDescription()
		{
			// This mirrors getLiveComment: text cached by the live variant is discarded before the
			// comma-joined form is built.
			if (this.islivecomment && this.comment != null)
				this.comment = null;
			this.islivecomment = false;
			if (this.comment == null)
			{
				this.comment = new SpannableStringBuilder();
				ArrayList<DescToken> tokens = new ArrayList<DescToken>();
				int i;
				int pitch_sequence_number = 0;
				for (i = 0; i < this.action.getSubActionCount(); i++)
				{
					SportsAction subaction = this.action.getSubAction(i);
					String play_type = subaction.getPlayType();
					DescToken token = new DescToken();
					if (play_type.equals("Pitch"))
					{
						SportsAction pitch = subaction.getSubAction(0);
						String pitch_result = pitch.getResult().toLowerCase();
						if (pitch_result.startsWith("ball") || pitch_result.startsWith("strike") || pitch_result.contains("foul"))
						{
							token.text = subaction.getActionDesc();
							token.ispitch = true;
							pitch_sequence_number++;
						}
						else if (!pitch_result.equals("inplay"))
						{
							token.text = subaction.getActionDesc();
							token.italic = true;
						}
						else if (pitch_sequence_number != 0)
						{
							pitch_sequence_number++;
						}
					}
					else if (play_type.equals("Batter-End") || play_type.equals("BatterEnd"))
					{						
						if (pitch_sequence_number > 0)
						{
							DescToken ptoken = tokens.get(tokens.size() - 1);
							if (ptoken.ispitch)
								tokens.remove(ptoken);
						}
						token.text = subaction.getActionDesc();
						token.bold = true;
					}
					else
					{
						token.text = subaction.getActionDesc();
						token.italic = true;
					}
					if (subaction.isScoreOnPlay())
					{
						token.score = true;
						token.bold = true;
					}
					tokens.add(token);
				}
				for (i = 0; i < tokens.size(); i++)
				{
					DescToken token = tokens.get(i);
					if (token.text != null)
					{
						// Tokens keep their original order and are joined with ", ". Tokens
						// without text, such as in-play pitches, are skipped.
						if (this.comment.length() > 0)
							this.comment.append(", ");
						int start = this.comment.length();
						this.comment.append(token.text);
						if (token.bold)
							this.comment.setSpan(new StyleSpan(Typeface.BOLD), start, this.comment.length(), 0);
						if (token.italic)
							this.comment.setSpan(new StyleSpan(Typeface.ITALIC), start, this.comment.length(), 0);
						if (token.score)
							this.comment.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, this.comment.length(), 0);
					}
				}
			}
			return this.comment;
		}
	}
	
	class PbPHitterVsPitcher
	{
		SportsAction action;
		Player hitter;
		Player pitcher;
		
		public PbPHitterVsPitcher(SportsAction atbatAction)
		{
			this.action = atbatAction;
		}
		
		public PbPHitterVsPitcher(Player hitterOrPitcher, boolean ispitcher)
		{
			if (ispitcher)
				this.pitcher = hitterOrPitcher;
			else
				this.hitter = hitterOrPitcher;
		}		
		
		Player getHitter()
		{
			if (this.hitter == null)
			{
				String playerid = this.action.getBatterId();
				// In the top half the away team bats, so it is searched first. The other team is
				// the fallback if the id is not found.
				if (isInningTop())
				{
					this.hitter = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					if (this.hitter == null)
						this.hitter = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
				}
				else
				{
					this.hitter = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					if (this.hitter == null)
						this.hitter = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
				}
			}
			return this.hitter;
		}
		
		SpannableStringBuilder getDescription()
		{
			return getHitterDesc();
		}
		
		
		SpannableStringBuilder getHitterDesc()
		{
			SpannableStringBuilder sb = new SpannableStringBuilder();
			Player hitter = getHitter();
			// Any exception is logged, and whatever was built up to that point is still returned.
			try {
				if (hitter != null) {
					String hits = this.hitter.getStat(17);
					String atbats = this.hitter.getStat(18);
		
					// With no at-bats the line reads "0-0". A missing hit count is shown as 0, so
					// at-bats "3" with no hits gives "0-3".
					if (atbats.length() == 0)
						sb.append("0-0");
					else {
						if (hits.length() == 0)
							hits = "0";
						sb.append(hits);
						sb.append("-");
						sb.append(atbats);
					}
		
					String value = this.hitter.getStat(9);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						// A count of 1 shows the label alone, and larger counts are prefixed. Hits
						// 2, at-bats 4, home runs 2 and RBI 1 give "2-4, 2 HR, RBI". Empty or "0"
						// values are left out.
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("HR");
					}
		
					value = this.hitter.getStat(10);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("3B");
					}
		
					value = this.hitter.getStat(11);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("2B");
					}
		
					value = this.hitter.getStat(13);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("BB");
					}
		
					value = this.hitter.getStat(60);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("IBB");
					}
		
					value = this.hitter.getStat(12);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("SO");
					}

					value = this.hitter.getStat(8);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("SF");
					}

					value = this.hitter.getStat(7);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("S");
					}

					value = this.hitter.getStat(16);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("RBI");
					}

					value = this.hitter.getStat(19);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("R");
					}

					value = this.hitter.getStat(4);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("SB");
					}
				}
			} catch (Exception e) {
				Diagnostics.e("BaseballEventController", e);
			}
			return sb;
		}
		
		Player getPitcher()
		{
			if (this.pitcher == null)
			{
				String playerid = this.action.getPitcherId();
				// The pitcher belongs to the fielding team: home in the top half, away in the
				// bottom half.
				if (isInningTop())
				{
					this.pitcher = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					if (this.pitcher == null)
						this.pitcher = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
				}
				else
				{
					this.pitcher = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					if (this.pitcher == null)
						this.pitcher = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
				}
			}
			return this.pitcher;
		}
		
		SpannableStringBuilder getPitcherDesc()
		{			
			SpannableStringBuilder sb = new SpannableStringBuilder();
			Player pitcher = getPitcher();
			if (pitcher != null)
			{
				try
				{
					// Missing values are shown as 0, giving a line such as "6 IP, 2 ER, 7K, 1 BB,
					// 98 P".
					String value = this.pitcher.getStat(38);
					if (value.length() == 0)
						value = "0";
					sb.append(value);
					sb.append(" IP");
					
					value = this.pitcher.getStat(35);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append(" ER");

					value = this.pitcher.getStat(101);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append("K");

					value = this.pitcher.getStat(102);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append(" BB");

					value = this.pitcher.getStat(37);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append(" P");
				}
				catch (Exception e)
				{
					Diagnostics.e("BaseballEventController", e);
				}
			}
			
			return sb;
		}
		
		boolean isInningTop()
		{
			return this.action.getInningHalf().equalsIgnoreCase("Top");
		}
	}
	
	class DueUpItem extends SpannableItem
	{
		boolean is_inning_top;
		
		public DueUpItem(SpannableStringBuilder title, boolean isInningTop)
		{
			super(title);
			this.is_inning_top = isInningTop;
			this.layout_id = R.layout.mlb_dueup_item;
		}
		
		public View getView(View convertView, ViewGroup parent, boolean bDarkTheme)
		{
			View view = super.getView(convertView, parent);
			
			// Top half shows the away stroke in the away color, and the bottom half shows the home
			// stroke. Only the visible stroke gets its color set.
			if (this.is_inning_top)
			{
				view.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
				view.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
				view.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
			}
			else 
			{
				view.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);				
				view.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
			}
			return view;
		}
	}
	
	/**
	 * Holds one line of play-by-play text plus the styles to apply. "ispitch" marks a counted
	 * pitch that a following Batter-End may replace.
	 */
	class DescToken
	{
		String text;
		boolean italic = false;
		boolean bold = false;
		boolean score = false;
		boolean ispitch = false;
	}
	
	class GameNoteItem
	{
		String label;
		String value;
		
		public GameNoteItem(String infoLabel, String infoValue)
		{
			this.label = infoLabel;
			this.value = infoValue;
		}
	}
	
	class BaseballInfoAdapter extends GameInfoAdapter
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = null;
			Object item = getItem(position);
			if (item instanceof GameNoteItem)
			{
				// A recycled view is reused only if it is a note row. Any other row type is
				// replaced by a freshly inflated note layout.
				if ( convertView == null || convertView.getId() != R.id.mlb_note_item)
				{
					LayoutInflater inflater	 = LayoutInflater.from(BaseballEventController.this.getContext());
					convertView = inflater.inflate(R.layout.mlb_note_item, parent, false);
				}
				
				GameNoteItem info = (GameNoteItem) item;
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append(info.label);
				// Only the label is bold, because the span is set before the value is appended.
				sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
				sb.append(info.value);
				TextView text = (TextView) convertView.findViewById(R.id.text);
				ThemeHelper.setSecondaryTextColor(text);
				text.setText(sb);
				
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
	            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
				view = convertView;
			}
			else 
			{
				// Items that are not notes are drawn by the base adapter.
				view = super.getView(position, convertView, parent);
			}
			return view;
		}
		
	}
	
}
