// Stand-in for the app-update library's OnBtnClickListener: a dialog button click; true when it is handled.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
