/*
 * Starts the two-player game at level 2 through the menus and drives it with taps, button holds
 * and drawn frames. Racket and ball positions are read from the view's private fields with Play's
 * reflection helpers. A rally is played out by drawing frames until the view's playing flag drops.
 * The tests check that a tap starts play and the start blip, that each player's buttons move only
 * that player's racket, and that losing the last life adds one to the other player's score and
 * shows life icons 3 and 8 but not 4 and 9.
 */
package com.jalsarel.pongtennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalsarel.pongtennis.activities.MultiGameActivity;
import com.jalsarel.pongtennis.views.MultiGameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The two-player game, started from the multi-player level picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MultiGameTest {
	private MultiGameActivity game;
	private MultiGameView view;

	@Before
	public void setUp() {
		Play.media();
		// The playing flag is set through a static method and outlives an activity, so it is
		// cleared before each new game is built.
		MultiGameView.setPlaying(false);
		Intent intent = Play.menu(R.id.ibMultiPlayer, R.id.ibLvl2);
		game = Robolectric.buildActivity(MultiGameActivity.class, intent).setup().get();
		view = Play.find(game.getWindow().getDecorView(), MultiGameView.class);
	}

	/**
	 * True when the given life icon is visible; the tests compare icons to tell which side lost a
	 * life.
	 */
	private boolean shown(int life) {
		return game.findViewById(life).getVisibility() == View.VISIBLE;
	}

	@Test
	public void bothPlayersMoveAndARallyEndsWithALifeLost() {
		Play.frames(view, 3);
		int ballY = Play.y(view, "ball"), one = Play.x(view, "player1"), two = Play.x(view, "player2");
		Play.tap(view);
		Play.frames(view, 1);
		assertTrue(MultiGameView.getPlaying());
		// The tap on the court's centre must both start the rally and start the start blip.
		assertEquals(State.STARTED, shadowOf(game.getBlipStart()).getState());

		// hold sends ACTION_DOWN and release sends ACTION_UP at (1,1) inside the button, so a
		// racket moves only between those two calls.
		Play.hold(game.findViewById(R.id.ibPlay1Right));
		Play.hold(game.findViewById(R.id.ibPlay2Left));
		Play.frames(view, 10);
		assertTrue(Play.x(view, "player1") > one);
		assertTrue(Play.x(view, "player2") < two);
		assertTrue(Play.y(view, "ball") != ballY);
		Play.release(game.findViewById(R.id.ibPlay1Right));
		Play.release(game.findViewById(R.id.ibPlay2Left));

		// playOut gives up after 5000 frames, so the assertion below catches a rally that never
		// ends.
		Play.playOut(view, MultiGameView::getPlaying);
		assertFalse(MultiGameView.getPlaying());
		// Icons 8 and 3 now differ in visibility, which means exactly one side lost a life in the
		// rally.
		assertTrue(shown(R.id.life8) != shown(R.id.life3));
	}

	@Test
	public void eachPlayerMovesOnlyWithOwnButtons() {
		Play.tap(view);
		Play.frames(view, 1);
		// Each row is a player and each column a side, 0 for left and 1 for right, matching the
		// rackets array by index.
		int[][] buttons = {{R.id.ibPlay1Left, R.id.ibPlay1Right}, {R.id.ibPlay2Left, R.id.ibPlay2Right}};
		String[] rackets = {"player1", "player2"};
		for (int player = 0; player < 2; player++) {
			for (int side = 0; side < 2; side++) {
				int mine = Play.x(view, rackets[player]), other = Play.x(view, rackets[1 - player]);
				Play.hold(game.findViewById(buttons[player][side]));
				Play.frames(view, 5);
				// Right must raise x and left must lower it, while the other player's racket stays
				// exactly where it was.
				assertEquals(side == 1, Play.x(view, rackets[player]) > mine);
				assertEquals(side == 0, Play.x(view, rackets[player]) < mine);
				assertEquals(other, Play.x(view, rackets[1 - player]));
				Play.release(game.findViewById(buttons[player][side]));
				// The position is read again after release, and two more frames must leave the
				// racket there.
				mine = Play.x(view, rackets[player]);
				Play.frames(view, 2);
				assertEquals(mine, Play.x(view, rackets[player]));
			}
		}
	}

	@Test
	public void lastLifeRaisesTheOtherPlayersScore() {
		Play.tap(view);
		Play.frames(view, 1);
		// With one life each, the next missed ball ends the set whichever player misses it.
		Play.set(view, "player1Lives", 1);
		Play.set(view, "player2Lives", 1);
		ShadowLog.clear();
		Play.playOut(view, MultiGameView::getPlaying);
		// A sum of 1 means exactly one score rose, by one, for the set just ended.
		assertEquals(1, (Integer) Play.get(view, "scorePlay1") + (Integer) Play.get(view, "scorePlay2"));
		// Work queued on the main thread is run before the life icons are checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shown(R.id.life3) && shown(R.id.life8));
		assertFalse(shown(R.id.life4) || shown(R.id.life9));
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());

		int one = (Integer) Play.get(view, "scorePlay1"), two = (Integer) Play.get(view, "scorePlay2");
		// player1Loses and player1Wins are called directly to check the score rule without a
		// rally: a loss credits player 2 and a win credits player 1.
		view.player1Loses();
		assertEquals(two + 1, Play.get(view, "scorePlay2"));
		view.player1Wins();
		assertEquals(one + 1, Play.get(view, "scorePlay1"));
		// The starting level is still 2, the level picked in setUp.
		assertEquals(2, game.getStartLvl());
	}
}
