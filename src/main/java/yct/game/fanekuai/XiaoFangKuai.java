/*
 * Cocos2d-x activity that hosts the game. The static block loads the cocos2dcpp native library
 * before GameJNI's native methods are used. onCreate reads the SIM operator code, installs this
 * activity and the matching PayWrapper in GameJNI, then initializes that plugin.
 */
package yct.game.fanekuai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class XiaoFangKuai extends Cocos2dxActivity {
	
	static {
	     System.loadLibrary("cocos2dcpp");
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		m_activity = this;

        TelephonyManager tm = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE); 
		String operatorString = tm.getSimOperator();
		// A null or unmatched code leaves provider at its current value, 1 unless set earlier, so
		// the provider 1 plugin is used.
		if (operatorString != null) {
			if (operatorString.equals("46000") || operatorString.equals("46002")) {
				provider = 1;
			} else if (operatorString.equals("46001")) {
				provider = 2;
			} else if (operatorString.equals("46003")) {
				provider = 3;
			}
		}
		
		GameJNI.activity = new WeakReference<Activity>(this);
		if (provider == 1) {
			GameJNI.payInstance = new PayPluginmobile();
		} else if (provider == 2) {
			GameJNI.payInstance = new PayPluginunicom();
		} else if (provider == 3) {
			GameJNI.payInstance = new PayPlugintelecom();
		}
		
		// onCreate runs on the main thread, so each plugin's Handler is bound to the main Looper.
		GameJNI.payInstance.init(this);
	}
	
	
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The arguments are red, green, blue, alpha, depth and stencil sizes: RGB565 with no
		// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * 1 -- mobile
	 * 2 -- unicom
	 * 3 -- telecom
	 */
	public static int provider = 1;
	
	public static Activity m_activity;
}
