/*
 * Shows the items of one invoice in a vertical RecyclerView list. The adapter starts empty in
 * onCreateView, the fragment is subscribed to EventBus from onStart to onStop, and each
 * EventGetItemsSale handled in that window calls refreshData and then appendData with the event's
 * items.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.ItemsSale_Model;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_SanPham;
import com.midevan.app.izipos.EventBus.EventGetItemsSale;
import com.midevan.app.izipos.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Products tab of one invoice. The items arrive through EventGetItemsSale, posted by the detail
 * screen once they are loaded.
 */
public class Tab_SanPham extends Fragment {

    private RecyclerView recyclerView;
    private Adapter_RecyclerView_SanPham adapter_recyclerView_sanPham;

    public Tab_SanPham() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__san_pham, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created here, before onStart registers the subscriber, so a delivered event finds the
        // adapter set.
        adapter_recyclerView_sanPham = new Adapter_RecyclerView_SanPham(getContext(), new ArrayList<ItemsSale_Model>());
        recyclerView.setAdapter(adapter_recyclerView_sanPham);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same guard as Tab_ThongTin: EventBus rejects a second register of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on stop means items posted while the tab is stopped are not delivered,
        // since onMessageEvent is not marked sticky.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode makes EventBus run this on the UI thread even when the event is posted from
     * a background thread, as the adapter must be changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGetItemsSale event) {
        adapter_recyclerView_sanPham.refreshData();
        adapter_recyclerView_sanPham.appendData(event.getItemsSaleModels());
    }
}
