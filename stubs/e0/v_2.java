/*
 * Stand-in for the ad SDK's interstitial loader: no ad service is reached here.
 * Only the members that StartConverter calls; o() logs that an ad would show.
 */
package e0;

import android.app.Activity;
import android.util.Log;

public class v_2 {

	public static v_2 f() {
		return new v_2();
	}

	public v_2 j(b_2 format) {
		return this;
	}

	public v_2 i(Activity activity) {
		return this;
	}

	public void o(Activity activity) {
		Log.i("e0", "An interstitial ad would show now.");
	}
}
