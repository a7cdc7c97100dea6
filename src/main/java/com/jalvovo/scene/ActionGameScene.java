/*
 * Runs one level of a light-and-shadow platformer: it builds a fixed-step Box2D world, loads the
 * chapter's TMX map, and turns tagged tiles into dark, land, light and stair pieces while map
 * objects go to Entities.addLevelEntity. createScene calls its setup helpers in a fixed order and
 * then registers a per-update loop. Once the Ready/Go animation sets isStart, that loop posts
 * checkCollies and checkPlatsStatus to the update thread. Both read the many shared lists filled
 * during loading and let lamp light change collision filters, visibility and key states. A level
 * ends in RoundWon, which saves progress and loads the next level, or in GameOver, which returns
 * to level selection.
 */
package com.jalvovo.scene;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynomex.doghome.GameTools;
import com.cynomex.doghome.WorldContact;
import com.jalvovo.Customize.Light.AutoDoorKeySprite;
import com.jalvovo.Customize.Light.AutoDoorSprite;
import com.jalvovo.Customize.Light.BoxSprite;
import com.jalvovo.Customize.Light.BulletPool;
import com.jalvovo.Customize.Light.BulletSprite;
import com.jalvovo.Customize.Light.DisappearBox;
import com.jalvovo.Customize.Light.HandLamp;
import com.jalvovo.Customize.Light.KeySprite;
import com.jalvovo.Customize.Light.LampMaskSprite;
import com.jalvovo.Customize.Light.LampSprites;
import com.jalvovo.Customize.Light.LandRectangle;
import com.jalvovo.Customize.Light.LuncherSprite;
import com.jalvovo.Customize.Light.MaskingEntity;
import com.jalvovo.Customize.Light.PlayerSprite;
import com.jalvovo.Customize.Light.StairRectangle;
import com.jalvovo.Customize.Light.TakeHandLampButton;
import com.jalvovo.TiledTest.Entities;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ActionGameScene extends BaseScene implements
		IOnAreaTouchListener, IOnSceneTouchListener {

	// define
	
	public final static boolean DEBUG = false;
	
	/**
	 * Collision category bits; as masks they are OR-ed together, so MASK 7 is WALL|OBJECT|BOX and
	 * WALLMASK 14 is OBJECT|BOX|NULLWALL.
	 */
	public static final short WALL = 1;
	public static final short OBJECT = 2;
	public static final short BOX = 4;
	/**
	 * Box2D lets two fixtures touch only if each one's mask has a bit of the other's category: a
	 * wall (category 1, mask 14) and an object (category 2, mask 7) collide because 14&2 and 7&1
	 * are both non-zero.
	 */
	public static final short MASK = 7;
	public static final short NULLWALL = 8;
	/**
	 * NULLWALL is in WALLMASK but not in MASK, so a fixture recategorised as NULLWALL no longer
	 * collides with OBJECT or BOX fixtures.
	 */
	public static final short WALLMASK = 14;

	/**
	 * Fixture for static land tiles: density 1, no bounce, friction 0.5, not a sensor, category
	 * WALL, colliding with objects, boxes and NULLWALL fixtures.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0, 0.5f, false, WALL, WALLMASK,
					(short) 0);

	/**
	 * Heavier, low-friction object fixture that collides with walls, objects and boxes.
	 */
	public static final FixtureDef OBJECT_LEVEL_BALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2, 0, 0.1f, false, OBJECT, MASK, (short) 0);
	/**
	 * Box fixture in category BOX; ChangeBoxBodyFilter later rewrites these bits on the first
	 * fixture of a box body.
	 */
	public static final FixtureDef OBJECT_LEVEL_BOX_DEF = PhysicsFactory
			.createFixtureDef(1.5f, 0, 0.5f, false, BOX, MASK,
					(short) 0);
	
	/**
	 * Static so it can be reached without a scene reference; createScene replaces it each time a
	 * level is built.
	 */
	public static GameTools gameTools;
	
	//Scene参数	
	public HUD mHud;
	private Text LevelText;
	private Text ChapterText;
	private int mLevel = 0;
	private int mChapter = 0;
	
	private float CAMERA_WIDTH;
	private float CAMERA_HEIGHT;
	/**
	 * Both are reset to 0 in InitPart and passed to saveLevel in RoundWon; nothing in this class
	 * increases them.
	 */
	public  long mTime;
	public  int mAttempts;
	
	private TMXTiledMap mTMXTiledMap;
	public FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Static and replaced for every land tile, so each land body keeps its own map object while
	 * this field only holds the latest one.
	 */
	private static HashMap<String, String> userData;
	private ContactListener mContactListener;
	//Rectangle collies
	private Rectangle CameraRight;
	private Rectangle CameraLeft;
	/**
	 * Set every checkCollies pass from whether the player overlaps the right or left trigger
	 * rectangle; the player's update handler reads them to pan the camera.
	 */
	private boolean cameraRightMove;
	private boolean cameraLeftMove;
	/**
	 * Small invisible rectangle that the camera chases; moving it by 3 units pans the view, and
	 * the two trigger rectangles move with it.
	 */
	private Rectangle CameraRectangle;
	
	//particles
	public BulletPool  bulletPool;
	private SpriteParticleSystem particleSystem; 
	private PointParticleEmitter ppe;
	
	private AnimatedSprite[]  CloudSprites;
	
	//MasksRealated
	public Sprite Lamp;
	private float LampX;
	private Sprite Bg;
	public Sprite TouKui;
	private MaskingEntity maskingEntity;
	/**
	 * Fixed lamps, listed in map order; InitMasks builds one LampMaskSprite per entry at the same
	 * index.
	 */
	public ArrayList<LampSprites> mLamps;
	/**
	 * Index-aligned with mLamps and maskingEntity.mMasks; CreateConnections and the light checks
	 * rely on index j meaning the same lamp in every list.
	 */
	public ArrayList<LampMaskSprite> mLampMasks;
	private ArrayList<Sprite>mDarks;
	private ArrayList<Sprite>mLights;
	private AnimatedSprite MissionStatus;
	/**
	 * Every land tile sprite created while the map loads.
	 */
	private ArrayList<Sprite> mPlats;// collies
	private boolean testDis;
	private float MaskX;
	private boolean isJump;
	private boolean isBodyChange;
	public PlayerSprite mPlayer;
	public ArrayList<KeySprite> mKeys;
	public ArrayList<BoxSprite> mBoxes;
	public ArrayList<AnimatedSprite> mHandLampMasks;
	public Sprite SpBackGround;
	public ArrayList<HandLamp> mHandlamps;
	public TakeHandLampButton HandLampButtonSwitch;
	public Sprite ThrowHandLamp;
	public  TakeHandLampButton TakeHandLamp;//HandLampConnect
	public ArrayList<Sprite> mEnemies;
	public ArrayList<LuncherSprite> mLunchers;
	public ArrayList<Rectangle> mBulletRemoves;
	public ArrayList<LandRectangle> mLightPlats;
	public ArrayList<DisappearBox> mDisappearboxs;
	public ArrayList<StairRectangle> mStairs;
	public Sprite  highJumpButton;
	public ArrayList<AutoDoorSprite> mAutoDoors;
	public ArrayList<AutoDoorKeySprite> mAutoDoorKeys;
	/**
	 * Z-order bands: dark and stair tiles at 900, land and light tiles at 901, under the masking
	 * entity (990), lamp cones (998), mud particles (999) and Ready/Go icons (1099).
	 */
	private int DarkLayer;
	private int LightLayer;
	public boolean TakeIsConnect;
	public boolean isTake;
	/**
	 * False until the Go animation ends and again after RoundWon; while false, the per-update
	 * checks and player movement are skipped.
	 */
	private boolean isStart;
	
	public AnimatedSprite Door;
	private  ParallaxBackground2d mBackground;
	
	//MUDPS
	private float mudTime = 0.01f;
	/**
	 * Where GameOver asks for the mud splash; parked off-screen until then.
	 */
	private float psX = -100;
	private float psY = -100;
	/**
	 * True for 0.4 s after a GameOver while the mud emitter spawns.
	 */
	private boolean isPS = false;
	private float psdistime = 0 ;
	
	/**
	 * Static copies of the current world and level; RoundWon increments levelNumber before loading
	 * the next level.
	 */
	public static int chapterNumber;
	public static int levelNumber;
	
	/**
	 * Steps must run in this order: InitPart creates the lists that loading fills, the chapter and
	 * level are read before any chapter-dependent sprite is made, and the physics world must exist
	 * before LoadTMXnew creates bodies in it.
	 */
	@Override
	public void createScene() {
		ResourceManager.getInstance().activity.hideBannerAds();
		camera.setCenter(450, 300);
		
		UserData.getInstance().init(resourceManager.context);
		
		// Reads GameTools' camera size and creates every list and the bullet pool; later steps add
		// to these lists.
		InitPart();
		
		chapterNumber = UserData.getInstance().getCurrentWorld();
		levelNumber = UserData.getInstance().getCurrentLevel();
		
		// 60 fixed steps per second with no body sleeping, 8 velocity and 3 position iterations; y
		// grows upward in this scene (tiles are placed at CAMERA_HEIGHT minus their row offset),
		// so the negative y pulls bodies down.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				-19.6133f), false,
				8, 3);
		
		// WorldContact gets this scene, so contact handling can reach the public fields such as
		// mPlayer and the lists.
		mContactListener = new WorldContact(resourceManager.activity, this);
		mPhysicsWorld.setContactListener(mContactListener);
		
		// register physics world with engine
		registerUpdateHandler(mPhysicsWorld);
		
		gameTools = new GameTools();
		
		// InitBackground also sets the camera to chase CameraRectangle, which the player handler
		// then moves.
		InitBackground();
		createHud();
		initMUDPSystem();
		// Loads the map and then builds lamp cones, so mLamps and the other lists are filled only
		// after this call.
		InitMasks();
		// Must follow InitMasks, because both connection passes match keys against lamps and doors
		// collected while the map loads.
		CreateConnections();
		CreateAutoDoorConnections();
		// Starts the 2.43 s Ready/Go sequence whose end sets isStart; until then the update
		// handler below does nothing but mud particles.
		CreateReadyGO();
		// InitPlayer and CreateCloud dereference mPlayer and Door, which this class never assigns
		// itself, so map loading must have set them by now.
		InitPlayer();
		CreateCloud();
		// Applies all the z-indices set above so dark tiles, lamp cones and particles draw in
		// their bands.
		sortChildren();
		
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
		
		// Per-frame game loop: light and collision checks run only after Go, and the mud splash
		// counts down on its own timer.
		registerUpdateHandler(new IUpdateHandler() {
			float checktime = 0;
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(isStart)
				{
					// checktime is never reset, so only the first 0.5 s of play skips the platform
					// check; after that it runs on every update.
					checktime += pSecondsElapsed;
					if(checktime>=0.5f)
					{
						// The land-filter and stair visibility pass is posted to the update
						// thread.
						checkPlatsStatus();
						if(isJump)
						{
							// A jump ends only when the vertical velocity is exactly 0, for
							// example standing on ground or at the top of an arc.
							if(mPlayer.getPlayerBody().getLinearVelocity().y==0)
							{
								isJump = false;
							}
						}
					}
					// Posts this update's door, stair, bullet, hand lamp, enemy and key checks to
					// the update thread.
					checkCollies();
				}
				// GameOver sets isPS; the emitter stays at psX/psY and spawns until 0.4 s have
				// passed, then spawning stops and the timer resets for the next splash.
				if(isPS)
				{
					psdistime += pSecondsElapsed;
					showMUDParticle(psX,psY);
					if(psdistime>0.4f)
					{
						psdistime = 0;
						isPS = false;
						particleSystem.setParticlesSpawnEnabled(false);
					}
				}
			}
			
			@Override
			public void reset() {
				
			}
		});
		//For Memory
		System.gc();
	}

	/**
	 * Teardown runs on the update thread so the physics world is not stepped while it is being
	 * disposed.
	 */
	@Override
	public void disposeScene() {
		resourceManager.engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// The world was registered on the scene in createScene, so it is unregistered from
				// both the engine and the scene before its connectors and native memory are
				// released; the null check stops a second disposal.
				if (mPhysicsWorld != null) {
					resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
					ActionGameScene.this.unregisterUpdateHandler(mPhysicsWorld);
					mPhysicsWorld.clearPhysicsConnectors();
					mPhysicsWorld.dispose();
					mPhysicsWorld = null;
				}

				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
				ActionGameScene.this.dispose();
				System.gc();
			}
		});
	}

	
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_TIMEGAME;
	}

	/**
	 * Drops the chase entity and recentres the camera before loading the level menu, since that
	 * scene does not follow CameraRectangle.
	 */
	@Override
	public void onBackKeyPressed() {
		ResourceManager.getInstance().activity.showInterstitialAds();
		resourceManager.camera.setChaseEntity(null);
		resourceManager.camera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
		SceneManager.getInstance().loadlevelScene(engine);
	}
	
	/**
	 * Input reaches the HUD buttons, which handle their own touches; scene-level touches are
	 * ignored and returned as unhandled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			ITouchArea touchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,TouchEvent pSceneTouchEvent) {
		return false;
	}
	
	/**
	 * Resets per-level state and creates empty lists; createScene calls it before anything can add
	 * to them.
	 */
	private void InitPart()
	{
		isStart = false;
		CAMERA_WIDTH = GameTools.CAMERA_WIDTH;
		CAMERA_HEIGHT = GameTools.CAMERA_HEIGHT;
		
		mAttempts = 0;
		mTime = 0;
		// Land and light tiles use 901 and dark and stair tiles 900, so lit tiles draw over dark
		// ones.
		DarkLayer = 900;
		LightLayer = 901;
		
		mDarks = new ArrayList<>();
		mLights = new ArrayList<>();
		mPlats = new ArrayList<>();
		MaskX = 400;
		testDis = false;
		isJump = false;
		cameraRightMove = false;
		cameraLeftMove  = false;
		isBodyChange = false;
		
		mLamps = new ArrayList<>();
		mLampMasks = new ArrayList<>();
		mKeys = new ArrayList<>();
		mBoxes = new ArrayList<>();
		mEnemies = new ArrayList<>();
		mHandlamps = new ArrayList<>();
		mHandLampMasks = new ArrayList<>();
		mLunchers = new ArrayList<>();
		mBulletRemoves = new ArrayList<>();
		mLightPlats = new ArrayList<>();
		mDisappearboxs = new ArrayList<>();
		mStairs = new ArrayList<>();
		mAutoDoors = new ArrayList<>();
		mAutoDoorKeys = new ArrayList<>();
		
		//HandLampConnect
		TakeIsConnect = false;
		isTake = false;
		
		// The pool is bound to this scene so bullets it creates can attach here.
		bulletPool = new BulletPool(resourceManager.BulletTiledTextureRegion, ActionGameScene.this);
	}
	
	/**
	 * Picks the chapter background that the lamps will cut light from, loads the map (which fills
	 * mLamps), then builds one visible cone sprite per lamp.
	 */
	private void InitMasks()
	{
		// Chapters outside 1 to 4 leave Bg unset, yet light tiles from the map are attached to Bg,
		// so the chapter must be 1 to 4.
		switch (chapterNumber) {
		case 1:
			Bg = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.ChapterBackTextureRegion,vbom);
			break;
		case 2:
			Bg = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.Back2TextureRegion,vbom);
			break;
		case 3:
			Bg = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.Back3TextureRegion,vbom);
			break;
		case 4:
			Bg = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.Back4TextureRegion,vbom);
			break;
		default:
			break;
		}
		

		// Must run before MaskingEntity is built, because the entity receives mLamps and
		// mHandLampMasks as they stand once the map has loaded.
		LoadTMXnew(chapterNumber,levelNumber);
		// Moving lamps sweep right 1.8 units per frame until X reaches getOriginalX() + getMove()
		// * 25, then sweep back to getOriginalX(). For example, move 4 gives a 100-unit range,
		// about 56 frames each way. The speed is per frame, not per second.
		maskingEntity = new MaskingEntity( CAMERA_WIDTH/2, CAMERA_HEIGHT/2, Bg, mLamps,
						mHandLampMasks,resourceManager.engine) {
			// Moving lamps advance 1.8 units in every managed update whatever the frame time;
			// lamps with move 0 never change position.
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (mMasks.size() != 0) {
					for (int i = 0; i < mMasks.size(); i++) {
						final LampSprites lampSprites = mMasks.get(i);
						if (lampSprites.getMove() != 0)
							if (!lampSprites.isNeedTurnFace()) {
								lampSprites.setPosition(lampSprites.getX() + 1.8f, lampSprites.getY());
								if (lampSprites.getX() >= (lampSprites.getOriginalX() + lampSprites.getMove() * 25))
									lampSprites.setNeedTurnFace(true);
							} else {
								lampSprites.setPosition(lampSprites.getX() - 1.8f, lampSprites.getY());
								if (lampSprites.getX() <= lampSprites.getOriginalX())
									lampSprites.setNeedTurnFace(false);
							}
					}
				}
			}
		};
		// 990 puts the light mask above the 900/901 tile bands but under the lamp cones at 998.
		maskingEntity.setZIndex(990);
		attachChild(maskingEntity);
		
		int i;
		for (i = 0; i < mLamps.size(); i++) {
			final LampSprites lampSprites = mLamps.get(i);
            // Created far off-screen and moved onto its lamp just after attaching; for moving
            // lamps the override re-copies the lamp position on every update so the cone follows
            // the sweep.
            final LampMaskSprite LampMask = new LampMaskSprite(10000, -10000,
            		ResourceManager.getInstance().DownLightTextureRegion) {
            	@Override
            	protected void onManagedUpdate(float pSecondsElapsed) {
            		super.onManagedUpdate(pSecondsElapsed);
            		if (lampSprites.getMove() != 0)
            			setPosition(lampSprites.getX(), lampSprites.getY());
            	}
            };
            // Standard alpha blending at 0.2 alpha gives a faint cone drawn over the masked scene.
            LampMask.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            LampMask.setAlpha(0.2f);
            LampMask.setZIndex(998);
            // Scale and rotation both pivot on the bottom-centre anchor (0.5, 1), so resizing or
            // turning the cone keeps that point fixed on the lamp.
            LampMask.setScaleCenter(0.5f, 1);
            LampMask.setScale(mLamps.get(i).getScaleX());
            LampMask.setRotationCenter(0.5f, 1);
            attachChild(LampMask);

            // Uses maskingEntity.mMasks at index i, which works because the entity was built from
            // mLamps and so shares its order.
            LampMask.setPosition(maskingEntity.mMasks.get(i).getX(), maskingEntity.mMasks.get(i).getY());

            // Dis 1 turns the cone 90 degrees and dis 2 turns it -90; 0 and any other value leave
            // it unrotated.
            switch (mLamps.get(i).getDis()) {
                case 0:
                    break;
                case 1:
                    LampMask.setRotation(90);
                    break;
                case 2:
                    LampMask.setRotation(-90);
                    break;
            }
            mLampMasks.add(LampMask);
            // Stores the lamp's base so CreateConnections can reset its tile when the lamp is
            // switched on.
            LampMask.setBaseItem(lampSprites.getLightBase());
            // Only moving lamps get an extra base sprite, attached as a child of the cone so it
            // travels with it.
            if (lampSprites.getMove() != 0) {
                AnimatedSprite Base = new AnimatedSprite(LampMask.getWidth() * 0.5f,
                        LampMask.getHeight() - 8, resourceManager.LampMaskTextureRegion, vbom);
                Base.setCurrentTileIndex(0);
                // The child inherits the cone's scale, so a cone at 0.5 gives a base of 2 and a
                // net size of 1, while a cone at 2 gives 2 and a net size of 4.
                if (LampMask.getScaleX() < 1)
                    Base.setScale(1.0f / LampMask.getScaleX());
                else
                    Base.setScale(LampMask.getScaleX());
                LampMask.attachChild(Base);
            }
        }
		// Lamps start hidden
		if (maskingEntity.mMasks.size() != 0) {
            // Relies on mLampMasks having at least as many entries as mMasks, which the loop above
            // guarantees by adding one cone per lamp.
            for (i = 0; i < maskingEntity.mMasks.size(); i++) {
                maskingEntity.mMasks.get(i).setVisible(false);
                mLampMasks.get(i).setVisible(false);
            }
        }
	}
	
	/**
	 * Sets the parallax-free sprite background for the chapter and creates the three invisible
	 * rectangles that drive camera panning.
	 */
	private void InitBackground()
	{
		switch (chapterNumber) {
		case 1:
			SpBackGround = new Sprite(CAMERA_WIDTH/2,CAMERA_HEIGHT/2, resourceManager.ChapterBackTextureRegion, vbom);
			break;
		case 2:
			SpBackGround = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.Back2TextureRegion,vbom);
			break;
		case 3:
			SpBackGround = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.Back3TextureRegion,vbom);
			break;
		case 4:
			SpBackGround = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2,resourceManager.Back4TextureRegion,vbom);
			break;
		default:
			break;
		}
		// Chapters outside 1 to 4 leave SpBackGround unset before it is wrapped here.
		SpriteBackground spbg = new SpriteBackground(SpBackGround); 
		setBackground(spbg);
		this.setBackgroundEnabled(true);
		// Triggers 300 by 400 centred on the right edge (x = CAMERA_WIDTH) and the left edge (x =
		// 0); touching one lets the player's movement drag the camera that way.
		CameraRight = new Rectangle(CAMERA_WIDTH, 350, 300, 400, vbom);
		CameraRight.setAlpha(0.5f);
		attachChild(CameraRight);
		CameraLeft = new Rectangle(0, 350, 300, 400, vbom);
		CameraLeft.setAlpha(0.5f);
		attachChild(CameraLeft);
		// The camera chases this 4 by 4 rectangle, so panning means moving it, and it starts at
		// the screen centre.
		CameraRectangle = new Rectangle(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, 4, 4, vbom);
		CameraRectangle.setAlpha(0.5f);
		attachChild(CameraRectangle);
		// All three stay in the scene for collision tests but are hidden.
		resourceManager.camera.setChaseEntity(CameraRectangle);

		CameraRight.setVisible(false);
		CameraLeft.setVisible(false);
		CameraRectangle.setVisible(false);
		
		
		}
	
	/**
	 * Builds the on-screen controls: move and jump buttons that drive mPlayer, plus hand-lamp,
	 * throw, switch and high-jump buttons that start at scale 0 and are shown by animation.
	 */
	private void createHud()
	{
		mHud = new HUD();
		// The chapter number and " - level" are two separate texts placed side by side.
		ChapterText  = new Text(396, 26, resourceManager.font, String.valueOf(chapterNumber),vbom);
		ChapterText.setHorizontalAlign(HorizontalAlign.CENTER);
		ChapterText.setScale(0.85f);
		mHud.attachChild(ChapterText);
		LevelText = new Text(421, 26, resourceManager.font, " - "+String.valueOf(levelNumber),vbom);
		LevelText.setHorizontalAlign(HorizontalAlign.CENTER);
		LevelText.setScale(0.85f);
		mHud.attachChild(LevelText);
		// Jump is ignored while isJump is set, so a second press mid-air adds no force; the flag
		// is cleared by the update loop once vertical speed reaches 0.
		Sprite TopButton = new Sprite(840, 70, resourceManager.PlayerTopTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // 跳起
                    if (!isJump) {
                        // Applies an upward force of 200 at the body's centre, waking the body, so
                        // the jump comes from force rather than a set velocity.
                        mPlayer.getPlayerBody().applyForce(0, 200, mPlayer.getPlayerBody().getPosition().x,
                                mPlayer.getPlayerBody().getPosition().y, true);
                        isJump = true;
                        SFXManager.playmJumpSound(1f, 1f);
                    }
                    setScale(0.9f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mHud.attachChild(TopButton);


        // Down starts moving with code 2 and faces right; release sends code 5. The per-update
        // handler in InitPlayer turns these states into velocity.
        Sprite RightButton = new Sprite(170, 70, resourceManager.PlayerRightTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    mPlayer.PlayerMove(2);
                    mPlayer.getPlayerAnimate().setFlippedHorizontal(false);
                    // Only chapter 4 has the TouKui sprite flipped with the player, so TouKui must
                    // be set for that chapter.
                    if(chapterNumber == 4)
                    	TouKui.setFlippedHorizontal(false);
                    setScale(0.9f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                    mPlayer.PlayerMove(5);

                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mHud.attachChild(RightButton);


        // Mirror of the right button with code 1 and a flipped animation; release also sets a
        // small downward velocity and clears horizontal speed.
        Sprite LeftButton = new Sprite(60, 70, resourceManager.PlayerLeftTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.9f);
                    mPlayer.PlayerMove(1);
                    mPlayer.getPlayerAnimate().setFlippedHorizontal(true);
                    if(chapterNumber == 4)
                    	TouKui.setFlippedHorizontal(true);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    mPlayer.PlayerMove(5);
                    mPlayer.getPlayerBody().setLinearVelocity(0, -1.96133f);
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }

        };
        mHud.attachChild(LeftButton);
        // The HUD only passes touches to sprites registered here; the three movement buttons are
        // always active.
        mHud.registerTouchArea(TopButton);
        mHud.registerTouchArea(LeftButton);
        mHud.registerTouchArea(RightButton);


        // Shown by checkCollies when the player touches a hand lamp; scale 0 means hidden, and the
        // getScaleX check makes it ignore touches while hidden.
        TakeHandLamp = new TakeHandLampButton(755, 70, resourceManager.TakeHandTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (getScaleX() > 0) {
                    if (pSceneTouchEvent.isActionDown()) {
                        setScale(0.9f);
                    }
                    if (pSceneTouchEvent.isActionUp()) {
                        setScale(1f);
                        // Takes the lamp: marks it as carried, hides this button and hands the
                        // lamp to the switch button so the switch and throw buttons act on it.
                        if (getThisHandLamp() != null)
                            getThisHandLamp().setPlayer(true);
                        setScale(0f);
                        HandLampButtonSwitch.ConnectHandLampToThis(getThisHandLamp());

                        HandLampButtonSwitch.clearEntityModifiers();
                        // The switch and throw buttons spin once and grow from 0 to 1 over 0.4 s,
                        // which also enables their touch checks.
                        HandLampButtonSwitch.registerEntityModifier(new ParallelEntityModifier(
                                new RotationModifier(0.4f, 0, 360),
                                new ScaleModifier(0.4f, 0, 1)));

                        ThrowHandLamp.clearEntityModifiers();
                        ThrowHandLamp.registerEntityModifier(new ParallelEntityModifier(
                                new RotationModifier(0.4f, 0, 360),
                                new ScaleModifier(0.4f, 0, 1)));
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        TakeHandLamp.setScale(0);
        mHud.attachChild(TakeHandLamp);
        mHud.registerTouchArea(TakeHandLamp);

        // Shares position (755, 70) with the take button; only the one with non-zero scale reacts,
        // so the two never fire together.
        ThrowHandLamp = new Sprite(755, 70, resourceManager.ThrowButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (getScaleX() > 0) {
                    if (pSceneTouchEvent.isActionDown()) {
                        setScale(0.9f);
                    }
                    if (pSceneTouchEvent.isActionUp()) {
                        setScale(1f);
                        // Does nothing unless the switch button currently holds a lamp.
                        if (HandLampButtonSwitch.getThisHandLamp() != null) {
                            HandLampButtonSwitch.getThisHandLamp().setPlayer(false);
                            // Releases the lamp 20 units lower than where it was carried and turns
                            // it off.
                            HandLampButtonSwitch.getThisHandLamp().setPosition(HandLampButtonSwitch.getThisHandLamp().getX(),
                                    HandLampButtonSwitch.getThisHandLamp().getY() - 20);
                            HandLampButtonSwitch.getThisHandLamp().LampOFF();
                            HandLampButtonSwitch.ClearHandLamp();
                            TakeHandLamp.ClearHandLamp();
                            // Clears both connection flags so the next touch of a hand lamp can
                            // show the take button again.
                            isTake = false;
                            TakeIsConnect = false;
                            this.clearEntityModifiers();
                            this.registerEntityModifier(new ParallelEntityModifier(
                                    new ScaleModifier(0.4f, 1, 0),
                                    new RotationModifier(0.4f, 0, 360)));
                            HandLampButtonSwitch.clearEntityModifiers();
                            HandLampButtonSwitch.registerEntityModifier(new ParallelEntityModifier(
                                    new ScaleModifier(0.4f, 1, 0),
                                    new RotationModifier(0.4f, 0, 360)));
                        }
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        ThrowHandLamp.setScale(0);
        mHud.attachChild(ThrowHandLamp);
        mHud.registerTouchArea(ThrowHandLamp);

        // Shown only after a lamp is taken; each release toggles the held lamp and swaps the
        // button tile.
        HandLampButtonSwitch = new TakeHandLampButton(840, 150, resourceManager.HandLampSwitchTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (getScaleX() > 0) {
                    if (pSceneTouchEvent.isActionDown()) {
                        setScale(0.9f);
                    }
                    if (pSceneTouchEvent.isActionUp()) {
                        setScale(1f);
                        if (HandLampButtonSwitch.getThisHandLamp() != null) {
                            // ToggleLamp's result picks the tile: 0 when it returns true, 1
                            // otherwise.
                            if (HandLampButtonSwitch.getThisHandLamp().ToggleLamp()) {
                                setCurrentTileIndex(0);
                            } else {
                                setCurrentTileIndex(1);
                            }
                        }
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // Starts hidden and inert until the take button animates it to scale 1.
        HandLampButtonSwitch.setScale(0);
        mHud.attachChild(HandLampButtonSwitch);
        mHud.registerTouchArea(HandLampButtonSwitch);

        // 高跳
        highJumpButton = new Sprite(840, 160, resourceManager.HighjumpButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (getScaleX() > 0) {
                    if (pSceneTouchEvent.isActionDown()) {
                        if (!isJump) {
                            // Force 450, more than twice the normal 200; the PlayerOnStair call
                            // marks the player as on a stair.
                            mPlayer.getPlayerBody().applyForce(0, 450,
                                    mPlayer.getPlayerBody().getPosition().x, mPlayer.getPlayerBody().getPosition().y, true);
                            isJump = true;
                            mPlayer.PlayerOnStair();
                        }
                        setScale(0.9f);
                    }
                    if (pSceneTouchEvent.isActionUp()) {
                        // Releasing clears isJump at once, so this button can be pressed again
                        // without waiting to land.
                        isJump = false;
                        setScale(1f);
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // Hidden at scale 0 and inert while hidden; nothing in this class changes its scale.
        highJumpButton.setScale(0);
        mHud.registerTouchArea(highJumpButton);
        mHud.attachChild(highJumpButton);

        // Parked far off-screen; GameOver and RoundWon pick its tile, move it to the centre and
        // animate it.
        MissionStatus = new AnimatedSprite(10000, -10000,
                resourceManager.MissionTiledTextureRegion, vbom);

        mHud.attachChild(MissionStatus);

        // Attaching the HUD to the camera keeps these controls fixed on screen while the camera
        // chases CameraRectangle.
        camera.setHUD(mHud);
	}
	 
	/**
	 * Links every unowned hand lamp to the player and installs the handler that turns the player's
	 * move state into body velocity each update.
	 */
	private void InitPlayer()
	   {
		   // Lamps that already have a player are left unchanged.
		   for (int i=0;i<mHandlamps.size();i++)
	       {
	           HandLamp handLamp =mHandlamps.get(i);
	           if (handLamp.getPlayer()==null)
	               handLamp.setPlayer(mPlayer);
	       }
		 // The three vectors are fetched from the pool once and reused; only their x components
		 // are read.
		 mPlayer.registerUpdateHandler(new IUpdateHandler() {
	           Vector2 leftv= Vector2Pool.obtain(-3f,0);
	           Vector2 rightv=Vector2Pool.obtain(3,0);
	           Vector2 downv=Vector2Pool.obtain(0, -3);

	           @Override
	           public void onUpdate(float pSecondsElapsed) {

	               if (isStart) {
	                   // Moving left sets horizontal speed to -3 and keeps the current vertical
	                   // speed, so falling and jumping continue.
	                   if (mPlayer.isLeftmove()) {
	                       if (mPlayer.getPlayerBody().getLinearVelocity() != leftv) {

	                           float yv = mPlayer.getPlayerBody().getLinearVelocity().y;

	                           mPlayer.getPlayerBody().setLinearVelocity(leftv.x, yv);
	                       }
	                       // While the player touches the left trigger, the camera rectangle and
	                       // both triggers shift left by 3 each update, keeping the triggers at
	                       // the screen edges.
	                       if (cameraLeftMove) {
	                           CameraRectangle.setPosition(CameraRectangle.getX() - 3f, CameraRectangle.getY());
	                           CameraRight.setPosition(CameraRight.getX() - 3f, CameraRight.getY());
	                           CameraLeft.setPosition(CameraLeft.getX() - 3f, CameraLeft.getY());
	                       }
	                   }
	                   if (mPlayer.isRightmove()) {
	                       if (mPlayer.getPlayerBody().getLinearVelocity() != rightv) {

	                           float yv = mPlayer.getPlayerBody().getLinearVelocity().y;
	                           mPlayer.getPlayerBody().setLinearVelocity(rightv.x, yv);
	                       }
	                       if (cameraRightMove) {
	                           CameraRectangle.setPosition(CameraRectangle.getX() + 3f, CameraRectangle.getY());
	                           CameraRight.setPosition(CameraRight.getX() + 3f, CameraRight.getY());
	                           CameraLeft.setPosition(CameraLeft.getX() + 3f, CameraLeft.getY());
	                       }
	                   }

	                   // Down movement sets x velocity to 0 (downv.x) and keeps the vertical
	                   // velocity.
	                   if (mPlayer.isDownmove()) {
	                       if (mPlayer.getPlayerBody().getLinearVelocity() != downv) {
	                           float yv = mPlayer.getPlayerBody().getLinearVelocity().y;
	                           mPlayer.getPlayerBody().setLinearVelocity(downv.x, yv);
	                       }
	                   }

	                   // Stopping zeroes horizontal speed only when not jumping, so horizontal
	                   // speed is kept in the air.
	                   if (mPlayer.isStop() && !isJump) {
	                       float yv = mPlayer.getPlayerBody().getLinearVelocity().y;
	                       mPlayer.getPlayerBody().setLinearVelocity(0, yv);
	                   }
	               }
	           }

			@Override
			public void reset() {
				
			}
	       });
	    }
	/**
	 * Five clouds drift left, each with a random speed between 0.2 and 1 that also sets its scale
	 * and depth, and they wrap to the right edge once fully off-screen.
	 */
	private void CreateCloud()
	 {
		 CloudSprites = new AnimatedSprite[5];
	        for (int i=0;i<CloudSprites.length;i++)
	        {
	            AnimatedSprite curCloudSprite=new AnimatedSprite(
	                    MathUtils.random(-(getWidth()* getScaleX()) /2 ,CAMERA_WIDTH+ getWidth()* getScaleX() /2),
	                    MathUtils.random(CAMERA_HEIGHT-50f, CAMERA_HEIGHT-50f+ getHeight()* getScaleY() /2),
	                    resourceManager.CloudTextureRegion, vbom){
	                // XSpeed is both the drift speed and the scale, so slower clouds are smaller.
	                private float XSpeed = MathUtils.random(0.2f,1f);
	                private boolean initialized = false;
	                @Override
	                protected void onManagedUpdate(float pSecondsElapsed) {
	                    super.onManagedUpdate(pSecondsElapsed);
	                    // Scale and depth are applied on the first update rather than in the
	                    // constructor, and the scene re-sorts so the new z-index takes effect.
	                    if (!initialized) {
	                        initialized = true;
	                        this.setScale(this.XSpeed);
	                        // Depth ranges from -3800 at 0.2 to -3000 at 1.0, so smaller, slower
	                        // clouds draw behind larger ones and everything sits far behind the
	                        // tiles.
	                        this.setZIndex(Math.round(this.XSpeed * 1000) - 4000);
	                        ActionGameScene.this.sortChildren();
	                    }
	                    // Wrap once the cloud's right edge has passed x = 0; it gets a new random
	                    // speed, scale and height and re-enters just beyond the right edge.
	                    if (this.getX() < -(getWidth()* getScaleX()) /2 )
	                    {
	                        this.XSpeed = MathUtils.random(0.2f, 1f);
	                        setScale(this.XSpeed);
	                        setPosition(CAMERA_WIDTH+ getWidth()* getScaleX() /2, MathUtils.random((CAMERA_HEIGHT - 100f), CAMERA_HEIGHT - 70f+ getHeight()* getScaleY() /2));
	                        setZIndex(Math.round(this.XSpeed * 1000) - 4000); 
	                        ActionGameScene.this.sortChildren();
	                    }
	                    // Speed is in units per 1/60 s; a 0.5 cloud moves 0.5 units at 60 fps, or
	                    // 1 unit when a frame takes 0.0333 s.
	                    setPosition(getX() - (this.XSpeed * (pSecondsElapsed / 0.016666f)), getY());
	                }};
	                // Cloud and door texture tiles follow the chapter, so chapter 1 uses tile 0;
	                // the door tile is reset in each pass of the loop.
	                curCloudSprite.setCurrentTileIndex(chapterNumber - 1);
	                Door.setCurrentTileIndex(chapterNumber - 1);
	                attachChild(curCloudSprite);
	        }
	        
	    }
	
	 /**
	  * Parses tmx/Chapter{cp}/Level{lv}.tmx, building tagged tiles in the listener as each is
	  * read, then gives every map object to Entities.addLevelEntity with its resolved type.
	  */
	 public void LoadTMXnew(final int cp,final int lv)
	    {
		  // These locals shadow the mChapter and mLevel fields, which this method leaves
		  // unchanged.
		  final int mChapter = cp ;
		  final int mLevel = lv;
	        try {
	        	// The listener runs for each tile that has properties while the file is parsed, so
	        	// the physics world and Bg must exist before loading starts.
	        	TMXLoader tmxLoader=new TMXLoader(resourceManager.activity.getAssets(), resourceManager.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, resourceManager.vbom, new TMXLoader.ITMXTilePropertiesListener() {
	                @Override
	                public void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, final TMXTile pTMXTile, TMXProperties<TMXTileProperty> pTMXTileProperties) {//Properties Type dark, land, light, stair
	                    if(pTMXTileProperties.containsTMXProperty("type", "dark")){
	                        final float width=pTMXTile.getTileWidth();
	                        final float height=pTMXTile.getTileHeight();
	                        // Row and column are made 1-based; for a 25-unit tile in column 3, row
	                        // 0 with CAMERA_HEIGHT 480 the centre is x = 3*25 + 12.5 = 87.5 and y
	                        // = 480 - 25 + 12.5 = 467.5.
	                        final float col=pTMXTile.getTileColumn()+1;
	                        final float row=pTMXTile.getTileRow()+1;
	                        // Dark tiles are only sprites, with no body.
	                        final Sprite DarkRectangel=new Sprite((col-1)*width+12.5f,CAMERA_HEIGHT-row*height+12.5f
	                                ,resourceManager.DarkPartTextureRegion,vbom);
	                        DarkRectangel.setZIndex(DarkLayer);
	                        DarkRectangel.setVisible(true);
	                        attachChild(DarkRectangel);
	                    }
	                    // Land tiles get a static box body so they can be walked on; the later
	                    // light check can make them passable by changing their filter.
	                    if(pTMXTileProperties.containsTMXProperty("type", "land")){
	                        final float width=pTMXTile.getTileWidth();
	                        final float height=pTMXTile.getTileHeight();
	                        final float col=pTMXTile.getTileColumn()+1;
	                        final float row=pTMXTile.getTileRow()+1;
	                        final Sprite landRectangel = new Sprite((col - 1) * width + 12.5f, CAMERA_HEIGHT - row * height + 12.5f
	                                , resourceManager.DarkPartTextureRegion, vbom);
	                        landRectangel.setZIndex(LightLayer);
	                        landRectangel.setVisible(true);
	                        // The connector copies position but not rotation from the body to the
	                        // sprite.
	                        final Body landBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
	                                landRectangel, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
	                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(landRectangel, landBody, true, false));
	                        // WorldContact can tell ground apart by the "landGround" type in the
	                        // body's user data.
	                        userData=new HashMap<String, String>();
	                        userData.put("type", "landGround");
	                        landBody.setUserData(userData);
	                        attachChild(landRectangel);
	                        mPlats.add(landRectangel);
	                    }
	                    // Light tiles are children of Bg, the sprite the masking entity reveals,
	                    // so they show only where lamp light falls.
	                    if(pTMXTileProperties.containsTMXProperty("type", "light")){
	                        final float width=pTMXTile.getTileWidth();
	                        final float height=pTMXTile.getTileHeight();
	                        final float col=pTMXTile.getTileColumn()+1;
	                        final float row=pTMXTile.getTileRow()+1;
	                        final Sprite LightRectangel=new Sprite((col-1)*width+12.5f,CAMERA_HEIGHT-row*height+12.5f
	                                ,resourceManager.LightPartTextureRegion,vbom);
	                        LightRectangel.setZIndex(LightLayer);
	                        LightRectangel.setVisible(true);
	                        // Bg must be non-null here, which ties the chapter to the cases
	                        // handled in InitMasks.
	                        Bg.attachChild(LightRectangel);
	                        mLights.add(LightRectangel);
	                    }
	                    // Each stair gets an invisible 8 by 24 trigger centred on the sprite;
	                    // checkCollies tests the player against it, and checkPlatsStatus hides the
	                    // sprite under light.
	                    if(pTMXTileProperties.containsTMXProperty("type", "stair")){
	                        final float width=pTMXTile.getTileWidth();
	                        final float height=pTMXTile.getTileHeight();
	                        final float col=pTMXTile.getTileColumn()+1;
	                        final float row=pTMXTile.getTileRow()+1;
	                        final AnimatedSprite StairRectangel=new AnimatedSprite((col-1)*width+12.5f,CAMERA_HEIGHT-row*height+12.5f
	                                ,resourceManager.StairTextureRegion,vbom);
	                        StairRectangel.setZIndex(DarkLayer);
	                        // Tile 1 is the resting frame, and checkCollies animates the stair
	                        // when the player steps on it.
	                        StairRectangel.setCurrentTileIndex(1);
	                        StairRectangel.setVisible(true);
	                        StairRectangle stairCollies=new StairRectangle(StairRectangel.getWidth()*0.5f,StairRectangel.getHeight()*0.5f,8f,24f);
	                        StairRectangel.attachChild(stairCollies);
	                        stairCollies.setStairSprite(StairRectangel);
	                        stairCollies.setVisible(false);
	                        attachChild(StairRectangel);
	                        mStairs.add(stairCollies);
	                    }
	                }
	            });
	            // The offset centre is (0, 0) so the map is anchored at its bottom-left corner.
	            mTMXTiledMap =tmxLoader.loadFromAsset("tmx/Chapter"+mChapter+"/Level"+mLevel+".tmx");
	            mTMXTiledMap.setOffsetCenter(0,0);
	        } catch (TMXLoadException e1) {
	        }

	        // The first layer's size is recorded; every layer is then detached and given z-index
	        // 1, since the tiles above were rebuilt as separate sprites.
	        float width = 0;
	        float height = 0;
	        for (TMXLayer tmxLayer: mTMXTiledMap.getTMXLayers()){
	            if (width ==0 && height==0){
	                width = tmxLayer.getWidth();
	                height = tmxLayer.getHeight();
	            }
	            tmxLayer.detachSelf();
	            tmxLayer.setZIndex(1);
	        }//Layers init 
	        // Each object's type defaults to the value of its group's first property and is
	        // overridden by its own "type" property when present.
	        for (TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {
	            ArrayList<TMXObject> objects = group.getTMXObjects();
	            for (TMXObject object : objects) {
	                // Starts empty, so an object with no group property and no own type is passed
	                // with an empty type.
	                String type = "";
	                if (group.getTMXObjectGroupProperties().size() > 0){
	                    type = group.getTMXObjectGroupProperties().get(0).getValue();
	                }
	                HashMap<String, String> properties = new HashMap<String, String>();
	                int size = object.getTMXObjectProperties().size();
	                for (int i = 0; i < size; i++){
	                    properties.put(object.getTMXObjectProperties().get(i).getName(), object.getTMXObjectProperties().get(i).getValue());
	                }
	                // All object properties, including "type", go to the entity factory in one
	                // map; a repeated name keeps the last value.
	                if(properties.containsKey("type")){
	                    type = properties.get("type");
	                }//判断type
	                Entities.addLevelEntity(resourceManager.activity, this, object.getX(), object.getY(), object.getWidth(), object.getHeight(), type, properties);//创建各个实体
	            }
	        }
	        
	        
	    }
	 
	 /**
	  * Pairs each auto-door key with every door that carries the same number, so one key can drive
	  * several doors; with no keys nothing is linked.
	  */
	 private void CreateAutoDoorConnections()
	   {
	       if (mAutoDoorKeys.size()!=0)
	       {
	           for (int i=0;i<mAutoDoorKeys.size();i++)
	           {
	               int nkey=mAutoDoorKeys.get(i).getKeyNo();
	               for (int j=0;j<mAutoDoors.size();j++)
	               {
	                   if (mAutoDoors.get(j).getAutoDoorNo()==nkey)
	                   {
	                       mAutoDoorKeys.get(i).ContactToItems(mAutoDoors.get(j));
	                   }
	               }
	           }
	       }
	   }
	   /**
	    * Links lamp keys to lamps by number and turns on lamps numbered 0, which have no key.
	    */
	   private void CreateConnections()
	   {
	    	
	    	//MasksAndKeys
	        for (int i = 0; i < mKeys.size(); i++) {
	            // A key connects to every mask whose lamp number matches, passing both the light
	            // mask and its cone at the same index j.
	            int nkey = mKeys.get(i).getKeyNo();
	            for (int j = 0; j < maskingEntity.mMasks.size(); j++) {
	                if (maskingEntity.mMasks.get(j).getLampNo() == nkey)
	                    mKeys.get(i).ContactToItems(maskingEntity.mMasks.get(j), mLampMasks.get(j));
	            }
	        }
	        for (int j = 0; j < maskingEntity.mMasks.size(); j++) {
	            // Lamps numbered 0 are always on, whether or not the level has keys.
	            if (maskingEntity.mMasks.get(j).getLampNo() == 0 && mLampMasks.get(j).isVisible() == false) {
	                maskingEntity.mMasks.get(j).setVisible(true);
	                mLampMasks.get(j).setVisible(true);
	                if (mLampMasks.get(j).getBaseItem() != null) {
	                    mLampMasks.get(j).getBaseItem().setCurrentTileIndex(0);
	                }
	            }
	        }
	    }
	    
	    /**
	     * Makes lit land passable and hides lit stairs; a tile goes back to normal only when no
	     * visible lamp cone and no lit hand lamp overlaps it.
	     */
	    private void checkPlatsStatus()
	    {
	    	// Posted to the update thread because fixture filters must not change during a physics
	    	// step.
	    	resourceManager.engine.runOnUpdateThread(new Runnable() {
	    		int checktime = 0;
				
				@Override
				public void run() {
					int i;
					LandRectangle landRectangle;
					// checktime counts light sources that miss the platform; the tile is restored
					// only when that count equals every lamp cone plus every hand lamp.
					for (i = 0; i < mLightPlats.size(); i++) {
						landRectangle = mLightPlats.get(i);
						if (mLampMasks.size() != 0) {
							for (int j = 0; j < mLampMasks.size(); j++) {
								// A visible cone over the platform switches it to NULLWALL so the
								// player and boxes pass through.
								if (mLampMasks.get(j).isVisible() && mLampMasks.get(j).collidesWith(landRectangle)) {// 光区在其上
									ChangePlatFilter(landRectangle, true);
								} else {
									checktime++;
								}
							}
						}
						if (mHandlamps.size() != 0) {
							for (int h = 0; h < mHandlamps.size(); h++) {
								if (mHandlamps.get(h).isOn() && mHandlamps.get(h).getLampMask().collidesWith(landRectangle)) {
									ChangePlatFilter(landRectangle, true);
								} else {
									checktime++;
								}
							}
						}
						// With 2 cones and 1 hand lamp where one cone overlaps, the count is 2,
						// not 3, so the platform stays passable; with none overlapping it reaches
						// 3 and the filter is restored.
						if (checktime == (mLampMasks.size() + mHandlamps.size())) {
							if (landRectangle.isFilter()) {
								ChangePlatFilter(landRectangle, false);
							}
						}
						// Reset before the next platform so counts never carry over.
						checktime = 0;
					}
					// Stairs use the same count rule with a fresh counter each; lit stairs are
					// hidden rather than refiltered.
					for (i = 0; i < mStairs.size(); i++) {
						int checkstair = 0;
						StairRectangle stair = mStairs.get(i);
						for (int j = 0; j < mLampMasks.size(); j++) {
							if (mLampMasks.get(j).isVisible() && mLampMasks.get(j).collidesWith(stair.getStairSprite())) {
								stair.getStairSprite().setVisible(false);
							} else {
								checkstair++;
							}
						}
						for (int h = 0; h < mHandlamps.size(); h++) {
							if (mHandlamps.get(h).isOn() && mHandlamps.get(h).getLampMask().collidesWith(stair.getStairSprite())) {
								stair.getStairSprite().setVisible(false);
							} else {
								checkstair++;
							}
						}
						// Shown again only when every light source missed it; with no lamps at
						// all, 0 equals 0 and it is shown.
						if (checkstair == (mLampMasks.size() + mHandlamps.size())) {
							if (!stair.getStairSprite().isVisible()) {
								stair.getStairSprite().setVisible(true);
							}
						}
					}// For mStairs
				}
			});
	    }
	    
	    /**
	     * Per-update gameplay pass on the update thread: win check, stairs, camera triggers,
	     * bullets, hand-lamp pickup, disappearing boxes, enemies and keys, in that order.
	     */
	    private void checkCollies()
	    {
	    	resourceManager.engine.runOnUpdateThread(new Runnable() {
	    		
				@Override
				public void run() {
					// Touching the door wins; RoundWon clears isStart, so no further passes are
					// posted, although the rest of this pass still runs.
					if (mPlayer.getPlayercolliesRectangle().collidesWith(Door)) {
	                   RoundWon();
	               }
					// checktime counts stairs the player is not on; only when all of them miss is
					// the on-stair flag cleared.
					if(mStairs.size()!=0)
					{
						int checktime = 0;
						for (int i=0;i<mStairs.size();i++)
						{
							// Hidden (lit) stairs count as stairs the player is not on.
								if (mStairs.get(i).getStairSprite().isVisible()
										&& mStairs.get(i).collidesWith(mPlayer.getPlayercolliesRectangle()))
								{ 
									if (!mPlayer.isOnStair())
									{
										// Set on first contact so the stair boost fires once per
										// stay rather than every update.
										mPlayer.setOnStair(true);
										// Plays the stair animation once at 150 ms per frame.
										mStairs.get(i).getStairSprite().animate(150,false);
										// The 480 boost applies only when not already jumping;
										// velocity is zeroed first so it always starts from rest.
										if(!isJump)
										{
											mPlayer.getPlayerBody().setLinearVelocity(0,0);
											mPlayer.getPlayerBody().applyForce(0,480,mPlayer.getPlayerBody().getPosition().x,
	                                                mPlayer.getPlayerBody().getPosition().y, true);	
											isJump = true;
											mPlayer.PlayerOnStair();
										}
									}
	                               
	                            }else
	                            {
	                            	// The on-stair flag clears once no visible stair touches
	                            	// the player.
	                            	checktime++;
	                            	if(checktime==mStairs.size()&&mPlayer.isOnStair())
                            		{
	                            		mPlayer.setOnStair(false);
                            		}
	                            }
							
						}
					}
					// Trigger overlap is recomputed each pass, so panning stops as soon as the
					// player leaves a trigger.
					if (mPlayer.collidesWith(CameraRight)) {
						cameraRightMove = true;
					} else {
						cameraRightMove = false;
					}
					if (mPlayer.collidesWith(CameraLeft)) {
						cameraLeftMove = true;
					} else {
						cameraLeftMove = false;
					}
					int i;
					// Every live bullet of each launcher is tested against removal zones, boxes
					// and the player.
					if (mLunchers.size() != 0) {
						for (i = 0; i < mLunchers.size(); i++) {
							if (mLunchers.get(i).getmBullets().size() != 0) {
								for (int j = 0; j < mLunchers.get(i).getmBullets().size(); j++) {
									BulletSprite bulletSprite = mLunchers.get(i).getmBullets()
											.get(j);
									LuncherSprite luncherSprite = mLunchers.get(i);
									// A bullet that hits a removal zone or a box goes back to its
									// launcher's pool.
									for (int h = 0; h < mBulletRemoves.size(); h++) {
										if (bulletSprite.collidesWith(mBulletRemoves.get(h))) {
											luncherSprite.RecycleBullet(bulletSprite);
										}
									}
									for (int n = 0; n < mBoxes.size(); n++) {
										if (bulletSprite.collidesWith(mBoxes.get(n))) {
											luncherSprite.RecycleBullet(bulletSprite);
										}
									}
									// A bullet touching the player's collision rectangle ends the
									// round, with the mud splash at the player animation's
									// position.
									if (bulletSprite.collidesWith(mPlayer.getPlayercolliesRectangle())) {
										GameOver(mPlayer.getPlayerAnimate());
									}
								}
							}
						}
					}

					// Shows the take button when the player touches a hand lamp and hides it once
					// no hand lamp is touched; TakeIsConnect stops the animation restarting every
					// update.
					if (mHandlamps.size() != 0) {
						int checktime = 0;
						for (i = 0; i < mHandlamps.size(); i++) {
							HandLamp hl = mHandlamps.get(i);
							// The button is linked only to the first lamp touched while
							// unconnected.
							if (hl.collidesWith(mPlayer.getPlayercolliesRectangle())) {
								if (TakeIsConnect == false) {
									TakeHandLamp.ConnectHandLampToThis(hl);
									TakeHandLamp.clearEntityModifiers();
									TakeHandLamp.registerEntityModifier(new ParallelEntityModifier(
											new RotationModifier(0.4f, 0, 360), new ScaleModifier(0.4f, 0, 1)));
									TakeIsConnect = true;
								}
							} else {
								// The counter reaches the list size only on the last lamp and only
								// if every lamp missed, so one touch anywhere keeps the button
								// shown.
								checktime++;
								if (checktime == mHandlamps.size()) {
									if (TakeIsConnect) {
										TakeIsConnect = false;
										TakeHandLamp.ClearHandLamp();
										TakeHandLamp.clearEntityModifiers();
										TakeHandLamp.registerEntityModifier(new ParallelEntityModifier(
												new RotationModifier(0.4f, 0, 360), new ScaleModifier(0.4f, 1, 0)));
									}
								}
							}
						}
					}
					// Only lit hand lamps make these boxes vanish; with no hand lamps the inner
					// loop never runs and a vanished box is not shown again.
					if (mDisappearboxs.size() != 0) {
						for (i = 0; i < mDisappearboxs.size(); i++) {
							DisappearBox disappearBox = mDisappearboxs.get(i);
							int checktime = 0;
							// A box reappears only after every hand lamp misses it.
							for (int j = 0; j < mHandlamps.size(); j++) {
								if (mHandlamps.get(j).isOn()
										&& mHandlamps.get(j).getLampMask().collidesWith(disappearBox)) {
									disappearBox.DisAppear();
								} else {
									checktime++;
									if ((checktime == mHandlamps.size()) && disappearBox.isDisappear())
										disappearBox.showBox();
								}
							}
						}
					}
					// Enemies are hidden by light and shown again once out of it, and only a
					// visible enemy can kill the player.
					for (int j = 0; j < mEnemies.size(); j++) {
						Sprite e = mEnemies.get(j);
						int checktime = 0;
						// For fixed cones, a miss counts only while the enemy is already hidden; a
						// visible enemy with 1 cone missing it and no hand lamps counts 0, not 1,
						// and simply stays visible.
						for (int h = 0; h < mLampMasks.size(); h++) {
							if (e.collidesWith(mLampMasks.get(h)) && mLampMasks.get(h).isVisible()) {
								if (e.isVisible()) {
									e.setVisible(false);
								}
							} else if (!e.isVisible()) {
								checktime++;
							}
						}
						// For hand lamps every miss counts, whether the enemy is visible or not.
						for (int m = 0; m < mHandlamps.size(); m++) {
							if (mHandlamps.get(m).isOn() && mHandlamps.get(m).getLampMask().collidesWith(e)) {
								e.setVisible(false);
							} else {
								checktime++;
							}
						}
						// A hidden enemy that every source missed, for example 2 cones and 1 hand
						// lamp giving 3, becomes visible again.
						if (checktime == (mLampMasks.size() + mHandlamps.size())) {
							if (!e.isVisible()) {
								e.setVisible(true);
							}
						}
						// The splash uses the enemy's position.
						if (e.isVisible() && e.collidesWith(mPlayer.getPlayercolliesRectangle())) {
							GameOver(e);
						}
					} // for mEnemies
					// A lamp key is active while the player, a box or a hand lamp rests on it; it
					// is deactivated only when none do and its show sprite is visible.
					if (mKeys.size() != 0) {
						for (i = 0; i < mKeys.size(); i++) {
							KeySprite key = mKeys.get(i);
							// Tile 1 marks a pressed key and tile 0 a released one.
							if (mPlayer.collidesWith(mKeys.get(i))) {
								key.ItemsOperations(true);
								key.setCurrentTileIndex(1);
							} else {
								// checkBox and checkBoxHandLamp activate the key themselves when
								// they find an overlap; because of short-circuit order the
								// hand-lamp test runs only when no box overlaps.
								if (!checkBox(key) && !checkBoxHandLamp(key) && mKeys.get(i).getShow().isVisible()) {
									key.ItemsOperations(false);
									key.setCurrentTileIndex(0);
								}
							}
						}
					}
					// Auto-door keys use the reverse sense: contact passes false, and release
					// passes true only when the show sprite is hidden.
					if (mAutoDoorKeys.size() != 0) {
						for (i = 0; i < mAutoDoorKeys.size(); i++) {
							AutoDoorKeySprite key = mAutoDoorKeys.get(i);
							if (mPlayer.collidesWith(mAutoDoorKeys.get(i))) {
								key.ItemsOperations(false);
								
							} else {
								// The helpers pass false to the key when a box or hand lamp rests
								// on it, matching the player-contact case.
								if (!checkBoxAutodoor(key) && !checkBoxHandLampAutodoor(key)&& !mAutoDoorKeys.get(i).getShow().isVisible()) {
									key.ItemsOperations(true);
								}
							}
						}
					}
				}// for run
			});
	    }
	    
	    /**
	     * Rewrites only the first fixture of the land body; lit land becomes category and mask
	     * NULLWALL, which an OBJECT fixture (mask 7) ignores because 7&8 is 0.
	     */
	    private void ChangePlatFilter(LandRectangle landRectangle, boolean shouldFilter) {
	        Filter fil;
	        // setFilterData is needed after editing the copy so Box2D re-evaluates contacts with
	        // the new bits; the flag lets checkPlatsStatus restore only filtered tiles.
	        if (shouldFilter) {
	            fil = landRectangle.getLandBody().getFixtureList().get(0).getFilterData();
	            fil.categoryBits = NULLWALL;
	            fil.maskBits = NULLWALL;
	            landRectangle.getLandBody().getFixtureList().get(0).setFilterData(fil);
	            landRectangle.setFilter(true);
	        } else {
	            fil = landRectangle.getLandBody().getFixtureList().get(0).getFilterData();
	            fil.categoryBits = WALL;
	            fil.maskBits = WALLMASK;
	            landRectangle.getLandBody().getFixtureList().get(0).setFilterData(fil);
	            landRectangle.setFilter(false);
	        }
	    }
	    
	    /**
	     * Returns true and passes false to the key at the first box overlapping it, otherwise
	     * false; an empty box list returns false.
	     */
	    private boolean checkBoxAutodoor(AutoDoorKeySprite key) {
	        int checktime = 0;
	        if (mBoxes.size() != 0)
	            for (int j = 0; j < mBoxes.size(); j++) {
	                if (mBoxes.get(j).collidesWith(key)) {
	                    key.ItemsOperations(false);
	                    return true;
	                }
	                checktime++;
	                if (checktime == mBoxes.size()) {
	                    break;
	                }
	            }
	        return false;
	    }

	    /**
	     * Same as checkBoxAutodoor but tests hand lamps.
	     */
	    private boolean checkBoxHandLampAutodoor(AutoDoorKeySprite key) {
	        int checktime = 0;
	        if (mHandlamps.size() != 0)
	            for (int j = 0; j < mHandlamps.size(); j++) {
	                if (mHandlamps.get(j).collidesWith(key)) {
	                    key.ItemsOperations(false);
	                    return true;
	                }
	                checktime++;
	                if (checktime == mHandlamps.size()) {
	                    break;
	                }
	            }
	        return false;
	    }

	    /**
	     * Returns true after activating the key and setting tile 1 when any box overlaps it;
	     * otherwise leaves the key unchanged and returns false.
	     */
	    private boolean checkBox(KeySprite key) {
	        int checktime = 0;
	        if (mBoxes.size() != 0)
	            for (int j = 0; j < mBoxes.size(); j++) {
	                if (mBoxes.get(j).collidesWith(key)) {
	                    key.ItemsOperations(true);
	                    key.setCurrentTileIndex(1);
	                    return true;
	                }
	                checktime++;
	                if (checktime == mBoxes.size()) {
	                    break;
	                }
	            }
	        return false;
	    }

	    /**
	     * Same as checkBox but tests hand lamps.
	     */
	    private boolean checkBoxHandLamp(KeySprite key) {
	        int checktime = 0;
	        if (mHandlamps.size() != 0)
	            for (int j = 0; j < mHandlamps.size(); j++) {
	                if (mHandlamps.get(j).collidesWith(key)) {
	                    key.ItemsOperations(true);
	                    key.setCurrentTileIndex(1);
	                    return true;
	                }
	                checktime++;
	                if (checktime == mHandlamps.size()) {
	                    break;
	                }
	            }
	        return false;
	    }
	    
	    /**
	     * Down mode gives the player category WALL and mask BOX: land (mask 14) has no WALL bit,
	     * so the player falls through ground but still lands on boxes, whose mask 7 includes WALL.
	     */
	    private void ChangePlayerBodyFilter(boolean setDown) {
	        Filter fil;
	        isBodyChange = setDown;
	        // The normal mode restores category OBJECT and mask MASK as in
	        // OBJECT_LEVEL_BALL_FIXTURE_DEF.
	        if (isBodyChange) {
	            fil = mPlayer.getPlayerBody().getFixtureList().get(0).getFilterData();
	            fil.categoryBits = WALL;
	            fil.maskBits = BOX;
	            mPlayer.getPlayerBody().getFixtureList().get(0).setFilterData(fil);
	        } else {
	            fil = mPlayer.getPlayerBody().getFixtureList().get(0).getFilterData();
	            fil.categoryBits = OBJECT;
	            fil.maskBits = MASK;
	            mPlayer.getPlayerBody().getFixtureList().get(0).setFilterData(fil);
	        }
	    }
	    
	    /**
	     * Down mode gives the box category WALL and mask BOX, so it passes through land and
	     * through a normal player (category 2, 2&4 is 0) but still rests on other boxes.
	     */
	    private void ChangeBoxBodyFilter(BoxSprite box, boolean setDown) {
	        Filter fil;
	        box.setDown(setDown);
	        // The box's own flag is set first and then read back to choose the bits.
	        if (box.isDown()) {
	            fil = box.getBoxBody().getFixtureList().get(0).getFilterData();
	            fil.categoryBits = WALL;
	            fil.maskBits = BOX;
	            box.getBoxBody().getFixtureList().get(0).setFilterData(fil);
	        } else {
	            fil = box.getBoxBody().getFixtureList().get(0).getFilterData();
	            fil.categoryBits = BOX;
	            fil.maskBits = MASK;
	            box.getBoxBody().getFixtureList().get(0).setFilterData(fil);
	        }
	    }

	 /**
	  * Slides a Ready icon in, swaps it for a Go icon that grows and fades, then starts play when
	  * the Go sequence ends.
	  */
	 public void CreateReadyGO() {
	        Sprite ReadyIcon = new Sprite(-250, 240, resourceManager.ReadyTextureRegion, vbom);
	        ReadyIcon.setZIndex(1099);
	        attachChild(ReadyIcon);
	        // Ready waits 0.5 s, slides from x -250 to the centre in 0.7 s, holds 0.4 s, then
	        // jumps off-screen, finishing at 1.61 s.
	        IEntityModifier ReadyModifier = new SequenceEntityModifier(
	                new DelayModifier(0.5f),
	                new MoveModifier(0.7f, -250, CAMERA_HEIGHT * 0.5f,
	                        CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, EaseStrongOut.getInstance()),
	                new DelayModifier(0.4f),
	                new MoveModifier(0.01f, 1000, -100,
	                        1000, -100));

	        ReadyIcon.registerEntityModifier(ReadyModifier);

	        // Go waits exactly 1.61 s, appearing as Ready leaves; the parallel part lasts 0.8 s
	        // (the longer of scale and fade), so play starts about 2.43 s after creation.
	        Sprite GoIcon = new Sprite(1000, -100, resourceManager.GoTextureRegion, vbom);
	        GoIcon.setZIndex(1099);
	        attachChild(GoIcon);
	        IEntityModifier GoModifier = new SequenceEntityModifier(
	                new DelayModifier(1.61f),
	                new MoveModifier(0.01f, CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, CAMERA_WIDTH * 0.5f,
	                        CAMERA_HEIGHT * 0.5f),
	                new ParallelEntityModifier(
	                        new ScaleModifier(0.8f, 0.4f, 1.5f, EaseStrongOut.getInstance()),
	                        new AlphaModifier(0.5f, 1, 0)
	                ),
	                new MoveModifier(0.01f, 1000, -100, 1000, -100));


	        // The listener sits on the whole sequence, so it fires when the final off-screen move
	        // completes, not after each step.
	        IEntityModifier.IEntityModifierListener GoListener = new IEntityModifier.IEntityModifierListener() {
	            @Override
	            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pEntity) {
	            }

	            @Override
	            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pEntity) {
	                // Starting play also starts every launcher firing, so bullets never fly during
	                // the intro.
	                isStart = true;
	                if (mLunchers.size() != 0) {
	                    for (int i = 0; i < mLunchers.size(); i++) {
	                        mLunchers.get(i).onFire();
	                    }
	                }
	            }
	        };
	        GoModifier.addModifierListener(GoListener);
	        GoIcon.registerEntityModifier(GoModifier);
	    }
	 
	 /**
	  * One mud emitter is shared by every GameOver; it is created once and parked off-screen until
	  * showMUDParticle moves it.
	  */
	 private void initMUDPSystem() {
	        ppe = new PointParticleEmitter(400, 240);
	        // Spawns 30 to 35 particles per second with at most 100 alive at once.
	        particleSystem = new SpriteParticleSystem(this.ppe, 30, 35, 100, resourceManager.MudTextureRegion, this.vbom);
	        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));

	        // Particles fly out at random in both axes at up to 80 units per second and start at a
	        // random rotation.
	        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-80, 80, -80, 80));
	        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	        particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1.0f));

	        // Each particle lives 1.4 to 1.9 s.
	        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.4f, 1.9f));

	        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1.0f, 0f, 0.9f, 0.7f));
	        // Between 0.4 s and 0.8 s of life each particle shrinks from 0.8 to 0.
	        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.4f, 0.8f, 0.8f, 0f));
	        particleSystem.setZIndex(999);
	        attachChild(particleSystem);
	        // Spawning is not disabled here; parking the emitter at (-1000, -1000) keeps any
	        // spawned particles out of view.
	        ppe.setCenter(-1000, -1000);
	    }

	    /**
	     * Enables spawning at the given point; the update loop keeps calling this while isPS holds
	     * and turns spawning off after 0.4 s.
	     */
	    private void showMUDParticle(float x, float y) {
	        mudTime = 0.2f;
	        particleSystem.setParticlesSpawnEnabled(true);
	        ppe.setCenter(x, y);
	    }
	 
	/**
	 * Ends the round: a mud splash at the killer's position, the player body teleported away, and
	 * a fail badge that returns to the level list after about 3.7 s.
	 */
	private void GameOver(Sprite e) {
		// The splash is shifted 3 units left and 5 up from the entity's position.
		psX = e.getX()-3;
		psY = e.getY()+5;
		isPS = true;
		ResourceManager.getInstance().activity.showBannerAds();
		// setTransform reads the coordinates at once, so the pooled vector is returned straight
		// after; moving the body removes the player from every later overlap test.
		Vector2 vector1 = Vector2Pool.obtain(-31.25f, -906.25f);
		mPlayer.getPlayerBody().setTransform(vector1, 0);
		Vector2Pool.recycle(vector1);
		// Tile 1 of the mission badge is the fail frame and tile 0 the win frame.
		MissionStatus.setCurrentTileIndex(1);
		MissionStatus.clearEntityModifiers();
		// The badge hides instantly, moves to 50 units above the screen centre, zooms from 6 to 1
		// over 0.7 s and holds 3 s; the fail sound plays at the start and the level scene loads at
		// the end.
		MissionStatus.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				SFXManager.playmFail(1f, 1f);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pItem, IEntity arg1) {
				resourceManager.camera.setChaseEntity(null);
				resourceManager.camera.setCenter(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
				SceneManager.getInstance().loadlevelScene(engine);
			}
		}, new ScaleModifier(0.01f, 1, 0), new MoveModifier(0.01f, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2+50, CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2+50),
				new ScaleModifier(0.7f, 6, 1, EaseStrongOut.getInstance()), new DelayModifier(3.0f)));
	}
	
	/**
	 * Stops play and shows the win badge with the same zoom as GameOver but a 5 s hold; its finish
	 * saves stats, updates unlocks and loads the next level or the world map.
	 */
	private void RoundWon() {
		ResourceManager.getInstance().activity.showBannerAds();
		// Clearing isStart stops checkCollies and movement, so the door cannot trigger a second
		// win.
		isStart = false;
		MissionStatus.setCurrentTileIndex(0);
		MissionStatus.clearEntityModifiers();
		MissionStatus.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				SFXManager.playmWon(1f, 1f);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pItem, IEntity arg1) {
				resourceManager.camera.setChaseEntity(null);
				resourceManager.camera.setCenter(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
				// Saves the level's attempts and time, then sends message 1 to the activity's
				// handler.
				UserData.sStats.saveLevel(levelNumber, mAttempts, mTime);
				resourceManager.activity.data.sendEmptyMessage(1);
				// The level's global index is levelNumber + (chapterNumber - 1) * 20, for example
				// chapter 2 level 3 gives 23; the next level unlocks only when that equals the
				// current maximum, so replaying an old level unlocks nothing.
				if (levelNumber + (chapterNumber - 1) * 20 == UserData.getInstance().getMaxUnlockedLevel()) {
					UserData.getInstance().unlockNextLevel();
				}
				// Reaching unlock 21, 41 or 61, or finishing level 20, 40 or 60, raises the
				// maximum world; the first case never lowers it, while the others set 3 or 4
				// outright.
				if (UserData.getInstance().getMaxUnlockedLevel() == 21 || levelNumber == 20) {
					UserData.getInstance().setMaxworld(Math.max(UserData.getInstance().getMaxWorld(), chapterNumber + 1));
				}
				if (UserData.getInstance().getMaxUnlockedLevel() == 41 || levelNumber == 40) {
					UserData.getInstance().setMaxworld(3);
				}
				if (UserData.getInstance().getMaxUnlockedLevel() == 61 || levelNumber == 60) {
					UserData.getInstance().setMaxworld(4);
				}
				// Levels 20, 40 and 60 end a world and go to the world map; every other level
				// increments levelNumber and loads the next level of the same chapter.
				if (levelNumber == 20 || levelNumber == 40 || levelNumber == 60) {
					SceneManager.getInstance().loadWorldScene(engine);
				}
				if (levelNumber != 20 && levelNumber != 40 && levelNumber != 60) {
					levelNumber ++;
					SceneManager.getInstance().LoadLevel(levelNumber, chapterNumber);
				}
			}

		}, new ScaleModifier(0.01f, 1, 0),
				new MoveModifier(0.01f, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2+50, CAMERA_WIDTH / 2,
						CAMERA_HEIGHT / 2+50),
				new ScaleModifier(0.7f, 6, 1, EaseStrongOut.getInstance()), new DelayModifier(5.0f)));

	}
	
	
	
}
