/*
 * Renders the delivery orders of a route as numbered cards. Each card shows the order number with
 * its 1-based position, serial, store, receiver, phone, a combined memo, a secret-flag icon, an
 * address tagged in red for a first delivery, and a status badge. The type set through setType
 * decides for every row whether the navigation button appears, and an OrderListener set through
 * setListener receives navigation and sign-for taps with the row's order. For an order in the PSZ
 * status, a sign-for button replaces the badge. Both setters only change fields, so rows already
 * bound change only after the adapter is refreshed.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import java.util.Objects;

public class LineOrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    /**
     * Receives the button taps. It may stay null, and then taps do nothing.
     */
    private OrderListener listener;
    /**
     * Starts at 1, so the navigation button shows until setType is given another value.
     */
    private int type = 1;

    public LineOrderAdapter() {
        this(R.layout.item_line_order);
    }

    public LineOrderAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    //type=1可以导航,type=其他则不可以导航
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        if (type == 1) {
            helper.setGone(R.id.tvNavigation, false);
        } else {
            helper.setGone(R.id.tvNavigation, true);
        }

        // Position of this order in the adapter's data list, used for the 1-based number in the
        // order title.
        int number = getItemPosition(item);

        // The remark block hides only when all three memos are empty or null. Otherwise they are
        // joined with no separator, a null memo adding nothing.
        if (TextUtils.isEmpty(item.getSellerMemo()) && TextUtils.isEmpty(item.getBuyerMemo()) && TextUtils.isEmpty(item.getAppendMemo())) {
            helper.setGone(R.id.tvHasRemark, true);
            helper.setGone(R.id.view1, true);
            helper.setGone(R.id.tvRemark, true);
        } else {
            helper.setGone(R.id.tvHasRemark, false);
            helper.setGone(R.id.view1, false);
            helper.setGone(R.id.tvRemark, false);
            helper.setText(R.id.tvRemark, Objects.toString(item.getSellerMemo(), "") + Objects.toString(item.getBuyerMemo(), "")
                    + Objects.toString(item.getAppendMemo(), ""));
        }

        if (item.isSecretFlag()) {
            helper.setGone(R.id.ivBm, false);
        } else {
            helper.setGone(R.id.ivBm, true);
        }

        // Position 0 with deliver number "D1" gives "配送单1: D1".
        helper.setText(R.id.tvOrderNo, "配送单" + (number+1) + ": " + item.getDeliverNo());
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
        helper.setText(R.id.tvShopName, item.getStoreName());
        helper.setText(R.id.tvName, item.getReceiver());
        helper.setText(R.id.tvPhone, item.getTelephone());

        String address = item.getCity() + " " + item.getArea() + " " + item.getAddress();
        // Only a newFlag of exactly 1 gets the prefix. The prefix "[首次配送]" is 6 characters, so for
        // an address "A B C" the red span covers 0 to 6 and the grey span covers 6 to 11, which
        // spans the whole text.
        if (item.getNewFlag() == 1) {
            SpannableString spanString = new SpannableString("[首次配送]" + address);
            String splitStr = "[首次配送]";
            ForegroundColorSpan fColorSpan = new ForegroundColorSpan(Color.parseColor("#F03A24"));
            spanString.setSpan(fColorSpan, 0, splitStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan addressColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            spanString.setSpan(addressColorSpan, splitStr.length(), splitStr.length() + address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvAddress, spanString);
        } else {
            helper.setText(R.id.tvAddress, address);
        }

        // These two lines reset the row before the switch: the sign-for button is hidden and the
        // badge is shown. Recycled views may carry the PSZ layout from a previous row, and only
        // the PSZ case flips them.
        helper.setGone(R.id.tvSignFor, true);
        helper.setGone(R.id.tvOrderStatus, false);

        switch (item.getDeliverStatus()) {
            case SPConfig.ORDER_STATUS_DZP:
                helper.setText(R.id.tvOrderStatus, "待指派");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_DFC:
                helper.setText(R.id.tvOrderStatus, "待发车");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_PSZ:
                // For an order in delivery, the sign-for button takes the badge's place. The
                // badge's text and style are still set, though the badge stays hidden.
                helper.setGone(R.id.tvOrderStatus, true);
                helper.setGone(R.id.tvSignFor, false);
                helper.setText(R.id.tvOrderStatus, "配送中");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_PS));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_psz);
                break;
            case SPConfig.ORDER_STATUS_YWC:
                helper.setText(R.id.tvOrderStatus, "已完成");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_WC));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_ywc);
                break;
            case SPConfig.ORDER_STATUS_YQX:
                helper.setText(R.id.tvOrderStatus, "已取消");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W4));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_yqx);
                break;
            case SPConfig.ORDER_STATUS_WFQS:
                helper.setText(R.id.tvOrderStatus, "无法签收");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_WFQS));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_wfqs);
                break;
            case SPConfig.ORDER_STATUS_DZC:
                helper.setText(R.id.tvOrderStatus, "待装货");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
        }

        // Listeners are set on every bind, so each click reports the order of the current bind and
        // not an earlier item that the recycled view showed.
        helper.getView(R.id.tvNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quick repeat tap, as judged by RepeatedClickUtil for this view id, is dropped
                // before the listener is reached.
                if (RepeatedClickUtil.isFastDoubleClick(view.getId())) return;
                if (listener != null) {
                    listener.navigation(item);
                }
            }
        });
        // Uses the same guard and null check as navigation and reports through signFor. This
        // button is visible only for PSZ orders, so taps come only from those rows.
        helper.getView(R.id.tvSignFor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatedClickUtil.isFastDoubleClick(view.getId())) return;
                if (listener != null) {
                    listener.signFor(item);
                }
            }
        });
    }

    /**
     * Implemented by whoever calls setListener. Each method receives the OrderModel bound to the
     * tapped row.
     */
    public interface OrderListener {
        void navigation(OrderModel orderModel);

        void signFor(OrderModel orderModel);
    }
}
