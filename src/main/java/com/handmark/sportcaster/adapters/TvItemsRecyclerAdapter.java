/*
 * Builds a RecyclerView list with two fixed header rows, a provider info bar and a two-button
 * segment control, followed by rows for the selected segment: a network show schedule or a list of
 * televised games. The constructor copies a window of items from the two caches, stamps display
 * start times on them, and then buildItems assembles mItems. Segment button clicks arrive at
 * onClick, which cuts mItems back to the headers, appends the other segment's rows, saves the
 * index and tells the listener. Tapping a row opens a dialog to toggle a calendar reminder or
 * share the item, except that a current show with a signed-in user starts a live stream instead.
 * Reminder state lives in Preferences, keyed by start time and title, and maps to the calendar
 * event URI.
 */
package com.handmark.sportcaster.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.ScCode;
import com.handmark.data.TvGamesCache;
import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.ui.gametracker.SegmentControlRV;
import com.handmark.sportcaster.ui.gametracker.TrackerControllerPagerAdapter;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.PermissionUtils;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Implements View.OnClickListener because buildItems hands this adapter to SegmentControlRV, so
 * segment button clicks land in onClick. OmnitureTagProvider reports the analytics tag for the
 * current segment.
 */
class TvItemsRecyclerAdapter extends RecyclerView.Adapter<TvItemsRecyclerAdapter.MyViewHolder> implements View.OnClickListener, TrackerControllerPagerAdapter.OmnitureTagProvider {

    private static final String TAG = "TvItemsRecyclerAdapter";
    /**
     * Preference key for the last chosen segment; the constructor reads it and onClick writes it.
     */
    static final String PREF_TV_SEGMENT_INDEX = "tvLastIndex";
    /**
     * Segment indices follow the order of the titles array in buildItems: 0 is the first button, 1
     * the second.
     */
    static final int TV_GUIDE_SEGMENT = 0;
	static final int TV_GAMES_SEGMENT = 1;

    /**
     * View type codes from getItemViewType, turned back into layouts by onCreateViewHolder and
     * MyViewHolder; 0 is what getItemViewType returns for an unrecognised object and has no
     * layout.
     */
    private static final int VIEW_TYPE_PROVIDER_INFO_BAR = 1;
    private static final int VIEW_TYPE_SEGMENT_CONTROL = 2;
    private static final int VIEW_TYPE_TV_GAME_ITEM = 3;
    private static final int VIEW_TYPE_TV_GUIDE_ITEM = 4;
    private static final int VIEW_TYPE_ERROR_INFO_ITEM = 5;

    private int selectedSegmentIndex;
    /**
     * Index in mItems of the first segment row, set to 2 by buildItems because two header rows
     * come first; every row from here on is replaced on a segment switch.
     */
    private int positionFirstSegmentItem;
    /**
     * Row models in display order: the two headers, then game, guide or error rows. Null until
     * buildItems runs at the end of the constructor.
     */
    ArrayList<Object> mItems;

    /**
     * Copied windows of the caches, kept so a segment switch can rebuild rows without going back
     * to the caches.
     */
    private ArrayList<TvGamesCache.ProviderGame> mGamesItems = new ArrayList<>();
    private ArrayList<SportsObject> mGuideItems = new ArrayList<>();

    private SegmentControlChangeListener segmentControlChangeListener;
    BaseFragment fragment;
    /**
     * When true, the guide segment shows a single error row instead of the schedule.
     */
    private boolean isCBSSNerror;

    interface SegmentControlChangeListener {
        void onSelectedItemChanged();
    }

    TvItemsRecyclerAdapter(BaseFragment fragment, TvGamesCache tvGamesCache, TvGuideCache tvGuideCache, ScCode gameCode, ScCode guideCode,  SegmentControlChangeListener listener, boolean isCBSSNerror) {
        super();
        this.fragment = fragment;
        segmentControlChangeListener = listener;
        this.isCBSSNerror = isCBSSNerror;
        // Defaults to the games segment unless the guide cache has entries, but a stored
        // preference overrides this either way, so a saved 0 still opens the guide even when it is
        // empty.
        int defaultSegment = 1;
        if (tvGuideCache.size() > 0) {
            defaultSegment = 0;
        }
        selectedSegmentIndex = Preferences.getSimplePref(PREF_TV_SEGMENT_INDEX, defaultSegment);
        TvGamesCache.ProviderGame item;
        SportsObject si;

        Context context = Configuration.getApplicationContext();

        // copy games
        if (gameCode != null) {
            // The ScCode gives the window: start 5 and count 3 copy cache indices 5, 6 and 7. Null
            // entries are skipped, so the list can be shorter than count.
            int start1 = gameCode.getPropertyValueInt("start");
            int count1 = gameCode.getPropertyValueInt("count");
            int end = start1 + count1;
            String starttime;
            long dt;
            for (int i = start1; i < end; i++) {
                item = tvGamesCache.getItem(i);
                if (item != null) {
                    starttime = item.getPropertyValue("date");
                    dt = Utils.ParseDateTime2(starttime).getTime();
                    // startTime and the "starttime" property are written onto the cached object
                    // itself, not a copy; actionShare later reads "starttime" for the share text.
                    item.startTime = dt;
                    item.setProperty("starttime", Utils.formatTime(context, dt, false));
                    mGamesItems.add(item);
                }
            }
        }



        // copy guide
        if (guideCode != null) {
            int start1 = guideCode.getPropertyValueInt("start");
            int count1 = guideCode.getPropertyValueInt("count");
            int end =  start1 + count1;
            String starttime;
            long dt;

            for (int i = start1; i < end; i++) {
                si = tvGuideCache.getItem(i);
                if (si != null) {
                    starttime = si.getPropertyValue("start");
                    dt = Utils.ParseDateTime2(starttime).getTime();
                    // Only the first copied show decides futureDayItems. If it does not start
                    // today, addTvGuideItems treats the whole listing as a later day and shows
                    // every show instead of skipping to the live one.
                    if (i == start1) {
                        futureDayItems = !Utils.isToday(dt);
                    }
                    si.setProperty("starttime", Utils.formatTime(context, dt, false));
                    mGuideItems.add(si);
                }
            }
        }


        buildItems();
    }

    /**
     * Rebuilds mItems from scratch, two headers plus the selected segment's rows, and refreshes
     * the whole list. A stored index other than 0 or 1 leaves only the headers.
     */
    private void buildItems() {
        ArrayList<Object> items = new ArrayList<>();

        ProviderInfoBarRV itemPIB = new ProviderInfoBarRV(editClickListener);
        items.add(itemPIB);

        CharSequence[] titles = new CharSequence[]{"CBS Sports Network", "Games"};
        SegmentControlRV itemSC = new SegmentControlRV(titles, this, selectedSegmentIndex);
        items.add(itemSC);
        positionFirstSegmentItem = items.size();

        if (selectedSegmentIndex == TV_GUIDE_SEGMENT) {
            addTvGuideItems(items);
        } else if (selectedSegmentIndex == TV_GAMES_SEGMENT) {
            addTvGamesItems(items);
        }

        mItems = items;
        notifyDataSetChanged();
    }

	/**
	 * Rebuilds the key setReminder writes, "reminder-tvgame-" + start millis + "-" + title;
	 * setting the time zone after setTime keeps the instant, so start 1000 and title X give
	 * "reminder-tvgame-1000-X" in both places. Any stored non-null value counts as set.
	 */
	private boolean isReminderSet(SportsObject game) {
		Calendar c = Calendar.getInstance();
		c.setTime(Utils.ParseDateTime2(game.getPropertyValue("date")));
		c.setTimeZone(TimeZone.getDefault());
		String reminderid = Preferences.getSimplePref("reminder-tvgame-" + c.getTime().getTime() +
                        "-" + game.getPropertyValue("display_title"),
				null);
		return (reminderid != null);
	}

    @SuppressLint("InlinedApi")
    private void setReminder(Context context, SportsObject game) {
        if (context != null) {
            Cursor cur = null;
            try {
                final String[] EVENT_PROJECTION = new String[]{
                        CalendarContract.Calendars._ID,                           // 0
                        CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
                };

                ContentResolver cr = context.getContentResolver();
                cur = cr.query(Uri.parse("content://com.android.calendar/calendars"), EVENT_PROJECTION, null, null, null);


                if (cur != null && cur.moveToFirst()) {
                    // Arrays are sized by the cursor count, but only calId[0] is used below.
                    String[] calNames = new String[cur.getCount()];
                    int[] calId = new int[cur.getCount()];
                    try {
                        for (int i = 0; i < calNames.length; i++) {
                            calId[i] = cur.getInt(0);
                            calNames[i] = cur.getString(1);
                            cur.moveToNext();
                        }
                    } finally {
                        // The cursor is closed as soon as it has been read, so the outer finally
                        // sees it closed and skips a second close.
                        cur.close();
                    }


                    Date start = Utils.ParseDateTime2(game.getPropertyValue("date"));
                    Date end = Utils.ParseDateTime2(game.getPropertyValue("end"));
                    Calendar c = Calendar.getInstance();
                    ContentValues values = new ContentValues();
                    c.setTime(start);
                    // Changing the zone after setTime leaves the instant unchanged, so DTSTART
                    // equals start's millis, matching the key built below.
                    c.setTimeZone(TimeZone.getDefault());
                    values.put(CalendarContract.Events.DTSTART, c.getTime().getTime());
                    c.setTime(end);
                    values.put(CalendarContract.Events.DTEND, c.getTime().getTime());
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    values.put(CalendarContract.Events.TITLE, game.getPropertyValue("display_title"));
                    values.put(CalendarContract.Events.CALENDAR_ID, calId[0]);
                    values.put(CalendarContract.Events.HAS_ALARM, true);
                    Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                    // Insert can return null; then no key is saved and isReminderSet keeps
                    // reporting no reminder.
                    if (eventUri != null) {
                        String reminderid = "reminder-tvgame-" + start.getTime() +
                                        "-" + game.getPropertyValue("display_title");
                        Preferences.setSimplePref(reminderid, eventUri.toString());
                        // The event id is the URI's last path segment, so ".../events/42" gives
                        // 42, which links the reminder row to the event.
                        long eventID = Long.parseLong(eventUri.getLastPathSegment());
                        ContentValues values2 = new ContentValues();
                        values2.put(CalendarContract.Reminders.EVENT_ID, eventID);
                        values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        // Zero minutes makes the alert fire at the event's start time.
                        values2.put(CalendarContract.Reminders.MINUTES, 0);
                        cr.insert(CalendarContract.Reminders.CONTENT_URI, values2);
                    }
                } else if (cur != null) {
                    cur.close();
                }
            } catch (Throwable ex) {
                Diagnostics.e(TAG, ex);
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }
        }
    }

    /**
     * Looks up the event URI that setReminder stored under the same key, deletes that event and
     * resets the key. Errors are logged and not rethrown.
     */
    private void removeReminder(Context context, SportsObject game) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(Utils.ParseDateTime2(game.getPropertyValue("date")));
            c.setTimeZone(TimeZone.getDefault());
            StringBuilder reminderid = new StringBuilder();
            reminderid.append("reminder-tvgame-").append(c.getTime().getTime()).append("-")
                    .append(game.getPropertyValue("display_title"));
            String calendarId = Preferences.getSimplePref(reminderid.toString(), null);
            Uri eventUri = Uri.parse(calendarId);
            if (eventUri != null) {
                ContentResolver cr = context.getContentResolver();
                cr.delete(eventUri, null, null);
                // Resets the stored value to null, the value isReminderSet reads as no reminder.
                Preferences.setSimplePref(reminderid.toString(), null);
            }
        } catch (Throwable ex) {
            Diagnostics.e(TAG, ex);
        }
    }

	/**
	 * Plays the stream whose URL is the item's "Href" property as live content. Both browser flags
	 * are false, and the fragment's analytics data goes along with it.
	 */
	private void playLiveVideo(final SportsObject videoitem, final String title, final String guid) {
		final String url = videoitem.getPropertyValue("Href");

		VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(fragment.getContext());
		config.setOmnitureData(fragment.getOmnitureData());
		config.setVideoUrl(url).setTitle(title).setIsLive(true);
		config.setGuid(guid);
		config.setInternalBrowser(false).setUseExternalBrowser(false);
		config.setContentType("live video");
		VideoHelper.startVideo(config);
	}

    /**
     * Shows a dialog with the title, a reminder toggle and a share action. The toggle's label is
     * changed to REMOVE REMINDER only when a reminder key exists; otherwise it keeps the layout's
     * text.
     */
    private void showPrompt(final Context context, final SportsObject show) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_tvguide_show, null);
            final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv;

            tv = (TextView) view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(show.getPropertyValue("display_title"));

            tv = (TextView) view.findViewById(R.id.remindme);
            ThemeHelper.setAccentTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
			if (isReminderSet(show)) {
				tv.setText("REMOVE REMINDER");
			}
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, so a permission prompt or calendar work happens
                    // with it gone.
                    winDialog.dismiss();
					// Without calendar write permission, a Navigator context gets an explanation
					// dialog whose OK stores the toggle as nav.onPermissionGrantedRunnable and
					// requests write and read access with request code 10. The toggle runs later
					// only if the Navigator invokes that runnable. Any other context does nothing
					// after the dismiss.
					if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
						if (context instanceof Navigator) {
							final Navigator nav = (Navigator)context;
							AlertDialog.Builder dialog = new AlertDialog.Builder(nav);
							dialog.setMessage("Setting a reminder requires access to your calendar.");
							dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									nav.onPermissionGrantedRunnable = new Runnable() {
										@Override
										public void run() {
											// Checked again when the runnable runs, so it acts on
											// the reminder state at that moment.
											if (isReminderSet(show)) {
												removeReminder(context, show);
											} else {
												setReminder(context, show);
											}
										}
									};
									ActivityCompat.requestPermissions(nav, new String[]{Manifest.permission.WRITE_CALENDAR,
											Manifest.permission.READ_CALENDAR}, 10);
								}
							});
							dialog.show();
						}
					} else {
						// With permission, the same button removes an existing reminder or sets a
						// new one.
						if (isReminderSet(show)) {
							removeReminder(context, show);
						} else {
							setReminder(context, show);
						}
					}
                }
            });


            tv = (TextView) view.findViewById(R.id.share);
            ThemeHelper.setAccentTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionShare(v.getContext(), show);
                    winDialog.dismiss();
                }
            });

            winDialog.setContentView(view);
            winDialog.show();
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

	/**
	 * Games share their channel, team names and start time; other shows share the network name,
	 * title and start time. The chooser opens only if some activity handles ACTION_SEND with
	 * text/plain, so nothing launches when none does.
	 */
	private void actionShare(Context context, SportsObject show) {
		String sharetext;
		String subject;
		if (show instanceof TvGamesCache.ProviderGame) {
			TvGamesCache.ProviderGame game = (TvGamesCache.ProviderGame)show;
			sharetext = "Watch on " + game.getPropertyValue("channel") + " - " +
					game.getPropertyValue("names") + " " +
					game.getPropertyValue("starttime");
			subject = "Great game on " + game.getPropertyValue("channel");
		} else {
			sharetext = "Watch on CBS Sports Network - " +
					show.getPropertyValue("display_title") + ", " +
					show.getPropertyValue("starttime");
			subject = "Great show on CBS Sports Network";
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, sharetext);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(Intent.createChooser(intent, "Share"));
		}
	}

	/**
	 * Opens SettingsActivity with type 11 and the fragment's analytics data; the result returns to
	 * the fragment under request code 1234. The unsupported-provider dialog reuses this listener.
	 */
	private View.OnClickListener editClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(fragment.getContext(), SettingsActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("omnitureData", fragment.getOmnitureData());
            fragment.startActivityForResult(intent, 1234);
		}
	};

	/**
	 * Game rows always open the reminder/share dialog, and only when the clicked view's tag is a
	 * SportsObject.
	 */
	private View.OnClickListener gamesItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Object tag = v.getTag();
				if (tag instanceof SportsObject) {
					showPrompt(v.getContext(), (SportsObject) tag);
				}
			} catch (Exception ex) {
				Diagnostics.e(TAG, ex);
			}
		}
	};

    private View.OnClickListener guideItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Object tag = v.getTag();
				if (tag instanceof SportsObject) {
					SportsObject so = (SportsObject) tag;
					String isCurrent = so.getPropertyValue("is_current_show");
                    // Streams only when the user is signed in and the show's is_current_show
                    // property is exactly "true"; a missing value fails the equals check and opens
                    // the dialog instead.
                    if (AdobePassHelper.isSignedIn() && "true".equals(isCurrent)) {
                        // The listener requests both sign-in and token verification, reports
                        // unsupported providers with a settings link, and plays the stream once
                        // the token is verified.
                        AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(v.getContext()) {
							@Override
							public boolean adobePassShouldSignIn() {
								return true;
							}

							@Override
							public boolean adobePassShouldVerifyToken() {
								return true;
							}

							@Override
							public void adobeSelectedProviderSupported(boolean supported) {
								if (!supported) {
									AdobePassHelper.showProviderNotSupportedDialog(v.getContext(), editClickListener);
								}
							}

							@Override
							public void adobePassTokenVerified(String url, String eventName, String externalID) {
								// The verified URL is wrapped in a fresh SportsObject so
								// playLiveVideo can read it from "Href".
								SportsObject so = new SportsObject();
								so.setProperty("Href", url);
								playLiveVideo(so, eventName, externalID);
							}
						});
					} else {
						showPrompt(v.getContext(), so);
					}
				}
			} catch (Exception ex) {
				Diagnostics.e(TAG, ex);
			}
		}
	};

    /**
     * Appends one game row per copied game, keeping their order.
     */
    private void addTvGamesItems(ArrayList<Object> items) {
        for (int i = 0; i < mGamesItems.size(); i++) {
            TvGamesCache.ProviderGame game = mGamesItems.get(i);
            TvGameItemRV itemGame = new TvGameItemRV(game, gamesItemClickListener);
            items.add(itemGame);
        }
    }

    /**
     * Set in the constructor from the first copied guide show; true means the listing is not for
     * today.
     */
    private boolean futureDayItems;

    private void addTvGuideItems(ArrayList<Object> items) {
        if (isCBSSNerror) {
            String tvProviderObject = Preferences.getSimplePref("tv-provider-name2", " your provider");
            String message = "CBS Sports Network programming is not currently available through " + tvProviderObject + ".";
            TvErrorInfoItemRV errorInfoItem = new TvErrorInfoItemRV(message);
            items.add(errorInfoItem);
        } else {
            // The live item comes from the TvGuideCache singleton, not from the cache passed to
            // the constructor.
            LiveVideoItem live = TvGuideCache.getInstance().getLiveItem();
            String liveTime = "";
            String liveTimeEnd = "";
            if (live != null) {
                liveTime = live.getPropertyValue("date_time");
                liveTimeEnd = live.getPropertyValue("date_time_end");
            }
            // for today's listing, skip the shows before the one currently live
            boolean endOfDay = futureDayItems || live == null;
            for (int i = 0; i < mGuideItems.size(); i++) {
                SportsObject show = mGuideItems.get(i);
                // A show matches only when both its start and end strings equal the live item's
                // date_time and date_time_end exactly.
                if (!endOfDay && show.getPropertyValue("start").equals(liveTime) && show.getPropertyValue("end").equals(liveTimeEnd)) {
                    endOfDay = true;
                }
                if (!endOfDay) {
                    continue;
                }
                TvGuideItemRV guideItem = new TvGuideItemRV(show, guideItemClickListener);
                items.add(guideItem);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (VIEW_TYPE_PROVIDER_INFO_BAR == viewType) {
            v = ProviderInfoBarRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_SEGMENT_CONTROL == viewType) {
            v = SegmentControlRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_TV_GAME_ITEM == viewType) {
            v = TvGameItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_TV_GUIDE_ITEM == viewType) {
            v = TvGuideItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_ERROR_INFO_ITEM == viewType) {
            v = TvErrorInfoItemRV.createViewForHolder(parent);
        }
        return new TvItemsRecyclerAdapter.MyViewHolder(v, viewType);
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = getItem(position);
        int viewType = 0;
        if (item instanceof ProviderInfoBarRV) {
            viewType = VIEW_TYPE_PROVIDER_INFO_BAR;
        } else if (item instanceof SegmentControlRV) {
            viewType = VIEW_TYPE_SEGMENT_CONTROL;
        } else if (item instanceof TvGameItemRV) {
            viewType = VIEW_TYPE_TV_GAME_ITEM;
        } else if (item instanceof TvGuideItemRV) {
            viewType = VIEW_TYPE_TV_GUIDE_ITEM;
        } else if (item instanceof TvErrorInfoItemRV) {
            viewType = VIEW_TYPE_ERROR_INFO_ITEM;
        } else {
            // Unrecognised objects are logged and get view type 0.
            Diagnostics.w(TAG, "unknown object " + item + " in position " + position);
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        try {
            Object item = getItem(i);
            if (item instanceof ProviderInfoBarRV) {
                ProviderInfoBarRV itemPIB = (ProviderInfoBarRV)item;
                itemPIB.bindToHolder((ProviderInfoBarRV.ViewHolder)viewHolder.rootHolder);
            } else if (item instanceof SegmentControlRV) {
                SegmentControlRV itemSC = (SegmentControlRV)item;
                itemSC.bindToHolder((SegmentControlRV.ViewHolder)viewHolder.rootHolder);
            } else if (item instanceof TvGameItemRV) {
                TvGameItemRV itemGame = (TvGameItemRV)item;
                itemGame.bindToHolder((TvGameItemRV.ViewHolder)viewHolder.rootHolder);
            } else if (item instanceof TvGuideItemRV) {
                TvGuideItemRV itemGuide = (TvGuideItemRV)item;
                itemGuide.bindToHolder((TvGuideItemRV.ViewHolder)viewHolder.rootHolder);
            } else if (item instanceof TvErrorInfoItemRV) {
                TvErrorInfoItemRV itemErrorInfo = (TvErrorInfoItemRV)item;
                itemErrorInfo.bindToHolder((TvErrorInfoItemRV.ViewHolder)viewHolder.rootHolder);
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    /**
     * Wraps the row view and keeps the row-class-specific holder in rootHolder, created once per
     * view type here and cast back in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        Object rootHolder;

        public MyViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            if (VIEW_TYPE_PROVIDER_INFO_BAR == viewType) {
                rootHolder = ProviderInfoBarRV.generateHolder(view);
            } else if (VIEW_TYPE_SEGMENT_CONTROL == viewType) {
                rootHolder = SegmentControlRV.generateHolder(view, true);
            } else if (VIEW_TYPE_TV_GAME_ITEM == viewType) {
                rootHolder = TvGameItemRV.generateHolder(view);
            } else if (VIEW_TYPE_TV_GUIDE_ITEM == viewType) {
                rootHolder = TvGuideItemRV.generateHolder(view);
            } else if (VIEW_TYPE_ERROR_INFO_ITEM == viewType) {
                rootHolder = TvErrorInfoItemRV.generateHolder(view);
            }
        }
    }

	/**
	 * Returns null for any index outside mItems.
	 */
	public Object getItem(int i) {
        Object ret = null;
        if (i >= 0 && i < mItems.size()) {
            ret = mItems.get(i);
        }

        return ret;
    }

    @Override
    public int getItemCount() {
        // Reports 0 while mItems is still null.
        int ret = 0;
        if (mItems != null) {
            ret = mItems.size();
        }
        return ret;
    }

    @Override
    public String getOmnitureTag() {
        // Returns null for any index other than the two segment values.
        if (selectedSegmentIndex == TV_GUIDE_SEGMENT) {
            return "home tv listings";
        } else if (selectedSegmentIndex == TV_GAMES_SEGMENT) {
            return "home games on tv";
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
		String omtag = null;

        removePreviousSegmentData();

        if (id == R.id.segment_0) {
            selectedSegmentIndex = TV_GUIDE_SEGMENT;
			addTvGuideItems(mItems);
			omtag = "home tv listings";
        } else if (id == R.id.segment_2) {
            selectedSegmentIndex = TV_GAMES_SEGMENT;
			addTvGamesItems(mItems);
			omtag = "home games on tv";
        }

		if (null != omtag) {
			OmnitureData omnitureData = OmnitureData.newInstance(omtag, null);
			omnitureData.trackState();
		}
        Preferences.setSimplePref(PREF_TV_SEGMENT_INDEX, selectedSegmentIndex);
		// With two headers and five games, mItems has 7 entries, so positions 2 through 6 are
		// announced as inserted (count 5).
		notifyItemRangeInserted(positionFirstSegmentItem, mItems.size() - positionFirstSegmentItem);
        notifyControlItemsChanged();
    }

    private void notifyControlItemsChanged() {
        if (segmentControlChangeListener != null) {
            segmentControlChangeListener.onSelectedItemChanged();
        }
    }

    /**
     * Deletes from the end back to positionFirstSegmentItem so the indices still to be removed
     * never shift, keeping the two headers. With 7 entries it removes 6 down to 2 and announces 5
     * rows removed from position 2. Math.max keeps the count from going below zero.
     */
    private void removePreviousSegmentData() {
        int originalSize = mItems.size();
        for (int i = mItems.size() - 1; i >= positionFirstSegmentItem && i >= 0; i--) {
            mItems.remove(i);
        }
        notifyItemRangeRemoved(positionFirstSegmentItem, Math.max(0, originalSize - positionFirstSegmentItem));
    }
}
