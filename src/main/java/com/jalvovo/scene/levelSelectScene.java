package com.jalvovo.scene;

import com.cynomex.doghome.GameTools;
import com.jalvovo.LevelSelect.LevelSelector;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Builds the level-select screen: a scrolling parallax background, a fixed title HUD, and a grid
 * of level tiles drawn by LevelSelector for the current world.
 */
public class levelSelectScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener {
	private ParallaxBackground2d mBackground;
	private HUD mHud;
	private int mLevel = 0;
	private int mChapter = 0;

	private static int worldNumber;
	private int levelSelectorChapter = 1;

	private int maxUnlockedLevel;

	private static LevelSelector levelSelector;
	// View level select screen
	final int cameraWidth = GameTools.CAMERA_WIDTH;
	final int cameraHeight = GameTools.CAMERA_HEIGHT;

	@Override
	public void createScene() {

		camera.setCenter(cameraWidth / 2, cameraHeight / 2);
		worldNumber = UserData.getInstance().getCurrentWorld();
		// Both fields read the current world; for world 2 with 27 levels unlocked overall, the
		// selector receives 27 - (2 - 1) * 20 = 7.
		levelSelectorChapter = UserData.getInstance().getCurrentWorld();

		// Unlocked level relative to the current world (20 levels per world)
		maxUnlockedLevel = UserData.getInstance().getMaxUnlockedLevel()
				- (levelSelectorChapter - 1) * 20;
		// The black color shows only where the parallax sprite does not cover the screen.
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground
				.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
						-25.0f,
						0.0f,
						new Sprite(resourceManager.CAMERA_WIDTH / 2,
								resourceManager.CAMERA_HEIGHT / 2,
								resourceManager.mLevelSelectBackgroundRegion,
								vbom), true, false));

		setBackground(mBackground);
		setBackgroundEnabled(true);

		createHud();
		initPart();

		// The selector receives the world-relative unlocked count, the chapter and the camera
		// size, builds its tiles from the level box region and font, and then shows them.
		levelSelector = new LevelSelector(maxUnlockedLevel,
				levelSelectorChapter, cameraWidth, cameraHeight, this,
				ResourceManager.getInstance().engine);
		levelSelector.createTiles(resourceManager.mLevelboxRegion,
				ResourceManager.getInstance().font);
		levelSelector.show();

		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// With binding on, the move and up events that follow a down stay with the area that
		// received the down, even if the finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);

		// Scroll the background continuously
		registerUpdateHandler(new IUpdateHandler() {
			float backGroundMove = 0;

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The offset grows by 2 units per second of frame time, so the scroll speed does
				// not depend on frame rate.
				backGroundMove += 2 * pSecondsElapsed;
				mBackground.setParallaxValue(backGroundMove, 0);

			}
		});

	}

	@Override
	public void disposeScene() {
		// Resets the zoom because the camera is shared with the next scene.
		camera.setZoomFactor(1.0f);
	}

	@Override
	public SceneManager.SceneType getSceneType() {

		return null;
	}

	@Override
	public void onBackKeyPressed() {
		camera.setZoomFactor(1.0f);
		// Back always returns to the world scene after the zoom reset.
		SceneManager.getInstance().loadWorldScene(engine);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Returning false leaves area touches unhandled here.
		return false;

	}

	@Override
	public boolean onSceneTouchEvent(Scene scene,
			TouchEvent touchEvent) {

		// Returning true marks every scene touch as consumed.
		return true;
	}

	private void initPart() {
	}

	/**
	 * The title lives on a HUD, so it stays 50 px below the top edge wherever the camera moves.
	 */
	private void createHud() {
		mHud = new HUD();

		final Text title = new Text(cameraWidth / 2, cameraHeight - 50,
				resourceManager.font, "Level Select", vbom);
		title.setColor(1.0f, 0.69f, 0.078f, 1);
		title.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(title);

		// This replaces any HUD already set on the shared camera.
		camera.setHUD(mHud);

	}

}
