/* Stand-in for AndEngine (own code, not AndEngine's): a line of text; its size comes from the font. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		// For text that is too long, AndEngine throws its own OutOfCharactersException, not
		// IllegalArgumentException.
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than " + this.mCharactersMaximum + " characters");
		}
		this.mText = pText;
		// Sized as one line in this stub; AndEngine splits the text at newlines.
		this.setSize(this.mFont.getStringWidth(pText.toString()), this.mFont.getLineHeight());
	}

	/** Alignment only matters when drawing, which this stand-in does not do. */
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
	}
}
