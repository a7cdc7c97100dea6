/*
 * Android activity that hosts the AndEngine game and drives its startup. The engine calls
 * onCreateEngineOptions, which builds the 900 by 600 camera, then onCreateEngine.
 * onCreateResources then hands that camera to ResourceManager and loads audio. onCreateScene shows
 * the splash and starts music, and onPopulateScene switches to the menu after a short timer.
 * Around this the activity lays out the render surface with an ad banner at the bottom, saves
 * preferences and passes the back key to the current scene. It also pauses and resumes music and
 * analytics and starts a stats task from its handler.
 */
package com.jalvovo;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.cynomex.doghome.GameTools;
import com.jalvovo.LevelSelect.StatsTask;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {

	/** STATS FIELDS */
	public int LastTwo=0;
	public int LastOne=0;
	
	private static final String AD_UNIT_ID="YOUR_AD_UNIT_ID";
	private static final String FULLAD_UNIT_ID="YOUR_FULLAD_UNIT_ID";
	/**
	 * Name of the private preferences file that savePreferences and loadPreferences both open.
	 */
	public static final String MYPREFS = "StoreGame222";
	
	private ZoomCamera camera;
	
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs the activity; every message, whatever its content, starts a new StatsTask on
	 * UserData.sStats with the application context.
	 */
	public Handler data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	
            // New data is here
        	StatsTask st=new StatsTask();
        	st.execute(UserData.sStats, getApplicationContext());
        }
    };
	
	@Override
	protected void onSetContentView() {
		
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		
		
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		// The render surface is created and given the engine as its renderer here, because this
		// override replaces the base class's own content setup.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
				frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
		FrameLayout.LayoutParams adParams = 
	            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  
	               FrameLayout.LayoutParams.WRAP_CONTENT);        
	        adParams.gravity = Gravity.BOTTOM|Gravity.CENTER;  
	  
	        // 初始化百度广告      
			AdView.setAppSid(this, "YOUR_APP_SID");
			AdView.setAppSec(this, "YOUR_APP_SID"); 
	         
	        // 创建广告View
	        AdView adView = new AdView(this, "YOUR_AD_PLACE_ID");
	  
	        // 增加View
	        addContentView(adView, adParams);
	}
	
	public void showBannerAds()
	{
		
	}
	
	public void hideBannerAds(){
		
	}
	
	public void showInterstitialAds()
	{
		
	}
	
	public void loadInterstitialAds(){
		
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {

		// Kept in a field because onCreateResources, which the engine calls later, passes it to
		// ResourceManager.
		camera = new ZoomCamera(0, 0,GameTools.CAMERA_WIDTH,GameTools.CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 900 by 600 view to the whole screen, so the aspect
		// ratio is not kept.
		EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.LANDSCAPE_FIXED,new FillResolutionPolicy(), camera);
			        
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);	
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		if (MultiTouch.isSupported(this)){
			if (MultiTouch.isSupportedDistinct(this)){
				
			}
		}

		return engineOptions;
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Preferences are saved before the scene handles back, and false is returned for every
		// key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			savePreferences();
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		
		// Must run before any ResourceManager load, including loadGameAudio below.
		ResourceManager.prepareManager(mEngine, this, camera, this,getVertexBufferObjectManager());
		
	    ResourceManager.getInstance().loadGameAudio();
	    
		// Signalling completion last lets the engine move on to onCreateScene only after the audio
		// is loaded.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {

		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		SFXManager.playMusic();
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {

		// One-shot timer: about 0.1 s after population it removes itself from the engine and
		// switches to the menu scene.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createMenuScene();
					}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override 
	protected void onDestroy() 
	{ 
	    super.onDestroy(); 
	    
	    // Once the game has loaded, the whole process is ended with System.exit(0) after the
	    // activity is destroyed.
	    if (this.isGameLoaded()) 
	    { 
	        System.exit(0); 
	    } 
	} 	
	
	@Override
	public void onResumeGame(){
		super.onResumeGame();
        MobclickAgent.onResume(this);				
		// Music is touched only after loading has finished, since the audio is loaded in
		// onCreateResources.
		if (this.isGameLoaded()) {
			SFXManager.resumeMusic();
		}		
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
        MobclickAgent.onPause(this);				
		if (this.isGameLoaded()) {
			SFXManager.pauseMusic();
		}
		
	}

	public void savePreferences() {
		SharedPreferences gamePreferences = getSharedPreferences(MYPREFS, MODE_PRIVATE);
		SharedPreferences.Editor editor = gamePreferences.edit();
		// The editor is committed with no changes, so the stored values stay as they were.
		editor.commit();
	}

	public void loadPreferences() {
		SharedPreferences gamePreferences = getSharedPreferences(MYPREFS, MODE_PRIVATE);
	}
	
    private IGameInterface.OnCreateSceneCallback test;
    
    public void reset() throws IOException{
    	// Nothing in this class assigns test, so this re-runs onCreateScene with a null callback,
    	// requesting the splash scene and starting the music again.
    	this.onCreateScene(test);
    }

}
