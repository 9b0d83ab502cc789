/*
 * Builds the settings screen from R.xml.preferences; Back starts a new MainActivity before
 * finishing, so leaving goes through a freshly created menu rather than the back stack.
 */
package com.melvetia.realfluterecorder;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings: animate and stop sound on release. The menu finished itself to come here, so
 * Back opens it again, and it reads the new values.
 */
public class Preferences extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
