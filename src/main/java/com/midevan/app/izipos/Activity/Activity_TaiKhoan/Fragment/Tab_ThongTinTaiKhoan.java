/*
 * Fragment that only inflates its fixed layout, with no listeners, arguments or saved state of its
 * own.
 */
package com.midevan.app.izipos.Activity.Activity_TaiKhoan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midevan.app.izipos.R;

public class Tab_ThongTinTaiKhoan extends Fragment {

    /**
     * The last argument, false, leaves attaching the view to the fragment manager, which inserts
     * it into the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tab__thong_tin_tai_khoan, container, false);
    }
}
