/*
 * Store-information tab whose only logic is a page-size spinner. onCreateView finds the spinner,
 * then fills it with the choices 10, 20, 30 and 40 through Adapter_Spinner. Each selection passes
 * its position back to that same adapter.
 */
package com.midevan.app.izipos.Activity.Activity_ThongTinChung.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.midevan.app.izipos.Adapter.Adapter_Spinner;
import com.midevan.app.izipos.R;

import java.util.ArrayList;
import java.util.List;

public class Tab_ThongTinCuaHang extends Fragment {
    private Spinner spinner_phantrang;
    private List<String> dataSpinner_PhanTrang;

    public Tab_ThongTinCuaHang() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab__thong_tin_cua_hang, container, false);
        initView(rootView);
        // The spinner field is set in initView, so the spinner setup must come after it.
        initSpinner_PhanTrang();
        return rootView;
    }
    private void initView(View view)
    {
        spinner_phantrang=(Spinner)view.findViewById(R.id.spinner_phantrang);
    }
    private void initSpinner_PhanTrang()
    {
        // The list is rebuilt on every onCreateView, so it always holds exactly these four
        // choices, stored as strings.
        dataSpinner_PhanTrang= new ArrayList<>();
        dataSpinner_PhanTrang.add("10");
        dataSpinner_PhanTrang.add("20");
        dataSpinner_PhanTrang.add("30");
        dataSpinner_PhanTrang.add("40");
        // The adapter is final so the anonymous listener below can capture it.
        final Adapter_Spinner adapter=new Adapter_Spinner(getContext(),R.layout.item_spinner,dataSpinner_PhanTrang);
        spinner_phantrang.setAdapter(adapter);
        spinner_phantrang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index in the list, so choosing "30" passes 2.
                adapter.setIndexS(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
