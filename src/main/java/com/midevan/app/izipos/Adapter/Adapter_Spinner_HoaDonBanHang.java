package com.midevan.app.izipos.Adapter;

import android.content.Context;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;
import com.midevan.app.izipos.R;

import java.util.List;

/**
 * Employees by first name, in the TextView txt of the given row layout. Position 0 is the empty
 * "all employees" entry the caller puts first.
 */
public class Adapter_Spinner_HoaDonBanHang extends Adapter_Spinner_NhanVien {

    public Adapter_Spinner_HoaDonBanHang(Context context, int resource, List<Employee_Model> data) {
        super(context, resource, data);
    }

    @Override
    protected String rowText(int position) {
        if (position == 0) {
            return getContext().getResources().getString(R.string.tatcanhanvien);
        }
        return super.rowText(position);
    }
}
