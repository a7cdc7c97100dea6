/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a tile layer, sized like the map and centred on it; nothing is drawn. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	TMXLayer(final float pWidth, final float pHeight) {
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
	}
}
