/*
 * Serializable data holder for one delivery line as MapViewModel uses it: MapViewModel posts an
 * instance from the running-line request into its LiveData, then reads lineCode and warehouseCode
 * back to request the line's order points and to tag uploaded track points and error reports. It
 * carries the same fields as LineDetailModel but stores weights, volumes, mileages and durations
 * as double and adds an actual mileage. Access is through plain getters and setters with no logic
 * between them.
 */
package com.ellevex.yykx.ui.fragment.line.model;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class structure and
 * any field change breaks reading copies serialized earlier.
 */
public class LineModel implements Serializable {

    /**
     * id : 线路id
     * lineCode : 线路编号
     * driverVehicleId : 车辆id
     * warehouseCode : 仓库code
     * warehouseName : 仓库名称
     * lineStatus : 线路状态
     * estimatedWeight : 预估重量
     * estimatedVolume : 预估体积
     * estimatedMileage : 预估运输里程
     * loadTime : 装车时间
     * startTrainTime : 出车时间
     * completeTime : 完成时间
     * createTime : 派车时间
     * createBy : 创建人
     * updateTime : 修改时间
     * updateBy : 修改人
     * driverName : 司机名称
     * vehicleCode : 车牌号
     * deliverCount : 当前点位数
     * estimatedDuration : 预计时长
     * actualDuration : 实际时长
     * setDriverTime : 指定司机到线路的时间
     */

    private int id;
    /**
     * lineCode is the value MapViewModel sends back when requesting the line's order points and
     * when tagging trajectory and error uploads; a null stored here goes into those requests
     * unchanged.
     */
    private String lineCode;
    private int driverVehicleId;
    /**
     * warehouseCode is sent together with lineCode in MapViewModel's point request.
     */
    private String warehouseCode;
    private String warehouseName;
    private int lineStatus;
    /**
     * Quantities are double here, unlike the int fields of LineDetailModel, so fractions survive;
     * copying one into that class needs a cast that drops the fraction, e.g. 12.7 becomes 12.
     */
    private double estimatedWeight;
    private double estimatedVolume;
    private double estimatedMileage;
    /**
     * Times stay as the strings received, with no parsing or format check in this class.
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
    /**
     * deliverCount and pointCount are separate ints defaulting to 0; nothing here relates them, so
     * a 0 may mean none or never set.
     */
    private int deliverCount;
    /**
     * Durations are double as well and read 0.0 until set.
     */
    private double estimatedDuration;
    private double actualDuration;
    private String setDriverTime;
    /**
     * pointCount, driverPhoneNumber and setDriverBy have no entry in the field notes above, and
     * neither does actualMileage.
     */
    private int pointCount;
    private String driverPhoneNumber;
    private String setDriverBy;
    private double actualMileage; // 实际里程


    /**
     * The actualMileage accessors sit before the others but behave the same way: plain store and
     * return, 0.0 until set.
     */
    public double getActualMileage() {
        return actualMileage;
    }

    public void setActualMileage(double actualMileage) {
        this.actualMileage = actualMileage;
    }

    /**
     * Setters store the argument directly and getters return the field, so no accessor has side
     * effects or depends on call order.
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

    public void setEstimatedWeight(double estimatedWeight) {
        this.estimatedWeight = estimatedWeight;
    }

    public double getEstimatedWeight() {
        return estimatedWeight;
    }

    public void setEstimatedVolume(double estimatedVolume) {
        this.estimatedVolume = estimatedVolume;
    }

    public double getEstimatedVolume() {
        return estimatedVolume;
    }

    public void setEstimatedMileage(double estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public double getEstimatedMileage() {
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

    public void setEstimatedDuration(double estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    public double getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setActualDuration(double actualDuration) {
        this.actualDuration = actualDuration;
    }

    public double getActualDuration() {
        return actualDuration;
    }

    /**
     * The doubled set prefix follows the JavaBean rule of 'set' plus the capitalised field name;
     * renaming the method or the field changes the bean property name.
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
