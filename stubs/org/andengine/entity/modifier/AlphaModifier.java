/* Stand-in for AndEngine (own code, not AndEngine's): fades an entity's alpha. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(span(this.mFrom, this.mTo, pPercentage));
	}
}
