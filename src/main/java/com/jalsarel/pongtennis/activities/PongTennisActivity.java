/*
 * Shows the full-screen main menu and sends each of its three image buttons to its own screen. All
 * three clicks land in the one onClick, which switches on the clicked view's id and starts the
 * matching activity with an explicit intent.
 */
package com.jalsarel.pongtennis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.jalsarel.pongtennis.R;

/**
 * Main menu and the app's start. The buttons open the single-player level picker, the
 * multi-player level picker and the tutorial.
 */
public class PongTennisActivity extends Activity implements OnClickListener{

		/**
		 * Each button is looked up in onCreate and registers this activity as its listener, so
		 * onClick receives the clicks of all three.
		 */
		ImageButton singlePlayer, multiPlayer, tutorial;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The no-title feature has to be requested before setContentView, because Android
			// throws if a window feature is requested after content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.main);

			singlePlayer = (ImageButton) findViewById(R.id.ibSinglePlayer);
			singlePlayer.setOnClickListener(this);

			multiPlayer = (ImageButton) findViewById(R.id.ibMultiPlayer);
			multiPlayer.setOnClickListener(this);

			tutorial = (ImageButton) findViewById(R.id.ibTutorial);
			tutorial.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// A view id that matches none of the cases falls through the switch and starts
			// nothing.
			switch(v.getId())
	        {
			case R.id.ibSinglePlayer:
				startActivity(new Intent(this, StartLvlActivity.class));
				break;

			case R.id.ibMultiPlayer:
				startActivity(new Intent(this, MultiLevelActivity.class));
				break;

			case R.id.ibTutorial:
				startActivity(new Intent(this, TutorialActivity.class));
				break;
	        }
		}
}
