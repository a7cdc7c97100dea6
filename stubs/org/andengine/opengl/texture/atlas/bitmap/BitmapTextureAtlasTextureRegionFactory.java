/*
 * Stand-in for AndEngine (own code, not AndEngine's): regions from PNG assets take the image's
 * width and height (read from its header); tiled ones are split by columns and rows. A missing or
 * unreadable asset fails as loading it would.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext, pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, size[0], size[1]);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pContext, pAssetPath);
		if (pTextureX + size[0] > pBitmapTextureAtlas.getWidth() || pTextureY + size[1] > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " does not fit its atlas");
		}
		return new TextureRegion(pBitmapTextureAtlas, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, pAssetPath);
		return new TiledTextureRegion(pBitmapTextureAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Width and height from the PNG header (signature, then the IHDR chunk). */
	private static int[] readSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			final DataInputStream data = new DataInputStream(in);
			final byte[] head = new byte[16];
			data.readFully(head);
			if ((head[0] & 0xFF) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G' || head[12] != 'I' || head[13] != 'H') {
				throw new IOException("Not a PNG image");
			}
			return new int[] { data.readInt(), data.readInt() };
		} catch (final IOException e) {
			throw new IllegalStateException("Failed loading bitmap asset: " + path, e);
		}
	}
}
