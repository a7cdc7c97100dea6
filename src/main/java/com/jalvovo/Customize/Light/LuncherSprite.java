/*
 * Fires pooled bullets sideways on a fixed timer. Once onFire is called, it registers an endless
 * 1.8-second loop that takes a bullet from BulletPool at the launcher centre, turns it, moves it
 * 910 units left or right over 7 seconds, and adds it to mBullets. RecycleBullet stops a bullet's
 * movement, parks it off-screen and hands it back to the pool.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * <p>
 * Description: 子弹发子点
 * </p>
 */
public class LuncherSprite extends Sprite {

    private BulletPool bulletPool;// 发射的子弹池
    /**
     * Each fired bullet is added here. getmBullets returns this same list, not a copy.
     */
    private ArrayList<BulletSprite> mBullets;// /存放子弹的容器
    /**
     * Any value other than 1 or 2 makes onFire register nothing.
     */
    private int Dis;// 子弹发射方向, 1向左, 2向右
    private float LuncherX, LuncherY;

    public LuncherSprite(float Px, float Py, ITextureRegion pTexture,
                         BulletPool thisBulletPool, int dis) {
        super(Px, Py, pTexture, ResourceManager.getInstance().vbom);
        bulletPool = thisBulletPool;
        Dis = dis;
        mBullets = new ArrayList<BulletSprite>();
        // Horizontal centre, computed from the constructor argument Px.
        LuncherX = Px + getWidth() * 0.5f;
        // Worked once at construction as the camera height minus y, plus half the height. For
        // example, with a camera height of 480, y=100 and height 40, the result is 480-100+20=400.
        LuncherY = ResourceManager.getInstance().CAMERA_HEIGHT - getY()
                + getHeight() * 0.5f;
    }

    /**
     * 开火
     */
    public void onFire() {
        switch (Dis) {
            case 1:
                // The count of -1 repeats the delay forever. Each call to onFire adds another
                // loop, so calling it twice doubles the firing rate.
                this.registerEntityModifier(new LoopEntityModifier(null, -1,
                        null, new DelayModifier(1.8f,
                        new IEntityModifier.IEntityModifierListener() {

                            @Override
                            public void onModifierStarted(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {
                                BulletSprite bulletSprite = bulletPool
                                        .obtainBulletSprite(LuncherX, LuncherY);
                                bulletSprite.setRotationCenter(0.5f, 0.5f);
                                // Rotated -90 degrees about the bullet's centre when flying left;
                                // the case below uses +90 for right.
                                bulletSprite.setRotation(-90);
                                float x = bulletSprite.getX();
                                float y = bulletSprite.getY();
                                // Moves 910 units left over 7 seconds and keeps y. A bullet
                                // starting at x=400 ends at x=-510.
                                bulletSprite.registerEntityModifier(new MoveModifier(7, x, y, x - 910, y));
                                mBullets.add(bulletSprite);
                            }
                        })));
                break;
            case 2:
                this.registerEntityModifier(new LoopEntityModifier(null, -1,
                        null, new DelayModifier(1.8f,
                        new IEntityModifier.IEntityModifierListener() {

                            @Override
                            public void onModifierStarted(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {
                                BulletSprite bulletSprite = bulletPool
                                        .obtainBulletSprite(LuncherX, LuncherY);
                                bulletSprite.setRotationCenter(0.5f, 0.5f);
                                bulletSprite.setRotation(90);
                                float x = bulletSprite.getX();
                                float y = bulletSprite.getY();
                                // Mirror of the left case: starting at x=400, the bullet ends at
                                // x=1310.
                                bulletSprite.registerEntityModifier(new MoveModifier(7, x, y, x + 910, y));
                                mBullets.add(bulletSprite);
                            }
                        })));
                break;
        }
    }

    public ArrayList<BulletSprite> getmBullets() {
        return mBullets;
    }

    /**
     * 子弹回收
     */
    public void RecycleBullet(BulletSprite bullet) {

        // Clears the MoveModifier first, so the bullet does not keep moving after it has been
        // parked.
        bullet.clearEntityModifiers();
        bullet.setPosition(10000f, -10000f);
        // The pool then hides the bullet, moves it again to (0, -10000) and stops its updates.
        bulletPool.recyclePoolItem(bullet);
    }


}
