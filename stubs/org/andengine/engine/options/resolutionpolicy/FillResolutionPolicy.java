/* Stand-in for AndEngine (own code, not AndEngine's): the render view fills its parent. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
