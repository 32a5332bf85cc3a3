/*
 * Gives typed access to the icon and message views of the yykx_basic_ui_toast layout. inflate
 * builds the layout and passes the root to bind, and bind looks up both views by id and builds the
 * binding only when both exist. The binding sets no image or text; callers do that through the two
 * fields.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

/**
 * 水平Toast
 */
public final class YykxBasicUiToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView ivIcon;
    
    @NonNull
    public final TextView message;
    
    private YykxBasicUiToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YykxBasicUiToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor sized by a parent, so the caller must
        // supply a container or window.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YykxBasicUiToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.yykx_basic_ui_toast, parent, false);
        // A true flag needs a non-null parent. The root is attached before bind runs, so a failing
        // bind leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YykxBasicUiToastBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it below.
        int id;
        // ivIcon is checked before message, so if both are missing the error names only ivIcon.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast to succeed.
            return new YykxBasicUiToastBinding((LinearLayout) rootView, ivIcon, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, with the resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
