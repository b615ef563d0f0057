/*
 * Robolectric tests that drive MainActivity through a shadowed WiFi connection and the main looper
 * clock. Each test gets a connection from connect, starts the activity, then calls tick so one
 * second of main-thread work runs before it reads views, notifications, started intents or the Ads
 * log.
 */
package com.welrofen.wifisignalstrength;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final WifiInfo info = ShadowWifiInfo.newInstance();

	@Before
	public void connect() throws Exception {
		// MainActivity keeps these flags static, so a value left by an earlier test would carry
		// over; they are reset before each test.
		MainActivity.addInfo = false;
		MainActivity.statusIcon = false;
		MainActivity.showAd = true;
		shadowOf(info).setSSID("Home");
		shadowOf(info).setRssi(-70);
		shadowOf(info).setMacAddress("02:00:00:00:00:01");
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
		shadowOf(info).setLinkSpeed(72);
		// Registers info as the connection the activity reads; mapsRssiLinearlyBelowApi14 relies
		// on later shadow changes to info being seen.
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// As the platform maps -70 dBm.
		ShadowWifiManager.setSignalLevelInPercent(30 / 45f);
	}

	/**
	 * Advances the main looper clock one second so main-thread work due by then, such as the
	 * per-second update, runs.
	 */
	private void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String icon(MainActivity main) {
		return context.getResources().getResourceEntryName(
				shadowOf(main.ivWifiIcon.getBackground()).getCreatedFromResId());
	}

	private Notification notification() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
	}

	@Test
	public void showsLevelAndIconEachSecondAndNoSignalAtZero() {
		// The level 30/45 is about 0.667 and the expected text is 66, so the shown number drops
		// the fraction.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tick();
		assertEquals("66", main.tvSignalStrength.getText().toString());
		assertEquals(View.VISIBLE, main.tvSignalStrength.getVisibility());
		assertEquals(View.GONE, main.tvNoSignal.getVisibility());
		assertEquals("twobars", icon(main));

		ShadowWifiManager.setSignalLevelInPercent(0);
		tick();
		assertEquals(View.VISIBLE, main.tvNoSignal.getVisibility());
		assertEquals(View.GONE, main.tvSignalStrength.getVisibility());
		assertEquals("onebar", icon(main));
	}

	@Test
	public void iconChangesAtRangeBoundaries() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Level and expected icon on both sides of the 33/34 and 66/67 boundaries; 34 is set as
		// 0.34.
		String[][] cases = { { "1", "onebar" }, { "33", "onebar" }, { "34", "twobars" },
				{ "66", "twobars" }, { "67", "won" }, { "100", "won" } };
		for (String[] c : cases) {
			ShadowWifiManager.setSignalLevelInPercent(Integer.parseInt(c[0]) / 100f);
			tick();
			assertEquals(c[0], main.tvSignalStrength.getText().toString());
			assertEquals("level " + c[0], c[1], icon(main));
		}
	}

	@Test
	public void mapsRssiLinearlyBelowApi14() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int sdk = Build.VERSION.SDK_INT;
		// Forces the pre-14 path by faking SDK_INT; the finally block restores it because the
		// static field would otherwise affect later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 13);
		try {
			// Expected values follow (rssi + 100) / 45 clamped to 0..100: -99 gives 1/45, about 2,
			// and -70 gives 30/45, about 66.
			int[][] cases = { { -120, 0 }, { -100, 0 }, { -99, 2 }, { -70, 66 }, { -55, 100 },
					{ -40, 100 } };
			for (int[] c : cases) {
				shadowOf(info).setRssi(c[0]);
				assertEquals("rssi " + c[0], c[1], main.getWifiSignalStrength());
			}
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void showsDetailsUnlessAdditionalInfoIsHidden() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tick();
		assertEquals("Connected to: \"Home\"", main.tvNetworkName.getText().toString());
		assertEquals("Mac Address: 02:00:00:00:00:01", main.tvMacAddress.getText().toString());
		assertEquals("IP Address: 192.168.1.5", main.tvIPAddress.getText().toString());
		assertEquals("Link Speed: 72 Mbps", main.tvLinkSpeed.getText().toString());
		assertEquals(View.VISIBLE, main.tvLinkSpeed.getVisibility());

		// Turning addInfo on hides every detail line on the next tick.
		MainActivity.addInfo = true;
		tick();
		for (View detail : new View[] { main.tvNetworkName, main.tvMacAddress, main.tvIPAddress,
				main.tvLinkSpeed }) {
			assertEquals(View.GONE, detail.getVisibility());
		}
	}

	@Test
	public void unconnectedAddressShowsNoIp() throws Exception {
		shadowOf(info).setInetAddress(InetAddress.getByName("0.0.0.0"));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertNull(main.getIPAddress());
	}

	@Test
	public void statusNotificationFollowsSettingAndActivity() {
		// Stored before the activity is built, so the value is read at startup.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("statusIconBoolKey", true).commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		tick();
		Notification note = notification();
		assertEquals(R.drawable.w66, note.getSmallIcon().getResId());
		assertEquals("Wifi Signal Strength66", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Clearing the static flag removes the notification within one tick.
		MainActivity.statusIcon = false;
		tick();
		assertNull(notification());

		MainActivity.statusIcon = true;
		tick();
		// After destroy the notification is gone at once, and a further tick must not post it
		// again.
		controller.pause().stop().destroy();
		assertNull(notification());
		tick();
		assertNull(notification());
	}

	@Test
	public void infoButtonOpensInfo() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.bInfo.performClick();
		assertEquals(Info.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsButtonOpensSettingsAndFirstPressShowsInterstitialSixSecondsLater() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.bSettings.performClick();
		assertEquals(Settings.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("startupCount", 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(interstitialShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(interstitialShown());

		// Clears the log so the first interstitial's message can't satisfy the second check; a
		// second press must log none within seven seconds.
		ShadowLog.clear();
		main.bInfo.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertFalse(interstitialShown());
	}

	/**
	 * True when the Ads tag has a message starting "Interstitial shown", which the InterstitialAd
	 * stub writes from show.
	 */
	private boolean interstitialShown() {
		return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("Interstitial shown"));
	}
}
