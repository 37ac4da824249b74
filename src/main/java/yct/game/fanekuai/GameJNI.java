/*
 * Static bridge between the game and the billing layer. Pay, Exit and MoreGame forward to
 * whichever PayWrapper is held in payInstance, and they do nothing while it is null. Results go
 * back to native code through post and exitGame. XiaoFangKuai.onCreate fills both static fields,
 * and it must run before Vibrate is used.
 */
package yct.game.fanekuai;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import java.lang.ref.WeakReference;

public class GameJNI {
	public static final int CALL_PASS = 1;
	public static final int CALL_FAILED = 0;
	/**
	 * CALL_PASS and CALL_SUCCESS share the value 1, so native code receives the same number for
	 * both.
	 */
	public static final int CALL_EXCEPTION = 2;
	public static final int CALL_SUCCESS = 1;
	
    public static WeakReference<Activity> activity;
    public static PayWrapper payInstance;
    
    public static void Pay(int point) {
        if (payInstance != null) {
            payInstance.pay(point);
        }
    }
    
    public static void Exit() {
        if (payInstance != null) {
            payInstance.exit();
        }
    }
    
    public static void MoreGame() {
        if (payInstance != null) {
            payInstance.moreGame();
        }
    }
    
    public static int GetProvider() {
        return XiaoFangKuai.provider;
    }
    
    public static void Vibrate(long milliseconds){
    	Vibrator vib=(Vibrator) activity.get()
    			.getSystemService(Service.VIBRATOR_SERVICE);
    	vib.vibrate(milliseconds);
    }
    
    public static void Vibrate(long[] pattern,boolean isRepeat){
    	Vibrator vib=(Vibrator) activity.get()
    			.getSystemService(Service.VIBRATOR_SERVICE);
    	// Android reads the second argument as the index in pattern to loop back to, so true
    	// repeats from the second element and -1 plays the pattern once.
    	vib.vibrate(pattern, isRepeat?1:-1);
    }
    
    // 回调
    public static native void post(int result);
    // 退出游戏
    public static native void exitGame();
    // 震动游戏
    public static void shake(){
     		 GameJNI.Vibrate(100);
     }
    // 友盟分析
    /**
     * @param level_Id=关卡Id
     */
    public static void umengLevel(String level_Id, int TypeId){
    	System.out.println("taskid ======= " + level_Id);
    	switch (TypeId) {
    	default:
    			break;
    	}
    }
    public static void umengUseProp(String propId, double propPrice){
    }
    
    public interface PayWrapper {
        static final int EVENT_RESUME = 0;
        static final int EVENT_PAUSE = 1;
        boolean init(Activity activity);
        int pay(int point);
        void exit();
        void moreGame();
        int event(int e, Object args);
    }
}
