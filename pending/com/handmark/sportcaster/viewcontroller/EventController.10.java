package com.handmark.sportcaster.viewcontroller;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cydevia.widget.HeadlinesWidget;
import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.quickaction.QuickActionPopover;
import com.handmark.quickaction.ThemedActionItem;
import com.handmark.sportcaster.GeminiAdSection;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.GeminiAd;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

/**
 * Base for event screens: builds the live-video entry point (an action-bar button on tablets or an
 * inline strip) and the Gemini ad and headlines section.
 */
public abstract class EventController extends BaseController  implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider{
    abstract protected String TAG();
    abstract protected int getLayoutId();
    public SportsEvent mEvent;

    /**
     * The GeminiAd being used
     */
    private GeminiAd geminiAd;

    /**
     * The popup menu that lists the available videos
     */
    private QuickActionPopover mLiveVideoPopup;

    /**
     * Builds the inline strip: a 48dp close box, two 1dp divider lines, then either two
     * equal-width stream items, or one item when there is a primary video or the item is CBS SN.
     * If neither applies, the strip holds only the close box and dividers.
     */
    private View inflateLiveVideoButtons(final Context context, final LiveVideoItem livevideo) {
        final View views = LayoutInflater.from(context).inflate(R.layout.livevideo_details_include, null);
        LinearLayout container = (LinearLayout) views.findViewById(R.id.livevideo_inner_container);

        // 1st element, close box
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getDIP(48d), Utils.getDIP(48d));
        views.setVisibility(View.VISIBLE);
        FrameLayout close = new FrameLayout(context);
        container.addView(close, params);
        int padding = Utils.getDIP(8d);
        ImageView image = new ImageView(context);
        close.addView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setImageResource(R.drawable.ic_ab_cancel);
        image.setBackgroundResource(R.drawable.navpane_list_selector);
        image.setPadding(padding, padding, padding, padding);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the whole strip, not just the close box, over 300 ms.
                AnimationUtils.fadeOut(views, null, 0, 300);
            }
        });

        params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv = new ImageView(context);
        // Alpha 26 of 255 is about 10%. A faint dark line beside a faint light one (next step)
        // gives a two-tone 2dp separator.
        iv.setBackgroundColor(Color.argb(26, 0, 0, 0));
        container.addView(iv, params);

        params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
        iv = new ImageView(context);
        iv.setBackgroundColor(Color.argb(26, 255, 255, 255));
        container.addView(iv, params);

        final SportsObject video = livevideo.getVideoItem();
        final SportsObject altvideo = livevideo.getAltVideoItem();
        if (video != null && altvideo != null) {
            // A weight of 1f on both stream items splits the width left after the fixed 48dp and
            // 1dp children equally between them.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            View itemview = LayoutInflater.from(context).inflate(R.layout.livevideo_detailitem_layout, null);
            container.addView(itemview, params);
            // The stream to play travels in the view tag; the listener reads it back from the
            // clicked view.
            itemview.setTag(video);
            TextView tv = (TextView)itemview.findViewById(R.id.desc);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) itemview.findViewById(R.id.title);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(livevideo.getPropertyValue("stream_display"));
            itemview.setBackgroundResource(R.drawable.navpane_list_selector);
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SportsObject video = (SportsObject)v.getTag();
                    // The two flags cannot both be true, because one value cannot equal both
                    // strings. Neither set means plain in-app playback. The mode is read at click
                    // time, not when the strip is built.
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    // The second argument to getTitle is false for the primary stream and true for
                    // the alternate.
                    playLiveVideo(video, getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                }
            });

            params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
            iv = new ImageView(context);
            iv.setBackgroundColor(Color.argb(230, 0, 0, 0));
            container.addView(iv, params);

            params = new LinearLayout.LayoutParams(Utils.getDIP(1d), ViewGroup.LayoutParams.MATCH_PARENT);
            iv = new ImageView(context);
            iv.setBackgroundColor(Color.argb(51, 255, 255, 255));
            container.addView(iv, params);

            // alternate video
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            itemview = LayoutInflater.from(context).inflate(R.layout.livevideo_detailitem_layout, null);
            container.addView(itemview, params);
            itemview.setTag(altvideo);
            tv = (TextView)itemview.findViewById(R.id.desc);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) itemview.findViewById(R.id.title);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(livevideo.getPropertyValue("alt_display"));
            itemview.setBackgroundResource(R.drawable.navpane_list_selector);
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SportsObject video = (SportsObject)v.getTag();
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo(video, getTitle(livevideo, true, internalBrowser), externalBrowser, guid, internalBrowser);
                }
            });
        } else if (video != null || livevideo.isCbsSN) {
            // single video
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflating against the container with attachToRoot false lets the XML root's
            // attributes resolve; the view is then added explicitly with its own params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.livevideo_detailitem_layout, container, false);
            container.addView(itemView, params);
            itemView.setTag(video);
            TextView tv = (TextView)itemView.findViewById(R.id.title);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());

            // Upcoming items show a label with no selector background and no listener, so they
            // cannot be tapped.
            if (livevideo.isUpcoming()) {
                tv.setText("UPCOMING");
            } else {

                itemView.setBackgroundResource(R.drawable.navpane_list_selector);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (livevideo.isCbsSN) {
                            // The flow both verifies the token and signs in if needed. When the
                            // selected provider is unsupported, it offers to open settings instead
                            // of playing.
                            AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(getContext()) {
                                @Override
                                public boolean adobePassShouldVerifyToken() {
                                    return true;
                                }

                                @Override
                                public boolean adobePassShouldSignIn() {
                                    return true;
                                }

                                @Override
                                public void adobeSelectedProviderSupported(boolean supported) {
                                    if (!supported) {
                                        AdobePassHelper.showProviderNotSupportedDialog(EventController.this.getContext(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent i = new Intent(EventController.this.getContext(), SettingsActivity.class);
                                                i.putExtra("type", 11);
                                                EventController.this.startActivity(i);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void adobePassTokenVerified(String videoUrl, String title, String guid) {
                                    // Only Href is set on this object, and playback is never in a
                                    // browser for this path.
                                    SportsObject video = new SportsObject();
                                    video.setProperty("Href", videoUrl);
                                    EventController.this.playLiveVideo(video, title, false, guid, false);
                                }
                            });
                        } else {
                            SportsObject video = (SportsObject)v.getTag();
                            boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                            boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                            String guid = livevideo.getPropertyValue("guid");
                            playLiveVideo(video, getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                        }
                    }
                });
            }
        }
        return views;
    }

    /**
     * Rebuilds the live-video entry point for mEvent; it does nothing when mEvent is null. Both
     * containers are cleared first, so repeated calls replace the controls instead of stacking
     * them. An empty cbs-id means no live item, but the containers are still cleared.
     */
    public void configureLiveVideos(final Context context) {
        if (mEvent != null) {
            String cbsId = mEvent.getPropertyValue("cbs-id");
            LiveVideoItem liveItem = null;
            if (cbsId.length() > 0) {
                // Lookup order: LiveVideoCache first. Only when that misses and Adobe Pass is
                // signed in does it fall back to the TV guide's live item, then its upcoming game,
                // then its last ended program.
                liveItem = LiveVideoCache.getInstance().getItemForEvent(cbsId);

                if (liveItem == null && AdobePassHelper.isSignedIn()) {
                    liveItem = TvGuideCache.getInstance().getLiveItem(cbsId);

                    if (liveItem == null) {
                        liveItem = TvGuideCache.getInstance().getUpcomingGame(cbsId);
                    }

                    // The last-ended fallback is skipped for post events; those are excluded again
                    // below anyway, so no control is shown for them.
                    if (liveItem == null && !(mEvent.isPostEvent())) {
                        liveItem = TvGuideCache.getInstance().getLastEndedProgram(cbsId);
                    }
                }
            }

            final LiveVideoItem livevideo = liveItem;
            FrameLayout livevideo_container = (FrameLayout)mRootView.findViewById(R.id.livevideo_container);

            // The custom icons container belongs to the activity's action bar, so it is looked up
            // on the activity rather than on mRootView.
            LinearLayout custom_icons_container = (LinearLayout) getActivity().findViewById(R.id.ab_custom_icons_container);
            if (custom_icons_container !=  null) {
                custom_icons_container.removeAllViews();
            }

            if (livevideo_container != null) {
                livevideo_container.removeAllViews();
            }

            if (livevideo != null && !mEvent.isPostEvent()) {
                if (livevideo.isLive() || livevideo.isUpcoming() || livevideo.isCbsSN) {
                    // Tablets use the action-bar button, except large tablets in portrait. Phones
                    // and large portrait tablets get the inline strip. If a tablet in this layout
                    // has no icons container, nothing is shown, because the strip is only an else
                    // branch.
                    if (mIsTabletDevice && (!mIsLargeDevice || !mIsPortrait)) {
                        if (custom_icons_container != null) {
                            final SportsObject video = livevideo.getVideoItem();
                            int padding = Utils.getDIP(8d);
                            FrameLayout button = new FrameLayout(context);
                            button.setPadding(padding, padding, padding, padding);
                            button.setBackgroundResource(R.drawable.list_selector_holo_dark);

                            TextView tv = new TextView(context);
                            if (livevideo.isUpcoming()) {
                                tv.setText("UPCOMING");
                            } else {
                                tv.setText("WATCH LIVE");
                            }
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                            tv.setTextColor(Color.WHITE);
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setPadding(padding, 0, padding, 0);
                            tv.setBackgroundColor(context.getResources().getColor(R.color.text_live));
                            tv.setGravity(Gravity.CENTER);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            int dip = Utils.getDIP(4d);
                            params.bottomMargin = dip;
                            params.topMargin = dip;
                            params.rightMargin = dip;
                            params.leftMargin = dip;
                            button.addView(tv, params);
                            // The tag is set only when there is a primary stream. The click
                            // handler uses its presence to play directly; without it, a non-CBS SN
                            // item falls through to the popup menu.
                            if (null != video) {
                                button.setTag(video);
                            }
                            custom_icons_container.addView(button, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDIP(48d)));
                            // Only live items get a click listener; an upcoming button is a label
                            // only.
                            if (livevideo.isLive()) {
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // CBS SN playback ignores the tag; the stream URL, title
                                        // and guid come from the Adobe Pass flow instead.
                                        if (livevideo.isCbsSN) {
                                            AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(getContext()) {
                                                @Override
                                                public boolean adobePassShouldVerifyToken() {
                                                    return true;
                                                }

                                                @Override
                                                public boolean adobePassShouldSignIn() {
                                                    return true;
                                                }

                                                @Override
                                                public void adobeSelectedProviderSupported(boolean supported) {
                                                    if (!supported) {
                                                        AdobePassHelper.showProviderNotSupportedDialog(EventController.this.getContext(), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent i = new Intent(EventController.this.getContext(), SettingsActivity.class);
                                                                i.putExtra("type", 11);
                                                                EventController.this.startActivity(i);
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void adobePassTokenVerified(String videoUrl, String title, String guid) {
                                                    SportsObject video = new SportsObject();
                                                    video.setProperty("Href", videoUrl);
                                                    EventController.this.playLiveVideo(video, title, false, guid, false);
                                                }
                                            });
                                        } else if (v.getTag() instanceof SportsObject) {
                                            boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                                            boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                                            String guid = livevideo.getPropertyValue("guid");
                                            playLiveVideo((SportsObject) v.getTag(),
                                                    getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                                        } else {
                                            // The popover is kept in a field, replacing any
                                            // earlier one, and anchored to the tapped button.
                                            mLiveVideoPopup = new QuickActionPopover(v, R.layout.quickaction_popup_day);
                                            addLiveVideoMenuItems(mLiveVideoPopup, livevideo);
                                            mLiveVideoPopup.setRequiredDimensions(Utils.getDIP(200d), 0);
                                            mLiveVideoPopup.setAnimStyle(2);
                                            mLiveVideoPopup.show();
                                        }
                                    }
                                });
                            }
                        }
                    } else if (livevideo_container != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDIP(48d));
                        livevideo_container.addView(inflateLiveVideoButtons(context, livevideo), params);
                    }
                } else if (livevideo.isPreview() && mIsTabletDevice) {
                    if (custom_icons_container != null) {
                        int padding = Utils.getDIP(8d);
                        FrameLayout button = new FrameLayout(context);
                        button.setPadding(padding, padding, padding, padding);
                        button.setBackgroundResource(R.drawable.list_selector_holo_dark);
                        button.setTag(livevideo);
                        final ImageView iv = new ImageView(context);
                        if (livevideo.isReminderSet())
                            iv.setImageResource(R.drawable.ic_remind_on);
                        else
                            iv.setImageResource(R.drawable.ic_remind_of);

                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        button.addView(iv);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                Utils.getDIP(48d), Utils.getDIP(48d));
                        custom_icons_container.addView(button, params);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reminder is toggled, then isReminderSet() is read again, so
                                // the icon shows the state actually stored rather than the
                                // intended one.
                                if (livevideo.isReminderSet())
                                    livevideo.removeReminder(getContext());
                                else
                                    livevideo.setReminder(getContext());
                                if (livevideo.isReminderSet())
                                    iv.setImageResource(R.drawable.ic_remind_on);
                                else
                                    iv.setImageResource(R.drawable.ic_remind_of);
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Fills the popover: one item per stream when both a primary and an alternate exist, otherwise
     * a single "Watch Live" item tagged with the primary video. Each item dismisses the popover
     * after starting playback.
     */
    private void addLiveVideoMenuItems(final QuickActionPopover qa, final LiveVideoItem livevideo) {
        final SportsObject video = livevideo.getVideoItem();
        final SportsObject altvideo = livevideo.getAltVideoItem();
        if (video != null && altvideo != null) {
            ThemedActionItem menuitem = new ThemedActionItem("Watch " + livevideo.getPropertyValue("stream_display"));
            qa.addActionItem(menuitem);
            menuitem.setTag(video);
            menuitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo((SportsObject) v.getTag(), getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                    qa.dismiss();
                }
            });
            ThemedActionItem altMenuItem = new ThemedActionItem("Watch " + livevideo.getPropertyValue("alt_display"));
            qa.addActionItem(altMenuItem);
            altMenuItem.setTag(altvideo);
            altMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    // The true argument selects the alternate stream's title.
                    playLiveVideo((SportsObject) v.getTag(), getTitle(livevideo, true, internalBrowser), externalBrowser, guid, internalBrowser);
                    qa.dismiss();
                }
            });
        } else {
            ThemedActionItem menuitem = new ThemedActionItem("Watch Live");
            qa.addActionItem(menuitem);
            menuitem.setTag(video);
            menuitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean externalBrowser = livevideo.getPropertyValue("playback").equals("browser");
                    boolean internalBrowser = livevideo.getPropertyValue("playback").equals("internal_browser");
                    String guid = livevideo.getPropertyValue("guid");
                    playLiveVideo((SportsObject) v.getTag(), getTitle(livevideo, false, internalBrowser), externalBrowser, guid, internalBrowser);
                    qa.dismiss();
                }
            });
        }
    }

    /**
     *
     * @param sectionView If this is null, the view will be retrieved using findViewById
     */
    public void fillGeminiForPreviewRecap(@Nullable View sectionView) {
        // Runs only until geminiAd is assigned, so later calls on the same controller are no-ops.
        // It also does nothing when the gametracker section is disabled.
        if (geminiAd == null && GeminiAdSection.isEnabled("gametracker")) {
            // (gemini ad layout,
            // headline layout,
            // find gemini ad section's gemini placeholder,
            // find gemini ad section's headline section,
            // find the dividing line the gemini ad layout and headlines layout)
            // We will hide these if the gemini ad is not available, and show it when it is
            final LinearLayout geminiLayout;
            final HeadlinesWidget headlines;
            View geminiDiv;
            // With a section view, every lookup is scoped to it; otherwise the controller's own
            // findViewById is used.
            if (sectionView != null) {
                geminiLayout = (LinearLayout) sectionView.findViewById(R.id.gemini_layout);
                geminiAd = (GeminiAd) sectionView.findViewById(R.id.gemini_placeholder);
                headlines = (HeadlinesWidget) sectionView.findViewById(R.id.headlines_list);
                geminiDiv = sectionView.findViewById(R.id.gemini_div);
            } else {
                geminiLayout = (LinearLayout) findViewById(R.id.gemini_layout);
                geminiAd = (GeminiAd) findViewById(R.id.gemini_placeholder);
                headlines = (HeadlinesWidget) findViewById(R.id.headlines_list);
                geminiDiv = findViewById(R.id.gemini_div);
            }

            // The divider drawable follows the theme active at fill time; a theme change after
            // this does not update it.
            geminiDiv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);

            final TextView text_recommended;
            if (sectionView != null) {
                text_recommended = (TextView) sectionView.findViewById(R.id.text_recommended);
            } else {
                text_recommended = (TextView) findViewById(R.id.text_recommended);
            }
            ThemeHelper.setTertiaryTextColor(text_recommended);
            text_recommended.setTypeface(Configuration.getProximaNovaRegFont());

            // The ad layout and headlines stay hidden until an ad is reported available. If none
            // arrives, the section never appears.
            geminiLayout.setVisibility(View.GONE);
            headlines.setVisibility(View.GONE);

            GeminiAd.AdAvailableListener adAvailableListener = new GeminiAd.AdAvailableListener() {
                @Override
                public void onAvailable() {
                    geminiLayout.setVisibility(View.VISIBLE);
                    // Headlines are pulled from cache only when none are loaded, then the views
                    // are filled before being shown.
                    if (!headlines.hasHeadlines()) {
                        headlines.getHeadlinesFromCache(null);
                    }
                    headlines.fillHeadlineViews();
                    headlines.setVisibility(View.VISIBLE);
                }
            };

            geminiAd.setAdSpace("event_details");
            geminiAd.setAdAvailableListener(adAvailableListener);

        }
    }
}
