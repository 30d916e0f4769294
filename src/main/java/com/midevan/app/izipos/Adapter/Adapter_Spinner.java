package com.midevan.app.izipos.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midevan.app.izipos.R;

import java.util.List;

/**
 * Shows each string in the TextView txt of the given row layout. The row at the index given to
 * setIndexS is shown in bold in the dropdown.
 */
public class Adapter_Spinner extends ArrayAdapter<String> {
    private int indexS = 0;

    public Adapter_Spinner(Context context, int resource, List<String> objects) {
        super(context, resource, R.id.txt, objects);
    }

    public void setIndexS(int indexS) {
        this.indexS = indexS;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView txt = view.findViewById(R.id.txt);
        txt.setTypeface(position == indexS ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }
}
