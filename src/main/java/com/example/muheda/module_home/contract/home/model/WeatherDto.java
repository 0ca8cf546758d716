package com.example.muheda.module_home.contract.home.model;

/**
 * 天气实体类 (one entry of the weather answer's "result" array)
 */
public class WeatherDto {
    private String temperature;   //温度
    private String province;      //省份

    public String getTemperature() {
        return temperature;
    }

    public String getProvince() {
        return province;
    }
}
