// Stand-in for com.darsh.multipleimageselect.models.Image (multiple-image-select, not served): one
// device image. The fields keep the names the app reads (c is the file path); a is the MediaStore
// id, b the display name, d whether it is picked.
package com.darsh.multipleimageselect.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public long a;
    public String b;
    public String c;
    public boolean d;

    public Image(long id, String name, String path, boolean isSelected) {
        this.a = id;
        this.b = name;
        this.c = path;
        this.d = isSelected;
    }

    protected Image(Parcel in) {
        a = in.readLong();
        b = in.readString();
        c = in.readString();
        d = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeByte((byte) (d ? 1 : 0));
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
