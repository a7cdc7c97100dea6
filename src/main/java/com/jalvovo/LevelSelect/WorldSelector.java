/*
 * Builds and manages a single row of four world tiles for the world selection screen. The
 * constructor reads the highest unlocked world from UserData. createTiles then lays the tiles out
 * left to right, locks any whose number exceeds that world, registers each with the scene for
 * touches and attaches it to this entity. show and hide toggle visibility and the mHidden flag,
 * which the tiles' touch handler checks because tiles stay registered as touch areas while hidden.
 * Releasing an unlocked tile hides the selector and asks SceneManager to load the world matching
 * that tile's column.
 */
package com.jalvovo.LevelSelect;

import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class WorldSelector extends Entity {
	
	private final int COLUMNS = 4;
	private final int ROWS = 1;
	
	private final int TILE_DIMENSION = 187;
	private final int TILE_PADDING = 20;
	
	private final int mMaxLevel;
	private final int mCameraWidth;
	private final int mCameraHeight;
	private final Scene mScene;
	private final Engine mEngine;
	private final float mInitialX;
	private final float mInitialY;
	/**
	 * Starts true, so tile touches are ignored until show is called.
	 */
	private boolean mHidden = true;
	
	public WorldSelector(int pMaxLevel, int pCameraWidth, int pCameraHeight, Scene pScene, Engine pEngine){
		// Tiles numbered above this value are created locked.
		mMaxLevel = UserData.getInstance().getMaxWorld();
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mScene = pScene;
		mEngine = pEngine;
		// Top-left corner of the tile grid, offset from the screen centre
		mInitialX = mCameraWidth * 0.5f - 404f;
		mInitialY = mCameraHeight * 0.5f + 85f;
	}
	
	public void createTiles(ITiledTextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion, ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion, Font pFont){
		// Tiles are placed by their centre: with an 800-wide camera mInitialX is -4, so the first
		// tile sits at x 89.5 and each next one 207 further right.
		float tempX = mInitialX + 0.5f * TILE_DIMENSION;
		float tempY = mInitialY - (0.5f * TILE_DIMENSION);
		int currentTileLevel = 1;
		
		for (int i = 0; i < ROWS; i++){
			for (int o = 0; o < COLUMNS; o++){
				boolean locked;
				if (currentTileLevel <= mMaxLevel) locked = false; else locked = true;
				LevelTile levelTile = new LevelTile(tempX, tempY, locked, currentTileLevel, pLevelboxTextureRegion, pLockTextureRegion, pStarGlowTextureRegion, pStarDarkTextureRegion, pFont);
				// The column index serves as the tile's frame and, plus one, as the world number
				// loaded on release.
				levelTile.setCurrentTileIndex(o);
				levelTile.attachText();
				mScene.registerTouchArea(levelTile);
				attachChild(levelTile);
				
				tempX = tempX + TILE_DIMENSION + TILE_PADDING;
				currentTileLevel++;
			}
			// Next Line
			tempX = mInitialX + 0.5f * TILE_DIMENSION;
			// Each further row moves down by one tile plus 2; with ROWS at 1 the loop runs once.
			tempY = tempY - TILE_DIMENSION - 2;
		}
	}
	
	public void show(){
		mHidden = false;
		// Attaches to the scene only on the first show, so repeated calls do not add it twice.
		if (!this.hasParent())
			mScene.attachChild(this);
		setVisible(true);
	}
	
	public void hide(){
		mHidden = true;
		setVisible(false);
	}
	
	public class LevelTile extends AnimatedSprite{
	
		private final int mLevelNumber;
		private final boolean mIsLocked;
		private final ITextureRegion mLockTextureRegion;
		private final Font mFont;
		private Text mTileText;
		
		public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber, ITiledTextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion, ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion, Font pFont) {
			super(pX, pY, pLevelboxTextureRegion, mEngine.getVertexBufferObjectManager());
			
			mFont = pFont;
			mIsLocked = pIsLocked;
			mLevelNumber = pLevelNumber;
			mLockTextureRegion = pLockTextureRegion;
		}
		
		public boolean isLocked(){
			return mIsLocked;
		}
		
		public int getLevelNumber(){
			return mLevelNumber;
		}
		
		public void attachText(){
			// This guard keeps repeated calls from attaching a second lock or text.
			if (mTileText == null){
				String tileTextString = "";
				if (mIsLocked){
					Sprite lockSprite = new Sprite(0, 0, mLockTextureRegion, mEngine.getVertexBufferObjectManager());
					// Child coordinates are local to the tile, so half its size centres the lock.
					lockSprite.setPosition(getWidth()*0.5f, getHeight()*0.5f);
					this.attachChild(lockSprite);
				}
				float textPositionX = TILE_DIMENSION * 0.5f;
				float textPositionY = textPositionX;
				mTileText = new Text(textPositionX, textPositionY, mFont, tileTextString, tileTextString.length(), mEngine.getVertexBufferObjectManager());
				mTileText.setScale(0.7f);
				this.attachChild(mTileText);
			}
		}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Hidden tiles remain registered touch areas, so this check is what blocks their
			// input.
			if (!mHidden){
				if (pSceneTouchEvent.isActionDown()){
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1f, 0.5f);	
					setScale(1f);
					if (!mIsLocked){
						WorldSelector.this.hide();
						SceneManager.getInstance().LoadWorld(this.getCurrentTileIndex() + 1);
					}
					// The release is consumed even on a locked tile, which then only gives the
					// click and scale feedback.
					return true;
				}
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
	
}
