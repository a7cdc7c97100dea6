/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
