/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a loaded map; its tile layers are also its children. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class TMXTiledMap extends Entity {
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<>();

	TMXTiledMap(final float pWidth, final float pHeight) {
		super(0, 0, pWidth, pHeight);
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}
}
