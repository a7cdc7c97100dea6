/*
 * Shows the world-selection screen: a scrolling background, a HUD with a title and back button,
 * and a WorldSelector seeded from the saved current level. createScene builds the background and
 * HUD first, then creates and shows the selector's tiles, then sets up touch handling and the
 * per-frame background update. The back key and the HUD back button both return through
 * SceneManager.createMenuFromGameScene.
 */
package com.jalvovo.scene;

import com.jalvovo.LevelSelect.WorldSelector;
import com.jalvovo.Scroll.LoopScrollMenu;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.SFXManager;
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

public class WorldSelectScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener {

	/**
	 * Static, so every instance shares this selector, and each createScene call replaces it.
	 */
	private static WorldSelector worldSelector;

	private HUD mHud;

	private int mLevel = 0;
	private int mChapter = 0;

	private static LoopScrollMenu loopMenu1;

	private ParallaxBackground2d mBackground;

	public WorldSelectScene() {

	}

	@Override
	public void createScene() {

		createBackground();
		createHud();

		// Seeded with the saved current level (1 on a fresh save), and given this scene and the
		// engine.
		worldSelector = new WorldSelector(UserData.getInstance()
				.getCurrentLevel(), resourceManager.CAMERA_WIDTH,
				resourceManager.CAMERA_HEIGHT, this, resourceManager.engine);
		worldSelector.createTiles(resourceManager.mWorldboxRegion,
				resourceManager.mLevelSelectLockRegion, null, null,
				resourceManager.font);

		worldSelector.show();

		// Front-to-back traversal lets the topmost area get a touch first. Binding on action down
		// sends the rest of a gesture to the area that received the down, even after the finger
		// leaves it.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.registerUpdateHandler(new IUpdateHandler() {

			float backGroundMove = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Same scroll rate as the main menu: 2 per elapsed second added to the offset.
				backGroundMove += 2 * pSecondsElapsed;
				mBackground.setParallaxValue(backGroundMove, 0);

			}

			@Override
			public void reset() {

			}

		});
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Returning true consumes every touch that reaches the scene listener.
		return true;
	}

	private void createBackground() {

		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground
				.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
						-25, 0,
						new Sprite(resourceManager.CAMERA_WIDTH / 2,
								resourceManager.CAMERA_HEIGHT / 2,
								resourceManager.mLevelSelectBackgroundRegion,
								vbom), true, false));
		setBackground(mBackground);
		setBackgroundEnabled(true);
	}

	private void createHud() {
		mHud = new HUD();
		// The title lives on the HUD rather than the scene, so it stays fixed on screen.
		Text title = new Text(400, 450, resourceManager.font, "World Select",
				vbom);
		title.setColor(1.0f, 0.69f, 0.078f, 1.0f);
		title.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(title);

		Sprite cancle = new Sprite(800, 57,
				resourceManager.mLevelSelectBackButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same press feedback as the menu's play button; releasing plays a click and
				// returns to the menu.
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					SFXManager.playClick(1.0f, 0.5f);
					SceneManager.getInstance().createMenuFromGameScene(engine);
				}
				return true;
			}
		};
		// Registered on the HUD, not the scene, because the sprite is attached to the HUD.
		mHud.registerTouchArea(cancle);
		mHud.attachChild(cancle);
		// Attaching the HUD to the camera keeps it on screen until another scene replaces it;
		// MainMenuScene.createScene clears it again.
		camera.setHUD(mHud);
	}

}
