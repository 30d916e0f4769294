package com.midevan.app.izipos.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model.BussinessType_Model;
import com.midevan.app.izipos.R;

import java.util.List;

/**
 * Business types by name, in the TextView txt of the given row layout. The list is the caller's
 * own: it adds to it and calls notifyDataSetChanged. The row at the index given to setIndexS is
 * shown in bold in the dropdown.
 */
public class Adapter_Spinner_NganhNghe extends ArrayAdapter<BussinessType_Model> {
    private int resource;
    private List<BussinessType_Model> data;
    private int indexS = 0;

    public Adapter_Spinner_NganhNghe(Context context, int resource, List<BussinessType_Model> data) {
        super(context, resource, data);
        this.resource = resource;
        this.data = data;
    }

    public void setIndexS(int indexS) {
        this.indexS = indexS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = createView(position, convertView, parent);
        TextView txt = view.findViewById(R.id.txt);
        txt.setTypeface(position == indexS ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView txt = view.findViewById(R.id.txt);
        txt.setText(data.get(position).getName());
        return view;
    }
}
