/*
 * Checks the ball and racket classes directly, with no activity, on a Box court set to 1000x1600.
 * Level-1 balls are stepped with moveWithCollisionDetection against a player racket and a computer
 * racket. Rackets are built with a null view and stepped against the same court. The tests pin
 * down the wall bounces, the bounce angle for each racket zone, racket speed by level and width,
 * stops at the walls, and the computer's aim.
 */
package com.jalsarel.pongtennis.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.jalsarel.pongtennis.views.SingleGameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the games rest on: the ball's bounces and the rackets' speeds, moves and aim. */
@RunWith(RobolectricTestRunner.class)
public class BallAndRacketTest {
	private final Box court = court();

	/** A 1000x1600 court: x from 20 to 980, y from 20 to 1580. */
	private static Box court() {
		Box box = new Box(Color.WHITE);
		box.set(0, 0, 1000, 1600);
		return box;
	}

	private static Racket racket(int x, int y, int width, int level) {
		// The cast of null to SingleGameView chooses which Racket constructor runs.
		return new Racket((SingleGameView) null, x, y, width, 40, level, Color.BLUE);
	}

	@Test
	public void sideWallsTurnTheBallBack() {
		// A racket far from the ball is passed as both rackets, so only the walls can turn the
		// ball.
		Racket away = racket(100, 1560, 100, 1);
		// Each ball starts 5 pixels past a wall edge; after three steps it must be back inside and
		// moving away from that wall.
		for (int wallX : new int[] {985, 15}) {
			Ball ball = new Ball(wallX, 800, 20, 1, Color.GREEN);
			for (int i = 0; i < 3; i++) {
				ball.moveWithCollisionDetection(court, away, away);
			}
			int x = ball.getX();
			ball.moveWithCollisionDetection(court, away, away);
			// At the right wall the ball must be left of 960 and moving left; at the left wall it
			// must be right of 40 and moving right.
			assertTrue(wallX > 500 ? ball.getX() < x && x < 960 : ball.getX() > x && x > 40);
		}
	}

	/** Each racket zone sends the ball off at its own angle: dx and dy for a level 1 ball (speed 6). */
	@Test
	public void racketZonesSetTheBounce() {
		// Each row holds the ball's x, the expected dx, and the upward dy, against a racket of
		// width 140 at x 500. For example, a ball at 440 ends at 434 and 4 up, while one at 500
		// goes straight up by 6.
		int[][] zones = {{440, -6, 4}, {455, -6, 6}, {475, -3, 6}, {500, 0, 6}, {525, 3, 6}, {545, 6, 6}, {565, 6, 4}};
		for (int[] zone : zones) {
			Ball low = new Ball(zone[0], 1470, 20, 1, Color.GREEN);
			low.moveWithCollisionDetection(court, racket(500, 1500, 140, 1), racket(100, 100, 140, 1));
			assertEquals(zone[0] + zone[1], low.getX());
			assertEquals(1470 - zone[2], low.getY());
			assertTrue(low.getTouchPlay());

			Ball high = new Ball(zone[0], 130, 20, 1, Color.GREEN);
			high.moveWithCollisionDetection(court, racket(100, 1500, 140, 1), racket(500, 100, 140, 1));
			assertEquals(zone[0] + zone[1], high.getX());
			assertEquals(130 + zone[2], high.getY());
			assertTrue(high.getTouchComp());
		}

		// At x 600 the ball misses the racket at 500, so no touch is recorded, yet it still moves
		// 6 vertically.
		Ball beside = new Ball(600, 1470, 20, 1, Color.GREEN);
		beside.moveWithCollisionDetection(court, racket(500, 1500, 140, 1), racket(100, 100, 140, 1));
		assertFalse(beside.getTouchPlay());
		assertEquals(6, Math.abs(beside.getY() - 1470));
	}

	@Test
	public void racketSpeedFollowsLevelAndWidth() {
		assertEquals(5, racket(500, 100, 100, 1).getSpeed());
		assertEquals(10, racket(500, 100, 100, 5).getSpeed());
		assertEquals(15, racket(500, 100, 100, 10).getSpeed());
		assertEquals(6, racket(500, 100, 200, 1).getSpeed());
		assertEquals(4, racket(500, 100, 60, 1).getSpeed());
	}

	@Test
	public void racketStopsAtTheWallsAndOnRelease() {
		Racket racket = racket(900, 1560, 100, 10);
		racket.setDirection('E');
		for (int i = 0; i < 3; i++) {
			racket.moveWithCollisionDetection(court);
		}
		// Three steps of 15 from 900 would carry the racket past 930, so the wall stops it there.
		assertEquals(930, racket.getX());
		racket.setDirection('0');
		racket.moveWithCollisionDetection(court);
		assertEquals(930, racket.getX());
		racket.setDirection('W');
		for (int i = 0; i < 100; i++) {
			racket.moveWithCollisionDetection(court);
		}
		// Moving west it stops at 70, the mirror of 930 on this 1000-wide court.
		assertEquals(70, racket.getX());
	}

	@Test
	public void computerFollowsTheBallOutsideItsMiddle() {
		Racket computer = racket(500, 40, 120, 1);
		// Each row holds the ball's x and the expected step. The racket's x carries over between
		// rows: 500 to 505, then 505 again, then back to 500.
		int[][] ballToMove = {{600, 5}, {520, 0}, {400, -5}};
		for (int[] aim : ballToMove) {
			int x = computer.getX();
			computer.setDirectionWithAI(new Ball(aim[0], 800, 20, 1, Color.GREEN));
			computer.moveWithCollisionDetection(court);
			assertEquals(x + aim[1], computer.getX());
		}
	}
}
