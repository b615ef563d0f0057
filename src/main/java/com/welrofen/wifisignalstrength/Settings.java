/*
 * Shows two checkboxes that mirror the static addInfo and statusIcon flags in MainActivity. Each
 * tap copies the box state into its flag and saves it to the default shared preferences, and the
 * close button returns to MainActivity. The boxes are filled from the static flags, not from the
 * preferences, so those flags must be current when this screen opens.
 */
package com.welrofen.wifisignalstrength;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class Settings extends Activity{

	CheckBox chkAdditionalInfo;
	CheckBox chkStatusIcon;
	Button bPurchase;
	Button bSettingsClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Must run after setContentView so that findViewById searches the settings layout, and
		// before the listeners below dereference these fields.
		initialize();
		
		final SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this); // shared persistent preferences initialization	
			
		// A box is only ever set to checked here, so a false flag leaves the state the layout
		// gives it.
		if(MainActivity.addInfo)
			chkAdditionalInfo.setChecked(true);
		if(MainActivity.statusIcon)
			chkStatusIcon.setChecked(true);
		
		// Settings close button ('Back' button)
		bSettingsClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent startClose = new Intent(Settings.this, MainActivity.class);
				// If MainActivity is already in the task, these flags finish this screen and reuse
				// that instance instead of stacking a new one.
				startClose.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startClose);
			}
		});
		
		// Additional Information CheckBox ('chkAdditionalInfo') Listener
		chkAdditionalInfo.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// By the time onClick runs, isChecked already returns the state after the tap.
				if (chkAdditionalInfo.isChecked())
				{
					MainActivity.addInfo = true;
				}
				else
				{
					MainActivity.addInfo = false;
				}
				// store preferences persistently 
				SharedPreferences.Editor editor = app_preferences.edit();
				editor.putBoolean("addInfoBoolKey", MainActivity.addInfo);
				// commit writes to storage synchronously, on the UI thread.
				editor.commit();
			}
		});
		
		// Status Icon CheckBox ('chkStatusIcon') Listener
		chkStatusIcon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if (chkStatusIcon.isChecked())
				{
					MainActivity.statusIcon = true;
				}
				else
				{
					MainActivity.statusIcon = false;
				}
				// store preferences persistently 
				SharedPreferences.Editor editor = app_preferences.edit();
				editor.putBoolean("statusIconBoolKey", MainActivity.statusIcon);
				editor.commit();
			}
		});
		
	}
	
	private void initialize() {
		chkAdditionalInfo = (CheckBox)findViewById(R.id.chk_additional_info);
		chkStatusIcon = (CheckBox)findViewById(R.id.chk_status_icon);
		bSettingsClose = (Button)findViewById(R.id.b_settings_close);
	}
	
}
