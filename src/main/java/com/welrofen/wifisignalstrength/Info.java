/*
 * An activity that shows the info layout when created and does nothing else.
 */
package com.welrofen.wifisignalstrength;

import android.app.Activity;
import android.os.Bundle;

public class Info extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}

}
