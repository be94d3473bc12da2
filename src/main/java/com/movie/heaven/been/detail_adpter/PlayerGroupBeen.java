/*
 * Group of playable episodes for the detail list, with view type 3. Gson reads it with groupTitle
 * taken from the JSON key title, and it is passed between components as a Parcelable holding a
 * list of PlayerItemBean. The no-argument constructor sets the sort value to the item type.
 * Writing and reading the Parcel must follow one order: title, type, list, doubanId, mySort,
 * iqyId.
 */
package com.movie.heaven.been.detail_adpter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.movie.heaven.been.base.BaseMultiSort;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/*
详情界面分组
 */
public class PlayerGroupBeen extends BaseMultiSort implements MultiItemEntity , Parcelable {
    /**
     * The two public scroll fields are not written by writeToParcel, so an instance rebuilt from a
     * Parcel starts with both at 0.
     */
    public int scrollPosition;   // 滚动视图的位置
    public int scrollOffset;  //滚动视图	偏移




    @SerializedName("title")
    private String groupTitle;
    /**
     * This int is the group's own type field and is separate from getItemType, which always
     * returns 3.
     */
    private int type;
    private List<PlayerItemBean> list;

    private String doubanId;  // 豆瓣的Id
    private int mySort;
    private String iqyId; //爱奇艺ID

    public String getDoubanId() {
        return doubanId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getIqyId() {
        return iqyId;
    }

    public List<PlayerItemBean> getList() {
        return list;
    }

    public int getMySort() {
        return mySort;
    }

    public int getType() {
        return type;
    }

    public void setDoubanId(String doubanId) {
        this.doubanId = doubanId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }

    public void setList(List<PlayerItemBean> list) {
        this.list = list;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PlayerGroupBeen{" +
                "groupTitle='" + groupTitle + '\'' +
                ", type=" + type +
                ", list=" + list +
                ", doubanId='" + doubanId + '\'' +
                ", mySort=" + mySort +
                ", iqyId='" + iqyId + '\'' +
                '}';
    }

    public PlayerGroupBeen() {
        this.setSort(getItemType());
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupTitle);
        dest.writeInt(this.type);
        // writeTypedList writes each PlayerItemBean through that class's own writeToParcel, and
        // createTypedArrayList rebuilds them with PlayerItemBean.CREATOR, so PlayerItemBean
        // defines the element layout.
        dest.writeTypedList(this.list);
        dest.writeString(this.doubanId);
        dest.writeInt(this.mySort);
        dest.writeString(this.iqyId);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; reading an int where a
     * string was written would misalign every later field.
     */
    public PlayerGroupBeen(Parcel in) {
        this.groupTitle = in.readString();
        this.type = in.readInt();
        this.list = in.createTypedArrayList(PlayerItemBean.CREATOR);
        this.doubanId = in.readString();
        this.mySort = in.readInt();
        this.iqyId = in.readString();
    }

    public static final Creator<PlayerGroupBeen> CREATOR = new Creator<PlayerGroupBeen>() {
        @Override
        public PlayerGroupBeen createFromParcel(Parcel source) {
            return new PlayerGroupBeen(source);
        }

        @Override
        public PlayerGroupBeen[] newArray(int size) {
            return new PlayerGroupBeen[size];
        }
    };
}
