/*
 * Parses an order with its nested default voucher through Gson and passes it through a Bundle as a
 * Serializable. The Bundle is written to a Parcel and read back, and the test checks that the
 * voucher price survives.
 */
package com.sylevo.cp365.caibodata;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeAppointmentDetailDataTest {
    @Test
    public void anOrderWithItsDefaultVoucherTravelsInABundle() {
        MakeAppointmentDetailData detail = new Gson().fromJson("{\"code\":\"0000\",\"data\":{\"userName\":\"小安\","
                + "\"defaultVoucher\":{\"voucherId\":\"3\",\"price\":\"20\"}}}", MakeAppointmentDetailData.class);
        Bundle order = new Bundle();
        order.putSerializable("order", detail.getData());
        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // The read must start at position 0, and the test class loader lets the serialized
        // DataEntity class resolve.
        parcel.setDataPosition(0);
        Bundle copy = parcel.readBundle(getClass().getClassLoader());
        assertEquals("20", ((MakeAppointmentDetailData.DataEntity) copy.getSerializable("order")).getDefaultVoucher().getPrice());
    }
}
