/*
 * Turns a web app described by a SportsObject into a left drawer row. The constructor copies the
 * name, icon, URL and browser settings out of the object's properties. bindToHolder stores the
 * row's context, loads the icon into the ProfileBitmapView, and marks the row selected when the
 * saved preference names this app. onClick reports an optional tracking action and lets
 * FantasyHelper rewrite the URL. It then shows the app in the Navigator, opens WebViewActivity, or
 * hands the URL to an external viewer.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.widget.ProfileBitmapView;

public class LeftDrawerWebAppItem implements View.OnClickListener
{
	private static final String TAG = "LeftDrawerWebAppItem";
	static final int VIEW_TYPE = 10;
	SportsObject webApp;
	private String name;
	private String icon;
	private String url;
	/**
	 * Set only in bindToHolder, so onClick ignores taps until the item has been bound once.
	 */
	Context context;
	boolean internal = false;
	boolean hideBrowserBar = false;

	public LeftDrawerWebAppItem(SportsObject app)
	{
		webApp = app;
		name = app.getPropertyValue("name");
		icon = app.getPropertyValue("icon");
		url = app.getPropertyValue("url");
		// Only the exact value "internal" selects in-app display; any other value, including an
		// absent one, opens externally.
		internal = "internal".equals(app.getPropertyValue("browser"));
		// Likewise only the exact string "true" hides the browser bar.
		hideBrowserBar = "true".equals(app.getPropertyValue("hidebrowserbar"));
	}

	@Override
	public void onClick(View v)
	{

		if (context != null && url != null)
		{
			try
			{
				String trackAction = webApp.getPropertyValue("trackActionAppsGames");
				String pageEvent = webApp.getPropertyValue("pageEvent");
				// Tracking needs both property strings to be non-empty and a context that provides
				// OmnitureData. When the provider returns null, a new OmnitureData instance is
				// used.
				if(trackAction.length() > 0 && pageEvent.length() > 0 && context instanceof OmnitureData.OmnitureDataProvider)
				{
					OmnitureData omnitureData = ((OmnitureData.OmnitureDataProvider)context).getOmnitureData();
					if(null == omnitureData)
						omnitureData = OmnitureData.newInstance();
					omnitureData.trackAction("webAppOpen",trackAction, pageEvent);
				}

				String tokenUrl = FantasyHelper.checkForAccessToken(url);
				Intent intent = null;

				if (internal)
				{
					// Inside a Navigator the whole SportsObject is handed to showWebApp and the
					// method returns. tokenUrl and hideBrowserBar are not used on that path.
					if (context instanceof Navigator)
					{
						Navigator nav = (Navigator) context;
						nav.showWebApp(webApp);
						return;
					}

					intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", tokenUrl);
					intent.putExtra("hideBrowserBar", hideBrowserBar);
				}
				else
				{
					// External mode sends an ACTION_VIEW intent for the rewritten URL, so the
					// system picks the app that handles it.
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(tokenUrl));
				}
				context.startActivity(intent);
			}
			catch (Exception ex)
			{
				// Failures such as no activity being able to handle the intent are logged as
				// warnings instead of crashing the click.
				Diagnostics.w(TAG, ex);
			}
		}
	}

	public static View createViewForHolder(ViewGroup parent)
	{
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.left_drawer_app_item, parent, false);
	}

	public static Object generateHolder(View v)
	{
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder holder)
	{
		context = holder.root.getContext();
		holder.root.setOnClickListener(this);
		com.handmark.utils.ImageCallback ic = new ImageCallback(icon, holder.bitmap);
		ImageLoader.displayCachedImage(ic, holder.bitmap);
		holder.text.setText(name);
		// The selected flag and the accent text color both come from isSelected(), so they always
		// agree.
		holder.root.setSelected(isSelected());
		if (isSelected())
		{
			int color = holder.root.getResources().getColor(R.color.accent_dark);
			holder.text.setTextColor(color);
		}
		else
		{
			holder.text.setTextColor(Color.WHITE);
		}
	}

	/**
	 * True only when the preference array has exactly three entries, the first is "webapp" and the
	 * second equals this app's "id" property. For example {"webapp", "42", x} selects the app
	 * whose id is "42", whatever x is.
	 */
	private boolean isSelected()
	{
		String values[] = Preferences.getLeagueActionTeam();
		return (values.length == 3 && values[0].equals("webapp") && values[1].equals(webApp.getPropertyValue("id")));
	}

	static class ViewHolder
	{
		View root;
		TextView text;
		ProfileBitmapView bitmap;

		ViewHolder(View v)
		{
			root = v;
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
			bitmap = (ProfileBitmapView) v.findViewById(R.id.icon);
		}
	}
}
