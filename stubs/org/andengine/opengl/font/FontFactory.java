/* Stand-in for AndEngine (own code, not AndEngine's): fonts from TTF assets; a missing asset fails as loading it would. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * This stub ignores the font manager and the anti-alias, colour and stroke arguments and
	 * returns a plain Font, while AndEngine returns a StrokeFont built from them.
	 */
	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			if (in.read() < 0) {
				throw new IOException("Empty font file");
			}
		} catch (final IOException e) {
			throw new IllegalStateException("Failed loading font asset: " + path, e);
		}
		return new Font(pTexture, pSize);
	}
}
