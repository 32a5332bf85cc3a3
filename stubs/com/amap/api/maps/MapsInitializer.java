// Stand-in for the vendor map SDK's MapsInitializer: the privacy consent calls are accepted.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    /**
     * Consent is not recorded here; the vendor map SDK needs it before a map is shown.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
