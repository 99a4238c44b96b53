/*
 * Builds the league dues page of the finances editor. The fee type, entry fee and whether the
 * manager plays free are shown from the host's loaded settings, and each change is reported
 * through SettingListener.update. Each view gets its value before its listener is attached, so
 * loading reports nothing.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public class OpmCreateFinancesLeagueDuesFragment extends Fragment
{
	/**
	 * Null when the host is not a SettingListener. onCreateView uses it unchecked, so the host
	 * must implement the interface.
	 */
	SettingListener mListener = null;
	Spinner mSpinner;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		if (context instanceof SettingListener) mListener = (SettingListener) context;
		else mListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_opm_create_manage_finances_league_dues, container, false);

		// ########## LEAGUE DUES SPINNER
		mSpinner = (Spinner)root.findViewById(R.id.entry_fee_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.opm_simple_spinner_item, new String[]{"One-time entry fee", "Weekly fee"});
		adapter.setDropDownViewResource(R.layout.opm_simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		// "weekly" maps to position 1 and any other type to 0. A loaded type other than "weekly"
		// shows as the one-time fee but is sent as "one_time" only after the user changes the
		// spinner and returns.
		spinnerLastValue = mListener.getSettings().entry_fee_type.equals("weekly") ? 1 : 0;
		mSpinner.setSelection(spinnerLastValue);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (spinnerLastValue == position) return;
				spinnerLastValue = position;

				mListener.update("entry_fee_type", position == 0 ? "one_time" : "weekly");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		((TextView)root.findViewById(R.id.entry_fee)).setText(mListener.getSettings().entry_fee);
		((TextView)root.findViewById(R.id.entry_fee)).addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The raw text is sent, "" included for a cleared field; no number check is done
				// here.
				if (mListener != null) mListener.update("entry_fee", s.toString());
			}
		});

		((SwitchMaterial)root.findViewById(R.id.manager_plays_free)).setChecked(mListener.getSettings().manager_plays_free.equals("1"));
		((SwitchMaterial)root.findViewById(R.id.manager_plays_free)).setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (mListener != null) mListener.update("manager_plays_free", isChecked ? "1" : "0");
		});

		return root;
	}

	/**
	 * Last applied spinner position; the listener ignores callbacks for it, so the initial
	 * selection sends no update.
	 */
	int spinnerLastValue = 0;
}
