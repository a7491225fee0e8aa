/*
 * Parcelable shopping-cart model holding a total price, an item count and a list of inner
 * MedicineItem entries. writeToParcel and the Parcel constructor must agree on the order: total,
 * count, then the typed list, which each MedicineItem writes and the itemCreator rebuilds.
 * Shipping fee is held only in memory and is not parcelled.
 */
package com.sylevo.cp365.viewModel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MGShoppingCartMedicineList implements Parcelable {
    public static final Creator<MGShoppingCartMedicineList> CREATOR = new Creator() {
        @Override
        public MGShoppingCartMedicineList createFromParcel(Parcel in) {
            return new MGShoppingCartMedicineList(in);
        }

        @Override
        public MGShoppingCartMedicineList[] newArray(int size) {
            return new MGShoppingCartMedicineList[size];
        }
    };
    private int count = 0;
    private ArrayList<MedicineItem> medicineItems = new ArrayList();
    private double totalPrice = 0;
    /**
     * An instance field because MedicineItem is an inner class and needs an enclosing cart to be
     * constructed; field initializers run before the constructor body, so it is ready when the
     * Parcel constructor reads the list.
     */
    public final Parcelable.Creator<MedicineItem> itemCreator = new Parcelable.Creator<MedicineItem>() {
        @Override
        public MedicineItem createFromParcel(Parcel in) {
            return new MedicineItem(in);
        }

        @Override
        public MedicineItem[] newArray(int size) {
            return new MedicineItem[size];
        }
    };
    protected double shippingFee = 0;

    public MGShoppingCartMedicineList() {

    }

    /**
     * Reads in writeToParcel's order and replaces the default empty list with the one rebuilt from
     * the parcel.
     */
    protected MGShoppingCartMedicineList(Parcel in) {
        totalPrice = in.readDouble();
        count = in.readInt();
        medicineItems = in.createTypedArrayList(itemCreator);
    }

    @Override
    public int describeContents() {
        return 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(totalPrice);
        dest.writeInt(count);
        // writeTypedList records the list size and then has each item write itself through its own
        // writeToParcel.
        dest.writeTypedList(medicineItems);
    }

    @SuppressLint("ParcelCreator")
    public class MedicineItem implements Parcelable {
        public String imageUrl;
        public String name;
        public String specification;
        public String manufacturer;
        public int quantity;
        public boolean selected = true;
        public String medicineId;
        public String remark;
        public boolean needPrescription = false;
        /**
         * Package-private unit price, parcelled as a double between the selected flag and the
         * prescription flag.
         */
        double price;

        /**
         * The field order here must match writeToParcel exactly; the two booleans are read as
         * bytes, with nonzero meaning true.
         */
        protected MedicineItem(Parcel in) {
            medicineId = in.readString();
            name = in.readString();
            specification = in.readString();
            manufacturer = in.readString();
            imageUrl = in.readString();
            quantity = in.readInt();
            selected = in.readByte() != 0;
            price = in.readDouble();
            needPrescription = in.readByte() != 0;
            remark = in.readString();
        }

        @Override
        public int describeContents() {
            return 8;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(medicineId);
            dest.writeString(name);
            dest.writeString(specification);
            dest.writeString(manufacturer);
            dest.writeString(imageUrl);
            dest.writeInt(quantity);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeDouble(price);
            dest.writeByte((byte) (needPrescription ? 1 : 0));
            dest.writeString(remark);
        }
    }
}
