package com.jalvovo.manager;

import org.andengine.entity.sprite.Sprite;

/**
 * The first scene: the splash image in the middle of the 900x600 view, shown until the menu is
 * created.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(resourceManager.CAMERA_WIDTH / 2, resourceManager.CAMERA_HEIGHT / 2,
				resourceManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
		splash.dispose();
		this.dispose();
	}
}
