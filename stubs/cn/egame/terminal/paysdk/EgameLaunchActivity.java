// Stand-in for the China Telecom game billing SDK's launch screen (billing is not rebuilt here):
// it opens the game activity named by the app's string g_class_name, and finishes.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EgameLaunchActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int id = getResources().getIdentifier("g_class_name", "string", getPackageName());
		startActivity(new Intent().setClassName(this, getString(id)));
		finish();
	}
}
