/*
 * Shows the two-player level chooser: ten level buttons plus rate and pro-version buttons, all
 * routed to one onClick that switches on the view id. Levels 1 to 5 start MultiGameActivity with
 * the chosen number in the level extra. Levels 6 to 10 open a dialog offering the pro listing
 * instead. The rate and pro buttons try to open a store page and fall back to a toast when nothing
 * can handle the request.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.jalsarel.pongtennis.R;

/**
 * Activity for selecting Multi-player levels and links to rate and get the pro
 * version
 */
public class MultiLevelActivity extends Activity implements View.OnClickListener {
	/**
	 * Key for the level extra. The game activities read it with the literal "level", so the two
	 * must stay equal.
	 */
	public static final String strLevel = "level";
	
	//buttons
	ImageButton lvl1;
	ImageButton lvl2;
	ImageButton lvl3;
	ImageButton lvl4;
	ImageButton lvl5;
	ImageButton lvl6;
	ImageButton lvl7;
	ImageButton lvl8;
	ImageButton lvl9;
	ImageButton lvl10;
	ImageButton rate;
	ImageButton getProVersion;
	
	/**
	 * The activity itself, used as the dialog's context in onClick.
	 */
	private final Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	    final Window window = getWindow();
	    window.setFlags(
	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//initialise buttons
		setContentView(R.layout.multi_choose_lvl);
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
		
		lvl9 = (ImageButton) findViewById(R.id.ibLvl9);
		lvl9.setOnClickListener(this);
		
		lvl10 = (ImageButton) findViewById(R.id.ibLvl10);
		lvl10.setOnClickListener(this);
		
		rate = (ImageButton) findViewById(R.id.ibRate);
		rate.setOnClickListener(this);		

		getProVersion = (ImageButton) findViewById(R.id.ibGetProVersion);
		getProVersion.setOnClickListener(this);
		
	}
	
	public void onClick(View v) {
		Intent i = new Intent(this, MultiGameActivity.class);
		// 0 means no level was chosen. Only the branches for buttons 1 to 5 change it, so a rate,
		// pro or locked-level click never starts a game.
		int lvl = 0;
		boolean displayDialog = false;
		switch (v.getId()) {
		case R.id.ibLvl1:
			lvl = 1;
			break;
		case R.id.ibLvl2:
			lvl = 2;
			break;
		case R.id.ibLvl3:
			lvl = 3;
			break;
		case R.id.ibLvl4:
			lvl = 4;
			break;
		case R.id.ibLvl5:
			lvl = 5;
			break;
		case R.id.ibLvl6:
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
			
			//Attempt to launch marketplace.
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.jalsarel.pongtennis"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException anf) {
				//If marketplace not available, Toast!
				Toast.makeText(this, " Sorry, Not able to open!",
						Toast.LENGTH_SHORT).show();

			}

			
			break;
		case R.id.ibGetProVersion:
			//Attempt to launch marketplace.
			
			Intent j = new Intent(Intent.ACTION_VIEW);
			j.setData(Uri.parse("market://details?id=com.jalsarel.pongtennispro"));
			try {
				startActivity(j);
			} catch (ActivityNotFoundException anf) {
				//If marketplace not available, Toast!
				Toast.makeText(this, " Sorry, Not able to open!",
						Toast.LENGTH_SHORT).show();

			}
			
			break;
		}
		// Example: tapping ibLvl3 sets lvl to 3, so the intent carries level=3, and
		// MultiGameActivity's getIntExtra reads 3 instead of its default 0.
		if (lvl != 0) {
			i.putExtra(strLevel, lvl);
			startActivity(i);
		}
		
		else if (displayDialog)
		{
			AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
			builder1.setMessage("Only available in Pong Tennis Pro. Get Pong Tennis Pro? Select 'Yes'!");
			// Cancelable, so the back key dismisses the dialog without either button being chosen.
			builder1.setCancelable(true);
			// Yes opens the pro listing and then dismisses the dialog; No only dismisses it.
			builder1.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							//Attempt to launch marketplace.
							
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.jalsarel.pongtennispro"));
							startActivity(intent);

							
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
