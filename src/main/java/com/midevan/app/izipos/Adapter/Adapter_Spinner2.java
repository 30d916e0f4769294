package com.midevan.app.izipos.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.midevan.app.izipos.R;

import java.util.List;

/**
 * Shows each string in the TextView txt of the given row layout.
 */
public class Adapter_Spinner2 extends ArrayAdapter<String> {

    public Adapter_Spinner2(Context context, int resource, List<String> objects) {
        super(context, resource, R.id.txt, objects);
    }
}
