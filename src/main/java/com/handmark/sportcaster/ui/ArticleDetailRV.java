/*
 * Binds a game's preview, recap and blog highlights into one inflated article layout for a game
 * tracker list, and routes link taps made inside its WebView. createViewForHolder inflates the
 * layout, and generateHolder wraps it in a ViewHolder that themes the views and configures the
 * WebView once. bindToHolder then fills the views from the controller's event and team fields.
 * Each bind installs fresh WebView and Chrome clients, and the WebView client turns custom and web
 * link schemes into activity launches using the context and controller given to the constructor.
 */
package com.handmark.sportcaster.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsHighlight;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.ui.gametracker.BaseGameTrackerController;
import com.handmark.sportcaster.viewcontroller.NewsDetailController;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class ArticleDetailRV {
	private static final String TAG = "ArticleDetailRV";
	
	Context context;

	/**
	 * Supplies the event, teams and league read during binding and link handling, so it must be
	 * non-null and have mEvent set before bindToHolder runs.
	 */
	BaseGameTrackerController controller;
	
    protected int[] mFontSizes = { 16, 18, 20, 22, 24 };
    protected int mFontSizeIndex = 0;
	/**
	 * Text size passed to the article formatter for WebView content.
	 */
	protected int mTextSize = 16;
	MyWebViewClient webViewClient;
	MyWebChromeClient chromeClient;
	
    public ArticleDetailRV(Context c, BaseGameTrackerController controller) {
    	this.context = c;
    	this.controller = controller;
    }

    /**
     * Creates new clients on every bind so the holder's WebView reports to this instance. The
     * three highlights are applied in turn to the same views, so when several exist the later one
     * wins: blog over recap, recap over preview.
     */
    public void bindToHolder(ViewHolder holder) {
		webViewClient = new MyWebViewClient();
        holder.webview.setWebViewClient(webViewClient);

        chromeClient = new MyWebChromeClient();
        holder.webview.setWebChromeClient(chromeClient);
    	
        SportsHighlight preview = controller.mEvent.getPreview();
		if (preview != null)
			onHandleHighlight(preview, holder.root);

		SportsHighlight recap = controller.mEvent.getRecap();
		if (recap != null)
			onHandleHighlight(recap, holder.root);

		SportsHighlight blog = controller.mEvent.getBlog();
		if (blog != null)
			onHandleHighlight(blog, holder.root);
    }
    
	/**
	 * Content from the matched provider is formatted into the WebView and the plain message is
	 * hidden. Otherwise the caption goes into the message TextView and the WebView is hidden.
	 * After that it fills the byline row, hides the timestamp and sets the title.
	 */
	private void onHandleHighlight(SportsHighlight highlight, View view) {
		TextView tv;
		if (highlight.getPropertyValue("provider").equals("cbs-sports")) {
			WebView webview = (WebView) view.findViewById(R.id.webview_instance);
			// Width left after 16 dp of padding on each side. For example, a 1080 px screen where
			// getDIP(16) gives 32 yields 1080 - 64 = 1016.
			int viewwidth = Configuration.getScreenWidth() - Utils.getDIP(16) * 2;
			NewsDetailController.formatArticleContent(webview, highlight.getCaption(), mTextSize, viewwidth, ThemeHelper.isDarkTheme());
			webview.setVisibility(View.VISIBLE);
			view.findViewById(R.id.preview_message).setVisibility(View.GONE);
		} else {
			tv = (TextView) view.findViewById(R.id.preview_message);
			// Only &quot; is unescaped; any other entity is shown literally.
			tv.setText(highlight.getCaption().replace("&quot;", "\""));
			tv.setVisibility(View.VISIBLE);
			view.findViewById(R.id.webview_instance).setVisibility(View.GONE);
		}

		String byline = highlight.getByLine();
		tv = (TextView) view.findViewById(R.id.preview_author);
		// Byline and by-title are read with length(), so both must be non-null; an empty byline
		// hides the author row.
		if (byline.length() > 0) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(byline);
			
			String authorTitle = highlight.getByTitle();
			if (authorTitle.length() > 0) {
				// Records where the separator starts so only " • title" gets the regular font. For
				// example, "Staff" plus "Writer" gives "Staff • Writer" with the span over [5,
				// 14).
				int pos = ssb.length();
				ssb.append(' ');
				ssb.append('\u2022');
				ssb.append(' ');
				ssb.append(authorTitle);
				ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, -1, null, null), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			tv.setText(ssb);
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}

		// The timestamp row is hidden for every highlight.
		view.findViewById(R.id.preview_timestamp).setVisibility(View.GONE);

		String title = highlight.getTitle();
		// An empty title falls back to the matchup text, and Html.fromHtml renders any tags or
		// entities in either one.
		if (title.length() == 0)
			title = getPreviewTitle();
		tv = (TextView) view.findViewById(R.id.preview_title);
		tv.setText(Html.fromHtml(title));
	}

	/**
	 * Builds "AwayCity at HomeCity" from the controller's teams; if either team is null it returns
	 * an empty string, which leaves the title blank.
	 */
	private String getPreviewTitle() {
		StringBuilder sb = new StringBuilder();
		if (controller.mAwayTeam != null && controller.mHomeTeam != null) {
			sb.append(controller.mAwayTeam.getCityName());
			sb.append(" at ");
			sb.append(controller.mHomeTeam.getCityName());
		}
		return sb.toString();
	}


	/**
	 * Inflates without attaching so the parent list can add the view itself.
	 */
	public static View createViewForHolder(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_include_gametracker, parent, false);
	}
	
	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	/**
	 * Themes the static views and configures the WebView once, at creation, so later binds only
	 * fill in content. A null root leaves both fields null.
	 */
	public static class ViewHolder {
        View root;
        WebView webview;
        ViewHolder(View v) {
            root = v;
            if (root != null) {
                root.setBackgroundColor(ThemeHelper.getColor(14));
                TextView tv;
                tv = (TextView) root.findViewById(R.id.preview_message);
                ThemeHelper.setPrimaryTextColor(tv);
                tv = (TextView) root.findViewById(R.id.preview_author);
                ThemeHelper.setPrimaryTextColor(tv);
                tv = (TextView) root.findViewById(R.id.preview_position);
                ThemeHelper.setAccentTextColor(tv);
                tv = (TextView) root.findViewById(R.id.preview_timestamp);
                ThemeHelper.setSecondaryTextColor(tv);
                tv = (TextView) root.findViewById(R.id.preview_title);
                tv.setTypeface(Configuration.getProximaNovaExtraBoldFont());
                ThemeHelper.setPrimaryTextColor(tv);

                ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.top_div));

                webview = (WebView) root.findViewById(R.id.webview_instance);
                // Article HTML gets JavaScript, DOM storage, app cache and web databases, with the
                // database files placed in the app-private "database" directory.
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setAppCacheEnabled(true);
                webview.getSettings().setDatabaseEnabled(true);
                String databasePath = webview.getContext().getDir("database",
                        Context.MODE_PRIVATE).getPath();
                webview.getSettings().setDatabasePath(databasePath);
            }
        }
	}
	
	/**
	 * Handles requests coming from page scripts. Geolocation is denied and the choice is not
	 * retained, alerts are auto-confirmed, and confirm and prompt dialogs are cancelled. Each
	 * dialog handler returns true so no dialog is shown.
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			callback.invoke(origin, false, false);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			result.cancel();
			return true;
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
			     long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			if (Diagnostics.getInstance().isEnabled(4)) {
				Diagnostics.d(TAG, "onExceededDatabaseQuota");
			}

			// grant the requested quota only up to 10 MB
			if (estimatedSize < 10 * 1024 * 1024) {
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.d(TAG, "MyWebChromeClient - update quota to estimatedSize=" + estimatedSize);
				}
				quotaUpdater.updateQuota(estimatedSize);
			} else {
				// Reached at or above 10 MB, for example with a 12 MB estimate; it only logs a
				// warning and does not call the updater.
				Diagnostics.w(TAG, "MyWebChromeClient - quota exceeded");
			}
		}
	}
	
    /**
     * Image-load callback that sizes the image's parent to a 16:9 box based on the screen width
     * minus side margins, then sets the bitmap. The base margin is 45 dp on xlarge layouts, 36 dp
     * on large layouts and 0 otherwise.
     */
    class ImageCallback extends ImageLoader.AbsLoadImageCallback {
        String url;

        public ImageCallback(String url, View v) {
            super(null, v);
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public void stub() {
        }

        @Override
        protected void onReady(Bitmap bitmap) {
            int mMargin = 0;
            try {
                if (Configuration.isXLargeLayout())
                    mMargin = Utils.getDIP(45);
                else if (Configuration.isLargeLayout())
                    mMargin = Utils.getDIP(36);

                if (Configuration.isLandscape()) {
                    // In landscape the margin narrows the box toward the middle. For example, a
                    // 1920x1080 large layout with getDIP(36)=72 gives (1920 - 1080 - 144) / 2 =
                    // 348, and subtracting getDIP(20)=40 leaves 308.
                    mMargin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - mMargin * 2) / 2;
                    if (!Configuration.isXLargeLayout()) {
                        if (Configuration.isLargeLayout()) {
                            mMargin -= Utils.getDIP(20);
                        } else {
                            mMargin -= Utils.getDIP(40);
                        }
                    }
                }
                // The callback view must be an ImageView whose parent carries LinearLayout params;
                // a failed cast is swallowed by the generic catch.
                ImageView iv = (ImageView) view;

                View image_container = (View) iv.getParent();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_container.getLayoutParams();
                // Height is 9/16 of the remaining width. Continuing the example, (1920 - 616) * 9
                // / 16 = 733 after integer division.
                params.height = (Configuration.getScreenWidth() - mMargin * 2) * 9 / 16;

                iv.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Utils.tryMemoryRecovery();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * Returns true for every scheme it handles so the WebView does not load the URL itself. It
	 * returns false only when handling throws, which lets the WebView load the URL.
	 */
	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			
			try {
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.d(TAG, "shouldOverrideUrlLoading, url=" + url);
				}
				
				if (url.startsWith("team://")) {
					int start = url.indexOf("idref=");
					String teamid = url.substring(start + 6);
					
					String league = controller.getLeague();
					
					// Looks the id up in saved preferences first. If that fails, it tries the
					// controller's league and then a fixed list of league ids, stopping at the
					// first match.
					Team team = Preferences.getTeamFromCbsid(context, teamid);
					if (team == null) {
						// try the current league first, then the others
						ArrayList<Integer> leagues = new ArrayList<Integer>(); 
						if (league.length() > 0) {
							leagues.add(Constants.leagueFromCode(league));
						}
						
						leagues.add(0);
						leagues.add(1);
						leagues.add(2);
						leagues.add(3);
						leagues.add(4);
						leagues.add(5);
						leagues.add(29);

						for (Integer l : leagues) {
							team = TeamHelper.getTeamFromCbsid(context, teamid, l);
							if (team != null)
								break;
						}
					}
					
					if (team != null) {
						// A found team replaces the lookup id with its own id and the league with
						// the team's sport, so the recent item names that team.
						teamid = team.getID();
						league = Constants.leagueDescFromId(team.getSportCode());
					}
					
					// Stores "id-league" as a recent schedule item before launching TeamActivity,
					// which gets no extras. With no league nothing opens, but the URL is still
					// consumed.
					if (league != null && league.length() > 0) {
						String last = teamid + "-" + league;
						Preferences.addScheduleRecentItem(context, last);
						Intent intent = new Intent(context, TeamActivity.class);
						context.startActivity(intent);
					}

					result = true;
				} else if (url.startsWith("player://")) {
					// Player links are consumed without any action.
					result = true;
				} else if (url.startsWith("contentitem://") || url.startsWith("cydevia://")) {
					// Content links open ChannelDetails with the league description and the raw
					// URL.
					Intent intent = new Intent(context, ChannelDetails.class);
					intent.putExtra("league", Constants.leagueDescFromId(controller.mLeagueInt));
					intent.putExtra("url", url);
					context.startActivity(intent);
					result = true;
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					// Web links open in WebViewActivity rather than in this WebView.
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("league", Constants.leagueDescFromId(controller.mLeagueInt));
					context.startActivity(intent);
					result = true;
				} else {
					// Any other scheme goes to a system ACTION_VIEW only if some activity can
					// handle it; the URL is consumed either way.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
		            if (intent.resolveActivity(context.getPackageManager()) != null) {
		                context.startActivity(intent);
		            }
	    			result = true;
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
				result = false;
			}

			return result;
		}
	}
}
