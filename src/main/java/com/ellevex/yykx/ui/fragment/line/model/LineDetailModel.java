/*
 * Plain serializable data holder for the details of one delivery line: each field is written
 * through its setter and read back through the matching getter, with no validation, derived values
 * or links between fields, so any mix of values, nulls and zeros can be stored.
 */
package com.ellevex.yykx.ui.fragment.line.model;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; with no serialVersionUID
 * declared, the runtime derives one from the class structure, so adding, removing or retyping a
 * field makes copies serialized before the change unreadable.
 */
public class LineDetailModel implements Serializable {

    /**
     * deliverCount : 当前点位数
     * setDriverTime : 指定司机到线路的时间
     */

    private int id;
    /**
     * Text fields start as null and stay null until their setter is called; nothing here checks
     * for null or empty strings.
     */
    private String lineCode;
    private int driverVehicleId;
    private String warehouseCode;
    private String warehouseName;
    /**
     * lineStatus is a bare int code with no constants or range check in this class, so any int
     * value is accepted.
     */
    private int lineStatus;
    /**
     * Weight, volume and mileage are int here, so a fractional value must be rounded or cut before
     * it is set; LineModel holds the same quantities as double.
     */
    private int estimatedWeight;
    private int estimatedVolume;
    private int estimatedMileage;
    /**
     * All times are kept as the strings received, with no parsing or format check, so ordering or
     * comparing them is left to the caller.
     */
    private String loadTime;
    private String startTrainTime;
    private String completeTime;
    private String createTime;
    private String createBy;
    private String updateTime;
    private String updateBy;
    private String driverName;
    private String vehicleCode;
    private int deliverCount;
    /**
     * Durations default to 0 when never set, which cannot be told apart from a real zero duration.
     */
    private int estimatedDuration;
    private int actualDuration;
    private String setDriverTime;
    /**
     * pointCount is stored independently of deliverCount; nothing in this class keeps the two in
     * step.
     */
    private int pointCount;
    private String driverPhoneNumber;
    private String setDriverBy;

    /**
     * Every setter stores its argument directly and every getter returns the field, so the
     * accessors have no side effects and may be called in any order.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setDriverVehicleId(int driverVehicleId) {
        this.driverVehicleId = driverVehicleId;
    }

    public int getDriverVehicleId() {
        return driverVehicleId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setEstimatedWeight(int estimatedWeight) {
        this.estimatedWeight = estimatedWeight;
    }

    public int getEstimatedWeight() {
        return estimatedWeight;
    }

    public void setEstimatedVolume(int estimatedVolume) {
        this.estimatedVolume = estimatedVolume;
    }

    public int getEstimatedVolume() {
        return estimatedVolume;
    }

    public void setEstimatedMileage(int estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public int getEstimatedMileage() {
        return estimatedMileage;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setStartTrainTime(String startTrainTime) {
        this.startTrainTime = startTrainTime;
    }

    public String getStartTrainTime() {
        return startTrainTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setDeliverCount(int deliverCount) {
        this.deliverCount = deliverCount;
    }

    public int getDeliverCount() {
        return deliverCount;
    }

    public void setEstimatedDuration(int estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    public int getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setActualDuration(int actualDuration) {
        this.actualDuration = actualDuration;
    }

    public int getActualDuration() {
        return actualDuration;
    }

    /**
     * The doubled set prefix follows the JavaBean rule of 'set' plus the capitalised field name
     * setDriverTime; renaming the method or the field changes the bean property name.
     */
    public void setSetDriverTime(String setDriverTime) {
        this.setDriverTime = setDriverTime;
    }

    public String getSetDriverTime() {
        return setDriverTime;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public void setSetDriverBy(String setDriverBy) {
        this.setDriverBy = setDriverBy;
    }

    public String getSetDriverBy() {
        return setDriverBy;
    }
}
