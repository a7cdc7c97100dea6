/*
 * Holds a numbered key linked to a display sprite and a LampMaskSprite. ItemsOperations shows or
 * hides both together. If the mask has a base item, it also switches that item's frame: tile 0
 * when visible, tile 1 when hidden.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * <p>
 * Description: 匙
 * </p>
 */
public class KeySprite extends AnimatedSprite {

    /**
     * 锁匙的编号，用于开启不同的锁
     */
    private int keyNo;
    /**
     * Null until ContactToItems; returned unchanged by getShow.
     */
    private Sprite show;
    /*
     * 锁匙的操作基点，可新建，改变等
     */
    private LampMaskSprite mask;

    public KeySprite(float pX, float pY,
                     ITiledTextureRegion pTiledTextureRegion, int keyno) {
        super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        keyNo = keyno;
    }

    public int getKeyNo() {
        return keyNo;
    }

    /*
     * 匙和灯相连
     */
    public void ContactToItems(Sprite cShow, LampMaskSprite cMask) {
        // Must run before ItemsOperations, which uses both show and mask.
        show = cShow;
        mask = cMask;
    }

    public void ItemsOperations(boolean visible) {
        show.setVisible(visible);
        mask.setVisible(visible);
        // A mask with no base item only has its visibility changed.
        if (mask.getBaseItem() != null) {
            if (visible) {
                mask.getBaseItem().setCurrentTileIndex(0);
            } else {
                mask.getBaseItem().setCurrentTileIndex(1);
            }
        }
    }

    public Sprite getShow() {
        return show;
    }

}
