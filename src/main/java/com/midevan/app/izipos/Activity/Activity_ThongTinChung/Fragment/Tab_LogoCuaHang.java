/*
 * Fragment that only inflates the store-logo layout as its view and keeps no fields, listeners or
 * state of its own.
 */
package com.midevan.app.izipos.Activity.Activity_ThongTinChung.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midevan.app.izipos.R;

public class Tab_LogoCuaHang extends Fragment {


    public Tab_LogoCuaHang() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab__logo_cua_hang, container, false);
        // The view is not attached here, because false was passed for attach and the container
        // adds it.
        return rootView;
    }

}
