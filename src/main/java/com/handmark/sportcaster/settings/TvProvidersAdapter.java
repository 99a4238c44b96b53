/*
 * Lists TV providers for a postal code and saves the one the user picks. Rows come from the shared
 * TvProviderCache when it already has entries; otherwise they come from an
 * AreYouWatchingThisProviders request run on a new thread. Rows are either SportsObject providers,
 * which are clickable, or plain String rows shown as text. Picking a provider writes its name, id,
 * community and msoID to preferences and clears the TV games and guide caches. It then updates the
 * guide, broadcasts "providerUpdated" and finishes the activity with RESULT_OK.
 */
package com.handmark.sportcaster.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.TvGamesCache;
import com.handmark.data.TvGuideCache;
import com.handmark.data.TvProviderCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.AreYouWatchingThisProviders;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

class TvProvidersAdapter extends AbsBaseAdapter {
	private SettingsActivity settingsActivity;

	TvProvidersAdapter(SettingsActivity activity, String postalcode) {
		settingsActivity = activity;

		TvProviderCache cache = TvProviderCache.getInstance();
		// With an empty cache and no postal code, the list stays empty until setFilter receives
		// one.
		if (cache.size() == 0) {
			if (postalcode != null) {
				update(postalcode);
			}
		} else {
			for (int i = 0; i < cache.size(); i++)
				mItems.add(cache.getItem(i));
		}
	}

	@Override
	public String TAG() {
		return "TvProvidersAdapter";
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void setFilter(String filter) {

		// Text shorter than 5 characters is ignored, so "1234" does nothing while "12345" is saved
		// and fetched; each longer entry fetches again.
		if (filter != null && filter.length() >= 5) {
			Preferences.setSimplePref("tv-listings-postalcode", filter);
			update(filter);
		}
	}
	@Override
	public boolean handleClick(int position, final View view) {
		Object tag = view.getTag();
		if (tag instanceof SportsObject) {
			SportsObject provider = (SportsObject)tag;
			StringBuilder sb = new StringBuilder();
			sb.append(provider.getPropertyValue("name"));
			String device = provider.getPropertyValue("device");
			if (device.length() > 0) {
				sb.append(" (");
				sb.append(device);
				sb.append(")");
			}
			// For name "Basic", device "HD" and community "Downtown", shortName is "Basic (HD)"
			// and the full name becomes "Basic (HD) - Downtown".
			String shortName = sb.toString();
			
			String community = provider.getPropertyValue("community");
			if (community.length() > 0) {
				sb.append(" - ");
				sb.append(community);
			}
			
			String msoId = provider.getPropertyValue("msoID");
			// An empty msoID is stored as null rather than as an empty string.
			if (msoId.length() == 0) {
				msoId = null;
			}
			
			setSelectedProviderInfo(shortName, sb.toString(), provider.getID(), community, msoId);
			// Preferences and caches are reset before the guide update and the broadcast, so
			// anything reacting to them sees the new provider.
			TvGuideCache.update();
			settingsActivity.getApplicationContext().sendBroadcast(new Intent("providerUpdated"));
			settingsActivity.hideSoftInput();
			settingsActivity.setResult(Activity.RESULT_OK);
			settingsActivity.finish();
		}
		return true;
	}
	
	private void setSelectedProviderInfo(String shortName, String name, String id, String city, String mso) {
		Preferences.setSimplePref("tv-provider-name2", shortName);
		Preferences.setSimplePref("tv-provider-name", name);
		Preferences.setSimplePref("tv-provider-id", id);
		Preferences.setSimplePref("tv-provider-community", city);
		Preferences.setSimplePref("tv-provider-mso", mso);
		
		// Each cache is cleared and then saved with an empty byte array, so game and guide data
		// tied to the previous provider is dropped.
		TvGamesCache.getInstance().clear();
		TvGamesCache.getInstance().save(new byte[0]);
		TvGuideCache.getInstance().clear();
		TvGuideCache.getInstance().save(new byte[0]);
	}

	public void update(String postalcode) {
		// The start time is used only to log the request duration when diagnostics level 4 is
		// enabled.
		final long start = System.currentTimeMillis();
		HttpRequestListener httpListener = new HttpRequestListener() {

			@Override
			public void onStartProgress(ServerBase ps) {
			}

			@Override
			public void onFinishedProgress(ServerBase ps, int completionCode) {
				// Results that arrive after the activity has begun finishing, or without a request
				// object, are ignored.
				if (settingsActivity.isFinishing() || ps == null)
					return;
				long end = System.currentTimeMillis() - start;
				if (Diagnostics.getInstance().isEnabled(4))
					Diagnostics.e(TAG(), "finished in " + end + "ms");

				settingsActivity.showUpdateProgress(false);

				AreYouWatchingThisProviders req = (AreYouWatchingThisProviders) ps;
				// Rows are replaced wholesale from the request's own cache, and only while the
				// activity still has an adapter set.
				if (settingsActivity.mAdapter != null) {
					TvProviderCache cache = req.getCache();
					mItems.clear();
					for (int i = 0; i < cache.size(); i++)
						mItems.add(cache.getItem(i));
					notifyDataSetChanged();
				}
			}
		};
		settingsActivity.showUpdateProgress(true);
		AreYouWatchingThisProviders task = new AreYouWatchingThisProviders(httpListener, postalcode);
		new Thread(task).start();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		Object obj = getItem(position);
		return obj instanceof SportsObject;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		if (item instanceof SportsObject) {
			
			// A recycled view is reused only if its id matches the provider layout; String rows
			// use a bare TextView with id text, which the check at that branch relies on.
			if (convertView == null || convertView.getId() != R.id.settings_tvprovider_item) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_tvprovider_item,
						parent, false);
			}
			
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			
			SportsObject provider = (SportsObject)item;
			StringBuilder sb = new StringBuilder();
			sb.append(provider.getPropertyValue("name"));
			String device = provider.getPropertyValue("device");
			if (device.length() > 0) {
				sb.append(" (");
				sb.append(device);
				sb.append(")");
			}
			
			TextView tv = (TextView)convertView.findViewById(R.id.text);
			if (tv != null) {
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(sb);
			}
			tv = (TextView)convertView.findViewById(R.id.subtext);
			if (tv != null) {
				ThemeHelper.setTertiaryTextColor(tv);
				String community = provider.getPropertyValue("community");
				if (community.length() > 0) {
					tv.setText(community);
					tv.setVisibility(View.VISIBLE);
				}
				else {
					// The subtext line is hidden when the provider has no community.
					tv.setVisibility(View.GONE);
				}
			}
			// handleClick reads the provider back from this tag.
			convertView.setTag(provider);

		} else if (item instanceof String) {
			TextView tv;
			if (convertView == null || convertView.getId() != R.id.text) {
				tv = new TextView(parent.getContext());
				tv.setId(R.id.text);
				convertView = tv;
			} else {
				tv = (TextView) convertView;
			}
			ThemeHelper.setSecondaryTextColor(tv);
			tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), Utils.getDIP(16), Utils.getDIP(16));
			tv.setText((String) item);
		}
		return convertView;
	}
}
