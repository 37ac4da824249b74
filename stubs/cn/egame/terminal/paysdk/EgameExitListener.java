// Stand-in for the China Telecom game billing SDK (billing is not rebuilt here): its exit confirmation's answer.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();
	void cancel();
}
