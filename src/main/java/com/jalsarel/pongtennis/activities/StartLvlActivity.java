/*
 * Shows a fullscreen level picker and routes each button tap through one shared onClick. Levels 1
 * to 5 start SingleGameActivity with the chosen number stored as an int extra under strLevel.
 * Levels 6 to 10 show a yes/no dialog that can open a store listing. The rate button and the pro
 * button each open a market: link, and a toast is shown if no installed app can handle it.
 * onCreate must bind every button to this activity as its listener before any tap can reach
 * onClick.
 */
package com.jalsarel.pongtennis.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.jalsarel.pongtennis.R;

public class StartLvlActivity extends Activity implements OnClickListener{
		
		ImageButton lvl1, lvl2, lvl3, lvl4, lvl5, lvl6, lvl7, lvl8, lvl9, lvl10, rate, getProVersion;
		/**
		 * The activity itself, kept as a field so onClick can hand it to the AlertDialog.Builder
		 * as its context.
		 */
		private final Context context = this;
		
		/**
		 * The key under which onClick stores the chosen level as an int extra on the
		 * SingleGameActivity intent.
		 */
		public static final String strLevel = "level";

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// This must run before setContentView: Android throws if a window feature is requested
			// after content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     
			setContentView(R.layout.single_choose_lvl);
			
			// Every button gets this activity as its listener, and onClick tells them apart by
			// view id, so a new button only needs a new case there.
			lvl1 = (ImageButton) findViewById(R.id.ibLvl1);
			lvl1.setOnClickListener(this);
			
			lvl2 = (ImageButton) findViewById(R.id.ibLvl2);
			lvl2.setOnClickListener(this);
			
			lvl3 = (ImageButton) findViewById(R.id.ibLvl3);
			lvl3.setOnClickListener(this);
			
			lvl4 = (ImageButton) findViewById(R.id.ibLvl4);
			lvl4.setOnClickListener(this);
			
			lvl5 = (ImageButton) findViewById(R.id.ibLvl5);
			lvl5.setOnClickListener(this);
			
			lvl6 = (ImageButton) findViewById(R.id.ibLvl6);
			lvl6.setOnClickListener(this);
			
			lvl7 = (ImageButton) findViewById(R.id.ibLvl7);
			lvl7.setOnClickListener(this);
			
			lvl8 = (ImageButton) findViewById(R.id.ibLvl8);
			lvl8.setOnClickListener(this);
			
			lvl9= (ImageButton) findViewById(R.id.ibLvl9);
			lvl9.setOnClickListener(this);
			
			lvl10 = (ImageButton) findViewById(R.id.ibLvl10);
			lvl10.setOnClickListener(this);
			
			rate = (ImageButton) findViewById(R.id.ibRate);
			rate.setOnClickListener(this);
			
			getProVersion= (ImageButton) findViewById(R.id.ibGetProVersion);
			getProVersion.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Level 0 means no game level was chosen. Only the five free-level cases set it to a
			// nonzero value, so the locked levels and the two store buttons all reach the else
			// branch below.
			int level = 0;
			boolean displayDialog = false;
			// The intent is built on every tap but started only when level is nonzero. For
			// example, tapping ibLvl3 sets level to 3, and the game starts with the extra level=3.
			Intent i = new Intent(this, SingleGameActivity.class);
			switch(v.getId())
	        {
			case R.id.ibLvl1:
				level = 1;
				break;
				
			case R.id.ibLvl2:
				level = 2;
				break;
				
			case R.id.ibLvl3:
				level = 3;
				break;
				
			case R.id.ibLvl4:
				level = 4;
				break;
				
			case R.id.ibLvl5:
				level = 5;
				break;
				
			case R.id.ibLvl6:			
				// Locked levels only raise the flag here; the dialog itself is built after the
				// switch.
				displayDialog = true;
				break;
				
			case R.id.ibLvl7:			
				displayDialog = true;
				break;
				
			case R.id.ibLvl8:			
				displayDialog = true;
				break;
				
			case R.id.ibLvl9:			
				displayDialog = true;
				break;
				
			case R.id.ibLvl10:			
				displayDialog = true;
				break;
				
			case R.id.ibRate:
				// A market: URI needs an app that handles it. When there is none, startActivity
				// throws ActivityNotFoundException, which is caught so a short toast shows instead
				// of the activity crashing.
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri
		            .parse("market://details?id=com.jalsarel.pongtennis"));
		        try {
		            startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		            Toast.makeText(this, " Sorry, Not able to open!",Toast.LENGTH_SHORT).show();
		 
		        }
				break;
				
			case R.id.ibGetProVersion:
				Intent j = new Intent(Intent.ACTION_VIEW);
				j.setData(Uri
		            .parse("market://details?id=com.jalsarel.pongtennispro"));
		        try {
		            startActivity(j);
		        } catch (ActivityNotFoundException e) {
		            Toast.makeText(this, " Sorry, Not able to open!",Toast.LENGTH_SHORT).show();
		 
		        }
				break;
	        }
			// For the rate and pro buttons both level and displayDialog stay at their defaults, so
			// neither a game nor a dialog starts after their own launch.
			if(level != 0){			
				i.putExtra(strLevel, level);
				
				startActivity(i);	
			}
			else
			{
				if(displayDialog) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
					builder1.setMessage("Only available in Pong Tennis Pro. Get Pong Tennis Pro? Select 'Yes'!");
					// Being cancelable lets back or an outside tap dismiss the dialog without
					// choosing either button.
					builder1.setCancelable(true);
					builder1.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											Intent intent = new Intent(Intent.ACTION_VIEW);
									        intent.setData(Uri
									            .parse("market://details?id=com.jalsarel.pongtennispro"));
									        try {
									            startActivity(intent);
									        } catch (ActivityNotFoundException e) {
									            Toast.makeText(StartLvlActivity.this, " Sorry, Not able to open!",Toast.LENGTH_SHORT).show();
									        }
											// The dialog is closed after the launch attempt,
											// whether or not the store opened.
											dialog.cancel();
										}
									});

					builder1.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					AlertDialog alert11 = builder1.create();
					alert11.show();
				}
			}
		}
}
