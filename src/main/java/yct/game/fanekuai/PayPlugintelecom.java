/*
 * Billing plugin for provider 3, built on EgamePay. pay validates the point, stores it and posts a
 * Runnable 100 ms later. That Runnable calls Pay_telecom, which looks up the item alias and hands
 * it as a Message to the static jniHandler, where EgamePay.pay is started. Only a successful
 * payment reaches native code, through payCodeCallback and GameJNI.post; failure and cancel just
 * show toasts. mActivity is static, so the static handler and every instance use the activity from
 * the latest init.
 */
package yct.game.fanekuai;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PayPlugintelecom implements GameJNI.PayWrapper {
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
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
	
	
	private static String getBillingIndex(int i) {

		return i < 9 ? "00" + (i + 1) : "0" + (i + 1);
	}
	
	private WeakReference<Activity> iActivity;
	private Handler mHandler;
	private Runnable mRunnable;
	
	public int mPoint;
	
	static Activity mActivity;
	
	// 道具别名集 
	public static String[] AliasCode = {
		"TOOL1", "TOOL1", "TOOL1", "TOOL1", "TOOL2", 
		"TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL6"};
	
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
                    Pay_telecom(mPoint);
                    
                } catch (Exception e) {
                	e.printStackTrace();
                }
			}
		};
		
        try {            
        	EgamePay.init(mActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		        
		return true;
	}

	
	@Override
	public void exit() {
		// Posted to the UI thread so EgamePay.exit runs there whatever thread called exit.
		// Confirming calls native exitGame; cancelling does nothing.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.exit(mActivity, new EgameExitListener() {
					@Override
					public void exit() {
						GameJNI.exitGame();
					}
					
					@Override
					public void cancel() {
					}
				});
			}
		});
	}
	

	@Override
	public void moreGame() {
		EgamePay.moreGame(mActivity);
	}
	

	@Override
	public int event(int e, Object args) {

		return 0;
	}
	

	@Override
	public int pay(int point) {
		
		int rVal = 0;

        // Both arrays bound the point, so the smaller AliasCode, with 10 entries, decides. Point
        // 10 is below PAY_NUM's 13 but still fails with CALL_FAILED and -1. Several points share
        // one alias: 0 to 3 all map to "TOOL1", and 8 and 9 both map to "TOOL6".
        if (point >= PAY_NUM.length || point >= AliasCode.length) {
        	GameJNI.post(GameJNI.CALL_FAILED);
            rVal = -1;
        } else {
        	mPoint = point;
        	
        	// 0.1后执行mRunnable
        	mHandler.postDelayed(mRunnable, 100);
        }
        return rVal;
	}
	
	public static void payCodeCallback(String payAlias) {
		GameJNI.post(GameJNI.CALL_SUCCESS);
	}
	
	/**
	 * Created when the class is initialized, so the thread that first loads the class needs a
	 * Looper, and payments are then started on that thread.
	 */
	private static Handler jniHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			String param=(String)msg.obj;
			// 根据别名查询道具信息，并使用接口进行支付
			Toast.makeText(mActivity,"道具别名：" + param, Toast.LENGTH_SHORT).show();
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias",param);
			EgamePay.pay(mActivity, payParams, new EgamePayListener() {
				@Override
				public void paySuccess(Map<String, String> params) {
					// The alias is read back from the result map, but payCodeCallback ignores it
					// and posts CALL_SUCCESS regardless.
					payCodeCallback(params.get("toolsAlias"));
				}
				@Override
				public void payFailed(Map<String, String> params, int errorInt) {
					Toast.makeText(mActivity,"支付失败：" + errorInt, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void payCancel(Map<String, String> params) {
					Toast.makeText(mActivity,"支付已取消", Toast.LENGTH_SHORT).show();
				}
			});	
		}
	};
	
	
	/**
	 * Message.obtain takes a pooled message. index must be a valid AliasCode position, which pay
	 * checks before queuing.
	 */
	public static void Pay_telecom(int index) {
		Message msg = Message.obtain();
		msg.obj=AliasCode[index];
		jniHandler.sendMessage(msg);
	}

}
