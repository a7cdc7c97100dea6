/*
 * Creates a free, dynamic box sprite whose Box2D body is built from the sprite's adjusted position
 * and size. The body is tagged with "type" → "box". A connector copies both position and rotation
 * onto the sprite. isDown starts false and is only stored here, through its getter and setter, for
 * other code to use.
 */
package com.jalvovo.Customize.Light;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cynomex.doghome.GameTools;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.HashMap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * <p>
 * Description:可独立物体
 * </p>
 */
public class BoxSprite extends Sprite {

    private GameTools gameTools;
    /**
     * Static and replaced by each constructor, but every body keeps the map it was given.
     */
    private static HashMap<String, String> userData;
    private Body BoxBody;
    /**
     * 判定是否自由下坠
     */
    private boolean isDown;

    public BoxSprite(float pX, float pY, ITextureRegion pTiledTextureRegion,
                     ActionGameScene pScene) {
        super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        isDown = false;
        gameTools = new GameTools();
        gameTools.TransferPosition(this);
        // DynamicBody with the box fixture definition, so gravity and collisions move this box.
        BoxBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, this,
                BodyDef.BodyType.DynamicBody, ActionGameScene.OBJECT_LEVEL_BOX_DEF);
        // Both flags are true, so the sprite follows the body's position and its rotation.
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, BoxBody, true, true));
        userData = new HashMap<String, String>();
        userData.put("type", "box");
        BoxBody.setUserData(userData);
        // Continuous collision detection, which keeps a fast-falling box from passing through thin
        // ground.
        BoxBody.setBullet(true);
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean isDown) {
        this.isDown = isDown;
    }

    public Body getBoxBody() {
        return BoxBody;
    }


}
