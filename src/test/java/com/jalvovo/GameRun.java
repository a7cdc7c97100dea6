package com.jalvovo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.ActionGameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the game as Android does, runs its clock and taps its render view. The
 * game keeps process-wide singletons, so each start clears them first, as a new process would.
 */
public final class GameRun {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	private final RenderSurfaceView view;

	private GameRun(final ActivityController<GameActivity> pController) {
		this.controller = pController;
		this.activity = pController.get();
		this.view = find(this.activity.getWindow().getDecorView());
	}

	public static GameRun start() {
		clear(UserData.class, "INSTANCE", null);
		clear(SFXManager.class, "mMusic", null);
		clear(SFXManager.class, "mMusicMuted", false);
		clear(SceneManager.class, "currentScene", SceneManager.getInstance());
		return new GameRun(Robolectric.buildActivity(GameActivity.class).setup());
	}

	/** Lets the game run for the given seconds of the main Looper's clock. */
	public void run(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/** Runs frame by frame until the condition holds (or the time is up); returns the seconds run. */
	public double runUntil(final java.util.function.BooleanSupplier pCondition, final double pMaxSeconds) {
		final long start = SystemClock.uptimeMillis();
		while (!pCondition.getAsBoolean() && SystemClock.uptimeMillis() - start < pMaxSeconds * 1000) {
			this.run(1 / 60.0);
		}
		return (SystemClock.uptimeMillis() - start) / 1000.0;
	}

	/** The running start: splash, then the main menu 0.1 s after populating. */
	public GameRun toMenu() {
		this.run(0.5);
		return this;
	}

	/** From the menu through Play, world 1 and its level 1 (tile centres of the selectors). */
	public GameRun toLevel1() {
		this.toMenu();
		this.tapScene(450, 220);
		this.run(0.6);
		this.tapScene(139.5f, 291.5f);
		this.tapScene(210, 470);
		return this;
	}

	/** From the menu straight into level n of world 1, as level select starts it. */
	public ActionGameScene level(final int pLevel) {
		this.toMenu();
		SceneManager.getInstance().LoadLevel(pLevel, 1);
		return (ActionGameScene) this.scene();
	}

	/** Holds a HUD button down for the given seconds, then lets it go. */
	public void holdHud(final float pX, final float pY, final double pSeconds) {
		this.touchHud(MotionEvent.ACTION_DOWN, pX, pY);
		this.run(pSeconds);
		this.touchHud(MotionEvent.ACTION_UP, pX, pY);
	}

	public Object scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Down and up on a point of the scene, as the camera shows it now. */
	public void tapScene(final float pX, final float pY) {
		this.touchScene(MotionEvent.ACTION_DOWN, pX, pY);
		this.touchScene(MotionEvent.ACTION_UP, pX, pY);
	}

	public void touchScene(final int pAction, final float pX, final float pY) {
		final Camera camera = ResourceManager.getInstance().camera;
		this.touchView(pAction, (pX - camera.getXMin()) / camera.getWidth(), (camera.getYMax() - pY) / camera.getHeight());
	}

	/** Down and up on a point of the HUD (the 900x600 view). */
	public void tapHud(final float pX, final float pY) {
		this.touchHud(MotionEvent.ACTION_DOWN, pX, pY);
		this.touchHud(MotionEvent.ACTION_UP, pX, pY);
	}

	public void touchHud(final int pAction, final float pX, final float pY) {
		this.touchView(pAction, pX / 900f, 1 - pY / 600f);
	}

	private void touchView(final int pAction, final float pRelativeX, final float pRelativeY) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pRelativeX * this.view.getWidth(), pRelativeY * this.view.getHeight(), 0);
		this.view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static RenderSurfaceView find(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return (RenderSurfaceView) pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final RenderSurfaceView found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void clear(final Class<?> pClass, final String pField, final Object pValueOrOwner) {
		try {
			final Field field = pClass.getDeclaredField(pField);
			field.setAccessible(true);
			final boolean isStatic = java.lang.reflect.Modifier.isStatic(field.getModifiers());
			field.set(isStatic ? null : pValueOrOwner, isStatic ? pValueOrOwner : null);
		} catch (final ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
