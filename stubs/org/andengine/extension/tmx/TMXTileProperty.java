/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a property of a tileset tile. */
package org.andengine.extension.tmx;

public class TMXTileProperty extends TMXProperty {
	TMXTileProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
