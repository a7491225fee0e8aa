/*
 * Holds a service list result as plain mutable fields: message, code, pic and h5_introduction
 * strings plus a list of nested ServiceItem entries. Only ServiceItem implements Parcelable, so
 * single entries can travel through a Parcel but the wrapper cannot. Each item's writeToParcel and
 * its CREATOR must keep the same field order. The wrapper's toString prints the list through each
 * item's own toString.
 */
package com.sylevo.cp365.caibodata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceItemData {
	private String message;
	private String code;
	/**
	 * The getter and setter pass the same list reference in and out with no copy, so a change made
	 * through either side shows up in this object; the list is null until setData is called.
	 */
	private List<ServiceItem> data;
	private String pic;
	private String h5_introduction;

	public String getCode() {
		return this.code;
	}

	public List<ServiceItem> getData() {
		return this.data;
	}

	public String getH5_introduction() {
		return this.h5_introduction;
	}

	public String getMessage() {
		return this.message;
	}

	public String getPic() {
		return this.pic;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(List<ServiceItem> data) {
		this.data = data;
	}

	public void setH5_introduction(String h5_introduction) {
		this.h5_introduction = h5_introduction;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * The list part is rendered by List.toString, which calls ServiceItem.toString for each entry
	 * and so shows only four of each item's eight fields.
	 */
	public String toString() {
		return "ServiceItemData{message=\'" + this.message + '\'' + ", code=\'" + this.code + '\'' + ", data=" + this.data
				+ ", pic=" + this.pic + ", h5_introduction" + this.h5_introduction + '}';
	}

	public static class ServiceItem implements Parcelable {
		/**
		 * Rebuilds an item by reading eight strings in exactly the order writeToParcel writes
		 * them. Parcel strings carry no names, so reordering either side puts values into the
		 * wrong fields; for example, swapping the name and descrip reads would show each item's
		 * description as its name.
		 */
		public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
			public final ServiceItem createFromParcel(Parcel parcel) {
				ServiceItem item = new ServiceItem();
				item.setCode(parcel.readString());
				item.setName(parcel.readString());
				item.setDescrip(parcel.readString());
				item.setH5_introduction(parcel.readString());
				item.setServiceCode(parcel.readString());
				item.setSub_ServiceCode(parcel.readString());
				item.setScope(parcel.readString());
				item.setPic(parcel.readString());
				return item;
			}

			public final ServiceItem[] newArray(int size) {
				return new ServiceItem[size];
			}
		};
		/**
		 * Starts as an empty string only for items made with the constructor. createFromParcel
		 * overwrites it with whatever was written, which is null if code had been set to null.
		 */
		private String code = "";
		private String descrip;
		private String h5_introduction;
		private String name;
		private String scope;
		private String serviceCode;
		private String sub_ServiceCode;
		private String pic;

		/**
		 * Returns zero because the item writes only strings and no file descriptors.
		 */
		public int describeContents() {
			return 0;
		}

		public String getCode() {
			return this.code;
		}

		public String getDescrip() {
			return this.descrip;
		}

		public String getH5_introduction() {
			return this.h5_introduction;
		}

		public String getName() {
			return this.name;
		}

		public String getPic() {
			return this.pic;
		}

		public String getScope() {
			return this.scope;
		}

		public String getServiceCode() {
			return this.serviceCode;
		}

		public String getSub_ServiceCode() {
			return this.sub_ServiceCode;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setDescrip(String descrip) {
			this.descrip = descrip;
		}

		public void setH5_introduction(String h5_introduction) {
			this.h5_introduction = h5_introduction;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setScope(String scope) {
			this.scope = scope;
		}

		public void setServiceCode(String serviceCode) {
			this.serviceCode = serviceCode;
		}

		public void setSub_ServiceCode(String sub_ServiceCode) {
			this.sub_ServiceCode = sub_ServiceCode;
		}

		/**
		 * Leaves out serviceCode, sub_ServiceCode, scope and pic, so log lines cannot tell apart
		 * items that differ only in those.
		 */
		public String toString() {
			return "ServiceItem{code=\'" + this.code + '\'' + ", name=\'" + this.name + '\'' + ", descrip=\'" + this.descrip
					+ '\'' + ", h5_introduction=\'" + this.h5_introduction + '\'' + '}';
		}

		/**
		 * flags is ignored; the write order here is the contract that createFromParcel reads back.
		 */
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(this.code);
			parcel.writeString(this.name);
			parcel.writeString(this.descrip);
			parcel.writeString(this.h5_introduction);
			parcel.writeString(this.serviceCode);
			parcel.writeString(this.sub_ServiceCode);
			parcel.writeString(this.scope);
			parcel.writeString(this.pic);
		}


	}
}
