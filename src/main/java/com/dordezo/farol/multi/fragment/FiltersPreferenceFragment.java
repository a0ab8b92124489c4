/*
 * Shows the event filter settings and keeps each filter's summary text in step with what is
 * stored. onCreate inflates the preferences and opens a Realm. It fills the category choices from
 * active categories and builds the state and category summaries. While the screen is resumed, the
 * shared-preference listener rebuilds a summary whenever its value changes. The reset preference
 * clears both multi-selects and writes fixed begin and end dates through applyDate.
 */
package com.dordezo.farol.multi.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.CategoryORM;
import com.dordezo.farol.multi.util.DatePreference;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.joda.time.LocalDate;

public class FiltersPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Opened in onCreate and closed in onDestroy; the category entries and the category summary
	 * both query active categories through it, so it must be open before either runs.
	 */
	private Realm realm;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The preferences must be inflated before anything below calls findPreference, and the
		// Realm must be open before updateCategorySummary queries it.
		addPreferencesFromResource(R.xml.filters);
		realm = Realm.getDefaultInstance();
		updateStateSummary(false);
		updateCategorySummary(false);
		setupResetPreference(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		realm.close();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The listener is registered only between onResume and onPause, so summaries track changes
		// live only while the screen is visible; onCreate rebuilds them from the stored values.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		Preference preference = findPreference(key);

		// Keys with no case here change nothing.
		switch (key)
		{
			case "pref_filter_state":
				preference.setSummary(buildStateSummary((MultiSelectListPreference) preference, false));
				break;
			case "pref_filter_category":
				preference.setSummary(buildCategorySummary((MultiSelectListPreference) preference, false));
				break;
			case "pref_filter_begin_from":
			case "pref_filter_end_until":
				preference.setSummary(preference.getSummary());
				break;
		}
	}

	/**
	 * Builds the summary of the selected categories, clearing them on reset
	 */
	private String buildCategorySummary(MultiSelectListPreference preference, boolean reset)
	{
		// Returned unchanged when nothing is selected, when no active category exists, or on
		// reset.
		String summary = getResources().getString(R.string.ALL_CATEGORIES);
		if (reset)
		{
			preference.setValues(new HashSet<>());
			return summary;
		}
		// Copies the selected ids out of the stored set, so the summary follows the set's
		// iteration order rather than the alphabetical category order.
		List<String> values = new ArrayList<>(Arrays.asList(preference.getValues().toArray(new String[0])));

		RealmQuery<CategoryORM> query = realm.where(CategoryORM.class);
		query.equalTo("active", true);
		// Uses the same active, name-sorted query as updateCategorySummary, so ids and names here
		// line up by index just as the entries and entry values do.
		RealmResults<CategoryORM> categories = query.findAll()
				.sort("name", Sort.ASCENDING);

		//No values or no categories... OK!
		if (!values.isEmpty() && !categories.isEmpty())
		{
			List<String> ids = new ArrayList<>();
			List<String> names = new ArrayList<>();

			for (CategoryORM category : categories)
			{
				names.add(category.getName());
				ids.add(category.getId());
			}

			List<String> mappedValues = new ArrayList<>();

			for (String value : values)
			{
				// Selected ids that no longer belong to an active category are skipped. For
				// example, with ids [c1, c2] and names [Music, Sports], c2 maps to Sports.
				int index = ids.indexOf(value);
				if (index >= 0)
					mappedValues.add(names.get(index));
			}
			// If no selected id matches an active category, this joins an empty list and the
			// summary becomes an empty string.
			summary = TextUtils.join(", ", mappedValues);
		}
		return summary;
	}

	/**
	 * Builds the summary of the selected states, clearing them on reset
	 */
	private String buildStateSummary(MultiSelectListPreference preference, boolean reset)
	{
		String summary = getResources().getString(R.string.ALL_LOCATIONS);
		if (reset)
		{
			preference.setValues(new HashSet<>());
			return summary;
		}
		List<String> values = new ArrayList<>(Arrays.asList(preference.getValues().toArray(new String[0])));

		//No values... OK!
		if (!values.isEmpty())
		{
			// The two arrays are read as parallel by index: the name at the acronym's position is
			// shown. For example, a stored value found at index 2 of states_acronym is shown as
			// element 2 of states_name.
			List<String> acronyms = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.states_acronym)));
			List<String> stateNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.states_name)));
			List<String> mappedValues = new ArrayList<>();

			for (String value : values)
			{
				mappedValues.add(stateNames.get(acronyms.indexOf(value)));
			}
			summary = TextUtils.join(", ", mappedValues);
		}
		return summary;
	}

	/**
	 * Resets all filters when the reset preference is clicked
	 */
	private void setupResetPreference(Bundle savedInstanceState)
	{
		Preference button = findPreference("pref_filter_reset");
		button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				// Passing true empties each stored selection before its summary is built, so both
				// summaries fall back to their "all" text.
				updateStateSummary(true);
				updateCategorySummary(true);
				applyDate(new LocalDate("1983-11-09"), (DatePreference) findPreference("pref_filter_begin_from"));
				applyDate(new LocalDate("2083-11-09"), (DatePreference) findPreference("pref_filter_end_until"));
				// Returning false leaves the click unconsumed, so the platform's default click
				// handling still runs.
				return false;
			}
		});
	}

	private void applyDate(LocalDate date, DatePreference preference)
	{
		// Sets the date and then passes true to notifyDependencyChange, which asks dependent
		// preferences to disable. When the preference persists its value, the date is also saved
		// in LocalDate's yyyy-MM-dd string form under the preference's key.
		preference.setDate(date);
		preference.setSummary(preference.getSummary());
		preference.notifyDependencyChange(true);
		if (preference.shouldCommit())
			preference.getEditor().putString(preference.getKey(), date.toString()).apply();
	}

	private void updateStateSummary(boolean clean)
	{
		MultiSelectListPreference stateFilter = (MultiSelectListPreference) findPreference("pref_filter_state");
		// With clean true, the stored selection is emptied first and the summary becomes the "all
		// locations" text.
		stateFilter.setSummary(buildStateSummary(stateFilter, clean));
	}

	/**
	 * Fills the category filter with the active categories and updates its summary
	 */
	private void updateCategorySummary(boolean clean)
	{
		MultiSelectListPreference categoryFilter = (MultiSelectListPreference) findPreference("pref_filter_category");

		List<String> entries = new ArrayList<>();
		List<String> entryValues = new ArrayList<>();

		RealmQuery<CategoryORM> query = realm.where(CategoryORM.class);
		query.equalTo("active", true);

		RealmResults<CategoryORM> categories = query.findAll()
				.sort("name", Sort.ASCENDING);

		for (CategoryORM category : categories)
		{
			entries.add(category.getName());
			entryValues.add(category.getId());
		}

		// Entries and entry values come from the same loop, so the i-th name is shown for the i-th
		// id, and the id is what gets stored when that name is chosen. Building them before the
		// summary means the choices reflect the currently active categories.
		categoryFilter.setEntries(entries.toArray(new CharSequence[0]));
		categoryFilter.setEntryValues(entryValues.toArray(new CharSequence[0]));
		categoryFilter.setSummary(buildCategorySummary(categoryFilter, clean));
	}

	public static FiltersPreferenceFragment newInstance()
	{
		return new FiltersPreferenceFragment();
	}
}
