/*
 * Builds the game objects for a level from map objects: addLevelEntity takes one object's type
 * string, map position and property table, and hands it to the matching add method. Each add
 * method builds one sprite or rectangle, mostly passes it through the shared
 * gameTools.TransferPosition, sets its draw order (z index), attaches it to the scene and records
 * it in one of the scene's lists or fields. Handlers that read properties parse them as integers,
 * so a missing or non-numeric value throws. Hand lamps read the scene's player when built, so a
 * player object should be handled before any hand lamp.
 */
package com.jalvovo.TiledTest;

import com.cynomex.doghome.GameTools;
import com.jalvovo.Customize.Light.AutoDoorKeySprite;
import com.jalvovo.Customize.Light.AutoDoorSprite;
import com.jalvovo.Customize.Light.BoxSprite;
import com.jalvovo.Customize.Light.DisappearBox;
import com.jalvovo.Customize.Light.HandLamp;
import com.jalvovo.Customize.Light.KeySprite;
import com.jalvovo.Customize.Light.LampSprites;
import com.jalvovo.Customize.Light.LandRectangle;
import com.jalvovo.Customize.Light.LuncherSprite;
import com.jalvovo.Customize.Light.PlayerSprite;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Entities {
	
	
	/**
	 * One shared helper used by every add method below that converts a freshly built entity's
	 * position.
	 */
	private static GameTools gameTools=new GameTools();
	
	//Entity类型描述
	public static final Object LEVEL_TYPE_TEST = "test";//测试
	public static final Object LEVEL_ANGEL = "angel";//出发点
	public static final Object LEVEL_LAMP = "lamp";//灯
	public static final Object LEVEL_KEY="key";//机关
	public static final Object LEVEL_BOX="box";//箱子
	public static final Object LEVEL_ENEMYONE="enemyone";//敌人一
	public static final Object LEVEL_LUNCHER="luncher";//发射器
	public static final Object LEVEL_HANDLAMP="handlamp";//手持投射器
	public static final Object LEVEL_DOOR="door";//门
	public static final Object LEVEL_BULLETREMOVE="bulletremove";//清除子弹的块
	public static final Object LEVEL_LIGHTPLAT="lightplat";//光平台
	public static final Object LEVEL_DISAPPEARBOX="disappearbox";//消失的箱子
	public static final Object LEVEL_PLAYER="player";//初始化主角的位置
	public static final Object LEVEL_AUTODOOR="autodoor";//自动开关的门
	public static final Object LEVEL_AUTODOORKEY="autodoorkey";//自动开关的门的开关栓
	
	/**
	 * Shared static list returned by addLevelEntity for every non-empty type; the methods shown
	 * here never add to it.
	 */
	public final static ArrayList<Sprite> mLevelGates=new ArrayList<Sprite>();
	
	//新的加入实体方法
	public static void addEntityNew(GameActivity pParent,BaseScene pScene,AnimatedSprite mPlayer,final int pX, final int pY,final int pWidth,final int pHeight,final String pType,final HashMap<String, String> pProperties,ITextureRegion pTextureRegion) {
		if (!pType.equals("")) {
			if (pType.equals(LEVEL_TYPE_TEST)) {
				
			}
		}
	}
	
	//游戏中加入实体
	public static ArrayList<Sprite> addLevelEntity(GameActivity pParent,ActionGameScene pScene,final int pX, final int pY,final int pWidth, final int pHeight, final String pType,
			final HashMap<String, String> pProperties) {
		
		ArrayList<Sprite> gates = mLevelGates;

		if (pType.equals("")) {
			gates = null;
		} else if (pType.equals(LEVEL_ANGEL)) {
			//出发点不创建实体
		} else if(pType.equals(LEVEL_LAMP)){
			addLamp(pScene,pX,pY,pProperties);
		}else if(pType.equals(LEVEL_KEY)){
			addKey(pScene,pX,pY,pProperties);
		}else if(pType.equals(LEVEL_BOX)){
			addBox(pScene,pX,pY);
		}else if(pType.equals(LEVEL_ENEMYONE)){
			addEnemyOne(pScene,pX,pY);
		}else if(pType.equals(LEVEL_HANDLAMP)){
			addHandLamp(pScene,pX,pY);
		}else if(pType.equals(LEVEL_DOOR)){
			addDoor(pScene,pX,pY);
		}else if(pType.equals(LEVEL_LUNCHER)){
			addLuncher(pScene,pX,pY,pProperties);
		}else if(pType.equals(LEVEL_BULLETREMOVE)){
			addBulletRemove(pScene,pX,pY);
		}else if(pType.equals(LEVEL_LIGHTPLAT)){
			addLightPlat(pScene,pX,pY);
		}else if(pType.equals(LEVEL_DISAPPEARBOX)){
			addDisappearBox(pScene,pX,pY);
		}else if(pType.equals(LEVEL_PLAYER)){
			addPlayer(pScene,pX,pY);
		}else if(pType.equals(LEVEL_AUTODOOR)){
			addAutoDoor(pScene,pX,pY,pProperties);
		}else if(pType.equals(LEVEL_AUTODOORKEY)){
			addAutoDoorKey(pScene,pX,pY,pProperties);
		}
		
		return gates;
	}
	
	private static void addLamp(ActionGameScene pScene,float x,float y,HashMap<String, String> pProperties) {
		// The "no", "move", "dis" and "scale" properties are all required; Integer.parseInt throws
		// on a missing (null) or non-numeric value.
		int lampno=Integer.parseInt(pProperties.get("no"));
		int move=Integer.parseInt(pProperties.get("move"));
		int dis=Integer.parseInt(pProperties.get("dis"));
		LampSprites lamp=new LampSprites(x,y,ResourceManager.getInstance().DownLightTextureRegion,lampno,dis,move);
		gameTools.TransferPosition(lamp);
		// Frame follows the chapter: chapter 1 shows frame 0, chapter 3 shows frame 2.
		lamp.setCurrentTileIndex(ActionGameScene.chapterNumber-1);
		
		// The map stores scale as a percentage, for example "150" becomes 1.5f.
		float scale=Integer.parseInt(pProperties.get("scale"))*0.01f;
		// Scale and rotation share the pivot (0.5, 1), so scaling and turning happen about the
		// same point of the lamp.
		lamp.setScaleCenter(0.5f, 1);
		lamp.setScale(scale);
		lamp.setRotationCenter(0.5f, 1);
		// The "dis" value picks the facing: 1 turns 90 degrees, 2 turns -90, and 0 or any other
		// value keeps the sprite unrotated.
		switch (dis) {
		case 0:
			break;
		case 1:
			lamp.setRotation(90);
			break;
		case 2:
			lamp.setRotation(-90);
			break;
		default:
			break;
		}
		
		// The lamp is recorded in mLamps but is not attached to the scene in this method.
		pScene.mLamps.add(lamp);
	
		// Only lamps with move 0 get a base sprite.
		if(move==0){
			// The start position (1000, 1000) is a placeholder; the real position is set after
			// attaching, once the base's height is known.
			AnimatedSprite lampBase=new AnimatedSprite(1000, 1000, ResourceManager.getInstance().LampMaskTextureRegion,ResourceManager.getInstance().vbom);
			lampBase.setCurrentTileIndex(1);
			lampBase.setZIndex(999);
			lampBase.setRotationCenter(0.5f, 1);
			
			pScene.attachChild(lampBase);
			
			// Keeps the lamp's x and shifts y by half the lamp height minus half the base height;
			// for a lamp 64 high and a base 16 high the base sits 24 below the lamp's y.
			lampBase.setPosition(lamp.getX(),lamp.getY() + lamp.getHeight() * 0.5f - lampBase.getHeight()*0.5f);
			
			// Same "dis" mapping as the lamp, so the base faces the same way.
			switch (dis) {
			case 0:
				break;
			case 1:
				lampBase.setRotation(90);
				break;
			case 2:
				lampBase.setRotation(-90);
				break;
			default:
				break;
			}
			
			lamp.setLightBase(lampBase);
		}
	
	}
	
	private static void addKey(ActionGameScene pScene,float x,float y,HashMap<String, String> pProperties){
		int keyNo = Integer.parseInt(pProperties.get("no"));
		KeySprite key = new KeySprite(x, y, ResourceManager.getInstance().KeySwitchTextureRegion,keyNo);
		gameTools.TransferPosition(key);
		key.setCurrentTileIndex(0);
		
		pScene.mKeys.add(key);
		key.setZIndex(998);
		pScene.attachChild(key);
		
	}
	
	private static void addBox(ActionGameScene pScene,float x,float y){
		BoxSprite box = new BoxSprite(x, y, ResourceManager.getInstance().BoxTextureRegion,pScene);
		gameTools.TransferPosition(box);
		box.setZIndex(998);
		pScene.attachChild(box);
		
		pScene.mBoxes.add(box);
	}
	
	private static void addEnemyOne(ActionGameScene pScene,float x,float y){
		Sprite enemyone=new Sprite(x, y, ResourceManager.getInstance().EnemyOneTextureRegion, ResourceManager.getInstance().vbom);
		gameTools.TransferPosition(enemyone);
		enemyone.setZIndex(998);
		pScene.attachChild(enemyone);
		
		pScene.mEnemies.add(enemyone);
	}
	
	/**
	 * 创建手持的投射器
	 * @param pScene
	 * @param x  物体左上坐标
	 * @param y
	 */
	private static void addHandLamp(ActionGameScene pScene,float x,float y){
		
		// The hand lamp is bound to whatever pScene.mPlayer holds at this moment.
		HandLamp handLamp=new HandLamp(x, y, ResourceManager.getInstance().HandLampTextureRegion, pScene.mPlayer);
		gameTools.TransferPosition(handLamp);//变换坐标
		handLamp.setZIndex(1001);
		pScene.attachChild(handLamp);
		pScene.mHandlamps.add(handLamp);//加入列表以便获取
		
		handLamp.getLampMM().setCurrentTileIndex(ActionGameScene.chapterNumber-1);//改变发射口图标
		// The mask starts far away at (10000, 100000) and is not attached here; it is kept in
		// mHandLampMasks and linked to the lamp through connectLampMask.
		AnimatedSprite mLampMask=new AnimatedSprite(10000,100000, ResourceManager.getInstance().HandLampMaskTextureRegion, ResourceManager.getInstance().vbom);
		mLampMask.setCurrentTileIndex(ActionGameScene.chapterNumber-1);//改变散射特效
		pScene.mHandLampMasks.add(mLampMask);
		handLamp.connectLampMask(mLampMask);
	}
	
	/**
	 * 创建门
	 * @param pScene
	 * @param x
	 * @param y
	 */
	private static void addDoor(ActionGameScene pScene,float x,float y){
		// The scene keeps only one Door field, so a second door object replaces the reference to
		// the first, though both stay attached.
		pScene.Door = new AnimatedSprite(x, y, ResourceManager.getInstance().DoorTextureRegion, ResourceManager.getInstance().vbom);
		gameTools.TransferPosition(pScene.Door );
		//门还要再往下一点才可以正常显示
		pScene.Door.setPosition(pScene.Door .getX(), pScene.Door.getY()-3);
		pScene.Door.setZIndex(1000);
		pScene.attachChild(pScene.Door);
	}
	
	/**
	 * 创建机关自发光子弹的位置
	 * @param pScene
	 * @param x  物体左上坐标
	 * @param y
	 */
	private static void addLuncher(ActionGameScene pScene,float x,float y,HashMap<String, String> pProperties){
		int dis = Integer.parseInt(pProperties.get("dis"));
		// All launchers share the scene's bulletPool.
		LuncherSprite luncher = new LuncherSprite(x, y, ResourceManager.getInstance().LuncherTextureRegion,pScene.bulletPool,dis);
		luncher.setZIndex(969);
		gameTools.TransferPosition(luncher);
		pScene.attachChild(luncher);
		
		pScene.mLunchers.add(luncher);
	}
	
	/**
	 * 创建子弹消失的控制点
	 * @param pScene
	 * @param x  物体左上坐标
	 * @param y
	 */
	private static void addBulletRemove(ActionGameScene pScene,float x,float y){
		// The hidden 10 x 30 rectangle is placed 10 below the given y before conversion; it stays
		// attached and listed in mBulletRemoves.
		Rectangle bulletRemove = new Rectangle(x, y+10, 10.0f, 30.0f, ResourceManager.getInstance().vbom);
		gameTools.TransferPosition(bulletRemove);
		pScene.attachChild(bulletRemove);
		
		pScene.mBulletRemoves.add(bulletRemove);
		
		bulletRemove.setVisible(false);//隐形
	}
	
	/**
	 * 创建光能平台
	 * @param pScene
	 * @param x 物体方形左上角地图坐标
	 * @param y 
	 */
	private static void addLightPlat(ActionGameScene pScene,float x,float y){
		// A 25 x 25 rectangle built from the map position as given, with no TransferPosition call,
		// then hidden.
		LandRectangle platrectangle = new LandRectangle(x,y, 25.0f, 25.0f, pScene);
		platrectangle.setZIndex(999);
		pScene.attachChild(platrectangle);
		
		pScene.mLightPlats.add(platrectangle);
		
		platrectangle.setVisible(false);//隐形
	}
	
	/**
	 * 创建消失的箱子
	 * @param pScene
	 * @param x 物体左上坐标
	 * @param y 
	 */
	private static void addDisappearBox(ActionGameScene pScene,float x,float y){
		DisappearBox disbox=new DisappearBox(x, y, ResourceManager.getInstance().DisappearBoxTextureRegion, pScene);
		gameTools.TransferPosition(disbox);
		disbox.setZIndex(998);
		pScene.attachChild(disbox);
		
		
		pScene.mDisappearboxs.add(disbox);
	}
	
	/**
	 * 创建主角
	 * @param pScene
	 * @param x 物体左上坐标
	 * @param y 
	 */
	private static void addPlayer(ActionGameScene pScene,float x,float y){
		// Replaces any player already stored on the scene.
		pScene.mPlayer=new PlayerSprite(x, y, ResourceManager.getInstance().PlayerTiledTextureRegion, pScene);
		pScene.mPlayer.setZIndex(999);
		pScene.attachChild(pScene.mPlayer);
		if(ActionGameScene.chapterNumber==4){
			//关卡4要加上头盔
			pScene.TouKui=new Sprite(pScene.mPlayer.getWidth()*0.5f, pScene.mPlayer.getHeight()*0.5f, ResourceManager.getInstance().PlayerTouKuiRegion, ResourceManager.getInstance().vbom);
			pScene.mPlayer.attachChild(pScene.TouKui);
		}
		
		
	}

	/**
	 * 创建自动开关的门
	 * @param pScene
	 * @param x 物体左上坐标
	 * @param y 
	 */
	private static void addAutoDoor(ActionGameScene pScene,float x,float y,HashMap<String, String> pProperties){
		int autoDoorno=Integer.parseInt(pProperties.get("no"));
		AutoDoorSprite autodoor=new AutoDoorSprite(x, y, ResourceManager.getInstance().AutoDoorTextureRegion, autoDoorno, pScene);
		autodoor.setZIndex(998);
		// Percentage again, for example "200" gives 2.0f; only the height is scaled.
		float scale=Integer.parseInt(pProperties.get("scale"))*0.01f;
		// A scale-center y of 0 keeps one horizontal edge fixed while the door stretches along y.
		autodoor.setScaleCenter(0.5f,0);
		autodoor.setScaleY(scale);
		
		pScene.mAutoDoors.add(autodoor);
		pScene.attachChild(autodoor);
	}
	
	/**
	 * 创建自动开关栓
	 * @param pScene
	 * @param x 物体左上坐标
	 * @param y 
	 */
	private static void addAutoDoorKey(ActionGameScene pScene,float x,float y,HashMap<String, String> pProperties){
		// The "no" property is required and parsed as an integer.
		int keyNo = Integer.parseInt(pProperties.get("no"));
		AutoDoorKeySprite key = new AutoDoorKeySprite(x, y, ResourceManager.getInstance().AutoDoorKeyTextureRegion,keyNo,pScene);
		gameTools.TransferPosition(key);
		pScene.mAutoDoorKeys.add(key);
		key.setZIndex(998);
		
		pScene.attachChild(key);
	}
	
}
