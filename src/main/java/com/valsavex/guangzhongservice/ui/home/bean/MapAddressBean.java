/*
 * Carries one chosen map location: a display name, address and people text, province, city and
 * area names, a postcode, and latitude and longitude as doubles.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import java.io.Serializable;

public class MapAddressBean implements Serializable {
    public String mapName;
    public String mapAddress;
    public String mapPeople;
    public String provinceName;
    public String cityName;
    public String adName;
    public String postcode;
    public double latitude;
    public double longitude;
}
