/*
 * Binds one numbered key to one automatic door and switches that door's visibility and collision
 * filter together. ContactToItems stores the door, and then ItemsOperations either hides it and
 * moves its first fixture to the NULLWALL category and mask, or shows it and restores the WALL
 * category with the WALLMASK mask.
 */
package com.jalvovo.Customize.Light;

import com.badlogic.gdx.physics.box2d.Filter;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * <p>
 * Description: 自动门与锁匙
 * </p>
 */
public class AutoDoorKeySprite extends Sprite {

    /**
     * Number given at construction and only read back through getKeyNo.
     */
    private int keyNo;
    /**
     * Null until ContactToItems is called.
     */
    private AutoDoorSprite thisAutodoor;
    private ActionGameScene mScene;

    public AutoDoorKeySprite(float pX, float pY,
                             ITextureRegion pTiledTextureRegion, int keyno,
                             ActionGameScene pScene) {
        super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        keyNo = keyno;
        mScene = pScene;
    }

    public int getKeyNo() {
        return keyNo;
    }

    /*
     * 匙和门相连
     */
    public void ContactToItems(AutoDoorSprite autoDoorSprite) {
        // Must run before ItemsOperations or getShow is used, because both rely on this door.
        thisAutodoor = autoDoorSprite;
    }

    /**
     * Each branch reads the filter of the door body's first fixture, edits it, and passes it back
     * through setFilterData. The fixture only uses a changed filter once it is set again. Any
     * other fixtures on the door body are left unchanged.
     */
    public void ItemsOperations(boolean visible) {
        thisAutodoor.setVisible(visible);
        if (!visible) {
            Filter fil = thisAutodoor.getDoorBody().getFixtureList().get(0)
                    .getFilterData();
            fil.categoryBits = ActionGameScene.NULLWALL;
            fil.maskBits = ActionGameScene.NULLWALL;
            thisAutodoor.getDoorBody().getFixtureList().get(0)
                    .setFilterData(fil);
        } else {
            Filter fil = thisAutodoor.getDoorBody().getFixtureList().get(0)
                    .getFilterData();
            fil.categoryBits = ActionGameScene.WALL;
            fil.maskBits = ActionGameScene.WALLMASK;
            thisAutodoor.getDoorBody().getFixtureList().get(0)
                    .setFilterData(fil);
        }
    }

    /**
     * Returns the linked door, or null before ContactToItems.
     */
    public Sprite getShow() {
        return thisAutodoor;
    }

}
