/* Stand-in for Baidu's AdView (own code; the ad service is not rebuilt): a plain empty View; the app id and secret are not kept. */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext, final String pAdPlaceId) {
		super(pContext);
	}

	public static void setAppSid(final Context pContext, final String pAppSid) {
	}

	public static void setAppSec(final Context pContext, final String pAppSec) {
	}
}
