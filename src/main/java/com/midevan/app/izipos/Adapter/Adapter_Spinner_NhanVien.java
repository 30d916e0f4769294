package com.midevan.app.izipos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;
import com.midevan.app.izipos.R;

import java.util.List;

/**
 * Employees by first name, in the TextView txt of the given row layout; no placeholder row.
 */
public class Adapter_Spinner_NhanVien extends ArrayAdapter<Employee_Model> {
    private int resource;
    private List<Employee_Model> data;

    public Adapter_Spinner_NhanVien(Context context, int resource, List<Employee_Model> data) {
        super(context, resource, data);
        this.resource = resource;
        this.data = data;
    }

    /**
     * Appends to the list given to the constructor, so the caller's list stays in step with the
     * spinner positions.
     */
    public void addData(List<Employee_Model> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView txt = view.findViewById(R.id.txt);
        txt.setText(rowText(position));
        return view;
    }

    protected String rowText(int position) {
        return data.get(position).getFirstName();
    }
}
