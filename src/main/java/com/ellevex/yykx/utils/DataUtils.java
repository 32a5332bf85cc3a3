/*
 * Static helpers for the driver app. They check and mask phone numbers, and read cached driver,
 * dictionary and warehouse JSON from the "bsm_sp" preferences store. They map stored codes to
 * display labels, and select, count, filter and join order lists by delivery status. Several order
 * helpers change the given list in place and return it, while others build new lists. Callers pass
 * the lists returned by getDictionary and getWarehouse into the matching lookup overloads.
 */
package com.ellevex.yykx.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.DictionaryModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUtils {


    public static boolean validatePhoneNumber(String phoneNumber) {
        // A null argument throws here. Any length other than 11 returns false before the pattern
        // is compiled.
        if (phoneNumber.length() != 11) {
            return false;
        }

        String regex = "^((13[0-9])|(14[0,1,4-9])|(15[0-3                                                                                                                                                                                       ,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";

        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNumber);

        return matcher.matches();
    }

    public static String hideMiddleFourNumbers(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() == 11) {
            // Keeps the first three and last four digits: "13812345678" becomes "138****5678".
            // Null and other lengths are returned unchanged.
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        } else {
            return phoneNumber;
        }
    }

    public static ApplyModel getDriver() {
        // All three getters read from the same "bsm_sp" store under different keys and parse the
        // stored JSON through JsonUtils.
        String json = SPUtils.getInstance("bsm_sp").getString("driver");
        return JsonUtils.toJavaBean(json, ApplyModel.class);
    }

    public static AllDictionaryModel getDictionary() {
        String json = SPUtils.getInstance("bsm_sp").getString("dictionary");
        return JsonUtils.toJavaBean(json, AllDictionaryModel.class);
    }

    public static List<WarehouseModel> getWarehouse() {
        String json = SPUtils.getInstance("bsm_sp").getString("warehouse");
        // Writes the raw cached warehouse JSON to the error log before parsing it.
        LogUtils.e("", json);

        return JsonUtils.fromJsonString(json, new TypeToken<List<WarehouseModel>>() {
        }.getType());
    }

    /**
     * The type string chooses which dictionary list is searched. The label of the first entry
     * whose dictValue equals value is returned. An unknown type, a missing match, a null
     * dictionary or an empty value all give an empty string, never null.
     */
    public static String getDictionaryData(AllDictionaryModel dictionary, String value, String type) {
        if (null == dictionary) {
            return "";
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if ("合作模式".equals(type)) {
            for (DictionaryModel bean : dictionary.getCooperate_mode()) {
                if (value.equals(bean.getDictValue())) {
                    return bean.getDictLabel();
                }
            }
        }
        if ("准驾车型".equals(type)) {
            for (DictionaryModel bean : dictionary.getLicense_code()) {
                if (value.equals(bean.getDictValue())) {
                    return bean.getDictLabel();
                }
            }
        }
        if ("车辆使用类型".equals(type)) {
            for (DictionaryModel bean : dictionary.getVehicle_use_type()) {
                if (value.equals(bean.getDictValue())) {
                    return bean.getDictLabel();
                }
            }
        }
        if ("车辆来源".equals(type)) {
            for (DictionaryModel bean : dictionary.getVehicle_source()) {
                if (value.equals(bean.getDictValue())) {
                    return bean.getDictLabel();
                }
            }
        }
        if ("车辆类型".equals(type)) {
            for (DictionaryModel bean : dictionary.getVehicle_type()) {
                if (value.equals(bean.getDictValue())) {
                    return bean.getDictLabel();
                }
            }
        }
        if ("车辆型号".equals(type)) {
            for (DictionaryModel bean : dictionary.getVehicle_model()) {
                if (value.equals(bean.getDictValue())) {
                    return bean.getDictLabel();
                }
            }
        }
        return "";
    }

    /**
     * Maps a warehouse code to its name using the first matching entry, or returns "" when the
     * list is null or empty, the code is empty, or nothing matches.
     */
    public static String getWarehouse(List<WarehouseModel> warehouse, String value) {
        if (null == warehouse || warehouse.size() == 0) {
            return "";
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        for (WarehouseModel bean : warehouse) {
            if (value.equals(bean.getWarehouseCode())) {
                return bean.getWarehouseName();
            }
        }

        return "";
    }

    /**
     * Changes the given list in place. Only orders whose status equals ORDER_STATUS_DZC get their
     * select flag set to isSelect, and all other orders keep their flag. A null or empty input
     * returns a new empty list rather than the argument.
     */
    public static List<OrderModel> selectAllGuideOrder(List<OrderModel> list, boolean isSelect) {
        if (null == list || list.size() == 0) {
            return new ArrayList<>();
        }
        for (OrderModel orderModel : list) {
            if (orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC) {
                orderModel.setSelect(isSelect);
            }
        }
        return list;
    }

    /**
     * 已装车
     */
    public static int getGuideOrderNumByZC(List<OrderModel> list) {
        int count = 0;
        if (null == list || list.size() == 0) {
            return count;
        }
        // Counts every DZC order, whether or not it is selected. getSelectGuideOrderNumByZC counts
        // only the selected ones.
        for (OrderModel orderModel : list) {
            if (orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 已装车
     */
    public static int getSelectGuideOrderNumByZC(List<OrderModel> list) {
        int count = 0;
        if (null == list || list.size() == 0) {
            return count;
        }
        for (OrderModel orderModel : list) {
            if (orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC && orderModel.isSelect()) {
                count += 1;
            }
        }
        return count;
    }

    public static List<OrderModel> getSelectGuideOrder(List<OrderModel> list) {
        if (null == list || list.size() == 0) {
            return new ArrayList<>();
        }
        // Builds a new list, so the caller's list is left untouched. It holds DZC orders that are
        // also selected, in their original order.
        List<OrderModel> selectedOrders = new ArrayList<>();
        for (OrderModel orderModel : list) {
            if (orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC && orderModel.isSelect()) {
                selectedOrders.add(orderModel);
            }
        }
        return selectedOrders;
    }

    public static List<DictionaryModel> setSelectDic(List<DictionaryModel> list, int position) {
        if (null == list || list.size() == 0) {
            return new ArrayList<>();
        }
        // Enforces single selection by clearing every entry except the one at position. With three
        // entries and position 1, only index 1 ends up selected. A position outside the list
        // clears all entries.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        return list;
    }

    public static List<OrderModel> getOrder(List<OrderModel> list) {
        if (null == list || list.size() == 0) {
            return new ArrayList<>();
        }
        // Keeps orders in any of the four statuses DZC, DZP, DFC or PSZ in a new list and drops
        // the rest.
        List<OrderModel> selectedOrders = new ArrayList<>();
        for (OrderModel orderModel : list) {
            if (orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC ||
                    orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZP ||
                    orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DFC ||
                    orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_PSZ
            ) {
                selectedOrders.add(orderModel);
            }
        }
        return selectedOrders;
    }

    public static String getString(List<OrderModel> list) {
        if (null == list || list.size() == 0) {
            return "";
        }
        StringBuilder selectedOrders = new StringBuilder();
        for (OrderModel orderModel : list) {
            if (
                    orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC ||
                            orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZP ||
                            orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DFC ||
                            orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_PSZ
            ) {
                // Uses the same four-status filter as getOrder. Every serial is followed by "、",
                // so serials A and B give "A、B、" with a trailing separator, and no matches give
                // "".
                selectedOrders.append(orderModel.getDeliverySerial());
                selectedOrders.append("、");
            }
        }
        return selectedOrders.toString();
    }
}
