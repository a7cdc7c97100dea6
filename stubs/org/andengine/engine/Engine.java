/*
 * Stand-in for AndEngine (own code, not AndEngine's). While started, the engine ticks on the main
 * thread's Looper (so Robolectric's clock drives it): queued runnables, its update handlers, the
 * scene, then the camera and its HUD. Touches from the render view go to the HUD first, then the
 * scene. Nothing is rendered.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	/**
	 * A plain Engine in this stub ticks 60 times a second on the Looper clock; AndEngine's Engine
	 * has no fixed rate, and only LimitedFPSEngine caps it.
	 */
	private static final float DEFAULT_FRAMES_PER_SECOND = 60;

	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final double mFrameMillis;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;
	private double mNextTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - Engine.this.mLastTickMillis) / 1000f;
			Engine.this.mLastTickMillis = now;
			Engine.this.onUpdate(seconds);
			Engine.this.scheduleTick();
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_FRAMES_PER_SECOND);
	}

	protected Engine(final EngineOptions pEngineOptions, final float pFramesPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mFrameMillis = 1000d / pFramesPerSecond;
	}

	public Camera getCamera() { return this.mCamera; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public FontManager getFontManager() { return this.mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
	/**
	 * Both audio managers always exist in this stub, whatever the options say; AndEngine's engine
	 * throws an IllegalStateException from these getters when music or sound was not enabled in
	 * the audio options.
	 */
	public MusicManager getMusicManager() { return this.mMusicManager; }
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public Scene getScene() { return this.mScene; }

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mNextTickMillis = this.mLastTickMillis;
			this.scheduleTick();
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void scheduleTick() {
		if (this.mRunning) {
			this.mNextTickMillis += this.mFrameMillis;
			this.mHandler.postAtTime(this.mTick, (long) Math.ceil(this.mNextTickMillis));
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs the runnable at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * This stub takes elapsed seconds as a float, where AndEngine's Engine.onUpdate takes elapsed
	 * nanoseconds as a long.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** Maps a touch on a view of the given size onto the camera: the HUD takes it first, then the scene. */
	public boolean onTouchEvent(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		final float relativeX = pMotionEvent.getX() / pViewWidth;
		final float relativeY = pMotionEvent.getY() / pViewHeight;
		final int action = pMotionEvent.getActionMasked();
		final int pointer = pMotionEvent.getPointerId(pMotionEvent.getActionIndex());
		final Camera camera = this.mCamera;
		final HUD hud = camera.getHUD();
		if (hud != null) {
			final TouchEvent hudEvent = new TouchEvent(relativeX * camera.getCameraSceneWidth(),
					(1 - relativeY) * camera.getCameraSceneHeight(), action, pointer);
			if (hud.onSceneTouchEvent(hudEvent)) {
				return true;
			}
		}
		if (this.mScene == null) {
			return false;
		}
		final TouchEvent sceneEvent = new TouchEvent(camera.getXMin() + relativeX * camera.getWidth(),
				camera.getYMax() - relativeY * camera.getHeight(), action, pointer);
		return this.mScene.onSceneTouchEvent(sceneEvent);
	}
}
