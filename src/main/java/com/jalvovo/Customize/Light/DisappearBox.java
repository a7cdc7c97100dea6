/*
 * Makes a dynamic box that can be hidden and shown again. Its Box2D body is built after GameTools
 * adjusts the position, and it is tagged "type" → "disbox". DisAppear hides the sprite, sets
 * isDisappear, and gives the first fixture the NULLWALL category with a WALL mask. showBox
 * reverses all three, restoring the BOX category and the MASK mask.
 */
package com.jalvovo.Customize.Light;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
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
 * Description:可隐藏的箱子
 * </p>
 */
public class DisappearBox extends Sprite {

    private Body BoxBody;
    private boolean isDisappear;
    private ActionGameScene mScene;
    private GameTools gameTools;
    /**
     * Static and replaced on each construction; each body keeps its own map.
     */
    private static HashMap<String, String> userData;

    public DisappearBox(float pX, float pY, ITextureRegion pTiledTextureRegion,
                        ActionGameScene pScene) {
        super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        isDisappear = false;
        mScene = pScene;
        gameTools = new GameTools();
        gameTools.TransferPosition(this);
        BoxBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, this,
                BodyDef.BodyType.DynamicBody, ActionGameScene.OBJECT_LEVEL_BOX_DEF);
        // The connector copies both position and rotation from the body.
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                this, BoxBody, true, true));
        userData = new HashMap<String, String>();
        userData.put("type", "disbox");
        BoxBody.setUserData(userData);
        BoxBody.setBullet(true);
    }

    public Body getBoxBody() {
        return BoxBody;
    }

    public boolean isDisappear() {
        return isDisappear;
    }

    /**
     * Hides the box both visually and in physics. Only fixture 0 is re-filtered.
     */
    public void DisAppear() {
        isDisappear = true;
        this.setVisible(false);
        Filter fil = BoxBody.getFixtureList().get(0).getFilterData();
        fil.categoryBits = ActionGameScene.NULLWALL;
        // The mask is WALL here, while the hidden door in AutoDoorKeySprite uses NULLWALL for its
        // mask.
        fil.maskBits = ActionGameScene.WALL;
        BoxBody.getFixtureList().get(0).setFilterData(fil);
    }

    /**
     * Restores the visible state and the BOX and MASK filter, so calling it twice is harmless.
     */
    public void showBox() {
        isDisappear = false;
        this.setVisible(true);
        Filter fil = BoxBody.getFixtureList().get(0).getFilterData();
        fil.categoryBits = ActionGameScene.BOX;
        fil.maskBits = ActionGameScene.MASK;
        BoxBody.getFixtureList().get(0).setFilterData(fil);

    }
}
