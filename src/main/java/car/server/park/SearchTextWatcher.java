/*
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package car.server.park;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the search field's clear icon while it holds text.
 */
class SearchTextWatcher implements TextWatcher {
	final WyParkActivty activity;

	SearchTextWatcher(WyParkActivty activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the final length, so typing, pasting and deleting all end in the right state; GONE
		// also frees the icon's layout space.
		activity.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
