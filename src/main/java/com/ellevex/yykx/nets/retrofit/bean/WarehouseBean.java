package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 仓库详情 (reply of warehouse/detail); nothing reads its fields yet.
 */
public class WarehouseBean implements Serializable {
}
