// Stand-in for the China Unicom billing SDK (billing is not rebuilt here): nothing is ever charged.
// A payment answers unpaid unless a test sets paid.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

public class Utils {
	/** Set by tests only. */
	public static boolean paid = false;

	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, paid ? 1 : 2, 0, paid ? "" : "unpaid");
	}
}
