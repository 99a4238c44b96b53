/*
 * Models one sub-row under an expanded league, made of label text plus an ScCode that describes
 * the action to perform. bindToHolder stores that code as the row's tag. onClick reads the code
 * back from the tag, hands it to the activity's Navigator and logs any failure.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;

public class LeftDrawerLeagueSubItem implements View.OnClickListener {
	private final static String TAG = "LeftDrawerLeagueSubItem";
	com.handmark.data.ScCode scCode;
	boolean isSelected = false;
	static final int VIEW_TYPE = 0;
	CharSequence label;

	public LeftDrawerLeagueSubItem() {
	}
	
	public LeftDrawerLeagueSubItem(CharSequence l) {
		label = l;
	}
	
	public void setLabel(CharSequence l) {
		label = l;
	}
	
	public void setCode(ScCode code) {
		this.scCode = code;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	static public View createViewForHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.left_drawer_subitem, parent, false);
	}

	static public Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder viewHolder) {
		viewHolder.root.setOnClickListener(this);
		// The tag is what onClick passes on, so it must be the ScCode set through setCode.
		viewHolder.root.setTag(scCode);
		viewHolder.text.setText(label);
		// Selection is recomputed from preferences on each bind, so a reused row is reset.
		viewHolder.root.setSelected(isSelected());
	}

	private boolean isSelected() {
		String[] parts = Preferences.getLeagueActionTeam();
		// Requires a three-part preference whose league and action equal this code's properties;
		// scCode must be set before binding.
		return parts.length == 3 && parts[0].equals(scCode.getPropertyValue("league")) && parts[1].equals(scCode.getPropertyValue("action"));
	}


	@Override
	public void onClick(View v) {
		try {
			// A view without an ScCode tag is ignored.
			if (v == null || !(v.getTag() instanceof ScCode))
				return;
			// The "opm" check uses this item's code, while navigation uses the view's tag.
			if ("opm".equals(scCode.getCode())) {
				trackOpmClick(v.getContext());
			}
			Context context = Configuration.getActivityContext();
			// Navigation happens only when the activity context is a Navigator; otherwise the
			// click does nothing beyond tracking.
			if (context instanceof Navigator)
				((Navigator) context).performAction((ScCode) v.getTag());

		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}

	}

	private void trackOpmClick(Context context) {
		OmnitureData data = null;
		if (context instanceof OmnitureData.OmnitureDataProvider) {
			data = ((OmnitureData.OmnitureDataProvider) context).getOmnitureData();
		}
		if (data == null) {
			data = OmnitureData.newInstance();
		}

		data.trackClick("opm entry point|featured");
	}


	static class ViewHolder {
		View root;
		TextView text;

		ViewHolder(View v) {
			root = v;
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaRegFont());
		}
	}
}
