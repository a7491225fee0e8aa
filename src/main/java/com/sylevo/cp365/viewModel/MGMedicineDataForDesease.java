/*
 * Parcelable view-model pairing a service item with paging state and a list of medicines, while
 * the nested MGMedicineData carries one medicine's display fields and selection flag. For the
 * outer object only the service item is written, so an instance restored from a parcel starts at
 * page 1, size 10, with an empty medicine list.
 */
package com.sylevo.cp365.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylevo.cp365.caibodata.ServiceItemData;

import java.util.ArrayList;
import java.util.List;

public class MGMedicineDataForDesease implements Parcelable {
    /**
     * Rebuilds through the private no-arg constructor and hands the rest of the parcel to the
     * service item's own CREATOR, mirroring writeToParcel.
     */
    public static final Creator<MGMedicineDataForDesease> CREATOR = new Creator() {
        @Override
        public MGMedicineDataForDesease createFromParcel(Parcel in) {
            MGMedicineDataForDesease data = new MGMedicineDataForDesease();
            data.serviceItem = ServiceItemData.ServiceItem.CREATOR.createFromParcel(in);
            return data;
        }

        @Override
        public MGMedicineDataForDesease[] newArray(int size) {
            return new MGMedicineDataForDesease[size];
        }
    };
    /**
     * Paging starts at 1, and a parcel-restored instance gets this default as well.
     */
    private int pageIndex = 1;

    private int pageSize = 10;
    private ServiceItemData.ServiceItem serviceItem;
    private List<MGMedicineData> medicines = new ArrayList();

    private MGMedicineDataForDesease() {}

    public MGMedicineDataForDesease(ServiceItemData.ServiceItem serviceItem) {
        this.serviceItem = serviceItem;
    }

    public int describeContents() {
        return 2;
    }

    /**
     * Requires serviceItem to be set, because the call goes straight to it; the private
     * constructor alone leaves it null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        this.serviceItem.writeToParcel(dest, flags);
    }

    public static class MGMedicineData implements Parcelable {
        public static final Creator<MGMedicineData> CREATOR = new Creator() {
            // Reads fields in the exact order writeToParcel writes them: id, name, specification,
            // manufacturer, usage, image URL, selected byte and remark, so any change must be made
            // on both sides.
            public MGMedicineData createFromParcel(Parcel in) {
                MGMedicineData data = new MGMedicineData();
                data.medicineId = in.readString();
                data.name = in.readString();
                data.specification = in.readString();
                data.manufacturer = in.readString();
                data.usage = in.readString();
                data.imageUrl = in.readString();
                data.selected = in.readByte() != 0;
                data.remark = in.readString();
                return data;
            }

            public MGMedicineData[] newArray(int size) {
                return new MGMedicineData[size];
            }
        };
        public String imageUrl;
        public String medicineId;
        public String manufacturer;
        public String specification;
        public String name;
        public String usage;
        public boolean selected;
        public String remark;

        public int describeContents() {
            return 8;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.medicineId);
            dest.writeString(this.name);
            dest.writeString(this.specification);
            dest.writeString(this.manufacturer);
            dest.writeString(this.usage);
            dest.writeString(this.imageUrl);
            // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats
            // any nonzero byte as true.
            dest.writeByte((byte) (this.selected ? 1 : 0));
            dest.writeString(this.remark);
        }
    }
}
