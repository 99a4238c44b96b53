/*
 * Builds the winnings page of the finances editor. It offers a choice between automatic and manual
 * tracking, a team finances list loaded from the server and shown only for manual tracking, and
 * seven prize fields each for week and season. Every edit goes to the host's SettingListener, and
 * prize values are sent as "$25" or "25%" by a type shared by all fields of that period. The types
 * are derived from the loaded prizes while addTextWatcher registers each field, and only then are
 * the buttons labelled. Toggling a type re-sets the fields' text so their watchers report the
 * values again.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.model.FantasyFinancesResponse;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.Utils;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmCreateFinancesWinningsFragment extends Fragment
{
	/**
	 * Null when the host is not a SettingListener. onCreateView uses it unchecked, so the host
	 * must implement the interface.
	 */
	SettingListener mListener = null;
	FinancesAdapter mAdapter;
	Spinner mSpinner;

	/**
	 * Filled by addTextWatcher in registration order; the type setters use them to relabel buttons
	 * and re-send values.
	 */
	ArrayList<TextView> prizeTextViews;
	ArrayList<Button> weekButtons, seasonButtons;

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
		View root = inflater.inflate(R.layout.fragment_opm_create_manage_finances_winnings, container, false);

		// ########## TRACK WINNINGS LIST
		mAdapter = new FinancesAdapter(mListener, R.layout.opm_finances_team_row);
		RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
		recyclerView.setAdapter(mAdapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

		// A null body or a failed request leaves the list as it was, with no message.
		RetrofitFantasyServiceProvider.getService().getTeamFinances(FantasyHelper.getAccessToken(), mListener.getLeagueId(), FantasyHelper.getClientSource()).enqueue(new Callback<FantasyFinancesResponse>()
		{
			@Override
			public void onResponse(Call<FantasyFinancesResponse> call, Response<FantasyFinancesResponse> response)
			{
				FantasyFinancesResponse body = response.body();
				if (body == null) return;
				mAdapter.items = body.body.finances.team_finances;
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Call<FantasyFinancesResponse> call, Throwable t) {}
		});

		// ########## I WILL TRACK WINNINGS MANUALLY SPINNER
		mSpinner = (Spinner)root.findViewById(R.id.entry_fee_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.opm_simple_spinner_item, new String[]{"Track winnings for me", "I will track winnings manually"});
		adapter.setDropDownViewResource(R.layout.opm_simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		// The position is stored before the listener is attached, so the selection callback for
		// this initial position returns early and sends no update. A loaded "1" gives position 1;
		// any other value gives 0.
		spinnerLastValue = mListener.getSettings().track_winnings_manually.equals("1") ? 1 : 0;
		mSpinner.setSelection(spinnerLastValue);
		updateVisibleViews(root);

		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (spinnerLastValue == position) return;
				spinnerLastValue = position;

				mListener.update("track_winnings_manually", position == 0 ? "0" : "1");
				// getView() is used because this runs after onCreateView has returned root as the
				// fragment's view.
				updateVisibleViews(getView());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		// ########## PRIZE EDIT FIELDS
		weekButtons = new ArrayList<>();
		seasonButtons = new ArrayList<>();
		prizeTextViews = new ArrayList<>();

		addTextWatcher(root, R.id.prize_1_season, R.id.prize_1_season_type, "prize_1_season");
		addTextWatcher(root, R.id.prize_2_season, R.id.prize_2_season_type, "prize_2_season");
		addTextWatcher(root, R.id.prize_3_season, R.id.prize_3_season_type, "prize_3_season");
		addTextWatcher(root, R.id.prize_4_season, R.id.prize_4_season_type, "prize_4_season");
		addTextWatcher(root, R.id.prize_5_season, R.id.prize_5_season_type, "prize_5_season");
		addTextWatcher(root, R.id.prize_6_season, R.id.prize_6_season_type, "prize_6_season");
		addTextWatcher(root, R.id.prize_Last_season, R.id.prize_Last_season_type, "prize_Last_season");

		addTextWatcher(root, R.id.prize_1_week, R.id.prize_1_week_type, "prize_1_week");
		addTextWatcher(root, R.id.prize_2_week, R.id.prize_2_week_type, "prize_2_week");
		addTextWatcher(root, R.id.prize_3_week, R.id.prize_3_week_type, "prize_3_week");
		addTextWatcher(root, R.id.prize_4_week, R.id.prize_4_week_type, "prize_4_week");
		addTextWatcher(root, R.id.prize_5_week, R.id.prize_5_week_type, "prize_5_week");
		addTextWatcher(root, R.id.prize_6_week, R.id.prize_6_week_type, "prize_6_week");
		addTextWatcher(root, R.id.prize_Last_week, R.id.prize_Last_week_type, "prize_Last_week");

		// The type fields already hold the types derived from the loaded prizes, so no text is
		// re-set and these calls only label the buttons.
		setWeekPrizeType(weekPrizeType);
		setSeasonPrizeType(seasonPrizeType);

		if (mListener.includesPostseason())
		{
			setupPostseasonSwitch(root);
		}

		return root;
	}

	/**
	 * The switch is inverted: checked means no postseason payouts. A true has_postseason_payouts
	 * therefore leaves it unchecked, and checking it reports "0".
	 */
	private void setupPostseasonSwitch(View rootView)
	{
		rootView.findViewById(R.id.postseason_switch_container).setVisibility(View.VISIBLE);
		SwitchMaterial postseasonSwitch = (SwitchMaterial) rootView.findViewById(R.id.exclude_postseason_switch);
		boolean hasPostseasonPayouts = Utils.isTrue(mListener.getSettings().has_postseason_payouts);
		postseasonSwitch.setChecked(!hasPostseasonPayouts);
		postseasonSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
		{
				if (mListener != null) mListener.update("has_postseason_payouts", isChecked ? "0" : "1");

		});
	}

	String weekPrizeType = "$", seasonPrizeType = "$";
	/**
	 * Re-setting the same text makes each non-empty field's watcher report again with the new
	 * type, e.g. a week field showing 25 goes from "$25" to "25%". The loop covers both periods,
	 * so season fields re-send their unchanged values.
	 */
	void setWeekPrizeType(String value)
	{
		boolean wasChanged = !weekPrizeType.equals(value);
		weekPrizeType = value;
		if (wasChanged) for (TextView textView : prizeTextViews)
			if (!textView.getText().toString().isEmpty()) textView.setText(textView.getText()); // hack to trigger the listener
		for (Button button : weekButtons) button.setText(weekPrizeType);
	}
	/**
	 * Mirror of setWeekPrizeType for the season period; it too re-sets the fields of both periods.
	 */
	void setSeasonPrizeType(String value)
	{
		boolean wasChanged = !seasonPrizeType.equals(value);
		seasonPrizeType = value;
		if (wasChanged) for (TextView textView : prizeTextViews)
			if (!textView.getText().toString().isEmpty()) textView.setText(textView.getText());  // hack to trigger the listener
		for (Button button : seasonButtons) button.setText(seasonPrizeType);
	}

	/**
	 * The text is set before the watcher is attached, so loading a saved value reports nothing to
	 * the listener. Each non-empty saved value overwrites its period's type, so the last such key
	 * in call order decides it. For example, season "50%" at prize 1 and "$10" at Last gives "$".
	 */
	void addTextWatcher(View root, int textviewId, int buttonId, final String key)
	{
		if (key.endsWith("_week")) weekButtons.add((Button)root.findViewById(buttonId));
		else seasonButtons.add((Button)root.findViewById(buttonId));

		prizeTextViews.add((TextView)root.findViewById(textviewId));

		String string = mListener.getSettings().prizes.get(key);
		if (!TextUtils.isEmpty(string))
		{
			String type = string.endsWith("%") ? "%" : "$";
			if (key.endsWith("_week")) weekPrizeType = type;
			else seasonPrizeType = type;

			int amount;
			try
			{
				// "$25" shows as 25. "12.5%" fails to parse and shows as 12.5, and it still sets
				// the period's type.
				amount = Integer.parseInt(string.replaceAll("[^0-9.]", ""));
				((TextView) root.findViewById(textviewId))
						.setText(String.format(Locale.getDefault(), "%d", amount));
			}
			catch (NumberFormatException e)
			{
				((TextView) root.findViewById(textviewId)).setText(string.replaceAll("[^0-9.]", ""));
			}
		}

		root.findViewById(buttonId).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Any button of a period toggles the type for the whole period.
				if (key.endsWith("_week")) setWeekPrizeType("%".equals(weekPrizeType) ? "$" : "%");
				else setSeasonPrizeType("%".equals(seasonPrizeType) ? "$" : "%");
			}
		});


		((TextView)root.findViewById(textviewId)).addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The type is read at each change, so a field reports the current period type, not
				// the one at registration. "25" sends "25%" under "%" and "$25" under "$"; an
				// empty field sends "".
				String type = prizeTypeFromKey(key);

				if (s.toString().isEmpty()) mListener.update(key, "");
				else if ("%".equals(type)) mListener.update(key, s.toString()+"%");
				else mListener.update(key, "$"+s.toString());
			}
		});
	}

	String prizeTypeFromKey(String key)
	{
		return key.endsWith("_week") ? weekPrizeType : seasonPrizeType;
	}

	/**
	 * Position 0 shows the automatic-tracking section and hides the team list; any other position
	 * does the reverse.
	 */
	void updateVisibleViews(View root)
	{
		if (mSpinner.getSelectedItemPosition() == 0)
		{
			root.findViewById(R.id.track_winnings_for_me).setVisibility(View.VISIBLE);
			root.findViewById(R.id.recycler_view).setVisibility(View.GONE);
		}
		else
		{
			root.findViewById(R.id.track_winnings_for_me).setVisibility(View.GONE);
			root.findViewById(R.id.recycler_view).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Last spinner position applied; the selection listener ignores callbacks for it.
	 */
	int spinnerLastValue = 0;
}
