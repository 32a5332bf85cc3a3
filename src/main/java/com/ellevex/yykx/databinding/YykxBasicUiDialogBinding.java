/*
 * Gives typed access to the views of the yykx_basic_ui_dialog layout: a title, a message, a yes
 * and a no control, and a divider. Unlike the LinearLayout-based bindings, its root is a
 * RelativeLayout. inflate builds the layout and passes the root to bind, and bind checks each of
 * the five views by id before it creates the instance. Showing, hiding or filling these views is
 * left to callers.
 */
package com.ellevex.yykx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevex.yykx.R;

/**
 * 提示弹框样式
 */
public final class YykxBasicUiDialogBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout to match the cast in bind; a root of any other class makes bind
     * throw.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final TextView message;
    
    @NonNull
    public final TextView no;
    
    @NonNull
    public final TextView title;
    
    /**
     * Held as a plain View, so any view class under this id passes the lookup; it is the only
     * field without a narrower type.
     */
    @NonNull
    public final View viewLine;
    
    @NonNull
    public final TextView yes;
    
    /**
     * Private and reached only from bind. The four TextView parameters share a type, so swapping
     * message, no, title or yes would still compile.
     */
    private YykxBasicUiDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
            @NonNull TextView no, @NonNull TextView title, @NonNull View viewLine,
            @NonNull TextView yes) {
        this.rootView = rootView;
        this.message = message;
        this.no = no;
        this.title = title;
        this.viewLine = viewLine;
        this.yes = yes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YykxBasicUiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YykxBasicUiDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the layout root; attaching, if asked for, is done
        // by addView.
        View root = inflater.inflate(R.layout.yykx_basic_ui_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YykxBasicUiDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it below.
        int id;
        // Lookups run message, no, title, viewLine, yes. For example, if title were missing, the
        // first two succeed and id holds R.id.title when the break leaves the block.
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.no;
            TextView no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.yes;
            TextView yes = ViewBindings.findChildViewById(rootView, id);
            if (yes == null) {
                break missingId;
            }

            // Runs only when all five views exist; the cast then needs the root to be a
            // RelativeLayout.
            return new YykxBasicUiDialogBinding((RelativeLayout) rootView, message, no, title,
                    viewLine, yes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the full resource name of the first id that failed instead of returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
