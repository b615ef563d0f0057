/*
 * Robolectric tests of the Settings screen: its checkboxes write both MainActivity's static flags
 * and the default shared preferences, they open checked to match the flags, and the close button
 * starts MainActivity.
 */
package com.welrofen.wifisignalstrength;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Tests share MainActivity's static flags, so each one starts from the same values.
	 */
	@Before
	public void resetFlags() {
		MainActivity.addInfo = false;
		MainActivity.statusIcon = false;
		MainActivity.showAd = true;
	}

	@Test
	public void checkboxesStoreTheirSettingsAndMainActivityReadsThemBack() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		settings.chkAdditionalInfo.performClick();
		settings.chkStatusIcon.performClick();
		assertTrue(MainActivity.addInfo && MainActivity.statusIcon);
		assertTrue(prefs.getBoolean("addInfoBoolKey", false));
		assertTrue(prefs.getBoolean("statusIconBoolKey", false));

		settings.chkStatusIcon.performClick();
		assertFalse(MainActivity.statusIcon);
		assertFalse(prefs.getBoolean("statusIconBoolKey", true));

		// The flags are set against the stored values, so starting MainActivity must reload
		// addInfo true and statusIcon false from preferences.
		MainActivity.addInfo = false;
		MainActivity.statusIcon = true;
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(MainActivity.addInfo);
		assertFalse(MainActivity.statusIcon);
	}

	@Test
	public void opensWithBoxesCheckedForFlagsThatAreOn() {
		// Set before the screen opens, since the boxes take their state from the flags at
		// creation.
		MainActivity.statusIcon = true;
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertFalse(settings.chkAdditionalInfo.isChecked());
		assertTrue(settings.chkStatusIcon.isChecked());
	}

	@Test
	public void backStartsMainActivity() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		settings.bSettingsClose.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
