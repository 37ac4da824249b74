/*
 * Startup screen that picks the next activity from the SIM operator code, then finishes itself so
 * it leaves the back stack.
 */
package yct.game.fanekuai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgameLaunchActivity;

public class MainActivity extends Activity {
    /**
	 * 1 -- mobile
	 * 2 -- unicom
	 * 3 -- telecom
	 */
	public static int m_provider = 1;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
    	String operatorString = tm.getSimOperator();
        
        // A null operator string starts nothing and leaves this activity open. Codes matching no
        // branch keep m_provider's prior value, 1 by default, and go to XiaoFangKuai.
        if (operatorString != null) {
			if (operatorString.equals("46000") || operatorString.equals("46002")) {
				m_provider = 1;
			} else if (operatorString.equals("46001")) {
				m_provider = 2;
			} else if (operatorString.equals("46003")) {
				m_provider = 3;
			}

			if (3 == m_provider) {
				Intent intent = new Intent(this, EgameLaunchActivity.class);
				startActivity(intent);
				finish();

			} else {
				Intent intent = new Intent(this, XiaoFangKuai.class);
				startActivity(intent);
				finish();
			}
        }
    }
}
