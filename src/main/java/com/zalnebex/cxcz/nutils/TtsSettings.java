/*
 * A preference screen with no title bar whose entries come from tts_setting. It stores them in the
 * shared preferences file named PREFER_NAME.
 */
package com.zalnebex.cxcz.nutils;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.zalnebex.cxcz.R;

public class TtsSettings extends PreferenceActivity implements
        Preference.OnPreferenceChangeListener {
    public static final String PREFER_NAME = "cxcz.ifly";

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The feature has to be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Set before addPreferencesFromResource so the entries bind to this file rather than the
        // default one.
        getPreferenceManager().setSharedPreferencesName(PREFER_NAME);
        addPreferencesFromResource(R.xml.tts_setting);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true accepts every change, so the new value is stored.
        return true;
    }
}
