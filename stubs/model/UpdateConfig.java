// Stand-in for the app-update library's UpdateConfig: the notification icon is used; the Wi-Fi and md5 checks
// are accepted and not made.
package model;

public class UpdateConfig {
    private int notifyImgRes;

    public void setCheckWifi(boolean checkWifi) {
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
    }

    public void setNotifyImgRes(int resId) {
        notifyImgRes = resId;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }
}
