/*
 * Holds a driver's name, plate number and car type as plain strings, each null until set.
 * UserTokenBean nests one as carInfo, so it reaches screens inside the token's JSON text.
 */
package com.lanvilix.zhenlian.user.taxi.bean;

/**
 * The driver and car of a trip.
 */
public class CarInfo {
    private String driverName;
    private String plateNumber;
    private String carType;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
