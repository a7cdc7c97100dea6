/*
 * Loads, keeps and releases the game's textures, font, music and sounds through one shared
 * ResourceManager, so scenes can read the loaded regions from public fields. prepareManager must
 * run first to hand over the engine, activity, camera, context and vertex buffer manager, since
 * every load method uses them. Each graphics loader follows the same steps: set the global asset
 * base path, queue image regions into buildable atlases, build each atlas to pack them, then load
 * it to the GPU. Audio goes into the static fields of SFXManager rather than into this object, and
 * the loaded music is shared.
 */
package com.jalvovo.manager;

import android.content.Context;
import android.graphics.Color;

import com.cynomex.doghome.GameTools;
import com.jalvovo.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Single eager instance reached through getInstance; there is no per-scene copy, so every scene
 * sees the same region fields and the last values written by prepareManager.
 */
public class ResourceManager {
    // ===========================================================
    // Fields
    // ===========================================================

    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * Engine, activity, camera, buffer manager and context stay null until prepareManager sets
     * them; any load method called before that fails on the first dereference.
     */
    public Engine engine;
    public GameActivity activity;
    public ZoomCamera camera;
    /**
     * Copied from GameTools once, when the single instance is created, so later changes to the
     * GameTools values do not show up here.
     */
    public int CAMERA_WIDTH = GameTools.CAMERA_WIDTH;
    public int CAMERA_HEIGHT = GameTools.CAMERA_HEIGHT;

    /**
     * Shared with scenes so sprites built from these regions can be given a vertex buffer manager
     * without reaching into the activity.
     */
    public VertexBufferObjectManager vbom;
    public Context context;

    public Font font;

    /**菜单场景**/
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    /**
     * Menu regions stay null until loadMenuGraphics runs; they point into their atlas and draw
     * correctly only while that atlas is loaded.
     */
    public ITextureRegion menu_background_region;
    public ITextureRegion mLevelboxRegion;
    public ITextureRegion mLevelSelectBackgroundRegion;
    public ITextureRegion mLevelSelectBackButtonRegion;
    public ITextureRegion mLevelSelectLockRegion;
    public ITextureRegion mLogoRegion;
    public ITextureRegion mPlayRegion;
    private BuildableBitmapTextureAtlas levelSelectAtlas;

    /**
     * Tiled regions split one image into equal frames; here world_box.png is cut into 4 columns
     * and 1 row, so a 400 px wide image gives four 100 px frames.
     */
    public ITiledTextureRegion mWorldboxRegion;
    private BuildableBitmapTextureAtlas worldSelectAtlas;
    /**
     * Two frames side by side, which lets one sprite show two states by switching the frame index.
     */
    public ITiledTextureRegion MusicToggleTiledTextureRegion;
    private BuildableBitmapTextureAtlas menuItemTextureAtlas;
    private BuildableBitmapTextureAtlas storeTextureAtlas;


    /**游戏场景**/
    public BuildableBitmapTextureAtlas Background1Atlas;
    public ITextureRegion ChapterBackTextureRegion;
    public ITextureRegion DarkPartTextureRegion;
    public ITextureRegion LightPartTextureRegion;
    public ITextureRegion LampTextureRegion;

    public BuildableBitmapTextureAtlas BackOthersAtlas;
    public ITextureRegion Back4TextureRegion;

    public BuildableBitmapTextureAtlas CloudTextureAtlas;
    public ITextureRegion Back2TextureRegion;
    public ITiledTextureRegion CloudTextureRegion;

    public BuildableBitmapTextureAtlas KeyBoxTextureAtlas;
    public ITextureRegion Back3TextureRegion;
    public ITiledTextureRegion LampMaskTextureRegion;
    public ITiledTextureRegion KeySwitchTextureRegion;
    public ITextureRegion BoxTextureRegion;

    public BuildableBitmapTextureAtlas GuyTextureAtlas;
    public ITiledTextureRegion PlayerTiledTextureRegion;
    public ITextureRegion PlayerRightTextureRegion;
    public ITextureRegion PlayerLeftTextureRegion;
    public ITextureRegion PlayerTopTextureRegion;
    public ITextureRegion PlayerDownTextureRegion;
    public ITextureRegion EnemyOneTextureRegion;
    public ITextureRegion MudTextureRegion;
    public ITiledTextureRegion HandLampTextureRegion;
    public ITiledTextureRegion HandLampMaskTextureRegion;

    public BuildableBitmapTextureAtlas ButtonAtlas;
    public ITextureRegion ReadyTextureRegion;
    public ITextureRegion GoTextureRegion;
    public ITiledTextureRegion TakeHandTextureRegion;
    public ITiledTextureRegion HandLampSwitchTextureRegion;
    public ITextureRegion ThrowButtonTextureRegion;
    public ITiledTextureRegion DoorTextureRegion;
    public ITextureRegion AutoDoorTextureRegion;
    public ITextureRegion AutoDoorKeyTextureRegion;

    public BuildableBitmapTextureAtlas LuncherAtlas;
    public ITiledTextureRegion MissionTiledTextureRegion;
    public ITiledTextureRegion BulletTiledTextureRegion;
    public ITextureRegion LuncherTextureRegion;
    public ITextureRegion DisappearBoxTextureRegion;
    public ITiledTextureRegion StairTextureRegion;


    /**
     * Built with engine.getTextureManager(), like Background1Atlas, while the other game atlases
     * use the activity's texture manager.
     */
    public BuildableBitmapTextureAtlas sharedAtlas;
    public ITiledTextureRegion DownLightTextureRegion;
    public ITextureRegion PlayerTouKuiRegion;

    public ITextureRegion HighjumpButtonTextureRegion;

    /**splash场景**/
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Set by loadSplashScreen and reset to null by unloadSplashScreen, so it is usable only
     * between those two calls.
     */
    public ITextureRegion splash_region;

    // ===========================================================
    // Methods
    // ===========================================================

    public void loadMenuResources()
    {
        // Graphics first, then the empty audio and the font loader; each step sets its own asset
        // base path, so the order only matters within each method.
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }
    /**
     * loadNewGameGraphics runs before loadStoreGraphics; the store step switches the shared asset
     * base path to gfx/store/, which does not affect regions already created under gfx/Game/.
     */
    public void loadGameResources()
    {
        loadNewGameGraphics();
        loadStoreGraphics();
        loadGameFonts();
        loadGameAudio();
    }

    private void loadMenuGraphics()
    {
        // The base path is a static setting inside the region factory and is joined to each file
        // name when the region is created, so it must be set before the createFromAsset calls
        // below.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        /**关卡选择场景关卡资源**/
        levelSelectAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Creating a region on a buildable atlas only queues the image; its place in the atlas is
        // set later by build, so these regions have no valid coordinates until then.
        mLevelboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas, activity, "level_box.png");
        mLevelSelectBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas, activity, "levelselect.png");
        mLevelSelectBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas, activity, "hud_back.png");
        mLevelSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas, activity, "lock.png");

        /**选择季节场景关卡资源**/
        worldSelectAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Four frames in one row.
        mWorldboxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(worldSelectAtlas, activity, "world_box.png", 4, 1);

        /**主菜单场景关卡资源**/
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        //TextureRegionFactory控制游戏中图片的创建
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo.png");

        // 1024 by 256 is enough for the play button plus the two-frame toggle, which keeps this
        // atlas smaller than the others.
        menuItemTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "play.png");
        // Two frames in one row, one per toggle state.
        MusicToggleTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuItemTextureAtlas, activity, "MusicToggle.png", 2, 1);

        try {
            //构建可操作的纹理集，三个参数指定边界、间距和内边距。
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            // Builder arguments are atlas border spacing 0, spacing between images 0 and padding 2
            // around each image; the padding keeps bilinear filtering from bleeding neighbouring
            // pixels into a region.
            this.menuItemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            this.levelSelectAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            this.worldSelectAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            //装载纹理集到GPU
            this.worldSelectAtlas.load();
            this.levelSelectAtlas.load();
            this.menuItemTextureAtlas.load();
            this.menuTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // A builder exception (for instance, images that do not fit in the atlas size) is only
            // logged; any atlas after the failing one in the try block is neither built nor
            // loaded, and its regions stay unplaced.
            Debug.e(e);
        }
    }

    private void loadMenuAudio()
    {
    }

    /**
     * Uses FontFactory's own base path, separate from the bitmap factory's, so the earlier
     * graphics path does not affect where font.ttf is read from. The font is 36 pixels,
     * anti-aliased, white with a 2 pixel black stroke, drawn into its own 1024 by 1024 texture
     * that font.load sends to the GPU.
     */
    private void loadMenuFonts()
    {
        //设置路径使用FontFactory加载外部字体文件
        FontFactory.setAssetBasePath("font/");
        //创建一个bitmap材质，因为字体文件需要画在材质上
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        //创建一个字体实例，用指定的字体文件画在指定的材质上，颜色：白色，描边：黑色
        this.font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 36, true, Color.WHITE, 2, Color.BLACK);
        //最后将字体实例加到游戏中
        this.font.load();
    }

    private void loadGameFonts()
    {
    }

    /**
     * The store atlas gets no regions before it is built, so the build packs nothing and the load
     * uploads an empty 1024 by 1024 texture.
     */
    private void loadStoreGraphics()
    {
        // Changes the shared bitmap base path; anything loaded after this without resetting it
        // reads from gfx/store/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/store/");

        storeTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        try {
            // Same border 0, spacing 0, padding 2 as the menu atlases.
            this.storeTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            this.storeTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadNewGameGraphics()
    {
        // All game images below resolve under this folder; names with a Chapter1/ prefix point
        // into a subfolder of it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/");

        //游戏背景图集
        Background1Atlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Chapter background, dark and light layers and the lamp share one 1024 by 1024 atlas, so
        // their combined size plus padding must fit in it or build throws.
        ChapterBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, activity, "Chapter1/background.png");
        DarkPartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, activity, "dark.png");
        LightPartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, activity, "light.png");
        LampTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, activity, "lamp.png");

        CloudTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Back2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CloudTextureAtlas, activity, "Chapter1/background2.png");
        // Cloud image cut into four frames in one row.
        CloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(CloudTextureAtlas, activity, "cloud.png", 4, 1);

        BackOthersAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Back4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackOthersAtlas, activity, "Chapter1/background4.png");

        //背景、灯罩、钥匙和箱子图片集
        KeyBoxTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Back3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(KeyBoxTextureAtlas, activity, "Chapter1/background3.png");
        // Lamp mask uses 2 columns by 1 row, while the key image below uses 1 column by 2 rows, so
        // its two frames are stacked vertically.
        LampMaskTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(KeyBoxTextureAtlas, activity, "lampmask.png", 2, 1);
        KeySwitchTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(KeyBoxTextureAtlas, activity, "keytiled.png", 1, 2);
        BoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(KeyBoxTextureAtlas, activity, "box.png");

        //主角的动画图片集
        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Three frames in one row for the player animation; the four direction images after it are
        // single, untiled regions in the same atlas.
        PlayerTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "player.png", 3, 1);
        PlayerRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "right.png");
        PlayerLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "left.png");
        PlayerTopTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "top.png");
        PlayerDownTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "down.png");
        EnemyOneTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "enemyone.png");
        MudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "mud.png");
        HandLampTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas,activity,"handlamp.png",1,2);
        // Four frames in one row; the file name is kept as it is in the assets folder and must
        // match exactly.
        HandLampMaskTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas,activity,"handlampmaks.png",4,1);

        /**
         * 提示、按钮和门的图片
         */
        ButtonAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ReadyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ButtonAtlas, activity, "ready.png");
        GoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ButtonAtlas, activity, "go.png");
        HandLampSwitchTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ButtonAtlas, activity, "handlampswitch.png", 2, 1);
        // A 1 by 1 tiled region has a single frame but can still be handed to code that expects a
        // tiled region.
        TakeHandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ButtonAtlas, activity, "take.png",1,1);
        ThrowButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ButtonAtlas,activity,"throw.png");
        DoorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ButtonAtlas,activity,"door.png",4,1);
        AutoDoorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ButtonAtlas,activity,"autodoor.png");
        AutoDoorKeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ButtonAtlas,activity,"autodoorkey.png");

        LuncherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Mission image is stacked as 2 rows in 1 column; bullet and stair images are 2 columns in
        // 1 row.
        MissionTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LuncherAtlas, activity, "mission.png", 1, 2);
        BulletTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LuncherAtlas, activity, "bullet.png", 2, 1);
        LuncherTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LuncherAtlas,activity,"luncher.png");
        DisappearBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LuncherAtlas,activity,"disappearbox.png");
        StairTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LuncherAtlas,activity,"stairnew.png", 2,1);

        // Door-light frames and the single player4 image are packed separately from the player
        // atlas.
        sharedAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        DownLightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sharedAtlas, activity, "downlight.png", 4, 1);
        PlayerTouKuiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas,activity,"player4.png");

        // This region is added to LuncherAtlas after sharedAtlas has been created. That still
        // works because LuncherAtlas is not built until the try block below.
        HighjumpButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LuncherAtlas,activity,"HighJump.png");

        // Each atlas must be built before it is loaded. The first three are built and loaded one
        // by one; the last five are all built first and then loaded together.
        try {
            // Border 0, spacing 1 pixel between images, padding 2 around each image.
            this.Background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
            this.Background1Atlas.load();
            // Padding 4 gives more room against filter bleed than the padding of 2 used for
            // Background1Atlas.
            this.sharedAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            this.sharedAtlas.load();
            this.BackOthersAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            this.BackOthersAtlas.load();
            // Spacing 0 and padding 1 for the remaining game atlases, which packs them tighter
            // than the background atlases.
            this.CloudTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.KeyBoxTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.ButtonAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.LuncherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

            // Reached only if all five builds above succeeded; an exception in any build skips
            // every load here.
            this.CloudTextureAtlas.load();
            this.KeyBoxTextureAtlas.load();
            this.GuyTextureAtlas.load();
            this.ButtonAtlas.load();
            this.LuncherAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // Failure is logged and the method returns normally, so callers cannot tell whether
            // all game atlases were loaded.
            Debug.e(e);
        }
    }



    /**
     * Runs at start and again with the game resources; the music and sounds load only once, so
     * the music that is playing stays the one SFXManager controls.
     */
    public void loadGameAudio()
    {
        // The early return makes repeated calls cheap and leaves the existing music object and its
        // playback as they are.
        if (SFXManager.mMusic != null) {
            return;
        }
        // Music and sounds read from the same folder, each factory keeping its own base path.
        MusicFactory.setAssetBasePath("mfx/");
        SoundFactory.setAssetBasePath("mfx/");
        try {
            // If this call throws, mMusic stays null and a later call tries the whole load again;
            // if a later sound throws instead, mMusic is already set and later calls return at the
            // guard.
            SFXManager.mMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "music.wav");
            // Looping is set once here, so every scene that plays the shared music gets a looping
            // track.
            SFXManager.mMusic.setLooping(true);
            // Each sound is created through the engine's sound manager, so the engine must have
            // been created with sound enabled.
            SFXManager.mClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");
            SFXManager.mJumpSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "jump.wav");
            SFXManager.mFailSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "fail.wav");
            SFXManager.mWonSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "won.wav");
        } catch (IOException e) {
            // Only logged; the sound fields not reached before the exception stay as they were.
            Debug.e(e);
        }
    }

    /**
     * Uses a plain 256 by 256 atlas with the splash image placed at 0,0, so no build step is
     * needed and splash.png must fit within 256 by 256. Plain bilinear filtering without
     * premultiplied alpha is used here, unlike the other atlases.
     */
    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    /**
     * Must follow loadSplashScreen; otherwise splashTextureAtlas is null and unload throws.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        // Clearing the region means any later use of splash_region shows up as a null rather than
        // drawing from a texture that is no longer on the GPU.
        splash_region = null;
    }

    /**
     * Unloads the cloud, key and box, and player atlases; the region objects and atlas fields stay
     * set, so the same atlases can be loaded again with load() without rebuilding.
     */
    public void unloadGameTextures()
    {
        CloudTextureAtlas.unload();
        KeyBoxTextureAtlas.unload();
        GuyTextureAtlas.unload();
        // Only asks the JVM to collect garbage; when or whether it runs is up to the runtime.
        System.gc();
    }

    /**
     * Only the main menu atlas is released; the level-select, world-select and menu-item atlases
     * stay on the GPU.
     */
    public void unloadMenuTextures() {
        menuTextureAtlas.unload();
    }

    /**
     * Reloads the same atlas object that loadMenuGraphics built, so its regions stay valid and no
     * rebuild is needed; it assumes loadMenuGraphics has run, since the field is null before that.
     */
    public void loadMenuTextures() {
        menuTextureAtlas.load();
    }

    /**
     * @param engine
     * @param activity
     * @param camera
     * @param context
     * @param vbom <br><br>
     *             We use this method at beginning of game loading, to prepare Resources Manager properly,
     *             setting all needed parameters, so we can latter access them from different classes (eg. scenes)
     */
    public static void prepareManager(Engine engine, GameActivity activity, ZoomCamera camera, Context context, VertexBufferObjectManager vbom) {
        // Plain field writes on the shared instance, with no checks; calling this again replaces
        // the references used by every later load.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static ResourceManager getInstance() {
        // Created when the class is initialised, so this never returns null, but its fields are
        // null until prepareManager runs.
        return INSTANCE;
    }

}
