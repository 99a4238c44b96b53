/*
 * Groups sports transactions into list rows and binds each row's one to three transactions into
 * the pane views of a shared row layout. updateAvailableItems keeps the original list, then
 * replaces the inherited item list with LayoutContainer rows built by buildItemsArray. getView
 * fills each pane from its container: clearPane creates and themes the pane's ViewHolder, and
 * layoutPane writes the transaction into it. How many transactions share a row depends on
 * orientation and device size, so a configuration change rebuilds the rows from the kept list.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsTransaction;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.ThemeHelper;

import java.util.ArrayList;

public class TransactionsAdapter extends AbsBaseAdapter implements AbsListView.RecyclerListener
{
	private final static String TAG = "TransactionsAdapter";
	@Override
	public String TAG() { return TAG; }

	/**
	 * League number passed to getProfileIconUrl when choosing each player's icon URL.
	 */
	private int				mLeagueInt = 0;
	
	/**
	 * One list row: the layout to inflate and the transactions shown side by side in its panes, at
	 * most three because getView only looks up three panes.
	 */
	class LayoutContainer
	{
		int mLayoutId;
		ArrayList<Object> mItems = new ArrayList<Object>();
	}
	

	private ArrayList<SportsTransaction> mTransactions;
	

	public TransactionsAdapter(Activity activity, ArrayList<SportsTransaction> trans, int leagueint)
	{   	
		mLeagueInt = leagueint;
		updateAvailableItems(trans);	
	}
	
	/**
	 * Leaves the adapter empty and mTransactions null, so onConfigurationChanged rebuilds nothing
	 * until updateAvailableItems supplies a list.
	 */
	public TransactionsAdapter(Activity act, int leagueint)
	{
		mLeagueInt = leagueint;
	}
	
	
	public void onResume()
	{
	}
	
	public void onPause()
	{
	}


	/**
	 * On non-tablets every item gets its own container. On tablets, items are packed into the
	 * current container until it is closed. In portrait it closes after 1 item on large devices
	 * and after 2 otherwise; in landscape it closes after 2 on large devices and after 3
	 * otherwise. For example, five items in landscape on a tablet that is not large give rows of 3
	 * and 2.
	 */
	protected ArrayList<Object> buildItemsArray(ArrayList<Object> items)
	{
		ArrayList<Object> tempItems = new ArrayList<Object>();
		LayoutContainer curLayout = null;
		
		
		// Orientation is read afresh on every rebuild; getView uses the same flag when it hides
		// unused panes.
		mIsPortrait = Configuration.isPortrait();
		for (Object item : items)
		{
			if (!mIsTabletDevice)
			{
				curLayout = new LayoutContainer();
				curLayout.mLayoutId = R.layout.transactions_layout;  
				curLayout.mItems.add(item);
				tempItems.add(curLayout);
				continue;
			}
			
			// A null container means the first item or a just-closed row, so a new row is opened
			// here.
			if (curLayout == null)
			{
				int layoutid = R.layout.transactions_layout;
				curLayout = new LayoutContainer();
				curLayout.mLayoutId = layoutid;
				tempItems.add(curLayout);
			}
			
			
			curLayout.mItems.add(item);
			if (mIsPortrait)
			{
				if(mIsLargeDevice || (curLayout.mItems.size() >= 2))
					curLayout = null;
			}
			else
			{
				if(mIsLargeDevice && (curLayout.mItems.size() >= 2))
					curLayout = null;
				else
				{
					if(curLayout.mItems.size() >= 3)
						curLayout = null;
				}
			}
		}
		
		
		return tempItems;
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);

		// Rebuilds from the kept transaction list, because mItems now holds containers rather than
		// transactions.
		updateAvailableItems(mTransactions);
		notifyDataSetChanged();
	}
	
	

	/**
	 * Null input is ignored and the current rows stay. mItems serves as scratch space: it is
	 * filled with the transactions, handed to buildItemsArray, then cleared and refilled with the
	 * resulting containers.
	 */
	public void updateAvailableItems(ArrayList<SportsTransaction> trans)
	{
		if (trans != null)
		{
			mTransactions = trans;
			mItems.clear();
			mItems.addAll(trans);
			ArrayList<Object> tempItems = buildItemsArray(mItems);
			mItems.clear();
			if (tempItems != null)
			{
				mItems.addAll(tempItems);
			}	
		}
	}
	
	
	
	/**
	 * Clears all three panes of a recycled row; clearPane does nothing for a pane the layout
	 * lacks.
	 */
	@Override
	public void onMovedToScrapHeap(View v)
	{
		// clean up all references
		View pane;
		
		pane = v.findViewById(R.id.pane1);
		clearPane(pane);

		pane = v.findViewById(R.id.pane2);
		clearPane(pane);

		pane = v.findViewById(R.id.pane3);
		clearPane(pane);
		
	}	
	
	@Override
	public boolean isEnabled(int position) 
	{
		return false;
	}		

	
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View retval = null;
		Object mItem = getItem(position);
		Context context = parent.getContext();

		if (mItem instanceof LayoutContainer)
		{
			LayoutContainer layoutContainer = (LayoutContainer)mItem;
			int N = layoutContainer.mItems.size();
			
			// A recycled view is reused only if its id matches the container's layout id, which is
			// stamped onto every view inflated here.
			if (convertView == null || convertView.getId() != layoutContainer.mLayoutId)
			{
				convertView = LayoutInflater.from(context).inflate(layoutContainer.mLayoutId, null);
				convertView.setId(layoutContainer.mLayoutId);
			}
			

			// Panes past the item count are hidden. INVISIBLE keeps a pane's space in the row;
			// GONE removes it. On extra-large devices only the third pane in portrait is GONE.
			// Elsewhere, in landscape, panes below index 2 (large) or 3 stay INVISIBLE, and all
			// other unused panes are GONE.
			for (int pno = 0; pno < 3; pno++)
			{
				View pane = null;
				if (pno == 0)
				{
					pane = convertView.findViewById(R.id.pane1);
				}
				else if (pno == 1)
				{
					pane = convertView.findViewById(R.id.pane2);
				}
				else if (pno == 2)
				{
					pane = convertView.findViewById(R.id.pane3);
				}
				
				if (pane != null)
				{
					if (pno < N)
					{
						Object item = layoutContainer.mItems.get(pno);
						pane.setVisibility(View.VISIBLE);
						// clearPane runs before getTag because it builds the ViewHolder on first
						// use, so vh is non-null on the next line.
						clearPane(pane);
						
						ViewHolder vh = ((ViewHolder)pane.getTag());
						vh.nItem = item;
						layoutPane(pane);
					}
					else  // hide pane with invisible or gone
					{
						if (mIsXLargeDevice)
						{
							if(mIsPortrait && pno == 2)
								pane.setVisibility(View.GONE);
							else
								pane.setVisibility(View.INVISIBLE);	
						}
						else
						{
							if (!mIsPortrait && pno < (mIsLargeDevice ? 2 : 3))
								pane.setVisibility(View.INVISIBLE);
							else
								pane.setVisibility(View.GONE);
						}
					}
				}
			}
		
			retval = convertView;
		}
		else
		{
			retval = super.getView(position, convertView, parent);
		}
		
		
		return retval;
	}
	
	
	/**
	 * The name line is the full name, followed by ", " and the regular position when that is
	 * non-empty, e.g. a quarterback reads "full name, QB". The text and date come straight from
	 * the transaction's properties.
	 */
	protected void layoutPane(View pane)
	{
		// check that vh is valid
		ViewHolder vh = (ViewHolder)pane.getTag();
		
		if (vh == null)
		{
			Diagnostics.e(TAG, "layoutCoverStory, vh == null");
			return;
		}

		SportsTransaction nItem = (SportsTransaction)vh.nItem;
		
	
		StringBuilder sb = new StringBuilder(nItem.mPlayer.getFullName());
		String position = nItem.mPlayer.getPropertyValue("position-regular");
		if(position.length() > 0)
		{
			sb.append(", ");
			sb.append(position);
		}
		
		vh.name.setText(sb);
    	vh.text.setText(nItem.getPropertyValue("text"));
    	vh.date.setText(nItem.getPropertyValue("date"));
    	
    	String url = nItem.mPlayer.getProfileIconUrl(mLeagueInt);
       	// The roster icon replaces any leftover image and shows until the cached profile image is
       	// loaded into the view.
       	vh.icon.setImageResource(R.drawable.roster_icon);
       	ImageLoader.displayCachedImage(new ImageCallback(url, vh.icon), vh.icon);
	}	


	
	protected ViewHolder createViewHolder()
	{
		return new ViewHolder();
	}
	
	/**
	 * Returns true only when this call built the pane's ViewHolder. Holder creation, lookups and
	 * fonts happen once per pane. Every call reapplies the theme colours and empties the icon, so
	 * a recycled pane never shows the previous player's picture.
	 */
	protected boolean clearPane(View pane)
	{
		boolean bCreatedViewholder = false;
		
    	if (pane != null)
		{
    		
			ViewHolder vh = (ViewHolder)pane.getTag();
			if (vh == null)
			{
				vh = createViewHolder();
				bCreatedViewholder = true;
				
				vh.name = (TextView)pane.findViewById(R.id.name);
				vh.name.setTypeface(Configuration.getProximaNovaBoldFont());
				    	
				vh.text = (TextView)pane.findViewById(R.id.text);
				vh.text.setTypeface(Configuration.getProximaNovaSboldFont());
				
		    	vh.date = (TextView)pane.findViewById(R.id.date);
				vh.date.setTypeface(Configuration.getProximaNovaSboldFont());
				
		    	vh.icon = (ImageView)pane.findViewById(R.id.icon);
				vh.icon.setTag(vh);
				
				pane.setTag(vh);
			}

			ThemeHelper.setCardBackground(pane);	
	        ThemeHelper.setPrimaryTextColor(vh.name);	
	        ThemeHelper.setSecondaryTextColor(vh.text);	
	        ThemeHelper.setTertiaryTextColor(vh.date);	

	    	vh.icon.setImageBitmap(null);
		}

    	return bCreatedViewholder;
	}
		
	/**
	 * nItem holds the SportsTransaction that layoutPane casts and displays.
	 */
	static class ViewHolder
	{
		Object nItem;
		
        TextView name;
        TextView text;
        TextView date;
        ImageView icon;
	}	
}
