/*
 * Shows a dialog fragment listing alert options as check boxes for one team, one event, or a
 * comma-separated list of items, and on OK stores the chosen states. onCreateView reads the
 * arguments, builds a SelectionAdapter, sizes the list and wires the Cancel and OK buttons.
 * getView seeds each row's "checked" property from preferences or defaults, and handleClick
 * toggles it. The OK handler reads the visible check boxes, or the stored properties for rows off
 * screen, then updates preferences, the my-events cache or team notifications, and broadcasts
 * ACTION_ALERTS_UPDATED. When item ids are given, applySelection instead copies the adapter's
 * states to every id.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.MyEventsCache;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.settings.SettingsAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

/**
 * Dialog for configuring alerts for a team/event.
 */
public class ConfigureAlerts extends MyDialogFragment {

	private static final String TAG = "ConfigureAlerts";
    /**
     * League code from the arguments; replaced by "watchlist" when an event comes with an item id
     * list.
     */
    String league;
    /**
     * Comma-separated entries from the "itemids" argument. When non-null, OK copies the selection
     * to every entry through applySelection, and getView seeds rows from defaults rather than from
     * per-item keys.
     */
    String mItemIds;
    String mScope;
    /**
     * When true, a row with no stored preference starts unchecked instead of taking its "notif-"
     * default.
     */
    boolean bManageAlerts = false;
    OmnitureData omnitureData;
    DialogInterface.OnDismissListener dismissListener;
	/**
	 * Also called directly by the Cancel button and handed to the helper when the last team alert
	 * is removed.
	 */
	DialogInterface.OnCancelListener cancelListener;
	/**
	 * Created in the constructor and bound to this fragment; handles team notification add and
	 * remove on OK.
	 */
	private final ConfigureAlertsHelper mAlertsHelper;
	/**
	 * Action of the broadcast sent through the application context after every OK.
	 */
	public static final String ACTION_ALERTS_UPDATED = "actionAlertsUpdated"; 

	public ConfigureAlerts() {
		// The style is set in the constructor so it is in place before the dialog is created.
		setStyle(STYLE_NORMAL, R.style.MyDialogThemeLight);
		mAlertsHelper  = new ConfigureAlertsHelper(this);
	}
    
	/**
	 * The whole setup runs inside one try block, so any Throwable closes the dialog and returns
	 * whatever view was inflated, possibly null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Diagnostics.v(TAG, "onCreateView");
		View v = null;
		
		try {
			v = inflater.inflate(R.layout.dialog_alerts, container, false);
			ThemeHelper.setCardBackgroundColor(v.findViewById(R.id.root_view));		
			
			Bundle bundle = getArguments();
			// Without arguments the dialog closes, and the inflated view is returned with no
			// adapter or listeners.
			if (bundle == null) {
				dismissAllowingStateLoss();
				
			} else {
				
	            league = bundle.getString("league");
	            String teamid = bundle.getString("teamid");
	            boolean isevent = bundle.getInt("isevent", 0) == 1;
	            mItemIds = bundle.getString("itemids");
	            mScope = bundle.getString("scope");
				// With item ids, an event is treated as the watchlist league with an empty team,
				// so the adapter's item id becomes "-watchlist".
				if (mItemIds != null && isevent) {
					league = "watchlist";
					teamid = "";
				}
				bManageAlerts = bundle.getBoolean("manage-alerts", false);
				omnitureData = (OmnitureData) bundle.getParcelable("omnitureData");
	            
	            // Must come after mItemIds is set, because the adapter constructor reads it to
	            // decide which rows to build.
	            mAdapter = new SelectionAdapter(league, teamid, isevent);
	            final ListView listview = (ListView)v.findViewById(R.id.listview);
	            Utils.updateListViewTheme(listview, false, false);
	            mAdapter.setListView(listview);
	            
        		// get number of items and calculate layout for listView
	            // height of list should be height at least as tall as number of items
	            // if number of items is so large that height exceeds height of screen, then stick to height of screen
	            
	            int listHeight = mAdapter.getCount() * Utils.getDIP(60);
	            // On landscape screens that are not extra large, the count-based height is
	            // replaced by a fixed 4 rows (large) or 2 rows of 48, whatever the item count.
	            if (Configuration.isLandscape() && !Configuration.isXLargeLayout()) {
	            	if (Configuration.isLargeLayout()) {
	            		listHeight = 4 * Utils.getDIP(48);
	            	} else {
	            		listHeight = 2 * Utils.getDIP(48);
	            	}
	            }
	            // Reserves four 48-unit rows for the title and buttons. For example, if getDIP
	            // returns its argument, 10 items give 600, the total is 792, and on a 700-high
	            // screen the list is cut to 700 - 192 = 508.
	            int total_height = listHeight + ( 4 * Utils.getDIP(48) ) ;
	            if (total_height > Configuration.getScreenHeight()) {
	            	listHeight = Configuration.getScreenHeight() - ( 4 * Utils.getDIP(48));
	            }

	            // Writes the height straight into the inflated layout params, which exist because
	            // the view was inflated against the container.
	            listview.getLayoutParams().height = listHeight;
	            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {
						// Row clicks go to the adapter, which flips the check box and mirrors the
						// state into the row's "checked" property.
						mAdapter.handleClick(position, v);	
					}
	            });

	            
	            TextView tv = (TextView)v.findViewById(R.id.title);
	            // Only events get a new title; teams keep the layout's own text.
	            if(isevent)
	            	tv.setText("Manage Event");
		        ThemeHelper.setPrimaryTextColor(tv);
	            tv.setTypeface(Configuration.getProximaNovaRegFont());

	            tv = (TextView)v.findViewById(R.id.cancel);
		        ThemeHelper.setAccentTextColor(tv);
	            tv.setTypeface(Configuration.getProximaNovaBoldFont());
	            tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Dismissing does not pass through onCancel, so the cancel listener is
						// called here by hand with the current dialog.
						dismissAllowingStateLoss();
						if (cancelListener != null) {
							cancelListener.onCancel(getDialog());
						}
					}
	            });

	            tv = (TextView)v.findViewById(R.id.ok);
		        ThemeHelper.setAccentTextColor(tv);
	            tv.setTypeface(Configuration.getProximaNovaBoldFont());
	            // Final copy of the event flag for the OK listener below.
	            final boolean z_isevent = isevent;
	            tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// With an item id list, applySelection writes every entry. The per-row
						// loop and the my-events or team update are skipped, but tags are still
						// updated and the broadcast is still sent.
						if (mItemIds != null) {
							applySelection(mItemIds, mAdapter);
						} else {
							// Counts the checked rows; the count decides whether the event stays
							// in my events and whether team alerts are managed or removed.
							int checkedcount = 0;
							for (int i = 0; i < mAdapter.getCount(); ++i) {
								
								// getView tags each bound row with its ScCode, so a row attached
								// to the list is found by its item; a row that is not shown
								// returns null.
								View view = listview.findViewWithTag(mAdapter.getItem(i));
								ScCode code = (ScCode)mAdapter.getItem(i);
								if (view != null) {
									
									CheckBox cb = (CheckBox)view.findViewById(R.id.checkbox);
									if (cb != null) { 
										
										// The watchlist row adds or removes the whole item from
										// the watchlist instead of writing an alert key.
										if (code.getCode().equals("watchlist")) {
											
											if (cb.isChecked()) {
												Preferences.addWatchlistItem(v.getContext(), mAdapter.getItemId(), omnitureData);
												checkedcount++;
												
											} else {
												Preferences.removeWatchlistItem(v.getContext(), mAdapter.getItemId(), omnitureData);
											}
											
										} else {
	
											if (cb.isChecked()) {
												checkedcount++;
											}
											// Alert keys are item id, dash, code; item id "T-L"
											// with code "game-start" gives "T-L-game-start".
											String alertkey = mAdapter.getItemId() + "-" + code.getCode();
											Preferences.setSimplePref(alertkey, cb.isChecked());
										}
									}
									
								} else {


									// 	if item is not currently visible on the screen, it may 
									//	still be checked - check the item's properties to see
									//	if the user has made any changes
									//
                                    Object object = mAdapter.getItem(i);
                                    // An empty "checked" property means the row was never bound or
                                    // toggled, so it is neither written nor counted.
                                    if (object instanceof ScCode) {
	                                    String checked = code.getPropertyValue("checked");
	                                    if (!TextUtils.isEmpty(checked)) {
	                                    	String alertkey = mAdapter.getItemId() + "-" + code.getCode();
											// A preference is written only if its key already
											// exists and its stored value differs from the row's
											// property; a missing key is still counted but not
											// written.
											if (Preferences.doesPrefKeyExist(alertkey)) {
												boolean defaultFromPrefs = Preferences.getSimplePref(alertkey, false);
												boolean setToDefault = defaultFromPrefs == checked.equals("true");
												if (!setToDefault) {
													Preferences.setSimplePref(alertkey, checked.equals("true"));
												}
											}
	                                    	if (checked.equalsIgnoreCase("true")) {
	                                    		checkedcount++;
	                                    	}
	                                    }
                                    }

								}
							}
							
					        // For an event, any checked row keeps it in the my-events cache and
					        // zero checked rows remove it. For a team, zero checked rows remove
					        // its notifications through the helper; otherwise the helper manages
					        // them from the adapter.
					        if (z_isevent) {
					        	if (checkedcount > 0) {
					        		MyEventsCache.getInstance().addEvent(mAdapter.getItemId());
					        	} else {
					        		MyEventsCache.getInstance().removeEvent(mAdapter.getItemId());
					        	}
					        } else {
					        	if (checkedcount == 0)
					        		mAlertsHelper.removeTeamNotification(getContext(), mAdapter.getItemId(), mScope, omnitureData, cancelListener);
					        	else
					        		mAlertsHelper.manageTeamNotification(getActivity(), mAdapter, mScope, omnitureData);
					        }
						}

						//Since we just made a change, update the tags to keep what we know in sync with what urbanairship knows
						Preferences.updateUrbanAirshipTags(v.getContext());
						// let anyone else know that alerts have been updated
						Context appContext = SportcasterApp.getAppContext();
						// With no application context the broadcast is skipped, but the dialog
						// still closes.
						if (appContext != null) {
							Intent intent = new Intent(ACTION_ALERTS_UPDATED);
							appContext.sendBroadcast(intent);
						}
						// Dismissing last matters because onDismiss destroys and nulls the
						// adapter, which every step above reads.
						dismiss();
					}
	            });
			}
		} catch (Throwable e) {
			// Any failure during setup closes the dialog without state loss checks.
			dismissAllowingStateLoss();
		}
        return v;
    }
	
	/**
	 * Stored and consulted in onDismiss after the superclass has run.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener l) {
		dismissListener = l;
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener l) {
		cancelListener = l;
	}
	
	/**
	 * A back press cancels and then dismisses, so both overrides may run; the null check keeps the
	 * adapter from being destroyed twice. Errors are logged, not rethrown.
	 */
	@Override
    public void onDismiss(DialogInterface dialog) {
		try {
			super.onDismiss(dialog);
			if (dismissListener != null)
				dismissListener.onDismiss(dialog);
			if (mAdapter != null) {
				mAdapter.onDestroy();
				mAdapter = null;
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Runs on back press or outside touch. The Cancel button dismisses instead, which is why it
	 * calls the listener itself.
	 */
	@Override
    public void onCancel(DialogInterface dialog) {
		try {
			super.onCancel(dialog);
			if (cancelListener != null)
				cancelListener.onCancel(dialog);
			if (mAdapter != null) {
				mAdapter.onDestroy();
				mAdapter = null;
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * applySelection - set the preferences to the state selected in the adapter
	 * @param itemidlist - list of itemid-leagueCode that should have the same preferences 
	 * 						set as the selected league/teamid
	 * @param adapter - adapter containing preferences that should be applied 
	 */
	private void applySelection(String itemidlist, SelectionAdapter adapter) {
		
		try {
			// Each entry is handled alone; an error stops the loop, but entries already written
			// keep their values.
			String[] itemids = itemidlist.split(",");
			if (itemids.length > 0) {
				
				// For league 995 the rows were built from "name:tag" entries, so each tag is its
				// own preference key. "A:x" stores the x row's state under "x"; an entry without
				// ':' uses the whole string as the tag.
				if (adapter.getLeagueInt() == 995) {
					for (String r : itemids) {
						// each entry is "name:tag"; store the checked state under the tag
						int idx = r.indexOf(':');
						String tag = r.substring(idx + 1);
						boolean ischecked = adapter.isChecked(tag);
						Preferences.setSimplePref(tag, ischecked);
					}
					
				} else {

					// The six states are read once from the adapter's rows and applied to every
					// id.
					boolean bGameStart = adapter.isChecked("game-start");
					boolean bGameEnd = adapter.isChecked("game-end");
					boolean bScoreChange = adapter.isChecked("game-score-change");
					boolean bPeriodChange = adapter.isChecked("period-change");
					boolean bOvertime = adapter.isChecked("overtime");
					boolean bCloseGame = adapter.isChecked("close-game");
					
					for (String r : itemids) {
						// Each id must hold a dash with the league code after it; "T-L" gives code
						// "L". An id without a dash throws, and the catch below ends the loop.
						final String[] results = r.split("-");
						int league = Constants.leagueFromCode(results[1]);
		
						// Start and end keys are written, and the id is added to my events, for
						// every league before any league is skipped.
						Preferences.setSimplePref(r + "-game-start", bGameStart);
						Preferences.setSimplePref(r + "-game-end", bGameEnd);
						
						// take this team/event and subscribe to it in my events
						MyEventsCache.getInstance().addEvent(r);
					
						// motor racing and golf only have start/end alerts
						if (Constants.isMotorRacing(league) || league == 29)
							continue;
						
						// leagues 4 and 5 have no score-change alert
						if (! (league == 4 || league == 5)) {
							// Written for every league except 4 and 5 and those skipped above,
							// even where the adapter had no such row, in which case isChecked gave
							// false.
							Preferences.setSimplePref(r + "-game-score-change", bScoreChange);
						}
						
						// These three keys are written for every league that is not skipped.
						Preferences.setSimplePref(r + "-period-change", bPeriodChange);
						Preferences.setSimplePref(r + "-overtime", bOvertime);
						Preferences.setSimplePref(r + "-close-game", bCloseGame);
					}
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}

	}
    
	/**
	 * Set in onCreateView and nulled on dismiss or cancel; the click and OK handlers read it.
	 */
	SelectionAdapter mAdapter;
	
	/**
	 * Rows are ScCodes with a display name and a code; their "checked" and "toggled" properties
	 * carry the user's state between binds and the OK handler.
	 */
	class SelectionAdapter extends SettingsAdapter {
        
        private int leagueint;	
        private String itemid;
        
        SelectionAdapter(String league, String teamid, boolean isevent) {
        	
        	// Team "T" in league "L" gives "T-L", the prefix of every alert key for this dialog.
        	itemid = teamid + "-" + league;
			leagueint = Constants.leagueFromCode(league);
            
            mItems.clear();

			// The watchlist row appears only for a single event, not when an item id list is
			// given.
			if (isevent && mItemIds == null) {
				mItems.add(new ScCode("Add to My Scores", "watchlist"));
			}
            
			// League 995 builds one row per "name:tag" entry and marks the last one; "A:x,B:y"
			// gives rows A and B, with B as last. Every entry needs a ':', or substring throws.
			// With no item ids the list has no alert rows.
			if (leagueint == 995) {

                // the item ids list holds "name:tag" entries, one alert option each
                if (mItemIds != null) {
                	String[] items = mItemIds.split(",");
                	for (int i = 0; i < items.length - 1; i++) {
                		String item = items[i];
                		int idx = item.indexOf(':');
                		mItems.add(new ScCode(item.substring(0, idx), item.substring(idx+1)));
                	}
                	String item = items[items.length-1];
                	int idx = item.indexOf(':');
                	ScCode lastitem = new ScCode(item.substring(0, idx), item.substring(idx+1));
                	lastitem.setProperty("last-item", "1");
                    mItems.add(lastitem);
                }

			} else if (leagueint == 96) {
				
				// League 96 has a fixed five-row list ending in Overtime.
				mItems.add(new ScCode("Event Start", "game-start"));
				mItems.add(new ScCode("Event End", "game-end"));
				mItems.add(new ScCode("Score Change", "game-score-change"));
				mItems.add(new ScCode("Period Change", "period-change"));
				
				ScCode lastitem = new ScCode("Overtime", "overtime"); 
				lastitem.setProperty("last-item", "1");
				mItems.add(lastitem);	
			} else {
				// per-league alert options
				mItems.addAll(ConfigureAlerts.getNotificationDefaults(itemid, leagueint, isevent));
			} 
        }
        
        public String getItemId() {
			return itemid;
		}

        public int getLeagueInt() {
			return leagueint;
		}

        /**
         * Returns the "checked" state of the first row whose code matches, or false when no row
         * has that code.
         */
        public boolean isChecked(String id) {
        	for (int i = 0; i < getCount(); ++i) {
        		
                Object item = getItem(i);
                if (item instanceof ScCode) {
                	ScCode code = (ScCode)item;
                	if (code.getCode().equals(id)) {
                		return code.getPropertyValue("checked").equals("true");
                	}
                }
        	}
        	
        	return false;
        }

        /**
         * v is the clicked row, whose tag getView set to its ScCode. "toggled" marks the row as
         * user-changed, so a later bind with item ids keeps the choice instead of reloading a
         * default.
         */
        @Override
        public boolean handleClick(int position, View v) {
            ScCode code = (ScCode)v.getTag();
            if (code != null) {
            	CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
            	if (cb != null) {
                    code.setProperty("toggled", "1");
                    if (cb.isChecked()) {
                    	cb.setChecked(false);
                    	code.setProperty("checked", "false");
                    } else {
                    	cb.setChecked(true);
                    	code.setProperty("checked", "true");
                    }
            	}
            }
            return true;
        }

        /**
         * Non-ScCode items return convertView unchanged, possibly null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	Object item = getItem(position);
            if (item instanceof ScCode) {
            	
                ScCode code = (ScCode)item;
                
                // A recycled view is reused only if it carries the alert-row id; any other view is
                // replaced by a freshly inflated row.
                if (convertView == null || convertView.getId() != R.id.configure_alert_item) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.configure_alert_item, parent, false);
                    convertView.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
                    convertView.setId(R.id.configure_alert_item);
                    TextView tv = (TextView)convertView.findViewById(R.id.text);
        	        tv.setTypeface(Configuration.getProximaNovaRegFont());
                }
                
                TextView tv = (TextView)convertView.findViewById(R.id.text);
    	        ThemeHelper.setPrimaryTextColor(tv);
     	        tv.setText(code.getName());
               
                CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
                if (cb != null) {
                	// With item ids, the state comes from a user toggle first, then the tag
                	// preference for league 995, then the "notif-" default. It is always written
                	// back into "checked" so applySelection can read it.
                	if (mItemIds != null) {
                		
                		// here the alert may not have been used before, so we must fill in the defaults or initialize the states
						boolean dflt;
						if (!TextUtils.isEmpty(code.getPropertyValue("toggled"))) {
							// the user already toggled this row, so keep that state
							dflt = Boolean.valueOf(code.getPropertyValue("checked"));
						} else if (leagueint == 995) {
							// the stored state is kept under the tag itself
							dflt = Preferences.getSimplePref(code.getCode(), false);
						} else {
							dflt = Preferences.getPrefDefault("notif-" + code.getCode());
						}
                		code.setProperty("checked", dflt ? "true" : "false");
                		cb.setChecked(dflt);
                		
                	} else {

						// For a single team or event, the state comes from the row's property
						// first, then the stored key, then a default. The property branch writes
						// preferences on every bind, and the default branch stores the default at
						// once, so later binds take the stored-key branch.
						String alertkey = itemid + "-" + code.getCode();
						
						// See if any settings have been done yet
                		if (!TextUtils.isEmpty(code.getPropertyValue("checked"))) {
                        	cb.setChecked(Boolean.valueOf(code.getPropertyValue("checked")));
								Preferences.setSimplePref(alertkey, Boolean.valueOf(code.getPropertyValue("checked")).booleanValue());

						} else if (Preferences.doesPrefKeyExist(alertkey)) {
								boolean defaultFromPrefs = Preferences.getSimplePref(alertkey, false);
                        		code.setProperty("checked", String.valueOf(defaultFromPrefs));
                        		cb.setChecked(defaultFromPrefs);
						} else {
								// no prefs have been set yet, so load defaults
								boolean bDefault = false;
								if(!bManageAlerts)
									bDefault = Preferences.getPrefDefault("notif-" + code.getCode());
								Preferences.setSimplePref(alertkey, bDefault);
								cb.setChecked(bDefault);
                        }
                	}
                }
                // The tag lets the OK handler find this row with findViewWithTag and lets
                // handleClick get its ScCode.
                convertView.setTag(item);
            }
            return convertView;
        }
    }

	/**
	 * Get default notifications for the specified league and event
	 * 
	 * @param itemId
	 * @param leagueInt
	 * @param isEvent
     */
	public static ArrayList<ScCode> getNotificationDefaults(String itemId, int leagueInt, boolean isEvent) {
		ArrayList<ScCode> items = new ArrayList<>();

		// Leagues 1, 4 and 5 build rows through the helper with the item id; the rest use plain
		// ScCodes. For events, news and draft rows are left out.
		switch (leagueInt) {
			case 0:
				if (!isEvent) {
					items.add(new ScCode("Team News", "team-news"));
				}
				items.add(new ScCode("Game Start", "game-start"));
				items.add(new ScCode("Game End", "game-end"));
				items.add(new ScCode("Game Score Change", "game-score-change"));
				items.add(new ScCode("Quarter Change", "period-change"));
				items.add(new ScCode("Close Game", "close-game"));
				items.add(new ScCode("Overtime", "overtime"));
				if (!isEvent) {
					items.add(new ScCode("Draft: On the Clock", "draft_onclock"));
					items.add(new ScCode("Draft: Picks", "draft_pick"));
					items.add(new ScCode("Draft: Trades", "draft_trade"));
				}
				break;

			case 1:
				if (!isEvent) {
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Team News", "team-news"));
				}
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game Start", "game-start"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game End", "game-end"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game Score Change", "game-score-change"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Quarter Change", "period-change"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Close Game", "close-game"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Overtime", "overtime"));
				if (!isEvent) {
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Draft: Player Picked", "draft_pick"));
				}
				break;

			case 2:
				if (!isEvent) {
					items.add(new ScCode("Team News", "team-news"));
				}
				items.add(new ScCode("Game Start", "game-start"));
				items.add(new ScCode("Game End", "game-end"));
				items.add(new ScCode("Game Score Change", "game-score-change"));
				items.add(new ScCode("Period Change", "period-change"));
				items.add(new ScCode("Close Game", "close-game"));
				items.add(new ScCode("Overtime", "overtime"));
				break;

			case 3:
				if (!isEvent) {
					items.add(new ScCode("Team News", "team-news"));
				}
				items.add(new ScCode("Game Start", "game-start"));
				items.add(new ScCode("Game End", "game-end"));
				items.add(new ScCode("Game Score Change", "game-score-change"));
				items.add(new ScCode("Inning Change", "period-change"));
				items.add(new ScCode("Close Game", "close-game"));
				items.add(new ScCode("Extra Innings", "overtime"));
				break;

			case 4:
				if (!isEvent) {
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Team News", "team-news"));
				}
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game Start", "game-start"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game End", "game-end"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Quarter Change", "period-change"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Close Game", "close-game"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Overtime", "overtime"));
				if (!isEvent) {
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Draft: On the Clock", "draft_onclock"));
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Draft: Picks", "draft_pick"));
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Draft: Trades", "draft_trade"));
				}
				break;

			case 5:
				if (!isEvent) {
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Team News", "team-news"));
				}
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game Start", "game-start"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Game End", "game-end"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Half Change", "period-change"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Half Under 10:00", "period-time-remaining"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Close Game", "close-game"));
				items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Overtime", "overtime"));
				if (!isEvent) {
					items.add(ConfigureAlertsHelper.createScCodeWithChecked(itemId, "Draft: Player Picked", "draft_pick"));
				}
				break;

			// Motor Sports
			case 13:
			// Leagues 13 and 14 offer only start and end, matching the motor racing skip in
			// applySelection.
			case 14:
				items.add(new ScCode("Race Start", "game-start"));
				items.add(new ScCode("Race End", "game-end"));
				break;

			// League 32 adds team news for teams, then falls through to the shared match rows of
			// leagues 15 to 28.
			case 32:
				if (!isEvent) {
					items.add(new ScCode("Team News", "team-news"));
				}
				// Intentional fallthrough
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
				items.add(new ScCode("Match Start", "game-start"));
				items.add(new ScCode("Match End", "game-end"));
				items.add(new ScCode("Match Score Change", "game-score-change"));
				items.add(new ScCode("Half Change", "period-change"));
				items.add(new ScCode("Extra Time", "overtime"));
				break;

			// Golf
			case 29:
				// Golf uses different codes for events ("round-over", "hourly-update") than for
				// golfers ("round-complete", "scoring-summary").
				if (!isEvent) {
					items.add(new ScCode("Golfer News", "golfer-news"));
				}
				items.add(new ScCode("Tournament Start", "game-start"));
				if(isEvent) {
					items.add(new ScCode("Round Over", "round-over"));
					items.add(new ScCode("Hourly Update", "hourly-update"));
				} else {
					items.add(new ScCode("Round Over", "round-complete"));
					items.add(new ScCode("Every 3 Holes", "scoring-summary"));
				}
				items.add(new ScCode("Tournament End", "game-end"));
				break;

			// League 33 offers only the game end alert.
			case 33:
				items.add(new ScCode("Game End", "game-end"));
				break;

			default:
				// Any league not specifically handled uses basic notifications
				if (!isEvent) {
					items.add(new ScCode("Team News", "team-news"));
				}
				items.add(new ScCode("Game Start", "game-start"));
				items.add(new ScCode("Game End", "game-end"));
				items.add(new ScCode("Game Score Change", "game-score-change"));
				items.add(new ScCode("Period Change", "period-change"));
				items.add(new ScCode("Overtime", "overtime"));
				break;
		}

		// Marks the final row with the "last-item" property; every case above adds at least one
		// row.
		if (items.size() > 0) {
			items.get(items.size() - 1).setProperty("last-item", "1");
		}

		return items;
	}
	   
}
