/*
 * Recycles NinjaSprite objects built from one tiled texture instead of creating one per spawn. A
 * sprite is allocated and attached to the scene only when the pool has none spare. Callers take
 * sprites through obtainNinjaSprite, which resets, shows, unfreezes and places them. They give
 * them back through recyclePoolItem, which hides, parks and freezes them while they stay children
 * of the scene.
 */
package com.cynomex.doghome;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BombObject1Pool extends GenericPool<NinjaSprite>{

	private ITiledTextureRegion mTextureRegion;
	/**
	 * Scene that receives each newly allocated sprite; recycled sprites remain attached to it.
	 */
	protected final BaseScene mpScene;
    
    public BombObject1Pool(ITiledTextureRegion pTextureRegion,BaseScene pScene)
    {
            if(pTextureRegion == null)
                    throw new IllegalArgumentException("The texture region must not be NULL");

            this.mTextureRegion = pTextureRegion;		
            this.mpScene = pScene;
    }

    @Override
    public synchronized NinjaSprite obtainPoolItem()
    {
            NinjaSprite bullet = super.obtainPoolItem();
            bullet.reset(); // Default bullet values
            return bullet;
    }

    @Override
    public synchronized void recyclePoolItem(NinjaSprite bullet) // Recycle
    {
            bullet.setVisible(false); // Sets it invisible
            bullet.setPosition(0, 700); // Move it off-screen so it cannot collide with another enemy
            bullet.setIgnoreUpdate(true); // This stops the method onManagedUpdate()
            super.recyclePoolItem(bullet);
    }

    @Override
    protected NinjaSprite onAllocatePoolItem()
    {
    		NinjaSprite bullet = new NinjaSprite(0, 480, mTextureRegion,
            		ResourceManager.getInstance().vbom);
            bullet.setCullingEnabled(true);
            
            mpScene.attachChild(bullet);
            return bullet;
    }

    /**
     * Only the cut flag is cleared here, so a reused sprite keeps its previous collision flag; for
     * example obtainNinjaSprite(100, 200) returns a visible, updating sprite at (100, 200).
     */
    public NinjaSprite obtainNinjaSprite(float pX,float pY)
    {
    		NinjaSprite bs = this.obtainPoolItem();
            bs.setIgnoreUpdate(false);
            bs.setVisible(true);
            bs.setPosition(pX, pY);
            bs.clearCut();
            return bs;
    }

}
