/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): an <objectgroup> with its properties and objects, in file order. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final TMXProperties<TMXObjectGroupProperty> mTMXObjectGroupProperties;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<>();

	TMXObjectGroup(final TMXProperties<TMXObjectGroupProperty> pTMXObjectGroupProperties) {
		this.mTMXObjectGroupProperties = pTMXObjectGroupProperties;
	}

	public TMXProperties<TMXObjectGroupProperty> getTMXObjectGroupProperties() {
		return this.mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}
}
