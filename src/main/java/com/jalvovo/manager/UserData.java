/*
 * Keeps the player's progress, settings, high scores and weapon upgrades in one shared instance
 * backed by an Android SharedPreferences file. Callers get the instance with getInstance and must
 * call init with a Context before using it. init reads every key into a field, and falls back to a
 * default when the key is absent. Getters return the cached field without touching storage. Each
 * setter updates its field, then writes the same value through the single shared editor and
 * commits it at once. Every accessor is synchronized on the instance, so a setter's field update
 * and its commit never interleave with another call.
 */
package com.jalvovo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovo.LevelSelect.Stats;

/**
 * Holds the game user data. The data is saved through SharedPreferences.
 * 
 */
public class UserData {

	/**
	 * Name of the preferences file; saved values live under this name, so changing it makes every
	 * value load as its default.
	 */
	private static final String PREFS_NAME = "CrazyShootNow";
	/**
	 * Stored key names; renaming any key makes init use the default for that value on existing
	 * saves.
	 */
	private static final String UNLOCKED_LEVEL_KEY = "unlockedLevels";

	private static final String SOUND_KEY = "soundKey";
	private static final String MONEY_COUNT = "moneycount";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";

	private static final String WEAPON1 = "weapon1";
	private static final String WEAPON2 = "weapon2";
	private static final String WEAPON3 = "weapon3";
	private static final String CURRENTWEAPON = "CurrentWeapon";

	private static final String ACTIONHIGHSCORE = "actionHighScore";
	private static final String CLASSICHIGHSCORE = "classicHighScore";

	private static final String CURRENTLEVEL = "currentlevel";
	private static final String CURRENTCHAPTER = "currentchapter";
	private static final String CURRENTWORLD = "currentworld";
	private static final String MAXWORLD = "maxworld";

	private static final String REVOLVERLEVEL = "revolverlevel";
	private static final String REVOLVERTIME = "revolvertime";
	private static final String REVOLVERBULLET = "revolverbullet";

	private static final String AKLEVEL = "aklevel";
	private static final String AKTIME = "aktime";
	private static final String AKBULLET = "akbullet";

	private static final String MACHINELEVEL = "machinelevel";
	private static final String MACHINETIME = "machinetime";
	private static final String MACHINEBULLET = "machinebullet";

	private static final String OPENGAME = "opengame";

	/**
	 * Both stay null until init runs, and every setter writes through mEditor, so calling a setter
	 * before init throws a NullPointerException.
	 */
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mEditor;

	private int mUnlockedLevels;
	private int mMoney;
	private float mSoundSwitch;
	private float mMusicSwitch;
	private boolean mSoundEnabled;
	
	/**
	 * Unlike the other state, these public fields are never written to the preferences, so each
	 * new process starts them at 0.
	 */
	public int SelectedLevel;
	public int SelectedChapter;

	private int mWeapon1Status;
	private int mWeapon2Status;
	private int mWeapon3Status;
	private int mCurrentWeapon;
	
	private int ClassicHighScore;
	private int ActionHighScore;
	
	
	private int RevolverLevel;
	private float RevolverReloadingtime;
	private int RevolverBullet;
	
	private int AKLevel;
	private float AKReloadingTime;
	private int AKbullets;

	private int MachineLevel;
	private float MachineReloadingTime;
	private int MachineBullets;
	
	private int OpenThisGameNumber;
	
	private int CurrentLevel;
	private int CurrentChapter;
	private int CurrentWorld;
	private int MaxWorld;
	

	// Singleton instance
	private static UserData INSTANCE;
	
	/**
	 * Stays null until the first init, which replaces it with a new Stats object.
	 */
	public static Stats sStats;
	/**
	 * Public, static and not final, so any class can read or change these shared bounds at run
	 * time.
	 */
	public static int MAXWORLDS = 6;
	public static int MAXLEVELS = 90;
	
	
	/**
	 * The constructor is package-private, so classes outside com.jalvovo.manager must go through
	 * getInstance.
	 */
	UserData() {

	}

	/**
	 * Creates the instance lazily on the first call, and the method lock keeps two threads from
	 * each building one. The instance holds no data until init has run on it.
	 */
	public static synchronized UserData getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserData();
		}
		return INSTANCE;
	}

	/**
	 * Loads only while mSettings is still null, so later calls do nothing and the first caller's
	 * Context picks the preferences. Each value is the stored one, or the default passed to
	 * getInt, getFloat or getBoolean when the key is missing.
	 */
	public synchronized void init(Context pContext) {

		if (mSettings == null) {

			// Initialize
			mSettings = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// One editor is kept for the life of the instance and shared by all setters; each
			// commit writes whatever that editor holds.
			mEditor = mSettings.edit();

			// Get number of unlocked levels, 1 by default
			mUnlockedLevels = mSettings.getInt(UNLOCKED_LEVEL_KEY, 1);

			// Get sound setting, true by default
			mSoundEnabled = mSettings.getBoolean(SOUND_KEY, true);

			// Get money, 0 by default
			mMoney = mSettings.getInt(MONEY_COUNT, 0);

			// Get sound volume, 1.0 by default
			mSoundSwitch = mSettings.getFloat(SOUND_SWITCH, 1.0f);

			// Get music volume, 1.0 by default
			mMusicSwitch = mSettings.getFloat(MUSIC_SWITCH, 1.0f);

			// Get weapon status; weapon 1 defaults to 2, the others to 0
			mWeapon1Status = mSettings.getInt(WEAPON1, 2);
			mWeapon2Status = mSettings.getInt(WEAPON2, 0);
			mWeapon3Status = mSettings.getInt(WEAPON3, 0);

			//HighScore
			ClassicHighScore = mSettings.getInt(CLASSICHIGHSCORE, 0);
			ActionHighScore = mSettings.getInt(ACTIONHIGHSCORE, 0);
			
			// Current Level
			CurrentLevel = mSettings.getInt(CURRENTLEVEL, 1);
			CurrentChapter = mSettings.getInt(CURRENTCHAPTER,1);
			CurrentWorld = mSettings.getInt(CURRENTWORLD,1);
			MaxWorld = mSettings.getInt(MAXWORLD, 1);
			
			
			//Upgrade Weapon
			mCurrentWeapon = mSettings.getInt(CURRENTWEAPON, 0);
			// Each weapon starts at level 1 with its own defaults: revolver 0.9 and 6 bullets, AK
			// 1.8 and 30, machine 2.5 and 48.
			RevolverLevel = mSettings.getInt(REVOLVERLEVEL, 1);
			RevolverReloadingtime = mSettings.getFloat(REVOLVERTIME, 0.9f);
			RevolverBullet = mSettings.getInt(REVOLVERBULLET, 6);
			
			AKLevel = mSettings.getInt(AKLEVEL,1);
			AKReloadingTime = mSettings.getFloat(AKTIME, 1.8f);
			AKbullets = mSettings.getInt(AKBULLET, 30);
			
			MachineLevel = mSettings.getInt(MACHINELEVEL,1);
			MachineReloadingTime = mSettings.getFloat(MACHINETIME,2.5f);
			MachineBullets = mSettings.getInt(MACHINEBULLET,48);
			
			// Starts at 0 and changes only through setOpenThisGameNumber, which saves whatever
			// number it is given.
			OpenThisGameNumber = mSettings.getInt(OPENGAME,0);

			// Filled with a won level's record before StatsTask stores it.
			sStats = new Stats();
		}
	}

	/**
	 * Gets the maximum level that the user has reached.
	 * 
	 * @return the number of the maximum level.
	 */
	public synchronized int getMaxUnlockedLevel() {
		return mUnlockedLevels;
	}

	/**
	 * Gets if sound is muted.
	 * 
	 * @return true if sound is muted. False otherwise.
	 */
	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}

	/**
	 * Gets the money the user already has.
	 * 
	 * @return the user's remaining money
	 */
	public synchronized int getMoney() {
		return mMoney;
	}

	/**
	 * Gets the sound switch value of the user
	 * 
	 * @return the sound switch value
	 */
	public synchronized float getmSoundSwitch() {
		return mSoundSwitch;
	}

	public synchronized float getmMusicSwitch() {
		return mMusicSwitch;
	}

	public synchronized int getmWeapon1Status() {
		return mWeapon1Status;
	}
	
	public synchronized int getmWeapon2Status() {
		return mWeapon2Status;
	}
	
	public synchronized int getmWeapon3Status() {
		return mWeapon3Status;
	}
	
	public synchronized int getmCurrentWeapon(){
		return mCurrentWeapon;
	}
	
	public synchronized int getClassicHighScore(){
		return ClassicHighScore;
	}
	
	public synchronized int getActionHighScore(){
		return ActionHighScore;
	}

	public synchronized int getRevolverLevel(){
		return RevolverLevel;
	}
	
	public synchronized int getRevolverBullet(){
		return RevolverBullet;
	}
	
	public synchronized float getRevolverReloadingtime(){
		return RevolverReloadingtime;
	}

	public synchronized int getAKLevel(){
		return AKLevel;
	}
	public synchronized int getAKbullets(){
		return AKbullets;
	}
	public synchronized float getAKReloadingTime(){
		return AKReloadingTime;
	}

	public synchronized int getMachineLevel(){
		return MachineLevel;
	}
	public synchronized int getMachineBullets(){
		return MachineBullets;
	}
	public synchronized float getMachineReloadingTime(){
		return MachineReloadingTime;
	}
	
	public synchronized int getOpenThisGameNumber(){
		return OpenThisGameNumber;
	}
	
	public synchronized int getCurrentLevel(){
		return CurrentLevel;
	}
	
	public synchronized int getCurrentChapter(){
		return CurrentChapter;
	}
	
	public synchronized int getCurrentWorld(){
		return CurrentWorld;
	}
	
	public synchronized int getMaxWorld(){
		return MaxWorld;
	}

	/**
	 * Unlocks the next level and updates the shared preferences.
	 */
	public synchronized void unlockNextLevel() {

		// The count has no upper bound here; from the fresh-save value 1, two calls give 3.
		mUnlockedLevels++;

		// Update the shared preferences with the new number of unlocked levels
		mEditor.putInt(UNLOCKED_LEVEL_KEY, mUnlockedLevels);
		// commit blocks until the write finishes and returns whether it worked. Its result is not
		// read, so the field keeps the new count even if the write fails.
		mEditor.commit();

	}

	/**
	 * Sets if sound is muted. Commits the value into the shared preferences.
	 * 
	 * @param pEnableSound
	 *            true if sound is muted. False otherwise.
	 */
	public synchronized void setSoundMuted(boolean pEnableSound) {

		mSoundEnabled = pEnableSound;

		// Update the shared preferences with the new sound value
		mEditor.putBoolean(SOUND_KEY, mSoundEnabled);
		mEditor.commit();

	}

	/**
	 * Set the money data;
	 */
	public synchronized void setMoney(int Money) {
		// Saved exactly as given; nothing here checks the range, so a negative total would be
		// stored too.
		mMoney = Money;
		// Update
		mEditor.putInt(MONEY_COUNT, mMoney);
		mEditor.commit();
	}

	/**
	 * Set the soundswitch;
	 */
	public synchronized void setmSoundSwitch(float sound) {
		// The volume is saved as given, with no clamp to the 1.0 default.
		mSoundSwitch = sound;
		// Update
		mEditor.putFloat(SOUND_SWITCH, mSoundSwitch);
		mEditor.commit();
	}

	public synchronized void setmMusicSwitch(float music) {
		mMusicSwitch = music;
		// Update
		mEditor.putFloat(MUSIC_SWITCH, mMusicSwitch);
		mEditor.commit();
	}

	public synchronized void setWeapon1(int status) {
		// Each weapon status is saved as the raw int passed in.
		mWeapon1Status = status;
		// Update
		mEditor.putInt(WEAPON1, mWeapon1Status);
		mEditor.commit();
	}
	public synchronized void setWeapon2(int status) {
		mWeapon2Status = status;
		// Update
		mEditor.putInt(WEAPON2, mWeapon2Status);
		mEditor.commit();
	}
	public synchronized void setWeapon3(int status) {
		mWeapon3Status = status;
		// Update
		mEditor.putInt(WEAPON3, mWeapon3Status);
		mEditor.commit();
	}
	public synchronized void setmCurrentWeapon(int currentweapon){
		// Saves the selected weapon index; a fresh save uses 0.
		mCurrentWeapon = currentweapon;
		mEditor.putInt(CURRENTWEAPON, mCurrentWeapon);
		mEditor.commit();
	}
	
	public synchronized void setClassicHighScore(int highscore){
		// Overwrites the stored score whatever its size, so keeping a best score means the caller
		// compares first.
		ClassicHighScore = highscore;
		mEditor.putInt(CLASSICHIGHSCORE, ClassicHighScore);
		mEditor.commit();
	}
	
	public synchronized void setActionHighScore(int highscore){
		ActionHighScore = highscore;
		mEditor.putInt(ACTIONHIGHSCORE, ActionHighScore);
		mEditor.commit();
	}
	
	public synchronized void setRevolverlevel(int level){
		// Weapon levels are stored as given; the reload time and bullet count are saved separately
		// by their own setters.
		RevolverLevel = level;
		mEditor.putInt(REVOLVERLEVEL, RevolverLevel);
		mEditor.commit();
	}
	
	public synchronized void setAklevel(int level){
		AKLevel = level;
		mEditor.putInt(AKLEVEL, AKLevel);
		mEditor.commit();
	}
	
	public synchronized void setMachinelevel(int level){
		MachineLevel = level;
		mEditor.putInt(MACHINELEVEL, MachineLevel);
		mEditor.commit();
	}
	
	public synchronized void setRevolvertime(float time){
		// Reload times are floats, saved with putFloat to match the getFloat reads in init.
		RevolverReloadingtime = time;
		mEditor.putFloat(REVOLVERTIME, RevolverReloadingtime);
		mEditor.commit();
	}
	public synchronized void setAktime(float time){
		AKReloadingTime = time;
		mEditor.putFloat(AKTIME, AKReloadingTime);
		mEditor.commit();
	}
	public synchronized void setMachinetime(float time){
		MachineReloadingTime = time;
		mEditor.putFloat(MACHINETIME, MachineReloadingTime);
		mEditor.commit();
	}
	
	public synchronized void setRevolverbullet(int bullet){
		// Bullet counts replace the defaults (6, 30 or 48) as soon as any of these setters runs.
		RevolverBullet = bullet;
		mEditor.putInt(REVOLVERBULLET, RevolverBullet);
		mEditor.commit();
	}
	public synchronized void setAkbullet(int bullet){
		AKbullets = bullet;
		mEditor.putInt(AKBULLET, AKbullets);
		mEditor.commit();
	}
	
	public synchronized void setMachinebullet(int bullet){
		MachineBullets = bullet;
		mEditor.putInt(MACHINEBULLET, MachineBullets);
		mEditor.commit();
	}
	
	public synchronized void setOpenThisGameNumber(int number){
		// The caller supplies the new count; nothing here increments it.
		OpenThisGameNumber = number;
		mEditor.putInt(OPENGAME, OpenThisGameNumber);
		mEditor.commit();
	}
	public synchronized void setCurrentlevel(int levelnumber){
		// Each progress setter commits on its own, so updating level, chapter and world means
		// three separate writes.
		CurrentLevel = levelnumber;
		mEditor.putInt(CURRENTLEVEL, CurrentLevel);
		mEditor.commit();
	}
	
	public synchronized void setCurrentchapter(int chapterNumber){
		CurrentChapter = chapterNumber;
		mEditor.putInt(CURRENTCHAPTER, CurrentChapter);
		mEditor.commit();
	}
	
	public synchronized void setCurrentworld(int worldNumber){
		// Saved as given, with no check against MaxWorld or MAXWORLDS.
		CurrentWorld = worldNumber;
		mEditor.putInt(CURRENTWORLD, CurrentWorld);
		mEditor.commit();
	}
	
	public synchronized void setMaxworld(int maxworld){
		// Unlike unlockNextLevel, this takes the new value directly rather than adding one.
		MaxWorld = maxworld;
		mEditor.putInt(MAXWORLD, MaxWorld);
		mEditor.commit();
	}
}
