// Stands for the old support library's ActionBar, named by the served video player (cn.jzvd 6.2.12).
package android.support.v7.app;

public abstract class ActionBar {

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void show();

    public abstract void hide();
}
