package com.welrofen.wifisignalstrength;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The start: Robolectric plays the device. It starts MainActivity on the WiFi connection given by
 * -Dssid, -Drssi (dBm), -Dip, -Dmac, -DlinkSpeed and -DstatusIcon, lets the poll run three
 * seconds and prints the main screen and the status notification. Not a test; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		int rssi = Integer.parseInt(System.getProperty("rssi", "-60"));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(System.getProperty("ssid", "Home"));
		shadowOf(info).setRssi(rssi);
		shadowOf(info).setMacAddress(System.getProperty("mac", "02:00:00:00:00:01"));
		shadowOf(info).setInetAddress(InetAddress.getByName(System.getProperty("ip", "192.168.1.5")));
		shadowOf(info).setLinkSpeed(Integer.parseInt(System.getProperty("linkSpeed", "72")));
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// The platform maps the RSSI linearly from -100 dBm (0%) to -55 dBm (100%); Robolectric's
		// calculateSignalLevel reads this percent instead of the RSSI.
		ShadowWifiManager.setSignalLevelInPercent(Math.max(0f, Math.min(1f, (rssi + 100) / 45f)));
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("statusIconBoolKey", Boolean.getBoolean("statusIcon")).commit();

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		System.out.println("WiFi Signal Strength");
		if (main.tvNoSignal.getVisibility() == View.VISIBLE) {
			System.out.println(main.tvNoSignal.getText());
		} else {
			System.out.println(main.tvSignalIs.getText() + " " + main.tvSignalStrength.getText());
		}
		System.out.println("Icon: " + context.getResources().getResourceEntryName(
				shadowOf(main.ivWifiIcon.getBackground()).getCreatedFromResId()));
		for (TextView detail : new TextView[] { main.tvNetworkName, main.tvMacAddress,
				main.tvIPAddress, main.tvLinkSpeed }) {
			if (detail.getVisibility() == View.VISIBLE) {
				System.out.println(detail.getText());
			}
		}
		Notification note = shadowOf((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(main.noteID);
		if (note != null) {
			System.out.println("Notification: " + context.getResources().getResourceEntryName(
					note.getSmallIcon().getResId()) + ", "
					+ note.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}
}
