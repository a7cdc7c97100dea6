/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): the properties of one map element, in file order. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXProperties<T extends TMXProperty> extends ArrayList<T> {
	public boolean containsTMXProperty(final String pName, final String pValue) {
		for (final T property : this) {
			if (property.getName().equals(pName) && property.getValue().equals(pValue)) {
				return true;
			}
		}
		return false;
	}
}
