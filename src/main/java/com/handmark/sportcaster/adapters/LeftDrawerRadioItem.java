/*
 * Shows the live radio show row in the left drawer and controls its playback. bindToHolder reads
 * the live show from RadioShowsCache and picks the play or pause icon from RadioService state. It
 * highlights the text when the first saved league/action/team entry is "radio", and it remembers
 * the holder. Tapping the row opens the radio schedule on the Navigator. Tapping the icon toggles
 * playback, then a delayed updateLiveRadio rebinds the remembered holder so the icon follows the
 * new state. Both listeners cast the view's context to Navigator.
 */
package com.handmark.sportcaster.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.RadioShow;
import com.handmark.data.RadioShowsCache;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.RadioService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;

public class LeftDrawerRadioItem
{
	private static final String TAG = "LeftDrawerRadioItem";
	static final int VIEW_TYPE = 3;
	/**
	 * The last holder bound while a live show existed; updateLiveRadio does nothing until
	 * bindToHolder has stored one.
	 */
	ViewHolder viewHolder;

	static class ViewHolder
	{
		View root;
		ImageView icon;
		TextView text;

		ViewHolder(View v)
		{
			root = v;
			icon = (ImageView) v.findViewById(R.id.icon);
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
		}
	}

	View.OnClickListener onClickLiveRadio = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Navigator nav = (Navigator) v.getContext();
			nav.showRadioSchedule(RadioShowsCache.getInstance().getLiveShow());
			nav.showRightHandSide(true);
		}
	};

	View.OnClickListener onClickPlayPause = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				String liveRadioUrl = RadioShowsCache.getInstance().getLiveRadioUrl();
				// A null or empty URL means there is no stream to toggle, so the click does
				// nothing and no rebind is scheduled.
				if (null != liveRadioUrl && liveRadioUrl.length() > 0)
				{
					if (RadioService.isPlaying(liveRadioUrl))
					{
						RadioService.pause();
					}
					else
					{
						Navigator nav = (Navigator) v.getContext();
						OmnitureData omnitureData = nav.getOmnitureData();
						if (omnitureData != null)
						{
							RadioShow show = RadioShowsCache.getInstance().getLiveShow();
							omnitureData.trackAction("videoPlayStart", show.getID(), show.getShowName(), "live audio");
						}

						RadioService.play(RadioShowsCache.getInstance().getLiveShow());
					}
					// The rebind is posted with a 100 ms delay rather than run inline, so the icon
					// is redrawn from whatever state RadioService reports at that later moment.
					SportCaster.postRunnable(new Runnable()
					{
						@Override
						public void run()
						{
							updateLiveRadio();
						}
					}, 100);
				}
			}
			catch (Throwable t)
			{
				// Any Throwable from the cache, tracking or RadioService is logged here, so a tap
				// on the icon does not propagate an error.
				Diagnostics.e(TAG, t);
			}
		}
	};

	public void updateLiveRadio()
	{
		if (viewHolder != null)
		{
			Diagnostics.d("LiveRadioItem", "updateLiveRadio");
			bindToHolder(viewHolder);
		}
	}

	public static View createViewForHolder(ViewGroup parent)
	{
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.left_drawer_radio_item, parent, false);
	}

	public static Object generateHolder(View v)
	{
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder holder)
	{
		RadioShow show = RadioShowsCache.getInstance().getLiveShow();
		// Without a live show the holder is neither changed nor stored, so the row keeps whatever
		// it showed before.
		if (show != null)
		{
			String ss = show.getLiveRadioUrl();

			// The listen icon is set first so a recycled holder loses an old pause icon. It is
			// then replaced while the stream is either pending or playing, so a stream that is
			// still loading also shows pause.
			holder.icon.setImageResource(R.drawable.ov_listen);
			if (RadioService.isPending(ss) || RadioService.isPlaying(ss))
			{
				holder.icon.setImageResource(R.drawable.ov_listen_pause);
			}

			holder.text.setText(show.getShowName());
			holder.icon.setOnClickListener(onClickPlayPause);
			holder.root.setOnClickListener(onClickLiveRadio);

			// Indexes [0] directly, so the preference array must have at least one entry.
			boolean selected = Preferences.getLeagueActionTeam()[0].equals("radio");
			Resources res = holder.root.getResources();
			if (selected)
			{
				holder.text.setTextColor(res.getColor(R.color.accent_dark));
			}
			else
			{
				holder.text.setTextColor(res.getColor(R.color.white));
			}
			// Stored only after a successful bind, which is what updateLiveRadio later rebinds.
			viewHolder = holder;
		}
	}
}
