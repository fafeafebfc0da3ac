package com.sydador.pool1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's own settings, kept across runs: whether the ads were bought off and whether the
 * first-run events were logged.
 */
public class DoodlePref {
	private static final String KEY_ADS_FREE = "ads_free";
	private static final String KEY_FIRST_OVER = "first_over";

	private final SharedPreferences pref;

	public DoodlePref(Context context) {
		pref = context.getSharedPreferences("doodle_pref", Context.MODE_PRIVATE);
	}

	public boolean isAdsFree() {
		return pref.getBoolean(KEY_ADS_FREE, false);
	}

	public void SetAdsFree() {
		pref.edit().putBoolean(KEY_ADS_FREE, true).commit();
	}

	public boolean isFirstOver() {
		return pref.getBoolean(KEY_FIRST_OVER, false);
	}

	public void SetFirstOver() {
		pref.edit().putBoolean(KEY_FIRST_OVER, true).commit();
	}
}
