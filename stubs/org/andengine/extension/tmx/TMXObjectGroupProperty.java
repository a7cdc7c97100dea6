/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a property of an object group. */
package org.andengine.extension.tmx;

public class TMXObjectGroupProperty extends TMXProperty {
	TMXObjectGroupProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
