/*
 * Represents the player as an invisible 18 by 18 rectangle driven by a dynamic circular Box2D
 * body. The body moves the rectangle but does not rotate it. The rectangle carries an animated
 * sprite child for visuals and a hidden collision rectangle child that other code can fetch.
 * PlayerMove turns a direction code into movement flags and starts or stops the walk animation;
 * the flags are only read here through the getters.
 */
package com.jalvovo.Customize.Light;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cynomex.doghome.GameTools;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class PlayerSprite extends Rectangle {

	private ActionGameScene mScene;
	
	private Body PlayerBody;
	
	private AnimatedSprite playerAnimate;
	
	private Rectangle PlayercolliesRectangle;
	
	private GameTools gameTools;
	
	/**
	 * Static, so the field holds the map from the most recent construction. Each body keeps the
	 * map it was given, tagged with type player.
	 */
	private static HashMap<String, String> userData;
	
	private boolean isOnStair = false;
	
	private boolean leftmove, rightmove,downmove,stopMove;
	
	public boolean isLeftmove() {
		return leftmove;
	}

	public boolean isRightmove() {
		return rightmove;
	}

	public boolean isDownmove() {
		return downmove;
	}

	public boolean isStop() {
		return stopMove;
	}

	public PlayerSprite(float x, float y,
			ITiledTextureRegion pTexture,ActionGameScene mGameScene) {
		// The size is fixed at 18 by 18 whatever the texture size.
		super(x, y, 18, 18, ResourceManager.getInstance().vbom);
		this.mScene = mGameScene;
		gameTools = new GameTools();
		gameTools.TransferPosition(this);
	
		// Centered in the 18 by 18 parent and offset by 3 on y: 18 * 0.5 = 9, giving (9, 12).
		playerAnimate = new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.5f+3, pTexture, ResourceManager.getInstance().vbom);
		this.attachChild(playerAnimate);
		
		PlayerBody = PhysicsFactory.createCircleBody(mScene.mPhysicsWorld,
				this, BodyDef.BodyType.DynamicBody,
				ActionGameScene.OBJECT_LEVEL_BALL_FIXTURE_DEF);
		// The connector passes true for position and false for rotation, so the rectangle follows
		// the body's position but keeps its own rotation.
		mGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this, PlayerBody, true, false));

		userData = new HashMap<String, String>();
		userData.put("type", "player");
		PlayerBody.setUserData(userData);
		// Bullet mode enables continuous collision detection, which keeps a fast-moving body from
		// passing through thin fixtures between steps.
		PlayerBody.setBullet(true);

		PlayercolliesRectangle = new Rectangle(this.getWidth()*0.5f,this.getHeight()*0.5f,18, 18,ResourceManager.getInstance().vbom);
		PlayercolliesRectangle.setAlpha(0.5f);	
		PlayercolliesRectangle.setVisible(false);
		this.attachChild(PlayercolliesRectangle);
		
		// Only the parent's own fill is made transparent; the animated sprite and collision
		// rectangle get their own alpha values.
		this.setAlpha(0f);
		playerAnimate.setAlpha(1f);
		PlayercolliesRectangle.setAlpha(1f);
	}
	
	public void PlayerOnStair(){}
	
	public Body getPlayerBody(){
		return PlayerBody;
	}
	
	/**
	 * Codes are 1 left, 2 right, 4 down and 5 stop; 0, 3 and any other value change nothing. Only
	 * code 5 clears the direction flags, so sending 1 and then 2 leaves both leftmove and
	 * rightmove true.
	 */
	public void PlayerMove(int dir){
		switch(dir){
		case 0: break;
		case 1:
			leftmove = true;
			stopMove = false;
			// Loops tiles 0 to 1 at 150 ms per frame.
			playerAnimate.animate(new long[] { 150L, 150L },0,1, true);
			break;
		case 2:
			rightmove = true;
			stopMove = false;
			playerAnimate.animate(new long[] { 150L, 150L },0,1, true);
			break;
		case 3: break;
		case 4:
			downmove = true;
			stopMove = false;
			break;
		case 5:		
			stopMove = true;
			leftmove = false;
			rightmove = false;
			downmove = false;
			playerAnimate.stopAnimation();
			// Resets to tile 0 so the player shows the standing frame after stopping.
			playerAnimate.setCurrentTileIndex(0);
			break;
		
		}
	}

	public Rectangle getPlayercolliesRectangle() {
		return PlayercolliesRectangle;
	}

	public boolean isOnStair() {
		return isOnStair;
	}

	public void setOnStair(boolean isOnStair) {
		this.isOnStair = isOnStair;
	}

	public AnimatedSprite getPlayerAnimate() {
		return playerAnimate;
	}
}
