/*
 * Groups seven named lists of DictionaryModel entries into one Serializable container, exposed
 * through plain getter and setter pairs with no logic between them. Each list starts as its own
 * empty ArrayList, so a newly built instance returns empty lists rather than null until a setter
 * replaces one.
 */
package com.ellevex.yykx.ui.register.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also writes every DictionaryModel element, so those elements
 * must be serializable as well or writing fails with NotSerializableException.
 */
public class AllDictionaryModel implements Serializable {

    /**
     * 证件类型
     */
    private List<DictionaryModel> license_code = new ArrayList<>();

    /**
     * 合作方式
     */
    private List<DictionaryModel> cooperate_mode = new ArrayList<>();

    /**
     * 车辆用途类型
     */
    private List<DictionaryModel> vehicle_use_type = new ArrayList<>();

    /**
     * 车辆来源
     */
    private List<DictionaryModel> vehicle_source = new ArrayList<>();

    /**
     * 车辆车型
     */
    private List<DictionaryModel> vehicle_type = new ArrayList<>();

    /**
     * 车辆型号
     */
    private List<DictionaryModel> vehicle_model = new ArrayList<>();

    private List<DictionaryModel> abnormal_reason = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * model.
     */
    public List<DictionaryModel> getLicense_code() {
        return license_code;
    }

    /**
     * Replaces the whole list reference; passing null makes the matching getter return null
     * afterwards, dropping the empty-list default.
     */
    public void setLicense_code(List<DictionaryModel> license_code) {
        this.license_code = license_code;
    }

    public List<DictionaryModel> getCooperate_mode() {
        return cooperate_mode;
    }

    public void setCooperate_mode(List<DictionaryModel> cooperate_mode) {
        this.cooperate_mode = cooperate_mode;
    }

    public List<DictionaryModel> getVehicle_use_type() {
        return vehicle_use_type;
    }

    public void setVehicle_use_type(List<DictionaryModel> vehicle_use_type) {
        this.vehicle_use_type = vehicle_use_type;
    }

    public List<DictionaryModel> getVehicle_source() {
        return vehicle_source;
    }

    public void setVehicle_source(List<DictionaryModel> vehicle_source) {
        this.vehicle_source = vehicle_source;
    }

    public List<DictionaryModel> getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(List<DictionaryModel> vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public List<DictionaryModel> getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(List<DictionaryModel> vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public List<DictionaryModel> getAbnormal_reason() {
        return abnormal_reason;
    }

    public void setAbnormal_reason(List<DictionaryModel> abnormal_reason) {
        this.abnormal_reason = abnormal_reason;
    }
}
