package com.midevan.app.izipos.Adapter;

import android.content.Context;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;

import java.util.List;

/**
 * The return-invoice filters' employee spinner: the same rows as the sales filters' one.
 */
public class Adapter_Spinner_HoaDonTraHang extends Adapter_Spinner_HoaDonBanHang {

    public Adapter_Spinner_HoaDonTraHang(Context context, int resource, List<Employee_Model> data) {
        super(context, resource, data);
    }
}
