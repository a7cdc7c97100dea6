/*
 * Builds a static automatic-door sprite with a box-shaped Box2D body sized from the sprite.
 * GameTools adjusts the position first, and the body is then built from that position. A connector
 * copies the body's position, but not its rotation, onto the sprite each step. The body's user
 * data maps "type" to "autodoor" so other code can tell the door apart in contacts.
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
 * Description:自动门
 * </p>
 */
public class AutoDoorSprite extends Sprite {

    private int AutoDoorNo;
    private GameTools gameTools;
    private Body DoorBody;
    /**
     * Static, so every door shares this field, and each constructor replaces it with a new map.
     * Each body still keeps the map that was created for it.
     */
    private static HashMap<String, String> userData;

    public AutoDoorSprite(float pX, float pY,
                          ITextureRegion pTiledTextureRegion, int AutoNo,
                          ActionGameScene pScene) {
        super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        AutoDoorNo = AutoNo;
        gameTools = new GameTools();
        // Must run before createBoxBody, which reads the sprite's position and size.
        gameTools.TransferPosition(this);
        DoorBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, this,
                BodyDef.BodyType.StaticBody, ActionGameScene.STATIC_FIXTURE_DEF);
        // The flags true and false make the connector update position only, so the sprite never
        // rotates.
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                this, DoorBody, true, false));
        userData = new HashMap<String, String>();
        userData.put("type", "autodoor");
        DoorBody.setUserData(userData);
        // Turns on Box2D continuous collision detection for this body.
        DoorBody.setBullet(true);
    }

    public int getAutoDoorNo() {
        return AutoDoorNo;
    }

    public Body getDoorBody() {
        return DoorBody;
    }

}
