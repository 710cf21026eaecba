/*
 * Opens the tutorial from the main menu and walks through it with the Continue button, reading the
 * step flags the view exposes. One test pages through every step, checking the colour drawn right
 * of the court's centre and that a tap starts nothing where only a picture is shown, until the
 * last press returns to the main menu. The other moves the racket in step two until the view
 * advances by itself, then plays step three's rally to its end and checks that it moves on to step
 * four.
 */
package com.jalsarel.pongtennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.jalsarel.pongtennis.activities.PongTennisActivity;
import com.jalsarel.pongtennis.activities.TutorialActivity;
import com.jalsarel.pongtennis.views.TutorialView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TutorialTest {
	private TutorialActivity tutorial;
	private TutorialView view;
	/**
	 * The Continue button: release sends it an ACTION_UP, which is what moves the tutorial on a
	 * step.
	 */
	private View next;

	@Before
	public void setUp() {
		Play.media();
		TutorialView.setPlaying(false);
		tutorial = Robolectric.buildActivity(TutorialActivity.class, Play.menu(R.id.ibTutorial)).setup().get();
		view = Play.find(tutorial.getWindow().getDecorView(), TutorialView.class);
		next = tutorial.findViewById(R.id.ibContinue);
	}

	/** The colour drawn right of the court's centre, where every step's picture lies. */
	private int picture() {
		// Drawing a frame first makes the sampled pixel show the current step.
		Bitmap frame = Play.frames(view, 1);
		return frame.getPixel(view.getWidth() / 2 + 100, view.getHeight() / 2);
	}

	/** A tap on the court, then a frame: it starts nothing in the steps that only show a picture. */
	private void tapDoesNothing() {
		Play.tap(view);
		Play.frames(view, 2);
		assertFalse(TutorialView.getPlaying());
	}

	@Test
	public void continueWalksTheStepsBackToTheMainMenu() {
		assertEquals("Level: 1", ((TextView) tutorial.findViewById(R.id.tvLevelSur)).getText().toString());
		assertTrue(TutorialView.getStep1());
		assertEquals(0xFFE3F2FD, picture());
		tapDoesNothing();

		Play.release(next);
		assertTrue(TutorialView.getStep2());
		Play.release(next);
		assertTrue(TutorialView.getStep3());
		// Flags and colours are paired by index, so step 4 goes with the first colour and step 6
		// with the last.
		BooleanSupplier[] steps = {TutorialView::getStep4, TutorialView::getStep5, TutorialView::getStep5B, TutorialView::getStep6};
		int[] pictures = {0xFFFFCCBC, 0xFFB2EBF2, 0xFFE1BEE7, 0xFFD7CCC8};
		for (int i = 0; i < steps.length; i++) {
			Play.release(next);
			assertTrue(steps[i].getAsBoolean());
			assertEquals(pictures[i], picture());
			tapDoesNothing();
		}
		// Nothing has been started yet; only the Continue press after step 6 leaves the tutorial.
		assertEquals(null, shadowOf(tutorial).getNextStartedActivity());

		Play.release(next);
		Intent menu = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(PongTennisActivity.class.getName(), menu.getComponent().getClassName());
	}

	@Test
	public void racketMovesInStepTwoThenStepThreePlaysARally() {
		Play.frames(view, 1);
		// One Continue press from step one reaches step two, where the view is already playing.
		Play.release(next);
		Play.frames(view, 1);
		assertTrue(TutorialView.getPlaying());
		int ballX = Play.x(view, "ball"), ballY = Play.y(view, "ball"), x = Play.x(view, "player");

		Play.hold(tutorial.findViewById(R.id.ibPlayerRight));
		Play.frames(view, 10);
		assertTrue(Play.x(view, "player") > x);
		// In step two the racket moves, but the ball must keep its position.
		assertEquals(ballX, Play.x(view, "ball"));
		assertEquals(ballY, Play.y(view, "ball"));
		assertTrue(TutorialView.getStep2());
		Play.release(tutorial.findViewById(R.id.ibPlayerRight));

		Play.hold(tutorial.findViewById(R.id.ibPlayerLeft));
		// Left is held for at most 200 frames, and the loop stops as soon as the view leaves step
		// two.
		for (int frame = 0; TutorialView.getStep2() && frame < 200; frame++) {
			Play.frames(view, 1);
		}
		Play.release(tutorial.findViewById(R.id.ibPlayerLeft));
		assertTrue(TutorialView.getStep3());
		assertFalse(TutorialView.getPlaying());

		Play.tap(view);
		Play.frames(view, 1);
		assertTrue(TutorialView.getPlaying());
		int computer = Play.x(view, "computer");
		for (int frame = 0; TutorialView.getPlaying() && frame < 5000; frame++) {
			Play.frames(view, 1);
			if (Play.x(view, "computer") != computer) {
				// Once the computer racket's x differs from its starting value, computer is set to
				// MIN_VALUE and no later frame can match it, which records that the racket moved
				// at least once.
				computer = Integer.MIN_VALUE;
			}
		}
		assertFalse(TutorialView.getPlaying());
		assertEquals(Integer.MIN_VALUE, computer);
		assertTrue(TutorialView.getStep4());
		assertEquals(0xFFFFCCBC, picture());
		// Icons 8 and 3 differ in visibility, so exactly one side lost a life in the rally.
		assertTrue(tutorial.findViewById(R.id.life8Sur).getVisibility() != tutorial.findViewById(R.id.life3Sur).getVisibility());
	}
}
