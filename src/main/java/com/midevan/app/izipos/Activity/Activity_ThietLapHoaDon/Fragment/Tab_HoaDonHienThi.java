/*
 * Fragment that shows three text values with an in-place edit mode. Tapping the edit control
 * copies each label's text into its matching EditText, shows the three editors and the action row,
 * and hides the edit control. The cancel button reverses the visibility changes. Every view is
 * looked up once in initView, and all clicks go through the single onClick.
 */
package com.midevan.app.izipos.Activity.Activity_ThietLapHoaDon.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevan.app.izipos.R;

public class Tab_HoaDonHienThi extends Fragment implements View.OnClickListener{
    /**
     * Views pair by index: edt_1 is filled from tv_1, edt_2 from tv_2 and edt_3 from tv_3.
     */
    private TextView tv_1,tv_2,tv_3;
    private EditText edt_1,edt_2,edt_3;
    private RelativeLayout btn_chinhsua;
    private LinearLayout ln_chinhsua;
    private Button btn_huy,btn_capnhat;

    public Tab_HoaDonHienThi() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab__hoa_don_hien_thi, container, false);

        // onClick reads these fields, so initView must run before the view is returned and any
        // click can arrive.
        initView(rootView);
        return rootView;
    }

    private void initView(View view)
    {
        tv_1=(TextView)view.findViewById(R.id.tv_1);
        tv_2=(TextView)view.findViewById(R.id.tv_2);
        tv_3=(TextView)view.findViewById(R.id.tv_3);

        edt_1=(EditText)view.findViewById(R.id.edt_1);
        edt_2=(EditText)view.findViewById(R.id.edt_2);
        edt_3=(EditText)view.findViewById(R.id.edt_3);

        btn_chinhsua=(RelativeLayout)view.findViewById(R.id.btn_chinhsua);
        ln_chinhsua=(LinearLayout)view.findViewById(R.id.ln_chinhsua);
        btn_huy=(Button)view.findViewById(R.id.btn_huy);
        btn_capnhat=(Button)view.findViewById(R.id.btn_capnhat);
        btn_huy.setOnClickListener(this);
        btn_capnhat.setOnClickListener(this);
        btn_chinhsua.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every view registered in initView, so the clicked view's id picks
        // the branch.
        switch (v.getId())
        {
            case R.id.btn_chinhsua:
                ln_chinhsua.setVisibility(View.VISIBLE);
                btn_chinhsua.setVisibility(View.GONE);
                // Each editor starts from the value currently displayed in its label.
                edt_1.setText(tv_1.getText().toString());
                edt_2.setText(tv_2.getText().toString());
                edt_3.setText(tv_3.getText().toString());
                edt_1.setVisibility(View.VISIBLE);
                edt_2.setVisibility(View.VISIBLE);
                edt_3.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_huy:
                // Cancel hides the editors but leaves the labels as they were, so nothing typed is
                // carried over.
                ln_chinhsua.setVisibility(View.GONE);
                btn_chinhsua.setVisibility(View.VISIBLE);
                edt_1.setVisibility(View.GONE);
                edt_2.setVisibility(View.GONE);
                edt_3.setVisibility(View.GONE);
                break;
        }
    }
}
