package com.jalsarel.pongtennis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsarel.pongtennis.activities.PongTennisActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helper: drives the app as a user does, from the main menu to a game's frames. */
public final class Play {
	private Play() {
	}

	/** The host's media setting, so that MediaPlayer.create gives players under Robolectric. */
	public static void media() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** Clicks through the main menu and the given buttons; returns the intent of the last screen. */
	public static Intent menu(int... buttons) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		Activity screen = Robolectric.buildActivity(PongTennisActivity.class, intent).setup().get();
		for (int button : buttons) {
			screen.findViewById(button).performClick();
			intent = shadowOf(screen).getNextStartedActivity();
			if (button != buttons[buttons.length - 1]) {
				screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
			}
		}
		return intent;
	}

	public static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Bitmap frame;

	/** Draws n frames of the view, as its own onDraw does; returns the last one. */
	public static Bitmap frames(View view, int n) {
		if (frame == null || frame.getWidth() != view.getWidth() || frame.getHeight() != view.getHeight()) {
			frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		}
		for (int i = 0; i < n; i++) {
			view.draw(new Canvas(frame));
		}
		return frame;
	}

	/** Draws frames until the round is over. */
	public static void playOut(View view, BooleanSupplier playing) {
		for (int frame = 0; playing.getAsBoolean() && frame < 5000; frame++) {
			frames(view, 1);
		}
	}

	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap (finger lifted) at the view's centre. */
	public static void tap(View view) {
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	public static void hold(View button) {
		touch(button, MotionEvent.ACTION_DOWN, 1, 1);
	}

	public static void release(View button) {
		touch(button, MotionEvent.ACTION_UP, 1, 1);
	}

	/** Reads a private field, such as a view's ball or rackets. */
	public static Object get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static int x(Object view, String item) {
		return (Integer) call(get(view, item), "getX");
	}

	public static int y(Object view, String item) {
		return (Integer) call(get(view, item), "getY");
	}

	public static Object call(Object owner, String method) {
		try {
			return owner.getClass().getMethod(method).invoke(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
