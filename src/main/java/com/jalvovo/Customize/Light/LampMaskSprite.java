/*
 * A plain sprite that can hold a link to an AnimatedSprite base item. KeySprite switches that
 * item's frame when it shows or hides this mask.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * <p>
 * Description:游标点
 * </p>
 */
public class LampMaskSprite extends Sprite {

    /**
     * 连接LampMaskSprite与LampSprite
     */
    private AnimatedSprite BaseItem;

    public LampMaskSprite(float pX, float pY, ITextureRegion pITexture) {
        super(pX, pY, pITexture, ResourceManager.getInstance().vbom);
    }

    /**
     * Stays null until setBaseItem is called; callers test for null.
     */
    public AnimatedSprite getBaseItem() {
        return BaseItem;
    }

    public void setBaseItem(AnimatedSprite baseItem) {
        BaseItem = baseItem;
    }

}
