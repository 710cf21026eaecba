/*
 * Resolves the launcher intent against the app's manifest and checks that it names the main menu
 * activity. Each menu button is then clicked, and the started intent must name the expected
 * screen. That screen is built through setup, so it must also open without error.
 */
package com.jalsarel.pongtennis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jalsarel.pongtennis.activities.MultiLevelActivity;
import com.jalsarel.pongtennis.activities.PongTennisActivity;
import com.jalsarel.pongtennis.activities.StartLvlActivity;
import com.jalsarel.pongtennis.activities.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the main menu, whose buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMenuWhoseButtonsOpenTheirScreens() {
		// Limiting the query to the app's own package keeps launcher activities of other packages
		// out of the match.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertEquals(PongTennisActivity.class.getName(), launcher.activityInfo.name);

		PongTennisActivity menu = Robolectric.buildActivity(PongTennisActivity.class, launch).setup().get();
		assertOpens(menu, R.id.ibSinglePlayer, StartLvlActivity.class);
		assertOpens(menu, R.id.ibMultiPlayer, MultiLevelActivity.class);
		assertOpens(menu, R.id.ibTutorial, TutorialActivity.class);
	}

	private static void assertOpens(Activity menu, int button, Class<? extends Activity> screen) {
		menu.findViewById(button).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// setup runs create, start and resume, so a crash in the opened screen fails this test.
		Robolectric.buildActivity(screen, started).setup();
	}
}
