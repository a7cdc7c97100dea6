package com.jalvovo.manager;

import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.WorldSelectScene;
import com.jalvovo.scene.levelSelectScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Switches the engine between the game's scenes. Each switch disposes the scene it leaves, and
 * menu and game textures are loaded when their scenes come and unloaded when they go.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_TIMEGAME,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Shows the new scene and disposes the one being left, unloading the game textures when a
	 * level is left for another kind of scene.
	 */
	private void setScene(BaseScene scene) {
		final BaseScene previous = currentScene;
		currentScene = scene;
		ResourceManager.getInstance().engine.setScene(scene);
		if (isLevel(previous) && !isLevel(scene)) {
			ResourceManager.getInstance().unloadGameTextures();
		}
		previous.disposeScene();
	}

	private static boolean isLevel(BaseScene scene) {
		return scene.getSceneType() == SceneType.SCENE_TIMEGAME;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashScreen();
		currentScene = new SplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
	}

	public void createMenuScene() {
		ResourceManager.getInstance().loadMenuResources();
		setScene(new MainMenuScene());
		ResourceManager.getInstance().unloadSplashScreen();
	}

	/** From the menu's Play, level select's back key and a won last level of a world. */
	public void loadWorldScene(final Engine mEngine) {
		if (currentScene.getSceneType() == SceneType.SCENE_MENU) {
			ResourceManager.getInstance().unloadMenuTextures();
		}
		setScene(new WorldSelectScene());
	}

	/** Stores the chosen world as the current one and shows its levels. */
	public void LoadWorld(int world) {
		UserData.getInstance().setCurrentworld(world);
		loadlevelScene(ResourceManager.getInstance().engine);
	}

	public void createMenuFromGameScene(final Engine mEngine) {
		ResourceManager.getInstance().loadMenuTextures();
		setScene(new MainMenuScene());
	}

	public void loadlevelScene(final Engine mEngine) {
		setScene(new levelSelectScene());
	}

	/**
	 * Stores level and world for ActionGameScene and starts the level, loading the game
	 * resources unless they are still there from the level before.
	 */
	public void LoadLevel(int level, int chapter) {
		UserData.getInstance().setCurrentlevel(level);
		UserData.getInstance().setCurrentworld(chapter);
		if (!isLevel(currentScene)) {
			ResourceManager.getInstance().loadGameResources();
		}
		setScene(new ActionGameScene());
	}
}
