/*
 * Builds the location part of a request parameter map, choosing between the live location, the
 * last cached location and a fixed default. The live location from LocationHolder is used only
 * when it has a non-empty adcode. Otherwise the JSON cached under "LAST_LOCTION_INFO" is read
 * through the injected mSP and parsed into a UserLocationEntity. Each branch fills adcode, lng,
 * lat and currentAddress, and only the live branch also adds device identifiers.
 */
package anda.travel.passenger.data.params;

import anda.travel.base.AppContextHolder;
import anda.travel.passenger.data.entity.UserLocationEntity;
import anda.travel.passenger.data.location.LocationHolder;
import anda.travel.utils.AppSchedulers;
import anda.travel.utils.DeviceUtils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户位置相关参数生成
 */
@Singleton
public class UserLocationParams {
    /**
     * Store that holds the cached last location; it is injected through the constructor.
     */
    AppSchedulers mSP;

    @Inject
    public UserLocationParams(AppSchedulers preferences) {
        mSP = preferences;
    }

    public HashMap<String, Object> getLocParamsBuilder() {
        HashMap<String, Object> params = new HashMap<>();
        // 先判断当前的定位信息，没有，再在本地查询上一次的缓存
        // 都没有，则使用默认位置

        // 1.判断当前定位信息
        if (LocationHolder.currentLocation != null && !TextUtils.isEmpty(LocationHolder.currentLocation.getAdCode())) {
            params.put("adcode", LocationHolder.currentLocation.getAdCode());
            params.put("lng", LocationHolder.currentLocation.getLongitude());
            params.put("lat", LocationHolder.currentLocation.getLatitude());
            params.put("currentAddress", LocationHolder.currentLocation.getAddress());
            //imei、imsi、mac、ip
            params.put("imei", TextUtils.isEmpty(DeviceUtils.getImei(AppContextHolder.getContext())) ? "" : DeviceUtils.getImei(AppContextHolder.getContext()));
            params.put("imsi", TextUtils.isEmpty(DeviceUtils.getImsi(AppContextHolder.getContext())) ? "" : DeviceUtils.getImsi(AppContextHolder.getContext()));
            params.put("mac", TextUtils.isEmpty(DeviceUtils.getMacAddress()) ? "" : DeviceUtils.getMacAddress());
            params.put("ip", TextUtils.isEmpty(DeviceUtils.getIpAddress(AppContextHolder.getContext())) ? "" : DeviceUtils.getIpAddress(AppContextHolder.getContext()));

            return params;
        } else {
            // 2.当前定位信息为空，则获取上一次缓存的定位信息
            String locationJson = mSP.getString("LAST_LOCTION_INFO");
            // A non-null string that parses to null, or that has an empty adcode, still falls
            // through to the default below, so both failure paths give the same values.
            if (locationJson != null) {
                UserLocationEntity locationEntity = JSON.parseObject(locationJson,
                        UserLocationEntity.class);
                if (locationEntity != null && !TextUtils.isEmpty(
                        locationEntity.getAdCode())) {
                    //使用上次定位信息
                    params.put("adcode", locationEntity.getAdCode());
                    params.put("lng", locationEntity.getLng());
                    params.put("lat", locationEntity.getLat());
                    params.put("currentAddress", locationEntity.getAddress());
                    return params;
                } else {
                    //缓存无有效记录，则默认
                    params.put("adcode", "530101");
                    params.put("lng", "102.833722");
                    params.put("lat", "24.881539");
                    params.put("currentAddress", "");
                    return params;
                }
            } else {
                //缓存无记录，则默认昆明
                params.put("adcode", "530101");
                params.put("lng", "102.833722");
                params.put("lat", "24.881539");
                params.put("currentAddress", "");
                return params;
            }
        }
    }
}
