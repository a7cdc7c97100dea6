/* Stand-in for AndEngine (own code, not AndEngine's): the settings an engine is made with. Only the camera is used. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * Fullscreen, orientation and resolution policy are dropped here, and the setters below return
	 * without storing; AndEngine's EngineOptions keeps them all.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }
	public AudioOptions getAudioOptions() { return this.mAudioOptions; }
	public RenderOptions getRenderOptions() { return this.mRenderOptions; }
	public TouchOptions getTouchOptions() { return this.mTouchOptions; }

	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		return this;
	}

	public static class AudioOptions {
		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) { return this; }
		public AudioOptions setNeedsSound(final boolean pNeedsSound) { return this; }
	}

	public static class RenderOptions {
		private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

		public ConfigChooserOptions getConfigChooserOptions() { return this.mConfigChooserOptions; }
	}

	public static class ConfigChooserOptions {
		public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) { return this; }
	}

	public static class TouchOptions {
		public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) { return this; }
	}
}
