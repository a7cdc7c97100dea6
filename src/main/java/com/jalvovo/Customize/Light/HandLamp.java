/*
 * Builds a lamp the player can carry. A child light sprite, lampMM, is shown only while the lamp
 * is on. A separate mask sprite, set through connectLampMask, is moved to the lamp's position when
 * the lamp is on and parked far away when it is off. connectLampMask must be called before LampON,
 * LampOFF or ToggleLamp, because they all move lampMask. Each frame, if the lamp belongs to a
 * player, it follows that player and calls LampON again while on, so the mask keeps pace.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * <p>
 * Description: 手持灯
 * </p>
 */
public class HandLamp extends AnimatedSprite {

    /**
     * 本被照射的物体容器
     */
    private Sprite lampMask;
    /*
     * 判定是否开启灯
     */
    private boolean isOn;
    /**
     * 判定是否为玩家所有，如果是，则灯光跟随
     */
    private boolean isPlayer;
    /**
     * 玩家，如果为捡到则自动跟随
     */
    private PlayerSprite player;
    /**
     * 灯光的发射出的光操控者
     */
    private AnimatedSprite lampMM;

    /**
     * 手持灯
     */
    public HandLamp(float Px, float Py,
                    ITiledTextureRegion pTiledTextureRegion, PlayerSprite mPlayer) {
        super(Px, Py, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        // isOn and isPlayer both start false, so a new lamp is off and stays where it was placed.
        isOn = false;// 默认关闭开关
        isPlayer = false;
        player = mPlayer;
        // Placed at half the lamp's width and height in the lamp's own coordinates, which is the
        // lamp's centre.
        lampMM = new AnimatedSprite(this.getWidth() * 0.5f,
                this.getHeight() * 0.5f,
                ResourceManager.getInstance().HandLampMaskTextureRegion,
                ResourceManager.getInstance().vbom);
        // Standard alpha blending, so the light is drawn semi-transparent over the scene.
        lampMM.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        lampMM.setAlpha(0.16f);
        this.attachChild(lampMM);
        // Hidden until LampON runs.
        lampMM.setVisible(false);
    }

    /**
     * 连接要照射的物体容器
     */
    public void connectLampMask(Sprite lm) {
        lampMask = lm;
    }

    /**
     * 开关灯
     */
    public boolean ToggleLamp() {
        // Switches between on and off and returns the new state: true means the lamp is now on.
        if (isOn) {
            LampOFF();
            isOn = false;
        } else {
            LampON();
            isOn = true;
        }
        return isOn;
    }

    /**
     * 获取所移动的实体的容器
     */
    public Sprite getLampMask() {
        return lampMask;
    }

    /**
     * Does not set isOn itself, so calling it directly leaves isOn false. ToggleLamp and the
     * per-frame update set the flag or rely on it.
     */
    public void LampON() {
        // Moves the mask to the lamp's own position, not its centre.
        lampMask.setPosition(this.getX(), this.getY());
        lampMM.setVisible(true);
        // Tile 1 is the lit frame and tile 0 is the unlit one.
        this.setCurrentTileIndex(1);
    }

    public void LampOFF() {
        // Turning off parks the mask far off-screen instead of hiding it. A thrown lamp is
        // switched off here too, so it stays off when taken again.
        isOn = false;
        lampMask.setPosition(10000F, -100000F);
        lampMM.setVisible(false);
        this.setCurrentTileIndex(0);
    }

    /**
     * Following needs both this flag set to true and a non-null player.
     */
    public void setPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;
    }

    public boolean isOn() {
        return isOn;
    }

    public AnimatedSprite getLampMM() {
        return lampMM;
    }

    public void setLampMM(AnimatedSprite lampMM) {
        this.lampMM = lampMM;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Each frame, the lamp is placed at the player's top edge, shifted a fifth of the player's
        // width toward the way the player faces. For example, with the player at x=100 and width
        // 50, the lamp goes to x=90 when the player sprite is flipped and x=110 otherwise.
        if (isPlayer && player != null) {// 如果灯为玩家所有，则跟随玩家进行移动
            if (player.getPlayerAnimate().isFlippedHorizontal()) {
                this.setPosition(player.getX() - player.getWidth() * 0.2f,
                        player.getY() + player.getHeight());
            } else {
                this.setPosition(player.getX() + player.getWidth() * 0.2f,
                        player.getY() + player.getHeight());
            }
            // Calls LampON again so the mask moves with the lamp while the lamp is lit.
            if (isOn) {
                LampON();
            }
        }
    }

    public PlayerSprite getPlayer() {
        return player;
    }

    /**
     * Overload of setPlayer that replaces the followed player; the boolean setPlayer turns
     * following on or off.
     */
    public void setPlayer(PlayerSprite player) {
        this.player = player;
    }

}
