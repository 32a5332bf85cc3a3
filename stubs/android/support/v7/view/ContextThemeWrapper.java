// Stands for the old support library's ContextThemeWrapper, named by the served video player (cn.jzvd 6.2.12).
package android.support.v7.view;

/**
 * Inherits the platform class, while the library's class extends ContextWrapper and handles themes
 * itself.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
