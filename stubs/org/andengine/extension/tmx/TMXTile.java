/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a non-empty cell of a tile layer; rows count from the top. */
package org.andengine.extension.tmx;

public class TMXTile {
	private final int mTileColumn, mTileRow, mTileWidth, mTileHeight;

	TMXTile(final int pTileColumn, final int pTileRow, final int pTileWidth, final int pTileHeight) {
		this.mTileColumn = pTileColumn;
		this.mTileRow = pTileRow;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public int getTileColumn() { return this.mTileColumn; }
	public int getTileRow() { return this.mTileRow; }
	public int getTileWidth() { return this.mTileWidth; }
	public int getTileHeight() { return this.mTileHeight; }
}
