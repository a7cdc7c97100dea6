/*
 * Builds a centred grid of numbered level tiles for one world and turns a release on an open tile
 * into a level start. The constructor fixes the grid's corner from the camera size, createTiles
 * makes the tiles, and show() attaches the selector to the scene. Each tile is a touch area of
 * that scene and reads the shared mHidden flag: while it is true, a tile's touches go to Sprite's
 * default handling.
 */
package com.jalvovo.LevelSelect;

import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The levels of one world as numbered tiles, 5 columns by 4 rows in the middle of the view.
 * Levels up to pMaxLevel are open; later ones are dimmed and a release on them only clicks.
 */
public class LevelSelector extends Entity {
	
	private final int COLUMNS = 5;
	private final int ROWS = 4;
	
	private final int TILE_DIMENSION = 100;
	private final int TILE_PADDING = 20;
	
	private final int mMaxLevel;
	private final int mChapter;
	private final int mCameraWidth;
	private final int mCameraHeight;
	private final Scene mScene;
	private final Engine mEngine;
	private final float mInitialX;
	private final float mInitialY;
	/**
	 * Starts true, so tiles ignore touches until show() runs.
	 */
	private boolean mHidden = true;
	
	public LevelSelector(int pMaxLevel, int pChapter, int pCameraWidth, int pCameraHeight, Scene pScene, Engine pEngine){
		mMaxLevel = pMaxLevel;
		mChapter = pChapter;
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mScene = pScene;
		mEngine = pEngine;
		// Top-left corner of the tile grid: five 100-wide tiles with four 20 gaps span 580, so the
		// grid is centred; its top stays below the "Level Select" title.
		mInitialX = mCameraWidth * 0.5f - 290f;
		// Rows are 100 tall with 20 gaps, so the grid spans 460; in a 600-high view its top sits
		// at 520 and its bottom at 60.
		mInitialY = mCameraHeight * 0.5f + 220f;
	}
	
	public void createTiles(ITextureRegion pLevelboxTextureRegion, Font pFont){
		// Tile positions are centres: in a 900x600 view the corner is (160, 520), so level 1's
		// centre is (210, 470).
		float tempX = mInitialX + 0.5f * TILE_DIMENSION;
		float tempY = mInitialY - (0.5f * TILE_DIMENSION);
		int currentTileLevel = 1;
		
		for (int i = 0; i < ROWS; i++){
			for (int o = 0; o < COLUMNS; o++){
				// Tiles are numbered 1 to 20, left to right and top row first; with mMaxLevel 3,
				// tiles 4 to 20 are locked, and with 0 every tile is.
				boolean locked = currentTileLevel > mMaxLevel;
				LevelTile levelTile = new LevelTile(tempX, tempY, locked, currentTileLevel, pLevelboxTextureRegion, pFont);
				levelTile.attachText();
				// hide() never unregisters this touch area, so only mHidden keeps a hidden tile
				// from starting a level.
				mScene.registerTouchArea(levelTile);
				attachChild(levelTile);
				
				tempX = tempX + TILE_DIMENSION + TILE_PADDING;
				currentTileLevel++;
			}
			// Next Line
			tempX = mInitialX + 0.5f * TILE_DIMENSION;
			tempY = tempY - TILE_DIMENSION - TILE_PADDING;
		}
	}
	
	/**
	 * Attaches to mScene only while the selector has no parent yet.
	 */
	public void show(){
		mHidden = false;
		if (!this.hasParent())
			mScene.attachChild(this);
		setVisible(true);
	}
	
	public void hide(){
		mHidden = true;
		setVisible(false);
	}
	
	public class LevelTile extends Sprite{
	
		private final int mLevelNumber;
		private final boolean mIsLocked;
		private final Font mFont;
		private Text mTileText;
		
		public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber, ITextureRegion pLevelboxTextureRegion, Font pFont) {
			super(pX, pY, pLevelboxTextureRegion, mEngine.getVertexBufferObjectManager());
			
			mFont = pFont;
			mIsLocked = pIsLocked;
			mLevelNumber = pLevelNumber;
		}
		
		public void attachText(){
			// Guarded so repeated calls don't stack duplicate text children.
			if (mTileText == null){
				if (mIsLocked){
					setColor(0.5f, 0.5f, 0.5f);
				}
				mTileText = new Text(getWidth() * 0.5f, getHeight() * 0.5f, mFont, String.valueOf(mLevelNumber), mEngine.getVertexBufferObjectManager());
				this.attachChild(mTileText);
			}
		}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (!mHidden){
				if (pSceneTouchEvent.isActionDown()){
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1f, 0.5f);	
					setScale(1f);
					// A locked tile only plays the click, but the release is consumed by returning
					// true either way.
					if (!mIsLocked){
						// Hiding first sets mHidden, so these tiles stop reacting; LoadLevel then
						// stores the level and chapter and switches to the game scene.
						LevelSelector.this.hide();
						SceneManager.getInstance().LoadLevel(mLevelNumber, mChapter);
					}
					return true;
				}
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
	
}
