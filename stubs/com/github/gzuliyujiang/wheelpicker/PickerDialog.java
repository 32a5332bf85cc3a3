// Part of the stand-in for the picker library: the bottom dialog shared by DatePicker and OptionPicker
// (cancel, title, confirm; the wheels below).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class PickerDialog extends Dialog {
    final FrameLayout body;
    private final TextView title;

    PickerDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        TextView cancel = button(activity, "取消", v -> dismiss());
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        TextView ok = button(activity, "确定", v -> {
            dismiss();
            onConfirm();
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(ok);
        body = new FrameLayout(activity);
        body.setPadding(pad, 0, pad, pad);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(header);
        root.addView(body);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    abstract void onConfirm();

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    private static TextView button(Activity activity, String text, View.OnClickListener click) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setOnClickListener(click);
        return button;
    }
}
