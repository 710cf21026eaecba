/*
 * Opens each level picker through the main menu and clicks every level button in turn. Levels 1 to
 * 5 must start the game activity with the level number as the "level" extra. Levels 6 to 10 must
 * start nothing and show an offer dialog, whose negative button closes it without leaving the
 * picker. Then the dialog's positive button, the rate button and the get-pro button must each fire
 * exactly one ACTION_VIEW intent for a store page. With activity checking switched on, the same
 * buttons must fall back to an error toast.
 */
package com.jalsarel.pongtennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalsarel.pongtennis.activities.MultiGameActivity;
import com.jalsarel.pongtennis.activities.SingleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The level pickers start levels 1 to 5, offer the pro app for 6 to 10, and link the store. */
@RunWith(RobolectricTestRunner.class)
public class LevelPickerTest {
	/**
	 * These store URIs must match the started intent's data string exactly in assertOpens.
	 */
	private static final String APP_PAGE = "market://details?id=com.jalsarel.pongtennis";
	private static final String PRO_PAGE = "market://details?id=com.jalsarel.pongtennispro";
	/**
	 * The array is indexed by level minus one, so LEVELS[0] is level 1's button and LEVELS[9] is
	 * level 10's.
	 */
	private static final int[] LEVELS = {R.id.ibLvl1, R.id.ibLvl2, R.id.ibLvl3, R.id.ibLvl4, R.id.ibLvl5,
			R.id.ibLvl6, R.id.ibLvl7, R.id.ibLvl8, R.id.ibLvl9, R.id.ibLvl10};

	@Test
	public void singlePlayerPicker() {
		checkPicker(R.id.ibSinglePlayer, SingleGameActivity.class);
	}

	@Test
	public void multiPlayerPicker() {
		checkPicker(R.id.ibMultiPlayer, MultiGameActivity.class);
	}

	private static void checkPicker(int menuButton, Class<? extends Activity> game) {
		Intent toPicker = Play.menu(menuButton);
		Activity picker = Robolectric.buildActivity(Play.activityClass(toPicker), toPicker).setup().get();

		for (int level = 1; level <= 5; level++) {
			picker.findViewById(LEVELS[level - 1]).performClick();
			Intent started = shadowOf(picker).getNextStartedActivity();
			assertEquals(game.getName(), started.getComponent().getClassName());
			// getIntExtra returns the default 0 when the extra is missing, and 0 is not a valid
			// level, so a missing extra fails here.
			assertEquals(level, started.getIntExtra("level", 0));
		}

		for (int level = 6; level <= 10; level++) {
			picker.findViewById(LEVELS[level - 1]).performClick();
			// A locked level must not start anything; it only raises the dialog.
			assertNull(shadowOf(picker).getNextStartedActivity());
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(offer.isShowing());
			assertEquals("Only available in Pong Tennis Pro. Get Pong Tennis Pro? Select 'Yes'!",
					shadowOf(offer).getMessage().toString());
			offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// The main looper is idled so any work queued by the click runs before isShowing is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(offer.isShowing());
			assertNull(shadowOf(picker).getNextStartedActivity());
		}

		// The offer is raised again from level 6 to test the positive answer, which must also
		// close the dialog.
		picker.findViewById(R.id.ibLvl6).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		assertOpens(picker, PRO_PAGE);

		picker.findViewById(R.id.ibRate).performClick();
		assertOpens(picker, APP_PAGE);
		picker.findViewById(R.id.ibGetProVersion).performClick();
		assertOpens(picker, PRO_PAGE);

		// As on a device with no store: the code's own catch shows a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		picker.findViewById(R.id.ibRate).performClick();
		picker.findViewById(R.id.ibGetProVersion).performClick();
		// The count is 2, one toast per failed click, so the earlier successful store links must
		// have shown no toast.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
	}

	private static void assertOpens(Activity picker, String page) {
		Intent started = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(page, started.getDataString());
		// A second started intent would mean one click opened more than one screen.
		assertNull(shadowOf(picker).getNextStartedActivity());
	}
}
