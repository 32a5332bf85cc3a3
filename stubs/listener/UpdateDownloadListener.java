// Stand-in for the app-update library's UpdateDownloadListener: download start, progress (percent), finish, error.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
