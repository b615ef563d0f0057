/*
 * Polls the connected Wi-Fi link once a second and shows its strength as a 0–100 value with a bar
 * icon, optional network details, and an optional status-bar notification that carries the same
 * value. onCreate loads preferences and starts loading the interstitial ad. It then calls
 * initialize to bind views and copy settings into fields, and getSignal to create the Handler and
 * the self-reposting Runnable that drives every refresh. Each getter queries WifiManager afresh,
 * and getWifiSignalStrength turns RSSI into the percentage that every display branch keys on. The
 * Info and Settings buttons may schedule an interstitial before starting their activities, and
 * onDestroy stops the poll and clears the notification.
 */
package com.welrofen.wifisignalstrength;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public class MainActivity extends Activity {

	/**
	 * Latest percentage, always between 0 and 100 because getWifiSignalStrength clamps it. Each
	 * tick writes it, and the notification and bar-icon branches read it.
	 */
	int wifiSignalStrength;
	TextView tvSignalStrength, tvNoSignal, tvSignalIs, tvNetworkName, tvMacAddress, tvIPAddress, tvLinkSpeed;
	WifiManager wifi;
	Button bInfo, bSettings;
	Drawable dWON, dWOFF;
	CountDownTimer cdt1;
	Runnable rGetWifi;
    Handler handler;
    Animation aSolid;
	/**
	 * updateInterval is in milliseconds and set to 1000 by initialize. startupCount is loaded from
	 * and saved back to preferences. linkSpeed holds Mbps.
	 */
	int updateInterval, startupCount, linkSpeed;
	String netName, macAdd, ipAddress;
	SharedPreferences app_preferences;
	/**
	 * These are static, so every instance in the process shares them. Only showAd starts true; the
	 * other two stay false until initialize loads them. Once displayInterstitial clears showAd,
	 * later button clicks in the same process show no ad, even from a new MainActivity.
	 */
	public static boolean addInfo, statusIcon, showAd = true;
	
	NotificationManager noteMGR;
	/**
	 * A single id is used for notify and for cancel, so the app keeps at most one notification and
	 * each post replaces the previous one.
	 */
	int noteID;
	
	ImageView ivWifiIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// This must be assigned before initialize reads three keys from it and before
		// displayInterstitial writes startupCount.
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Initialization of the AdMob ad
		String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	    // Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    // Loading starts here so the ad may be ready when a button schedules it;
	    // displayInterstitial checks isLoaded before showing.
	    interstitial.setAdUnitId(MY_AD_UNIT_ID);
	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
		
		// Order matters: initialize binds the views and sets updateInterval, which getSignal's
		// runnable uses. getSignal creates the handler that displayInterstitial posts to, and the
		// button fields exist only after initialize.
		initialize();
		getSignal();

		bInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Launch the Info activity
				if(showAd){
					// displayInterstitial only schedules the ad and returns, so the Info activity
					// starts at once and the ad, if loaded, appears six seconds later.
					displayInterstitial();
				}
				Intent startInfo = new Intent(MainActivity.this, Info.class);
				startActivity(startInfo);

			}
		});

		bSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Launch the Settings activity
				if(showAd){
					displayInterstitial();
				}
				Intent startSettings = new Intent(MainActivity.this,
						Settings.class);
				startActivity(startSettings);

			}
		});
	}

	public void getSignal() {
		// The builder is created once and captured by the runnable, which changes its icon and
		// text before each build. At this point wifiSignalStrength still holds its default 0, but
		// the text is replaced before anything is posted.
		NotificationCompat.Builder noteBuilder = 
		        new NotificationCompat.Builder(this)
		        .setSmallIcon(R.drawable.w99)
		        .setContentTitle("Wifi Signal Strength")
		        .setContentText("Wifi Signal Strength" + wifiSignalStrength);
		Intent backToMainApp = new Intent(this, MainActivity.class);
		// Tapping the notification starts MainActivity; request code and flags are both 0.
		PendingIntent resultIntent = PendingIntent.getActivity(this, 0, backToMainApp, 0);
		
		noteBuilder.setContentIntent(resultIntent);
		
		noteMGR = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// A Handler built with no arguments uses the calling thread's looper. getSignal runs from
		// onCreate, so every tick runs on the UI thread and may touch views directly.
		handler = new Handler();
		// Each tick reads all values, updates the labels, toggles the detail rows, posts or
		// cancels the notification, picks the bar icon, and then re-posts itself.
		rGetWifi = new Runnable() {

			@Override
			public void run() {
				// Each getter fetches its own getConnectionInfo snapshot, so the values shown in
				// one tick can come from slightly different moments.
				wifiSignalStrength = getWifiSignalStrength();
				netName = getNetworkName();
				macAdd = getMacAddress();
				ipAddress = getIPAddress();
				linkSpeed = getLinkSpeed();
				tvNetworkName.setText("Connected to: " + netName);
				tvMacAddress.setText("Mac Address: " + macAdd);
				tvIPAddress.setText("IP Address: " + ipAddress);
				tvLinkSpeed.setText("Link Speed: " + linkSpeed + " Mbps");
				
				// The detail rows are visible when addInfo is false and hidden when it is true.
				// The flag is read on every tick, so a change to it shows up within one interval
				// without recreating the activity.
				if (addInfo == false){
					tvNetworkName.setVisibility(View.VISIBLE);
					tvMacAddress.setVisibility(View.VISIBLE);
					tvIPAddress.setVisibility(View.VISIBLE);
					tvLinkSpeed.setVisibility(View.VISIBLE);
				}else{
					tvNetworkName.setVisibility(View.GONE);
					tvMacAddress.setVisibility(View.GONE);
					tvIPAddress.setVisibility(View.GONE);
					tvLinkSpeed.setVisibility(View.GONE);
				}
				
				// There is one branch per possible value, and since the strength is 0 to 100,
				// exactly one branch matches. For example, 47 selects w47; single-digit values use
				// the zero-padded names w09 down to w00.
				if (statusIcon == true){
					if (wifiSignalStrength == 100) {
						noteBuilder.setSmallIcon(R.drawable.w100);
					}
					if (wifiSignalStrength == 99) {
						noteBuilder.setSmallIcon(R.drawable.w99);
					}
					if (wifiSignalStrength == 98) {
						noteBuilder.setSmallIcon(R.drawable.w98);
					}
					if (wifiSignalStrength == 97) {
						noteBuilder.setSmallIcon(R.drawable.w97);
					}
					if (wifiSignalStrength == 96) {
						noteBuilder.setSmallIcon(R.drawable.w96);
					}
					if (wifiSignalStrength == 95) {
						noteBuilder.setSmallIcon(R.drawable.w95);
					}
					if (wifiSignalStrength == 94) {
						noteBuilder.setSmallIcon(R.drawable.w94);
					}
					if (wifiSignalStrength == 93) {
						noteBuilder.setSmallIcon(R.drawable.w93);
					}
					if (wifiSignalStrength == 92) {
						noteBuilder.setSmallIcon(R.drawable.w92);
					}
					if (wifiSignalStrength == 91) {
						noteBuilder.setSmallIcon(R.drawable.w91);
					}
					if (wifiSignalStrength == 90) {
						noteBuilder.setSmallIcon(R.drawable.w90);
					}
					if (wifiSignalStrength == 89) {
						noteBuilder.setSmallIcon(R.drawable.w89);
					}
					if (wifiSignalStrength == 88) {
						noteBuilder.setSmallIcon(R.drawable.w88);
					}
					if (wifiSignalStrength == 87) {
						noteBuilder.setSmallIcon(R.drawable.w87);
					}
					if (wifiSignalStrength == 86) {
						noteBuilder.setSmallIcon(R.drawable.w86);
					}
					if (wifiSignalStrength == 85) {
						noteBuilder.setSmallIcon(R.drawable.w85);
					}
					if (wifiSignalStrength == 84) {
						noteBuilder.setSmallIcon(R.drawable.w84);
					}
					if (wifiSignalStrength == 83) {
						noteBuilder.setSmallIcon(R.drawable.w83);
					}
					if (wifiSignalStrength == 82) {
						noteBuilder.setSmallIcon(R.drawable.w82);
					}
					if (wifiSignalStrength == 81) {
						noteBuilder.setSmallIcon(R.drawable.w81);
					}
					if (wifiSignalStrength == 80) {
						noteBuilder.setSmallIcon(R.drawable.w80);
					}
					if (wifiSignalStrength == 79) {
						noteBuilder.setSmallIcon(R.drawable.w79);
					}
					if (wifiSignalStrength == 78) {
						noteBuilder.setSmallIcon(R.drawable.w78);
					}
					if (wifiSignalStrength == 77) {
						noteBuilder.setSmallIcon(R.drawable.w77);
					}
					if (wifiSignalStrength == 76) {
						noteBuilder.setSmallIcon(R.drawable.w76);
					}
					if (wifiSignalStrength == 75) {
						noteBuilder.setSmallIcon(R.drawable.w75);
					}
					if (wifiSignalStrength == 74) {
						noteBuilder.setSmallIcon(R.drawable.w74);
					}
					if (wifiSignalStrength == 73) {
						noteBuilder.setSmallIcon(R.drawable.w73);
					}
					if (wifiSignalStrength == 72) {
						noteBuilder.setSmallIcon(R.drawable.w72);
					}
					if (wifiSignalStrength == 71) {
						noteBuilder.setSmallIcon(R.drawable.w71);
					}
					if (wifiSignalStrength == 70) {
						noteBuilder.setSmallIcon(R.drawable.w70);
					}
					if (wifiSignalStrength == 69) {
						noteBuilder.setSmallIcon(R.drawable.w69);
					}
					if (wifiSignalStrength == 68) {
						noteBuilder.setSmallIcon(R.drawable.w68);
					}
					if (wifiSignalStrength == 67) {
						noteBuilder.setSmallIcon(R.drawable.w67);
					}
					if (wifiSignalStrength == 66) {
						noteBuilder.setSmallIcon(R.drawable.w66);
					}
					if (wifiSignalStrength == 65) {
						noteBuilder.setSmallIcon(R.drawable.w65);
					}
					if (wifiSignalStrength == 64) {
						noteBuilder.setSmallIcon(R.drawable.w64);
					}
					if (wifiSignalStrength == 63) {
						noteBuilder.setSmallIcon(R.drawable.w63);
					}
					if (wifiSignalStrength == 62) {
						noteBuilder.setSmallIcon(R.drawable.w62);
					}
					if (wifiSignalStrength == 61) {
						noteBuilder.setSmallIcon(R.drawable.w61);
					}
					if (wifiSignalStrength == 60) {
						noteBuilder.setSmallIcon(R.drawable.w60);
					}
					if (wifiSignalStrength == 59) {
						noteBuilder.setSmallIcon(R.drawable.w59);
					}
					if (wifiSignalStrength == 58) {
						noteBuilder.setSmallIcon(R.drawable.w58);
					}
					if (wifiSignalStrength == 57) {
						noteBuilder.setSmallIcon(R.drawable.w57);
					}
					if (wifiSignalStrength == 56) {
						noteBuilder.setSmallIcon(R.drawable.w56);
					}
					if (wifiSignalStrength == 55) {
						noteBuilder.setSmallIcon(R.drawable.w55);
					}
					if (wifiSignalStrength == 54) {
						noteBuilder.setSmallIcon(R.drawable.w54);
					}
					if (wifiSignalStrength == 53) {
						noteBuilder.setSmallIcon(R.drawable.w53);
					}
					if (wifiSignalStrength == 52) {
						noteBuilder.setSmallIcon(R.drawable.w52);
					}
					if (wifiSignalStrength == 51) {
						noteBuilder.setSmallIcon(R.drawable.w51);
					}
					if (wifiSignalStrength == 50) {
						noteBuilder.setSmallIcon(R.drawable.w50);
					}
					if (wifiSignalStrength == 49) {
						noteBuilder.setSmallIcon(R.drawable.w49);
					}
					if (wifiSignalStrength == 48) {
						noteBuilder.setSmallIcon(R.drawable.w48);
					}
					if (wifiSignalStrength == 47) {
						noteBuilder.setSmallIcon(R.drawable.w47);
					}
					if (wifiSignalStrength == 46) {
						noteBuilder.setSmallIcon(R.drawable.w46);
					}
					if (wifiSignalStrength == 45) {
						noteBuilder.setSmallIcon(R.drawable.w45);
					}
					if (wifiSignalStrength == 44) {
						noteBuilder.setSmallIcon(R.drawable.w44);
					}
					if (wifiSignalStrength == 43) {
						noteBuilder.setSmallIcon(R.drawable.w43);
					}
					if (wifiSignalStrength == 42) {
						noteBuilder.setSmallIcon(R.drawable.w42);
					}
					if (wifiSignalStrength == 41) {
						noteBuilder.setSmallIcon(R.drawable.w41);
					}
					if (wifiSignalStrength == 40) {
						noteBuilder.setSmallIcon(R.drawable.w40);
					}
					if (wifiSignalStrength == 39) {
						noteBuilder.setSmallIcon(R.drawable.w39);
					}
					if (wifiSignalStrength == 38) {
						noteBuilder.setSmallIcon(R.drawable.w38);
					}
					if (wifiSignalStrength == 37) {
						noteBuilder.setSmallIcon(R.drawable.w37);
					}
					if (wifiSignalStrength == 36) {
						noteBuilder.setSmallIcon(R.drawable.w36);
					}
					if (wifiSignalStrength == 35) {
						noteBuilder.setSmallIcon(R.drawable.w35);
					}
					if (wifiSignalStrength == 34) {
						noteBuilder.setSmallIcon(R.drawable.w34);
					}
					if (wifiSignalStrength == 33) {
						noteBuilder.setSmallIcon(R.drawable.w33);
					}
					if (wifiSignalStrength == 32) {
						noteBuilder.setSmallIcon(R.drawable.w32);
					}
					if (wifiSignalStrength == 31) {
						noteBuilder.setSmallIcon(R.drawable.w31);
					}
					if (wifiSignalStrength == 30) {
						noteBuilder.setSmallIcon(R.drawable.w30);
					}
					if (wifiSignalStrength == 29) {
						noteBuilder.setSmallIcon(R.drawable.w29);
					}
					if (wifiSignalStrength == 28) {
						noteBuilder.setSmallIcon(R.drawable.w28);
					}
					if (wifiSignalStrength == 27) {
						noteBuilder.setSmallIcon(R.drawable.w27);
					}
					if (wifiSignalStrength == 26) {
						noteBuilder.setSmallIcon(R.drawable.w26);
					}
					if (wifiSignalStrength == 25) {
						noteBuilder.setSmallIcon(R.drawable.w25);
					}
					if (wifiSignalStrength == 24) {
						noteBuilder.setSmallIcon(R.drawable.w24);
					}
					if (wifiSignalStrength == 23) {
						noteBuilder.setSmallIcon(R.drawable.w23);
					}
					if (wifiSignalStrength == 22) {
						noteBuilder.setSmallIcon(R.drawable.w22);
					}
					if (wifiSignalStrength == 21) {
						noteBuilder.setSmallIcon(R.drawable.w21);
					}
					if (wifiSignalStrength == 20) {
						noteBuilder.setSmallIcon(R.drawable.w20);
					}
					if (wifiSignalStrength == 19) {
						noteBuilder.setSmallIcon(R.drawable.w19);
					}
					if (wifiSignalStrength == 18) {
						noteBuilder.setSmallIcon(R.drawable.w18);
					}
					if (wifiSignalStrength == 17) {
						noteBuilder.setSmallIcon(R.drawable.w17);
					}
					if (wifiSignalStrength == 16) {
						noteBuilder.setSmallIcon(R.drawable.w16);
					}
					if (wifiSignalStrength == 15) {
						noteBuilder.setSmallIcon(R.drawable.w15);
					}
					if (wifiSignalStrength == 14) {
						noteBuilder.setSmallIcon(R.drawable.w14);
					}
					if (wifiSignalStrength == 13) {
						noteBuilder.setSmallIcon(R.drawable.w13);
					}
					if (wifiSignalStrength == 12) {
						noteBuilder.setSmallIcon(R.drawable.w12);
					}
					if (wifiSignalStrength == 11) {
						noteBuilder.setSmallIcon(R.drawable.w11);
					}
					if (wifiSignalStrength == 10) {
						noteBuilder.setSmallIcon(R.drawable.w10);
					}
					if (wifiSignalStrength == 9) {
						noteBuilder.setSmallIcon(R.drawable.w09);
					}
					if (wifiSignalStrength == 8) {
						noteBuilder.setSmallIcon(R.drawable.w08);
					}
					if (wifiSignalStrength == 7) {
						noteBuilder.setSmallIcon(R.drawable.w07);
					}
					if (wifiSignalStrength == 6) {
						noteBuilder.setSmallIcon(R.drawable.w06);
					}
					if (wifiSignalStrength == 5) {
						noteBuilder.setSmallIcon(R.drawable.w05);
					}
					if (wifiSignalStrength == 4) {
						noteBuilder.setSmallIcon(R.drawable.w04);
					}
					if (wifiSignalStrength == 3) {
						noteBuilder.setSmallIcon(R.drawable.w03);
					}
					if (wifiSignalStrength == 2) {
						noteBuilder.setSmallIcon(R.drawable.w02);
					}
					if (wifiSignalStrength == 1) {
						noteBuilder.setSmallIcon(R.drawable.w01);
					}
					if (wifiSignalStrength == 0) {
						noteBuilder.setSmallIcon(R.drawable.w00);
					}
					
					noteBuilder.setContentText("Wifi Signal Strength" + wifiSignalStrength);
					// The same noteID is used every second, so the notification is updated in
					// place rather than stacked.
					noteMGR.notify(noteID, noteBuilder.build());
				}else{
					// This runs on every tick while statusIcon is false, removing any notification
					// posted while the flag was true.
					noteMGR.cancel(noteID);
				}

				// The four ranges cover 0 to 100 without overlap. 0 shows the no-signal label and
				// hides the number; 1–33 shows onebar, 34–66 shows twobars, and 67 and above shows
				// won. So 66 gives twobars and 67 gives won, and 0 reuses the onebar image.
				if (wifiSignalStrength == 0) {
					tvNoSignal.setVisibility(View.VISIBLE);
					tvSignalStrength.setVisibility(View.GONE);
					ivWifiIcon.setBackgroundResource(R.drawable.onebar);
				}
				if (wifiSignalStrength > 0 && wifiSignalStrength <= 33) {
					tvSignalStrength.setText("" + wifiSignalStrength);
					tvNoSignal.setVisibility(View.GONE);
					tvSignalStrength.setVisibility(View.VISIBLE);
					ivWifiIcon.setBackgroundResource(R.drawable.onebar);
				}
				if (wifiSignalStrength > 33 && wifiSignalStrength <= 66) {
					tvSignalStrength.setText("" + wifiSignalStrength);
					tvNoSignal.setVisibility(View.GONE);
					tvSignalStrength.setVisibility(View.VISIBLE);
					ivWifiIcon.setBackgroundResource(R.drawable.twobars);
				}
				if (wifiSignalStrength > 66) {
					tvSignalStrength.setText("" + wifiSignalStrength);
					tvNoSignal.setVisibility(View.GONE);
					tvSignalStrength.setVisibility(View.VISIBLE);
					ivWifiIcon.setBackgroundResource(R.drawable.won);
				}
				// Re-posting keeps the loop alive until onDestroy removes rGetWifi. Each tick
				// starts one interval after the previous one finished, so the period drifts
				// slightly above 1000 ms.
				handler.postDelayed(this, updateInterval);
			}
		};
		// The first reading appears only after one interval, so for the first second the screen
		// shows the layout's initial text.
		handler.postDelayed(rGetWifi, updateInterval);
	}

	/**
	 * Binds the views, loads and starts the animation, fixes the poll interval and notification
	 * id, applies the asset font, and copies three preferences into fields. It needs
	 * setContentView to have run and app_preferences to be assigned.
	 */
	public void initialize() {
		// initialize buttons
		bInfo = (Button) findViewById(R.id.b_info);
		bSettings = (Button) findViewById(R.id.b_settings);

		// initialize views
		ivWifiIcon = (ImageView) findViewById(R.id.iv_wifi_icon);
		tvSignalStrength = (TextView) findViewById(R.id.tv_signal_strength);
		tvNoSignal = (TextView) findViewById(R.id.tv_NoSignal);
		tvSignalIs = (TextView) findViewById(R.id.tvSignalIs);
		tvMacAddress = (TextView) findViewById(R.id.tv_mac_address);
		tvNetworkName = (TextView) findViewById(R.id.tv_network_name);
		tvIPAddress = (TextView) findViewById(R.id.tv_ip_address);
		tvLinkSpeed = (TextView) findViewById(R.id.tv_link_speed);

		//load animation
        aSolid = AnimationUtils.loadAnimation(this, R.anim.solid);

		// Set update interval

		updateInterval = 1000;
		
		ivWifiIcon.startAnimation(aSolid);
		
		noteID = 1;

		// Set the fonts
		Typeface font = Typeface
				.createFromAsset(getAssets(), "fonts/CG.TTF");
		tvSignalStrength.setTypeface(font);
		tvNoSignal.setTypeface(font);
		tvSignalIs.setTypeface(font);
		
		// Both flags default to false when the key is absent, so on first run the detail rows are
		// shown and no notification is posted.
		addInfo = app_preferences.getBoolean("addInfoBoolKey", false);
		statusIcon = app_preferences.getBoolean("statusIconBoolKey", false);
		startupCount = app_preferences.getInt("startupCount", 0);

	}

	/**
	 * Converts the current RSSI in dBm into an integer percentage from 0 to 100.
	 */
	public int getWifiSignalStrength() {
		int MIN_RSSI = -100;
		int MAX_RSSI = -55;
		int wifiLevel = 0;
		int levels = 101;

		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		int rssi = info.getRssi();
		
		// From Ice Cream Sandwich on, calculateSignalLevel with 101 levels returns 0 to 100
		// directly.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			wifiLevel = WifiManager.calculateSignalLevel(info.getRssi(),
					levels);
		} else {
			// Older releases clamp at -100 and -55 dBm and interpolate linearly between them. For
			// example, rssi -70 gives (−70 + 100) × 100 / 45 = 3000 / 45 ≈ 66.67, which truncates
			// to 66.
			if (rssi <= MIN_RSSI) {
				wifiLevel = 0;
			} else if (rssi >= MAX_RSSI) {
				wifiLevel = 100;
			} else {
				int inputRange = (MAX_RSSI - MIN_RSSI);
				int outputRange = (100 - 0);
				// Multiplying as a float before dividing keeps the fraction until the int cast,
				// which truncates toward zero.
				wifiLevel = (int) ((float) (rssi - MIN_RSSI) * outputRange
						/ inputRange);
			}
		}

		return wifiLevel;
	}

	/**
	 * Returns the SSID exactly as WifiInfo reports it, with no trimming or formatting.
	 */
	private String getNetworkName() {
		String currentNetName;
		
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		currentNetName = info.getSSID();
		
		return currentNetName;
	}

	private String getMacAddress() {
		String macAddress;
		
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		macAddress = info.getMacAddress();
		
		return macAddress;
	}

	/**
	 * Builds a dotted IPv4 string from the packed int that WifiInfo returns, or null when
	 * InetAddress rejects the bytes.
	 */
	protected String getIPAddress() {
		String ipAddress;
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		int ip = wifiManager.getConnectionInfo().getIpAddress();

		if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
			ip = Integer.reverseBytes(ip);
		}

		// toByteArray returns the minimal two's-complement form, so the array length depends on
		// the value. getByAddress accepts only 4 or 16 bytes and throws UnknownHostException for
		// any other length.
		byte[] ipByteArray = BigInteger.valueOf(ip).toByteArray();

		try {
			ipAddress = InetAddress.getByAddress(ipByteArray)
					.getHostAddress();
		} catch (UnknownHostException ex) {
			Log.e("WIFIIP", "Unable to get host address.");
			// The caller concatenates this into its label, so a null result appears on screen as
			// "IP Address: null".
			ipAddress = null;
		}

		return ipAddress;
	}

	private int getLinkSpeed() {
		int linkSpeed;
		
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// The value is in Mbps, which matches the unit the runnable appends to the label.
		linkSpeed = info.getLinkSpeed();
		
		return linkSpeed;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the poll and removes the status notification so neither outlives the activity.
		handler.removeCallbacks(rGetWifi);
		noteMGR.cancel(noteID);
	}
	
	/**
	 * Created and loaded in onCreate; only the delayed runnables in displayInterstitial read it
	 * afterwards.
	 */
	private InterstitialAd interstitial;

	  // Invoke displayInterstitial() when you are ready to display an interstitial.
	  public void displayInterstitial() {
		// Schedules the interstitial to appear after six seconds if it has loaded. It then
		// persists an incremented startupCount and clears showAd so the buttons stop calling this
		// method.
		startupCount=1;
		if (startupCount > 0){
		    // This is posted to the same handler as the poll, so it runs on the UI thread, six
		    // seconds after whichever button started its activity.
		    handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The ad is shown only if loading has finished. An ad that is still loading or
					// failed to load is skipped with a debug log and is not retried.
					if (interstitial.isLoaded()) {
						interstitial.show();
					} else {
						Log.d("Ads", "Interstitial ad was not ready to be shown.");
					}
				}
			}, 6000);
		}else{
		    AlertDialog.Builder helpBuilder = new AlertDialog.Builder(MainActivity.this);
			helpBuilder.setTitle("Tired of Ads?");
			helpBuilder.setMessage("Disable ads for only $.99!");
			helpBuilder.setPositiveButton("Ok!",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent marketLaunch = new Intent(
									Intent.ACTION_VIEW);
							marketLaunch
									.setData(Uri
											.parse("https://play.google.com/store/apps/details?id=com.welrofen.wifisignalstrengthpro"));
							startActivity(marketLaunch);
						}
					});
			helpBuilder.setNegativeButton("No Thanks",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if (interstitial.isLoaded()) {
										interstitial.show();
									} else {
										Log.d("Ads", "Interstitial ad was not ready to be shown.");
									}
								}
							}, 6000);
						}
					});
			AlertDialog helpDialog = helpBuilder.create();
			helpDialog.show();
		}
		startupCount++;
		SharedPreferences.Editor editor = app_preferences.edit();
        // commit writes synchronously on the UI thread, and initialize reads this key back the
        // next time the activity is created.
        editor.putInt("startupCount", startupCount);
        editor.commit();
		// Because the flag is static, clearing it makes both buttons skip ads for the rest of the
		// process lifetime.
		showAd = false;
	  }

}
