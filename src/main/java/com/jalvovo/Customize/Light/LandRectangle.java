/*
 * Builds a static ground rectangle with a Box2D body made after GameTools adjusts its position.
 * The connector copies position only. The body is tagged "type" → "landGround". isFilter starts
 * false and is only stored and read here.
 */
package com.jalvovo.Customize.Light;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cynomex.doghome.GameTools;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * <p>Description: 地面</p>
 */
public class LandRectangle extends  Rectangle{

	private Body landBody;
	
	/**
	 * Created by the field initializer, so it exists before the constructor calls
	 * TransferPosition.
	 */
	private GameTools gameTools = new GameTools();
    /**
     * A per-instance map, not a static one as in the sprite classes.
     */
    private HashMap<String, String> userData;
	
	private boolean isFilter;
	
	
	public LandRectangle(float pX, float pY, float pWidth, float pHeight, ActionGameScene pScene) {
		super(pX, pY, pWidth, pHeight, ResourceManager.getInstance().vbom);
		gameTools.TransferPosition(this);
		landBody = PhysicsFactory.createBoxBody(
				pScene.mPhysicsWorld, this,
				BodyDef.BodyType.StaticBody, ActionGameScene.STATIC_FIXTURE_DEF);
		// Updates position only; the static ground never rotates.
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,landBody, true, false));
		userData = new HashMap<String, String>();
		userData.put("type", "landGround");
		landBody.setUserData(userData);
		isFilter = false;
	}
	
	
	

	public Body getLandBody() {
		return landBody;
	}

	public boolean isFilter() {
		return isFilter;
	}

	public void setFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}
	
	
	

}
