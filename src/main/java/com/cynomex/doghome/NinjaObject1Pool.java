/*
 * Pools NinjaSprite objects from one tiled texture, clearing both sprite flags along the way. When
 * the pool has none spare, it allocates a new sprite, attaches it to the scene and clears its
 * flags. obtainNinjaSprite resets, shows, unfreezes and places a sprite, clearing the flags again.
 * recyclePoolItem hides the sprite at (0, 700) and stops its updates while it remains in the
 * scene.
 */
package com.cynomex.doghome;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class NinjaObject1Pool extends GenericPool<NinjaSprite>{

	private ITiledTextureRegion mTextureRegion;
	protected final BaseScene mpScene;
    
    public NinjaObject1Pool(ITiledTextureRegion pTextureRegion,BaseScene pScene)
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
            // Neither flag is touched on recycle; obtainNinjaSprite clears them when the sprite is
            // handed out again.
            super.recyclePoolItem(bullet);
    }

    @Override
    protected NinjaSprite onAllocatePoolItem()
    {
    		// Each allocation fetches the vertex buffer manager from the engine through
    		// ResourceManager.
    		NinjaSprite bullet = new NinjaSprite(0, 480, mTextureRegion,
            		ResourceManager.getInstance().engine.getVertexBufferObjectManager());
            bullet.setCullingEnabled(true);        
            bullet.clearIscolliesone();
            bullet.clearCut();
            mpScene.attachChild(bullet);
            return bullet;
    }

    public NinjaSprite obtainNinjaSprite(float pX,float pY)
    {
    		NinjaSprite bs = this.obtainPoolItem();
            bs.setIgnoreUpdate(false);
            bs.setVisible(true);
            bs.setPosition(pX, pY);
            bs.clearCut();
            bs.clearIscolliesone();
            return bs;
    }

}
