// Stand-in for the video caching proxy behind MyApplication.getProxy(ctx): no cache; the player gets the URL itself.
package videocache;

import android.content.Context;

public class VideoCacheProxy {
    public VideoCacheProxy(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
