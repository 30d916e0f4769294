/*
 * Fragment that only inflates a fixed layout as its view, with no listeners, fields or state.
 * Passing false for attach lets the pager's container add the view itself.
 */
package com.midevan.app.izipos.Activity.Activity_ThietLapHoaDon.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midevan.app.izipos.R;

public class Tab_ThongTinHienThi extends Fragment {

    public Tab_ThongTinHienThi() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab__thong_tin_hien_thi, container, false);

        return rootView;
    }

}
