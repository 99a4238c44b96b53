/*
 * Turns a PollsCache into the rows of a poll or ranking table and draws each row. setCache
 * flattens the cache into mItems in this order: a tablet Spacer, one Header, Team rows, an
 * optional Footer of lower-ranked teams, then a closing tablet Spacer. getView picks a view by
 * item type. Header, Footer and Spacer build their own views, while Team rows are inflated, themed
 * and filled from the team's SportsRank, with columns chosen by identifier and leagueInt. Each
 * Team row carries its Team as the view tag so the shared click listener can open TeamActivity.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.PollsCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.SportsRating;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Preferences;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.Locale;

public class PollsCursorAdapter extends AbsBaseAdapter {

	/**
	 * Numeric league from Constants.leagueFromCode; when it equals 33, the columns, name format
	 * and rank lookup all switch to a different layout.
	 */
	private int leagueInt;
	private String league;
	private String identifier;
	private int mSwDp;
	/**
	 * Text of the cache's start-date-time property, shown in the header's name column; null means
	 * the header keeps its layout text.
	 */
	private String lastUpdated = null;

	/**
	 * identifier is assigned before setCache runs, because setCache calls identifier.equals and
	 * would throw on a null field.
	 */
	public PollsCursorAdapter(PollsCache cache, String league,
			String identifier) {
		mSwDp = Configuration.getSwDp();
		this.league = league;
		this.identifier = identifier;
		this.leagueInt = Constants.leagueFromCode(league);
		setCache(cache);
	}

	@Override
	public String TAG() {
		return "PollsCursorAdapter";
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	public void setCache(PollsCache cache) {
		// Cleared first, so a null or empty cache leaves an empty list once notifyDataSetChanged
		// runs.
		mItems.clear();
		if (cache != null && cache.size() > 0) {

			// last updated
			lastUpdated = null;
			SportsProperty prop = cache.getProperty("start-date-time");
			if (prop != null) {
				lastUpdated = prop.mvalue;
			}

			if (mIsTabletDevice) {
				mItems.add(new Spacer());
			}

			mItems.add(new Header());
			int count = cache.size();
			// For rpi every team gets its own row and no footer is built.
			if (!identifier.equals("rpi")) {
				// the top 25 get rows, the rest are listed in the footer
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < count; ++i) {
					Team team = cache.getTeam(i);
					if (team != null) {
						// The index counts cache positions, not rows added, so a null team still
						// uses one of the first 25 slots. With 30 teams, positions 0 to 24 become
						// rows and 25 to 29 are joined into the footer text as "Name votes, Name
						// votes, ...".
						if (i < 25) {
							mItems.add(team);
						} else {
							String name = team.getCityName();
							// Name falls back from city to full name to team name; a team with all
							// three empty is left out of the footer.
							if (name.length() == 0) {
								name = team.getFullName();
							}
							if (name.length() == 0) {
								name = team.getTeamName();
							}
							if (name.length() > 0) {
								if (sb.length() > 0) {
									sb.append(", ");
								}
								sb.append(name);
								// The space is appended before the votes lookup, so a team with no
								// rank ends its entry with a bare space.
								sb.append(" ");
								SportsRank rank = team.getRank(identifier);
								if (rank != null) {
									sb.append(rank.getPropertyValue("votes"));
								}
							}
						}
					}
				}

				if (sb.length() > 0) {
					mItems.add(new Footer(sb.toString()));
				}

			} else {

				for (int i = 0; i < count; ++i) {
					mItems.add(cache.getTeam(i));
				}
			}

			if (mIsTabletDevice && mItems.size() > 0) {
				mItems.add(new Spacer());
			}

			notifyDataSetChanged();

		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// No row is enabled for list selection; team rows still react to taps through the listener
		// set on each row view.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convert = convertView;
		Object o = getItem(position);
		if (o instanceof Header) {
			Header h = (Header) o;
			convert = h.getView(convertView, parent);
		} else if (o instanceof Footer) {
			Footer f = (Footer) o;
			convert = f.getView(convertView, parent);
		} else if (o instanceof Spacer) {
			Spacer s = (Spacer) o;
			convert = s.getView(convertView, parent);
		} else if (o instanceof Team) {
			Team team = (Team) o;
			// The view id is set to the layout resource id as a marker of the row type, since
			// recycled views may come from a Header, Footer or Spacer.
			if (convert == null
					|| convert.getId() != R.layout.standings_list_item_polls) {
				LayoutInflater inflater = LayoutInflater.from(parent
						.getContext());
				convert = inflater.inflate(
						R.layout.standings_list_item_polls, parent, false);
				convert.setId(R.layout.standings_list_item_polls);
				// The listener is attached only when the row is inflated; the tag set later on
				// each bind tells it which team was tapped.
				convert.setOnClickListener(onClickListener);
			}
			
			View content_layout = convert.findViewById(R.id.content_layout);
			ViewGroup content = (ViewGroup) content_layout;
			final int count = content.getChildCount();
			// Every direct TextView child of content_layout gets the regular font and primary text
			// colour on each bind, so recycled rows follow the current theme.
			for (int i = 0; i < count; i++) {
				if (content.getChildAt(i) instanceof TextView) {
					TextView textView = (TextView) content.getChildAt(i);
					textView.setTypeface(Configuration.getProximaNovaRegFont());
					ThemeHelper.setPrimaryTextColor(textView);
				}
			}

			ThemeHelper
					.setTopStrokeBackgroundColor(convert.findViewById(R.id.top_stroke));
			ThemeHelper
					.setBottomStrokeBackgroundColor(convert
							.findViewById(R.id.bottom_stroke));
			ThemeHelper.setSelectorBackground(content_layout);

			// On phones, rpi uses fixed widths of 38, 35 and 50 dp for the rank, prev and pts
			// columns.
			if (!mIsTabletDevice && identifier.equals("rpi")) {
				TextView rank = (TextView) convert.findViewById(R.id.rank);
				rank.getLayoutParams().width = Utils.getDIP(38);

				TextView pts = (TextView) convert.findViewById(R.id.prev);
				pts.getLayoutParams().width = Utils.getDIP(35);

				TextView recrd = (TextView) convert.findViewById(R.id.pts);
				recrd.getLayoutParams().width = Utils.getDIP(50);

			} else {

				if (identifier.equals("bcs")
						|| identifier.equals("playoffselectioncommitteepoll")) {
					convert.findViewById(R.id.pts).setVisibility(View.GONE);
				} else if (leagueInt == 33) {
					convert.findViewById(R.id.prev).setVisibility(View.GONE);
				}

			}
			
			if (mIsTabletDevice) {
				// Portrait tablets narrower than 600 dp shrink the record and pts columns to 54
				// dp, the same widths Header uses.
				if (mIsPortrait && mSwDp < 600) {
					convert.findViewById(R.id.record).getLayoutParams().width = Utils
							.getDIP(54);
					convert.findViewById(R.id.pts).getLayoutParams().width = Utils
							.getDIP(54);
				}


				if (ThemeHelper.isDarkTheme()) {
					convert.setBackgroundResource(R.drawable.bg_card_dark_center);
				} else {
					convert.setBackgroundResource(R.drawable.bg_card_light_center);
				}
			}
			
			convert.setTag(team);

			ImageView logo = (ImageView) convert.findViewById(R.id.logo);
			if (logo != null) {
				Context ctx = parent.getContext();
				String url = TeamHelper.getTeamLogoUrl(ctx, league,
						team.getID(),
						team.getPropertyValue("cbs-abbreviation"));
				// The logo stays hidden unless a logo URL is found and the loader shows it.
				logo.setVisibility(View.GONE);
				if (url.length() > 0) {
					ImageCallback cb = new ImageCallback(url, logo);
					ImageLoader.displayLogo(cb, logo, league);
				}
			}

			String first = null;
			String avg = null;
			String vote = null;
			String prev = null;
			// For league 33 the rank is looked up with a null key instead of the poll identifier.
			SportsRank rank = team.getRank(leagueInt == 33 ? null
					: identifier);
			if (rank != null) {
				TextView rankTv = (TextView) convert.findViewById(R.id.rank);
				rankTv.setText(rank.getPropertyValue("value"));
				first = rank.getPropertyValue("first-place");
				// A first-place count of "0" or empty adds no suffix; a count of "12" makes the
				// name "Team (12)".
				if (first.equals("0") || first.length() == 0) {
					first = null;
				}
				avg = rank.getPropertyValue("average");
				vote = rank.getPropertyValue("votes");
				prev = rank.getPropertyValue("value-previous");
				// An empty previous rank is shown as "(-)".
				if (prev.length() == 0) {
					prev = "-";
				}
			}

			String teamName = team.getCityName();
			if (teamName.length() == 0) {
				teamName = team.getFullName();
			}
			if (teamName.length() == 0) {
				teamName = team.getTeamName();
			}

			StringBuilder sb1 = new StringBuilder();
			// League 33 shows "Name (City, ST)" and leaves out the city when it equals the name.
			// For example, name "Eagles", city "Springfield" and state "IL" give "Eagles
			// (Springfield, IL)".
			if (leagueInt == 33) {
				String name = team.getTeamName();
				sb1.append(name);
				sb1.append(" (");
				String city = team.getCityName();
				if (!name.equals(city)) {
					sb1.append(city).append(", ");
				}
				sb1.append(team.getPropertyValue("state"));
				sb1.append(')');
			} else {
				sb1.append(teamName);
			}
			if (first != null) {
				sb1.append(" (");
				sb1.append(first);
				sb1.append(')');
			}
			TextView name = (TextView) convert.findViewById(R.id.name);
			name.setText(sb1.toString());

			// For bcs the record column shows the average and the prev column shows the previous
			// rank; pts was hidden above.
			if (identifier.equals("bcs")) {
				TextView record = (TextView) convert.findViewById(R.id.record);
				record.setText(avg);
				TextView pts = (TextView) convert.findViewById(R.id.prev);
				pts.setText("(" + prev + ")");
			} else if (identifier.equals("rpi")) {
				TextView record = (TextView) convert.findViewById(R.id.record);
				record.setText(team.getRecord());
				TextView pts = (TextView) convert.findViewById(R.id.pts);
				// The rpi value is parsed and shown to four decimals in the default locale, so
				// "0.61234" appears as "0.6123", or "0,6123" where the locale uses a decimal
				// comma.
				pts.setText(String.format(Locale.getDefault(), "%.4f",
						Utils.ParseFloat(avg)));

				TextView prevTV = (TextView) convert.findViewById(R.id.prev);
				prevTV.setText("(" + prev + ")");
			} else {
				if (leagueInt == 33) {
					TextView record = (TextView) convert
							.findViewById(R.id.record);
					record.setText(team.getRecord());
					TextView pts = (TextView) convert.findViewById(R.id.pts);
					String rating = null;
					// League 33 fills pts with the team's rating under a null key and leaves it
					// blank when there is none.
					SportsRating sportsRating = team.getRating(null);
					if (sportsRating != null) {
						rating = sportsRating.getValue();
					}
					if (rating != null) {
						pts.setText(rating);
					} else {
						pts.setText("");
					}
				} else {

					TextView record = (TextView) convert
							.findViewById(R.id.record);
					record.setText(team.getRecord());
					TextView pts = (TextView) convert.findViewById(R.id.pts);

					// The committee poll has no vote column, so pts is hidden instead of filled.
					if (!identifier
							.equals("playoffselectioncommitteepoll")) {
						pts.setText(vote);
					} else {
						pts.setVisibility(View.GONE);
					}

					pts = (TextView) convert.findViewById(R.id.prev);
					pts.setText("(" + prev + ")");
				}
			}
		}
		return convert;
	}

	/**
	 * Builds the column header row, relabelling or hiding columns to match the team rows for each
	 * identifier.
	 */
	class Header {

		public Header() {
		}

		public View getView(View convertView, ViewGroup parent) {
			View v = null;
			TableHeader header = new TableHeader(
					R.layout.standings_list_header_polls);
			v = header.getView(convertView, parent);
			TextView tv = null;

			if (identifier.equals("bcs")) {
				v.findViewById(R.id.pts).setVisibility(View.GONE);
				tv = (TextView) v.findViewById(R.id.record);
				tv.setText("AVG");
			} else if (identifier.equals("rpi")) {
				tv = (TextView) v.findViewById(R.id.pts);
				if (!mIsTabletDevice) {
					tv.getLayoutParams().width = Utils.getDIP(50);
				}

				tv.setText("RPI");
			} else if (leagueInt == 33) {
				tv = (TextView) v.findViewById(R.id.pts);
				tv.setText("RTG");
				v.findViewById(R.id.prev).setVisibility(View.GONE);
			} else if (identifier
					.equals("playoffselectioncommitteepoll")) {
				v.findViewById(R.id.pts).setVisibility(View.GONE);
			}

			// The name column header is reused to show when the poll was updated.
			if (lastUpdated != null) {
				tv = (TextView) v.findViewById(R.id.name);
				tv.setText("Updated " + lastUpdated);
			}

			if (mIsTabletDevice) {
				if (mIsPortrait && mSwDp < 600) {
					v.findViewById(R.id.record).getLayoutParams().width = Utils
							.getDIP(54);
					v.findViewById(R.id.pts).getLayoutParams().width = Utils
							.getDIP(54);
				}
				
				
				// On tablets the header is the top piece of a card, with its content strip tinted
				// to match the theme.
				if (ThemeHelper.isDarkTheme()) {
					v.findViewById(R.id.content_layout).setBackgroundColor(
							Color.rgb(8, 32, 70));
					v.setBackgroundResource(R.drawable.bg_card_dark_top);
				} else {
					v.findViewById(R.id.content_layout).setBackgroundColor(
							Color.rgb(193, 193, 193));
					v.setBackgroundResource(R.drawable.bg_card_light_top);
				}
			}
			return v;
		}

	}

	/**
	 * Footer row listing the teams ranked below the top 25 as one comma-joined string.
	 */
	class Footer {
		String others;

		public Footer(String others) {
			this.others = others;
		}

		public View getView(View convertView, ViewGroup parent) {
			View convert = convertView;
			if ((convert == null || convert.getId() != R.layout.standings_polls_footer)) {
				LayoutInflater inflater = LayoutInflater.from(parent
						.getContext());
				convert = inflater.inflate(R.layout.standings_polls_footer,
						parent, false);
				convert.setId(R.layout.standings_polls_footer);
			}

			// The label gets a muted grey span and the names a black or white span. The spans
			// cover the label and the names separately, using start as the boundary between them.
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append("Others Receiving Votes: ");
			if (ThemeHelper.isDarkTheme()) {
				sb.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)),
						0, sb.length(), 0);
			} else {
				sb.setSpan(new ForegroundColorSpan(Color.rgb(82, 82, 82)), 0,
						sb.length(), 0);
			}
			int start = sb.length();
			sb.append(others);
			if (ThemeHelper.isDarkTheme()) {
				sb.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)),
						start, sb.length(), 0);
			} else {
				sb.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), start,
						sb.length(), 0);
			}

			((TextView) convert.findViewById(R.id.text))
					.setTypeface(Configuration.getProximaNovaRegFont());
			((TextView) convert.findViewById(R.id.text)).setText(sb);
			
			
			
			// On tablets the footer draws the bottom piece of the card.
			if (mIsTabletDevice) {
				if (ThemeHelper.isDarkTheme()) {
					convert.setBackgroundResource(R.drawable.bg_card_dark_bottom);
				} else {
					convert.setBackgroundResource(R.drawable.bg_card_light_bottom);
				}
			}
			return convert;
		}
	}

	/**
	 * Blank gap row. It keeps one ImageView per instance and ignores convertView, so each Spacer
	 * always returns its own view.
	 */
	class Spacer {

		private ImageView filler;

		public Spacer() {
		}

		public View getView(View convertView, ViewGroup parent) {
			if (filler == null) {
				filler = new ImageView(parent.getContext());
				// The 16 dp top padding gives the visible gap above or below the card.
				filler.setPadding(0, Utils.getDIP(16), 0, 0);
			}
			
			return filler;
		}
	}

	/**
	 * Shared by all team rows; it reads the row's tag to find the tapped team.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final Context ctx = view.getContext();
			Object o = view.getTag();
			if (o instanceof SportsObject) {
				SportsObject rnk = (SportsObject) o;
				String id = rnk.getID();
				// When the ID is empty, the cbs-id property is used instead.
				if (id.length() == 0) {
					id = rnk.getPropertyValue("cbs-id");
				}
				// The recent-item key joins ID and league code, so ID "123" in league "abc" is
				// stored as "123-abc".
				String key = id + "-" + league;
				Preferences.addScheduleRecentItem(ctx, key);
				Intent i = new Intent(ctx, TeamActivity.class);
				i.putExtra("id", id);
				if (rnk instanceof Team) {
					Team team = (Team) rnk;
					i.putExtra("name", team.getTeamName());
					// Only league 33 passes the whole Team object along with its id and name.
					if (leagueInt == 33) {
						i.putExtra("team", team);
					}
				}
				ctx.startActivity(i);
			}
		}
	};
}
