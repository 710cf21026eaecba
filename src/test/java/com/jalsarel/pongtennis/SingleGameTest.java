/*
 * Plays the single-player game as a user would. It picks a level through the menus, taps the court
 * to start, holds and releases the direction buttons between drawn frames, and reads the ball,
 * rackets and boosters from the view's private fields by reflection. The tests cover the start of
 * a rally and its sounds, racket movement, the end of a set and the level change that follows, the
 * level range of 1 to 5, the computer's slow-down after five racket touches, and the boosters'
 * effects and caps.
 */
package com.jalsarel.pongtennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.jalsarel.pongtennis.activities.SingleGameActivity;
import com.jalsarel.pongtennis.other.Racket;
import com.jalsarel.pongtennis.views.SingleGameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The single-player game, started from the level picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SingleGameTest {
	private SingleGameActivity game;
	private SingleGameView view;

	@Before
	public void setUp() {
		Play.media();
		// The playing flag is set through a static method and outlives an activity, so it is
		// cleared before each test.
		SingleGameView.setPlaying(false);
	}

	/**
	 * Each call builds a fresh activity and view, so a test may call it twice to play two levels.
	 */
	private void start(int levelButton) {
		Intent intent = Play.menu(R.id.ibSinglePlayer, levelButton);
		game = Robolectric.buildActivity(SingleGameActivity.class, intent).setup().get();
		view = Play.find(game.getWindow().getDecorView(), SingleGameView.class);
	}

	private String label() {
		return ((TextView) game.findViewById(R.id.tvLevelSur)).getText().toString();
	}

	private boolean shown(int life) {
		return game.findViewById(life).getVisibility() == View.VISIBLE;
	}

	/**
	 * True only while the sound's shadow player is in the STARTED state.
	 */
	private static boolean started(MediaPlayer sound) {
		return shadowOf(sound).getState() == State.STARTED;
	}

	@Test
	public void tapStartsARallyThatEndsWithALifeLost() {
		start(R.id.ibLvl3);
		assertEquals("Level: 3", label());

		Play.frames(view, 3);
		int ballX = Play.x(view, "ball"), ballY = Play.y(view, "ball");
		// An ACTION_UP at (1,1) instead of the court's centre must not start play: the ball keeps
		// its position and no blip starts.
		Play.touch(view, android.view.MotionEvent.ACTION_UP, 1, 1);
		Play.frames(view, 3);
		assertFalse(SingleGameView.getPlaying());
		assertEquals(ballX, Play.x(view, "ball"));
		assertEquals(ballY, Play.y(view, "ball"));
		assertFalse(started(game.getBlipStart()));

		Play.tap(view);
		Play.frames(view, 1);
		assertTrue(SingleGameView.getPlaying());
		assertTrue(started(game.getBlipStart()));

		// The player follows the ball with the buttons until a racket hits it.
		View left = game.findViewById(R.id.ibPlayerLeft), right = game.findViewById(R.id.ibPlayerRight);
		// The loop is capped at 1000 frames so a missed ball cannot run forever, and the touch
		// count must then be exactly 1.
		for (int frame = 0; SingleGameView.getRacketTouches() == 0 && frame < 1000; frame++) {
			int gap = Play.x(view, "ball") - Play.x(view, "player");
			Play.release(left);
			Play.release(right);
			// Both buttons are released on every frame, then the one facing the ball is held if
			// the gap exceeds 20. For example, a ball at x 300 with the player at 250 gives a gap
			// of 50, so right is held.
			if (Math.abs(gap) > 20) {
				Play.hold(gap > 0 ? right : left);
			}
			Play.frames(view, 1);
		}
		assertEquals(1, SingleGameView.getRacketTouches());
		// Either the player's or the computer's blip has started, depending on which racket
		// touched the ball.
		assertTrue(started(game.getBlipPlay()) || started(game.getBlipComp()));
		Play.release(left);
		Play.release(right);

		Play.playOut(view, SingleGameView::getPlaying);
		assertFalse(SingleGameView.getPlaying());
		assertTrue(shown(R.id.life8Sur) != shown(R.id.life3Sur));
	}

	@Test
	public void holdingAButtonMovesThePlayerUntilReleased() {
		start(R.id.ibLvl1);
		Play.tap(view);
		Play.frames(view, 1);
		int x = Play.x(view, "player");
		Play.hold(game.findViewById(R.id.ibPlayerRight));
		Play.frames(view, 10);
		assertTrue(Play.x(view, "player") > x);
		Play.release(game.findViewById(R.id.ibPlayerRight));
		x = Play.x(view, "player");
		Play.frames(view, 5);
		assertEquals(x, Play.x(view, "player"));
		Play.hold(game.findViewById(R.id.ibPlayerLeft));
		Play.frames(view, 10);
		assertTrue(Play.x(view, "player") < x);
	}

	@Test
	public void lastLifeEndsTheSetAndMovesTheLevel() {
		start(R.id.ibLvl3);
		Play.tap(view);
		Play.frames(view, 1);
		Play.set(view, "playerLives", 1);
		Play.set(view, "computerLives", 1);
		Play.frames(view, 1);
		// One frame is drawn after setting the lives so that icons 3 and 8 reflect the new counts
		// before the set ends.
		assertFalse(shown(R.id.life8Sur) || shown(R.id.life3Sur));
		ShadowLog.clear();
		Play.playOut(view, SingleGameView::getPlaying);
		// The rally is not steered, so the set may be won or lost: winning moves level 3 up to 4,
		// losing moves it down to 2.
		assertTrue(label().equals("Level: 2") || label().equals("Level: 4"));
		for (int life : new int[] {R.id.life1Sur, R.id.life2Sur, R.id.life3Sur, R.id.life6Sur, R.id.life7Sur, R.id.life8Sur}) {
			assertTrue(shown(life));
		}
		assertFalse(shown(R.id.life4Sur) || shown(R.id.life5Sur) || shown(R.id.life9Sur) || shown(R.id.life10Sur));
		// ShadowLog was cleared just before the set, so these are the set's own Ads entries, a
		// "shown" entry followed by a "loaded" one.
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("shown"));
		assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.startsWith("loaded"));
	}

	@Test
	public void levelStaysWithinOneAndFive() {
		start(R.id.ibLvl1);
		Play.frames(view, 1);
		// At level 1 a loss leaves the level at 1, and at level 5 a win leaves it at 5. Otherwise
		// each call moves the label by one.
		view.playerLoses();
		assertEquals("Level: 1", label());
		view.playerWins();
		assertEquals("Level: 2", label());

		start(R.id.ibLvl5);
		Play.frames(view, 1);
		view.playerWins();
		assertEquals("Level: 5", label());
		view.playerLoses();
		assertEquals("Level: 4", label());
	}

	@Test
	public void computerSlowsDownOnceAfterFiveTouches() {
		// Each row holds a level button, the computer's speed at the start, and its speed after
		// the slow-down: level 1 goes from 6 to 5, level 4 from 12 to 10.
		for (int[] levelSpeeds : new int[][] {{R.id.ibLvl1, 6, 5}, {R.id.ibLvl4, 12, 10}}) {
			start(levelSpeeds[0]);
			Play.tap(view);
			Play.frames(view, 1);
			Racket computer = (Racket) Play.get(view, "computer");
			assertEquals(levelSpeeds[1], computer.getSpeed());
			Play.set(Play.get(view, "b1"), "boosterY", 0);
			// Setting the touch count straight to 5 reaches the slow-down without playing five
			// returns.
			SingleGameView.setRacketTouches(5);
			Play.frames(view, 3);
			assertEquals(levelSpeeds[2], computer.getSpeed());
			// The static flag is cleared so that the second level starts from a stopped game.
			SingleGameView.setPlaying(false);
		}
	}

	/** Moves booster b1 of the given kind onto the ball and draws the frame that crosses it. */
	private void cross(int kind) {
		Object booster = Play.get(view, "b1");
		Play.set(booster, "index", kind);
		// The booster's top-left corner is set 30 pixels left of and above the ball's coordinates
		// before the frame is drawn.
		Play.set(booster, "boosterX", Play.x(view, "ball") - 30);
		Play.set(booster, "boosterY", Play.y(view, "ball") - 30);
		Play.frames(view, 1);
	}

	@Test
	public void boostersActWithinTheirCaps() {
		start(R.id.ibLvl1);
		Play.tap(view);
		Play.frames(view, 1);
		SingleGameView.setRacketTouches(5);
		int width = ((Racket) Play.get(view, "player")).getWidth();

		Object shown = Play.get(view, "b1");
		Play.set(shown, "boosterX", 100);
		Play.set(shown, "boosterY", 200);
		Bitmap art = (Bitmap) Play.get(shown, "booster");
		// The drawn frame's pixel at the booster's centre must equal its bitmap's centre pixel,
		// which shows b1 is drawn at (boosterX, boosterY).
		assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2),
				Play.frames(view, 1).getPixel(100 + art.getWidth() / 2, 200 + art.getHeight() / 2));

		Play.set(view, "playerLives", 4);
		// Kind 1 raises the player's lives from 4 to 5 and plays the booster blip. A second kind-1
		// booster leaves the count at 5, and icon 10 is shown.
		cross(1);
		assertEquals(5, Play.get(view, "playerLives"));
		assertTrue(started(game.getBlipBooster()));
		cross(1);
		assertEquals(5, Play.get(view, "playerLives"));
		assertTrue(shown(R.id.life10Sur));

		Play.set(view, "playerLives", 1);
		// Kind 8 crossed with one life left leaves the count at 1.
		cross(8);
		assertEquals(1, Play.get(view, "playerLives"));

		cross(3);
		cross(3);
		// Two kind-3 boosters leave the racket at twice its starting width.
		assertEquals(2 * width, ((Racket) Play.get(view, "player")).getWidth());
	}
}
