/*
 * Builds the main menu: a scrolling background, a pulsing logo, a play button and a music toggle.
 * createScene first loads saved user data through UserData.init, then attaches the entities and
 * registers a handler that advances the background every frame. Releasing play starts a
 * move-and-shrink animation on the whole scene. The world scene is loaded only once that
 * animation's listener fires. The back key ends the process.
 */
package com.jalvovo.scene;

import com.jalvovo.Customize.Button.GrowToggleButton;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class MainMenuScene extends BaseScene implements IOnAreaTouchListener {

	private Sprite mLogo;

	private Sprite mPlay;

	private ParallaxBackground2d mBackground;

	public MainMenuScene() {

	}

	@Override
	public void createScene() {
		ResourceManager.getInstance().activity.showBannerAds();

		// Load the saved user data.
		UserData.getInstance().init(resourceManager.context);

		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground
				.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
						-25, 0, new Sprite(resourceManager.CAMERA_WIDTH / 2,
								resourceManager.CAMERA_HEIGHT / 2,
								resourceManager.menu_background_region, vbom),
						true, false));
		setBackground(mBackground);
		setBackgroundEnabled(true);

		// The logo loops forever (count -1), scaling from 1.0 to 1.04 and back, 1.4 seconds each
		// way.
		mLogo = new Sprite(450, 410, resourceManager.mLogoRegion, vbom);
		attachChild(mLogo);
		mLogo.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new ScaleModifier(1.4f, 1.0f, 1.04f),
						new ScaleModifier(1.4f, 1.04f, 1.0f))));

		mPlay = new Sprite(450, 220, resourceManager.mPlayRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Scaling up on press and back on release gives press feedback. Returning true
					// claims every touch event for this sprite.
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					SFXManager.playClick(1.0f, 0.5f);
					// The world scene is not loaded here. SceneSwitch loads it only once its
					// animation has finished.
					SceneSwitch(0);
					ResourceManager.getInstance().activity.loadInterstitialAds();

				}
				return true;
			}
		};
		attachChild(mPlay);
		registerTouchArea(mPlay);

		CreateMusicAndSoundButtons();
		setOnAreaTouchListener(this);
		// Clears any HUD left by an earlier scene, so its elements are not drawn or touched over
		// the menu.
		if (this.camera.getHUD() != null) {
			this.camera.setHUD(null);
		}
		registerUpdateHandler(new IUpdateHandler() {
			float backGroundMove = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The value rises by 2 for each elapsed second; for example, 1.5 seconds of frames
				// adds 3.0 to the background offset.
				backGroundMove += 2 * pSecondsElapsed;
				mBackground.setParallaxValue(backGroundMove, 0);
			}

			@Override
			public void reset() {

			}

		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Returning false leaves area touches unclaimed at scene level; the play sprite handles
		// its own touches.
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		// Terminates the whole process rather than handing back to another scene.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {

	}

	private void SceneSwitch(int switchType) {
		setScaleCenter(0.5f, 0.5f);
		// Moves the scene 400 right and 480 up over 0.5 s while it shrinks to 0.2 in 0.3 s. A
		// parallel modifier ends with its longest part, so the listener fires after 0.5 s.
		IEntityModifier MainMenuModifier = new ParallelEntityModifier(
				new MoveModifier(0.5f, this.getX(), this.getY(),
						this.getX() + 400, this.getY() + 480),
				new ScaleModifier(0.3f, 1.0f, 0.2f));
		IEntityModifier.IEntityModifierListener MainMenuModifierListener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Only 0 is acted on; any other value leaves the shrunken scene where it stopped.
				switch (switchType) {
				case 0:
					SceneManager.getInstance().loadWorldScene(engine);
					break;
				default:
					break;
				}
			}
		};

		MainMenuModifier.addModifierListener(MainMenuModifierListener);
		// The modifier runs on the scene itself, so all attached children move and scale with it.
		this.registerEntityModifier(MainMenuModifier);
	}

	/**
	 * Only the music toggle is built. Both its starting state and checkState use the inverse of
	 * SFXManager's muted flag, so true means music is playing.
	 */
	private void CreateMusicAndSoundButtons() {
		// ********** SET MUSIC BUTTON ********** //
		final GrowToggleButton MusicToggle = new GrowToggleButton(50, 40,
				resourceManager.MusicToggleTiledTextureRegion,
				!SFXManager.isMusicMuted()) {
			@Override
			public void onClick() {
				SFXManager.toggleMusicMuted();
			}

			@Override
			public boolean checkState() {
				return !SFXManager.isMusicMuted();
			}

		};

		// ********** ATTACH AND REGISTER MUSIC BUTTON ********** //
		attachChild(MusicToggle);
		// Registering the toggle as a touch area lets taps reach it.
		registerTouchArea(MusicToggle);

	}
}
