/*
 * Stand-in for AndEngine (own code, not AndEngine's). onCreate asks for the engine options, the
 * engine and the content view; the first resume builds the game (resources, then scene, then
 * populate, each through its callback) and every resume/pause goes to onResumeGame/onPauseGame,
 * which start and stop the engine.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// AndEngine's onCreate also applies the engine options and starts the update thread, while
		// here it only makes the engine and the view.
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final org.andengine.engine.options.EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/**
	 * This stub builds the game on the first resume, while AndEngine builds it once the render
	 * surface has been created.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameCreated) {
			this.onCreateGame();
		}
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.onPauseGame();
	}

	private void onCreateGame() {
		try {
			this.onCreateResources(() -> {
				try {
					this.onCreateScene(this::onSceneCreated);
				} catch (final IOException e) {
					throw new IllegalStateException(e);
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void onSceneCreated(final Scene pScene) {
		this.mEngine.setScene(pScene);
		try {
			this.onPopulateScene(pScene, () -> this.mGameCreated = true);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	public boolean isGameLoaded() {
		return this.mGameCreated;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}
}
