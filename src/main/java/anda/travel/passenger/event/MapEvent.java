/*
 * An event pairing an int type with a LocationVO location type. Both are public, mutable fields.
 */
package anda.travel.passenger.event;

import anda.travel.passenger.module.vo.LocationVO;

public class MapEvent {
    public int type;
    public LocationVO.LocationVOType locationType;

    public MapEvent(int type, LocationVO.LocationVOType locationType) {
        this.type = type;
        this.locationType = locationType;
    }
}
