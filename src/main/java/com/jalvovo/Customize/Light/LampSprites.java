package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * <p>
 * Description: 灯
 * </p>
 */
public class LampSprites extends AnimatedSprite {

    /*
     * 灯的编号
     */
    private int LampNo;
    /*
     * 灯连接的滑轮
     */
    private Sprite baseMask;
    /*
     * 灯的光源
     */
    private AnimatedSprite LightBase;
    /**
     * 滑轮最大移动位移
     */
    private int dis;
    /**
     * 主角移动实体的最大距离
     */
    private int move;
    /**
     * 判定是否需要转向
     */
    private boolean needTurnFace;
    /*
     * 最初X坐标数值
     */
    private float OriginalX;

    public LampSprites(float pX, float pY,
                       ITiledTextureRegion pTiledTextureRegion, int Lampno, int Dis,
                       int Move) {
        super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        LampNo = Lampno;
        // dis and move are stored as given; nothing here checks their range.
        dis = Dis;
        move = Move;
        // Starts false; only setNeedTurnFace changes it.
        needTurnFace = false;
        // Captured once at construction; later moves never update it. The map gives the lamp's
        // left edge and Entities centres the lamp there, so the sweep starts from that centre.
        OriginalX = getX() + getWidth() * 0.5f;
    }

    public int getLampNo() {
        return LampNo;
    }

    public int getMove() {
        return move;
    }

    public int getDis() {
        return dis;
    }

    public float getOriginalX() {
        return OriginalX;
    }

    public boolean isNeedTurnFace() {
        return needTurnFace;
    }

    public void setNeedTurnFace(boolean needTurnFace) {
        this.needTurnFace = needTurnFace;
    }

    public AnimatedSprite getLightBase() {
        return LightBase;
    }

    /**
     * LightBase stays null until set here.
     */
    public void setLightBase(AnimatedSprite lightBase) {
        LightBase = lightBase;
    }

}
