package yct.game.fanekuai.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
