/*
 * Billing plugin for provider 1, built on GameInterface. init stores the activity, creates a
 * Handler on the calling thread and the billing Runnable, then initializes the SDK, so pay must
 * come after init. pay checks the point, saves it in mPoint and posts the Runnable 100 ms later,
 * so it returns before any billing happens. The Runnable turns mPoint into a three-digit billing
 * index, and the SDK callback reports the outcome to native code through GameJNI.post.
 */
package yct.game.fanekuai;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import java.lang.ref.WeakReference;

public class PayPluginmobile implements GameJNI.PayWrapper {
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	/**
	 * Only the length, 13, is read in this class: it limits pay to points below 13, and the codes
	 * themselves are not sent to the SDK.
	 */
	public static final String[] PAY_NUM = {
		"30000923232801", "30000923232802", "30000923232804", "30000923232805",
		"30000923232806", "30000923232807", "30000923232808", "30000923232809",
		"30000923232810", "30000923232803", "30000923232801",  "30000923232801",
		"30000923232801"};
	public static final int
		GE_EVENT       = 0,
		GE_LEVEL_START = 100000,
		GE_LEVEL_END   = 200000,
		GE_LEVEL_FAIL  = 300000,
		GE_END         = 400000;
	
	/**
	 * Converts a zero-based point to a one-based, zero-padded index: 0 gives "001", 8 gives "009",
	 * 9 gives "010" and 12 gives "013".
	 */
	private static String getBillingIndex(int i) {

		return i < 9 ? "00" + (i + 1) : "0" + (i + 1);
	}
	
	private WeakReference<Activity> iActivity;
	private Activity mActivity;
	
	private Handler mHandler;
	private Runnable mRunnable;
	
	/**
	 * Shared between pay and the delayed Runnable. A second pay within the 100 ms delay overwrites
	 * it, so both queued runs bill the later point.
	 */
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
                    GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
                        @Override
                        public void onResult(int resultCode, String billingIndex, Object obj) {
                            String result = "";
                            switch (resultCode) {
                                case 1:
                                	// When obj reads "10" only the toast text differs;
                                	// CALL_SUCCESS is posted in both cases.
                                	if ("10".equals(obj.toString()))
                                		result = "短信计费超时";
                                	else 
                                		result = "购买道具：[" + billingIndex + "] 成功！";
                                	GameJNI.post(GameJNI.CALL_SUCCESS);
                                	break;
                                case 2:
                                    result = "购买道具：[" + billingIndex + "] 失败！";
                                    GameJNI.post(GameJNI.CALL_FAILED);
                                    break;
                                // Any other result code only shows a toast, so native code gets no
                                // post for it.
                                default:
                                    result = "购买道具：[" + billingIndex + "] 取消！";
                                    break;
                            }
                            Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                        }
                    };
					
					String billingIndex = getBillingIndex(mPoint);
                    GameInterface.doBilling(mActivity, true, true, billingIndex, null, payCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		};
		
        try {            
            // Exceptions are printed and swallowed, so init returns true even if SDK setup throws.
            GameInterface.initializeApp(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		return true;
	}

	
	@Override
	public void exit() {
		GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				GameJNI.exitGame();
			}
			
			@Override
			public void onCancelExit() {
				Toast.makeText(mActivity, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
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

        // Out-of-range points fail at once with CALL_FAILED and -1. Otherwise 0 means only that
        // billing was queued, and the real result arrives later through post.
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
	
}
