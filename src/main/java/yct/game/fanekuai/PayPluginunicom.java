/*
 * Billing plugin for provider 2, built on the Utils pay SDK. init creates a Handler and Runnable
 * and registers a context listener with an empty body. pay stores the point and runs the Runnable
 * 100 ms later, which sends PAY_NUM[mPoint] as the pay code. Outcomes arrive in the static
 * offLineListener, which posts them to native code. exit skips the SDK and calls native exitGame
 * directly.
 */
package yct.game.fanekuai;

import android.app.Activity;
import android.os.Handler;

import com.unicom.dcLoader.Utils;
import com.unicom.dcLoader.Utils.UnipayPayResultListener;

import java.lang.ref.WeakReference;

public class PayPluginunicom implements GameJNI.PayWrapper {
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	/**
	 * Pay codes indexed by point. With 10 entries the valid points are 0 to 9, and points 0 to 3
	 * all send "001".
	 */
	public static final String[] PAY_NUM = {
		"001", "001", "001", "001", "005",
		"006", "007", "008", "009", "010"};
	public static final int
		GE_EVENT       = 0,
		GE_LEVEL_START = 100000,
		GE_LEVEL_END   = 200000,
		GE_LEVEL_FAIL  = 300000,
		GE_END         = 400000;
	
	private static String getBillingIndex(int i) {

		return i < 9 ? "00" + (i + 1) : "0" + (i + 1);
	}
	
	private WeakReference<Activity> iActivity;
	private Activity mActivity;
	
	private Handler mHandler;
	private Runnable mRunnable;
	
	public int mPoint;
	
	@Override
	public boolean init(Activity activity) {
		
        mActivity = activity;
        iActivity = new WeakReference<Activity>(activity);
        
        mHandler  = new Handler();
        mRunnable = new Runnable() {
        	
			@Override
			public void run() {
				
				System.out.println(mPoint);
				try {
					String code = PAY_NUM[mPoint];
                    Utils.getInstances().pay(mActivity, code, offLineListener);                    
                    
                } catch (Exception e) {
                	e.printStackTrace();
                }
			}
		};
		
        try {            
            // This listener body is empty; the result of each purchase goes to offLineListener,
            // which is passed with every pay call.
            Utils.getInstances().initPayContext(mActivity, new UnipayPayResultListener() {
				@Override
				public void PayResult(String payCode, int flag, int flag2, String error) {
					
				}
			});
        } catch (Exception e) {
            e.printStackTrace();
        }
		        
		return true;
	}

	
	@Override
	public void exit() {
		GameJNI.exitGame();
	}
	

	@Override
	public void moreGame() {
		
	}
	

	@Override
	public int event(int e, Object args) {

		return 0;
	}
	

	@Override
	public int pay(int point) {
		
		int rVal = 0;

        // A point of 10 or more fails at once with CALL_FAILED and -1. A return of 0 only means
        // the request was queued.
        if (point >= PAY_NUM.length) {
        	GameJNI.post(GameJNI.CALL_FAILED);
            rVal = -1;
        } else {
        	mPoint = point;
        	
        	// 0.1后执行mRunnable
        	mHandler.postDelayed(mRunnable, 100);
        }
        return rVal;
	}
	
	private static UnipayPayResultListener offLineListener = new UnipayPayResultListener() {
		@Override
		public void PayResult(String payCode, int flag, int flag2, String error) {
		    // Flag 1 posts CALL_SUCCESS and flag 2 posts CALL_FAILED; any other flag posts
		    // nothing.
		    switch (flag) {
		    case 1:
		    	GameJNI.post(GameJNI.CALL_SUCCESS);
		        break;
		    case 2:
		    	GameJNI.post(GameJNI.CALL_FAILED);
		        break;
		    default:
		        break;
		    }
		}
	};

}
