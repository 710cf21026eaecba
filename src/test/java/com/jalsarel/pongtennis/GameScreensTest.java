/*
 * Runs one shared check on each of the three game screens, each reached by clicking through the
 * real menus with Play.menu. The check draws a frame and steps past any intro screens. It then
 * turns sound off through the options menu, starts play with a tap and confirms the start blip
 * stays silent, and turns sound back on. Finally it presses back twice: the first press must only
 * end play, and the second must finish the activity.
 */
package com.jalsarel.pongtennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.View;

import com.jalsarel.pongtennis.views.MultiGameView;
import com.jalsarel.pongtennis.views.SingleGameView;
import com.jalsarel.pongtennis.views.TutorialView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/** In every game screen the menu toggles the sound, and back stops play, then leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GameScreensTest {

	@Test
	public void singleGame() {
		// The playing flag is set through a static method, so it is cleared before each check;
		// otherwise a rally left running by another test would change the playing assertions.
		SingleGameView.setPlaying(false);
		check(Play.menu(R.id.ibSinglePlayer, R.id.ibLvl1), SingleGameView.class, SingleGameView::getPlaying, 0);
	}

	@Test
	public void multiGame() {
		MultiGameView.setPlaying(false);
		check(Play.menu(R.id.ibMultiPlayer, R.id.ibLvl1), MultiGameView.class, MultiGameView::getPlaying, 0);
	}

	@Test
	public void tutorial() {
		TutorialView.setPlaying(false);
		// The tutorial needs two Continue presses before a tap can start play, while the two games
		// need none.
		check(Play.menu(R.id.ibTutorial), TutorialView.class, TutorialView::getPlaying, 2);
	}

	/** Continue presses steps the tutorial to where a tap starts play. */
	private static void check(Intent intent, Class<? extends View> court, BooleanSupplier playing, int continues) {
		Play.media();
		// Play.activityClass loads the class named by the intent's component, so this one line
		// builds whichever screen the menus led to.
		Activity game = Robolectric.buildActivity(Play.activityClass(intent), intent).setup().get();
		View view = Play.find(game.getWindow().getDecorView(), court);
		Play.frames(view, 1);
		for (int i = 0; i < continues; i++) {
			Play.release(game.findViewById(R.id.ibContinue));
		}

		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		// The sound toggle is expected as the first item of the options menu.
		MenuItem toggle = menu.getItem(0);
		assertEquals("Toggle Sound", toggle.getTitle().toString());
		game.onOptionsItemSelected(toggle);
		assertEquals("Sound Off", ShadowToast.getTextOfLatestToast());

		Play.tap(view);
		Play.frames(view, 1);
		assertTrue(playing.getAsBoolean());
		// getBlipStart is called reflectively because game is typed only as Activity. With sound
		// off, its player must not be STARTED even though play has begun.
		assertFalse(shadowOf((MediaPlayer) Play.call(game, "getBlipStart")).getState() == State.STARTED);

		game.onOptionsItemSelected(toggle);
		assertEquals("Sound On", ShadowToast.getTextOfLatestToast());
		assertTrue((Boolean) Play.call(game, "getSoundEnabled"));

		// The first back press stops the rally but keeps the activity open; only the second one
		// finishes it.
		game.onBackPressed();
		assertFalse(playing.getAsBoolean());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
