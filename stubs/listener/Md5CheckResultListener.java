// Stand-in for the app-update library's Md5CheckResultListener: result of checking the downloaded apk.
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean result);
}
