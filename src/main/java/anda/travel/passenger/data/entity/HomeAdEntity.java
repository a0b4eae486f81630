/*
 * Carries one home ad's int type and image address, and implements Parcelable so the ad can travel
 * in a Bundle. The ad page fragment uses this to pass its argument.
 */
package anda.travel.passenger.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeAdEntity implements Parcelable {
    private int type;
    private String imgUrl;

    public HomeAdEntity() {
    }

    /**
     * Reads type and then imgUrl, the same order writeToParcel writes them. Reordering either side
     * would swap or corrupt the values read back.
     */
    protected HomeAdEntity(Parcel in) {
        type = in.readInt();
        imgUrl = in.readString();
    }

    public static final Creator<HomeAdEntity> CREATOR = new Creator<HomeAdEntity>() {
        @Override
        public HomeAdEntity createFromParcel(Parcel in) {
            return new HomeAdEntity(in);
        }

        @Override
        public HomeAdEntity[] newArray(int size) {
            return new HomeAdEntity[size];
        }
    };

    /**
     * Writes type before imgUrl and must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the entity holds no file descriptors.
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
