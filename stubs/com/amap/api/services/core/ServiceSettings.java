// Stand-in for the vendor search SDK's ServiceSettings: the privacy consent calls are accepted.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    /**
     * Consent is not recorded here; the vendor search SDK needs it first.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
