/* Stand-in for AndEngine (own code, not AndEngine's): turns an entity from one angle to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(span(this.mFrom, this.mTo, pPercentage));
	}
}
