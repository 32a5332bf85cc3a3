// Stand-in for the app-update library's UiConfig: the dialog style, accepted (the stand-in shows no dialog).
package model;

public class UiConfig {
    public void setUiType(String uiType) {
    }
}
