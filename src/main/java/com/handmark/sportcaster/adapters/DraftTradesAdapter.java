/*
 * Shows draft trade notes as expandable cards, either every known trade or only those involving
 * one team. setState replaces the trade and team data and draftUpate appends to it; both run as
 * posted runnables under csLock, and both finish by calling updateAvailableItems. That method
 * copies the shared static trade list into this adapter's items and sorts them by pick. Each
 * TradeItem renders its own row. Click listeners then change the selected card, open a team
 * screen, or share the note. The static collections are shared by every instance, so one
 * instance's setState changes what all of them show on their next refresh.
 */
package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.TeamWarromFragment;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class DraftTradesAdapter extends AbsBaseAdapter {

	/**
	 * Guards mTeams and mAllTrades while the posted runnables rebuild or extend them.
	 */
	private static final Object csLock = new Object();
	private static final HashMap<String, TeamItem> mTeams = new HashMap<String, TeamItem>();
	private static final ArrayList<TradeItem> mAllTrades = new ArrayList<TradeItem>();
	/**
	 * Adapter position of the expanded card, or -1 when no card is expanded. The expanded card
	 * gets a highlight and a visible share button.
	 */
	private int mSelectedPosition = -1;
	private ScCode mCode;
	private String mTeamAbbr;

	@Override
	public String TAG() {
		return "DraftTradesAdapter";
	}

	public DraftTradesAdapter(ScCode code) {
		mCode = code;
	}
	
	/**
	 * Filters to trades naming teamabbr on either side and builds the item list at once from
	 * whatever the shared static list already holds.
	 */
	public DraftTradesAdapter(ScCode code, String teamabbr) {
		mCode = code;
		mTeamAbbr = teamabbr;
		updateAvailableItems(true);
	}

	@Override
	public void updateAvailableItems(boolean bNotify) {
		mItems.clear();
		if (mTeamAbbr == null) {
			// With no team filter, the shared TradeItem objects themselves are listed rather than
			// copies.
			mItems.addAll(mAllTrades);
		} else {
			for (TradeItem item : mAllTrades) {
                // The continue skips the second check, so a trade whose two sides both name the
                // team is added only once.
                if (item.teamAbbrA != null &&  item.teamAbbrA.equals(mTeamAbbr)){
					mItems.add(new TradeItem(item));
					continue;
				}
				if (item.teamAbbrB != null &&  item.teamAbbrB.equals(mTeamAbbr)){
					mItems.add(new TradeItem(item));
				}
			}
		}
		// The comparator compares only pick numbers, and Collections.sort is stable. Trades on the
		// same pick therefore keep the order they had in mAllTrades.
		Collections.sort(mItems, new TradesComparator());
		notifyDataSetChanged();
	}

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the TradeItem bound to this row in TradeItem.getView. mPosition is the
            // position that item was last drawn at.
            Object item = v.getTag();
            if (item instanceof TradeItem) {
                TradeItem tItem = (TradeItem) item;
                // Tapping the expanded card collapses it, and tapping any other card moves the
                // expansion there. For example, tapping position 2 twice gives 2 and then -1.
                if (tItem.mPosition == mSelectedPosition) {
                    mSelectedPosition = -1;
                } else {
                    mSelectedPosition = tItem.mPosition;
                }
                notifyDataSetChanged();
            }
        }
    };

    View.OnClickListener onClickTeam = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object item = v.getTag();
            // Logo tags hold the team abbreviation. A row without that side stores a null tag,
            // which fails the instanceof test, so nothing opens.
            if (item instanceof String) {
                String teamAbbr = (String) item;
                Intent intent = new Intent(v.getContext(), FragmentActivity.class);
                intent.putExtra("classname", TeamWarromFragment.class.getName());
				intent.putExtra("activity-layout-id", R.layout.activity_trans_status);
                intent.putExtra("extraTransStatus", true);
                Bundle bundle = new Bundle();
                bundle.putParcelable("codeitem", mCode);
	            bundle.putString("teamabbr", teamAbbr);
                bundle.putString("league", getLeagueString());
                // The ad unit id is passed along only when the hosting context can supply one.
                if(v.getContext() instanceof AdUnitIdProvider){
                    bundle.putString("ad-unit-id", ((AdUnitIdProvider)v.getContext()).getAdUnitId(true));
                }
                intent.putExtra("arguments", bundle);
                v.getContext().startActivity(intent);
            }
        }
    };

    View.OnClickListener onClickShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object item = v.getTag();
            try {
            	if(item instanceof TradeItem) {
            		
            		TradeItem trade = (TradeItem) item;
            		Context context = v.getContext();
            		
            		StringBuilder message = new StringBuilder();
            		
            		// Nothing is shared when the trade has no note text.
            		if(trade.comment != null)
            		{
            			String hashTag = null;
            			String subject = null;
            			
            			// getLeagueInt returns 0 for codes starting with "nfl" and 4 for "nba".
            			// Any other value leaves hashTag null and skips sharing.
            			switch (getLeagueInt()) {
                		case 0:
                			hashTag = "#NFLDraft";
                			subject = "NFL Draft Trade";
                			break;
                		case 4:
                			hashTag = "#NBADraft";
                			subject = "NBA Draft Trade";
                			break;
                		// TODO: share for other leagues..
                		default:
                			hashTag = null;
                			break;
                		}
            			
            			if(hashTag != null) {
            				
            				message.append(trade.comment);
            				message.append(" via http://draftshare.example ").append(hashTag);
            			
	            			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	            			shareIntent.setType("text/plain");
		                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		                    shareIntent.putExtra(Intent.EXTRA_TEXT, message.toString());
		                    // The chooser opens only if some installed activity can handle a
		                    // plain-text send. Otherwise the tap does nothing.
		                    if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
		                        context.startActivity(Intent.createChooser(shareIntent, "Share Trade"));
		                    }
            			}
            		}
            	}
            } catch (Exception ex) {
            	Diagnostics.e(TAG(), ex);
            }
        }
    };
    
	class TeamItem {
		String abbr;
		String name;
		String nickname;
		String needs;
	}

	/**
	 * Holds one trade note for a pick, and binds itself to a row view.
	 */
	class TradeItem {
		int round = 0;
		int pick = 0;
		String comment;
		String teamAbbrA;
		String teamAbbrB;
		int mPosition = 0;
		boolean fromWarroom = false;

		/**
		 * Copies are made only for the team-filtered list. fromWarroom is set to true on every
		 * copy, and that stops getView from attaching team-click listeners to the logos. mPosition
		 * is not copied and is set when the row is drawn.
		 */
		public TradeItem(TradeItem trade) {
			round = trade.round;
			pick = trade.pick;
			comment = trade.comment;
			teamAbbrA = trade.teamAbbrA;
			teamAbbrB = trade.teamAbbrB;
			fromWarroom = true;
		}

		/**
		 * Reads "note" as the comment and the first two entries of "teams" as sides A and B. A
		 * parse failure is logged, and fields assigned before it keep their values.
		 */
		public TradeItem(JSONObject note, int round, int pick) {
			try {
                this.round = round;
				this.pick = pick;
				if (note.has("note")) {
					comment =  note.getString("note");
				}
				if (note.has("teams")) {
					JSONArray teams = note.getJSONArray("teams");
					if (teams.length() > 0) {
						teamAbbrA = teams.getString(0);
					}
					if (teams.length() > 1) {
						teamAbbrB = teams.getString(1);
					}
				}
			} catch (Exception ex) {
				Diagnostics.e("PickItem", ex);
			}
		}

		public View getView(int position, View view, ViewGroup parent) {
			try {
				boolean bSelected = position == mSelectedPosition;
				mPosition = position;
				// Listeners are attached only when a fresh layout is inflated. A recycled view
				// keeps the listeners it was created with.
				if (view == null || view.getId() != R.id.drafttrade_list_item) {
					view = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.drafttrade_list_item, parent, false);
					if(!fromWarroom) {
						View v = view.findViewById(R.id.top_logo);
						v.setOnClickListener(onClickTeam);
						v.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
						v = view.findViewById(R.id.bottom_logo);
						v.setOnClickListener(onClickTeam);
						v.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
					}
					view.findViewById(R.id.content_layout).setOnClickListener(onClickListener);
					view.findViewById(R.id.sharetext).setOnClickListener(onClickShare);
					
				}
				TextView roundtext = (TextView) view.findViewById(R.id.roundtext);
				roundtext.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setLiveTextColor(roundtext);
				TextView teamstext = (TextView) view.findViewById(R.id.teamstext);
				teamstext.setTypeface(Configuration.getProximaNovaSboldFont());
				TextView sharetext = (TextView) view.findViewById(R.id.sharetext);
				sharetext.setTypeface(Configuration.getProximaNovaRegFont());
				TextView text = (TextView) view.findViewById(R.id.text);
				text.setTypeface(Configuration.getProximaNovaRegFont());
				if(bSelected) {
					teamstext.setTextColor(Color.WHITE);
					text.setTextColor(Color.WHITE);
				} else {
					ThemeHelper.setPrimaryTextColor(teamstext);
					ThemeHelper.setPrimaryTextColor(text);
				}
				SpannableStringBuilder roundtextTop = new SpannableStringBuilder();

				// Builds the heading. For example, round 3 and pick 70 give "ROUND 3, PICK 70",
				// round 3 with pick 0 gives "ROUND 3", and round 0 gives an empty heading.
				if (round > 0) {
					roundtextTop.append("ROUND ");
					roundtextTop.append(Integer.toString(round));
					if(pick > 0) {
						roundtextTop.append(", PICK ");
						roundtextTop.append(Integer.toString(pick));
					}
				}
				roundtext.setText(roundtextTop);

				text.setText(comment);
				// The "#" is a placeholder that the ImageSpan draws as a 20dp trade icon between
				// the two abbreviations. The blue variant of the icon is used when the card is
				// expanded.
				if (teamAbbrA != null && teamAbbrB != null) {
					SpannableStringBuilder teamstextTop = new SpannableStringBuilder();
					teamstextTop.append(teamAbbrA);
					int start = teamstextTop.length();
					teamstextTop.append("#");
                    Drawable d = null;
					if(bSelected) {
	                    d = parent.getContext().getResources().getDrawable(R.drawable.draft_trade_blue);
					} else {
						d = parent.getContext().getResources().getDrawable(R.drawable.draft_trade);
					}
                    d.setBounds(0, 0, Utils.getDIP(20), Utils.getDIP(20));
                    teamstextTop.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, teamstextTop.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					teamstextTop.append(teamAbbrB);
					teamstext.setText(teamstextTop);
				} else {
					teamstext.setText(null);
				}

				
				ImageView iv = (ImageView) view.findViewById(R.id.top_logo);
				if (iv != null) {
					// Clearing the bitmap first keeps a recycled row from showing the previous
					// team's logo while the new one loads.
					iv.setImageBitmap(null);
					iv.setTag(teamAbbrA);
					if(teamAbbrA != null) {
						String url = TeamHelper.getTeamLogoUrl(parent.getContext(), getLeagueString(),null, teamAbbrA);
						ImageLoader.displayLogo(new ImageCallback(url.toString(), iv), iv, getLeagueString(), true);
					};
				}
				
				iv = (ImageView) view.findViewById(R.id.bottom_logo);
				if (iv != null) {
					iv.setImageBitmap(null);
					iv.setTag(teamAbbrB);
					if(teamAbbrB != null) {
						String url = TeamHelper.getTeamLogoUrl(parent.getContext(), getLeagueString(),null, teamAbbrB);
						ImageLoader.displayLogo(new ImageCallback(url.toString(), iv), iv, getLeagueString(), true);
					};					
				}
				
				CardView cardview = (CardView) view;
				View content = view.findViewById(R.id.content_layout);
				// Tagging the content and share views with this item lets the shared listeners
				// find which trade was tapped.
				content.setTag(this);
				if(bSelected) {
					sharetext.setVisibility(View.VISIBLE);
					sharetext.setTag(this);
					cardview.setCardBackgroundColor(ThemeHelper.getColor(4));
				} else {
					sharetext.setVisibility(View.GONE);
					cardview.setCardBackgroundColor(ThemeHelper.getColor(14));
				}
			} catch (Exception ex) {
				Diagnostics.e("TradeItem", ex);
			}
			return view;
		}
	}
	
	/**
	 * Orders trades by ascending pick number only. Round is ignored, and equal picks compare as 0.
	 */
	public class TradesComparator implements Comparator<Object> {

		@Override
		public int compare(Object one, Object two) {
			int retval = 0;
			TradeItem item1 = (TradeItem) one;
			TradeItem item2 = (TradeItem) two;

			if (item1.pick < item2.pick)
				retval = -1;
			else if (item1.pick > item2.pick)
				retval = 1;
			return retval;
		}
	}
	
	/**
	 * A null body is logged and ignored, so the previous trades stay in place.
	 */
	public void setState(final JSONObject body) {
		if (body == null) {
			Diagnostics.w(TAG(), "setState, body == null");
			return;
		}
		SportCaster.postRunnable(new Runnable() {
			public void run() {
				synchronized (csLock) {
					Diagnostics.d(TAG(), "setState");
					// Both collections are emptied before parsing, so this replaces the state
					// rather than merging into it.
					mAllTrades.clear();
					mTeams.clear();
					if (body.has("teams")) {
						try {
							JSONArray teams = body.getJSONArray("teams");
							for (int i = 0; i < teams.length(); i++) {
								JSONObject team = teams.getJSONObject(i);
								TeamItem tItem = new TeamItem();
								// getString throws when a key is missing. That aborts the rest of
								// the team loop, but the picks section is still parsed.
								tItem.abbr = team.getString("abbr");
								tItem.name = team.getString("name");
								tItem.nickname = team.getString("nickname");
								mTeams.put(tItem.abbr, tItem);
							}
						} catch (Exception ex) {
							Diagnostics.e(TAG(), ex);
						}
					}
					if (body.has("picks")) {
						try {
							JSONArray picks = body.getJSONArray("picks");
							for (int i = 0; i < picks.length(); i++) {
								JSONObject pick = picks.getJSONObject(i);
								int round = 0;

								if (pick.has("round")) {
									// Round arrives as a string and is parsed. A non-numeric value
									// throws and stops processing the remaining picks, while
									// trades already added stay in the list.
									round = Integer.parseInt(pick.getString("round"));
								}
								
								if (pick.has("tradeNotes")) {
									JSONObject tradeNotes = pick.getJSONObject("tradeNotes");
									// Each note under a pick becomes its own TradeItem carrying
									// the same round and pick number.
									int selectNum = tradeNotes.getInt("pick");
									JSONArray notes = tradeNotes.getJSONArray("notes");
									for (int j = 0; j < notes.length(); j++) {
										JSONObject note = notes.getJSONObject(j);
										TradeItem tradeItem = new TradeItem(note, round, selectNum);
										mAllTrades.add(tradeItem);
									}
								}
							}
						} catch (Exception ex) {
							Diagnostics.e(TAG(), ex);
						}
					}
					updateAvailableItems(true);
				}
			}
		});
	}

	/**
	 * Appends the notes of one newly made pick without clearing earlier ones. Posting the same
	 * pick twice therefore lists its notes twice.
	 */
	public void draftUpate(final JSONObject pick, final int round) {
		SportCaster.postRunnable(new Runnable() {
			public void run() {
				synchronized (csLock) {
					Diagnostics.d(TAG(), "draftUpate");
					try {
						if (pick.has("tradeNotes")) {
							JSONObject tradeNotes = pick.getJSONObject("tradeNotes");
							// Unlike setState, this reads the pick number as a string and parses
							// it.
							int selectNum = Integer.parseInt(tradeNotes.getString("pick"));
							JSONArray notes = tradeNotes.getJSONArray("notes");
							for (int j = 0; j < notes.length(); j++) {
								JSONObject note = notes.getJSONObject(j);
								TradeItem tradeItem = new TradeItem(note, round, selectNum);
								mAllTrades.add(tradeItem);
								Diagnostics.v(TAG(), "addTrade " + note);
							}
							// The refresh happens only when the pick carried trade notes.
							updateAvailableItems(true);
						}
					} catch (Exception ex) {
						Diagnostics.e(TAG(), ex);
					}
				}
			}
		});
	}
	
    @Override
    public boolean isEnabled(int position) {
        // Rows are never selectable as list items; taps are handled by the listeners on child
        // views.
        return false;
    }
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Object item = getItem(position);
		if(item instanceof TradeItem) {
			TradeItem tradeItem = (TradeItem) item;
			// Trade rows draw themselves; any other item type falls back to the base adapter.
			view = tradeItem.getView(position, view, parent);
		} else {
			view = super.getView(position, view, parent);
		}
		return view;
	}

	/**
	 * Returns "nfl" or "nba" from the code's prefix; any other case is logged and returns an empty
	 * string.
	 */
	private String getLeagueString() {
		if (mCode != null) {
			if (mCode.getCode().startsWith("nfl")) {
				return "nfl";
			} else if (mCode.getCode().startsWith("nba")) {
				return "nba";
			}
		}
		Diagnostics.e(TAG(), "Unable to determine leage from code " + mCode);
		return "";
	}

	private int getLeagueInt() {
		if (mCode != null) {
			if (mCode.getCode().startsWith("nfl")) {
				return 0;
			} else if (mCode.getCode().startsWith("nba")) {
				return 4;
			}
		}
		Diagnostics.e(TAG(), "Unable to determine league from code " + mCode);
		return -1;
	}
}
