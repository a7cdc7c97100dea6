/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a property of an object. */
package org.andengine.extension.tmx;

public class TMXObjectProperty extends TMXProperty {
	TMXObjectProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
