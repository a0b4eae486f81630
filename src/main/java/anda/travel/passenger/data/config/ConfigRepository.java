/*
 * Saves a map position as fastjson text under the SAVED_LAT_LNG key of the AppSchedulers store;
 * the component builds one shared instance.
 */
package anda.travel.passenger.data.config;

import anda.travel.utils.AppSchedulers;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigRepository {
    public static final String KEY_LAT_LNG = "SAVED_LAT_LNG";

    private final AppSchedulers preferences;

    @Inject
    public ConfigRepository(AppSchedulers preferences) {
        this.preferences = preferences;
    }

    public void saveLatLng(LatLng latLng) {
        preferences.put(KEY_LAT_LNG, JSON.toJSONString(latLng));
    }
}
