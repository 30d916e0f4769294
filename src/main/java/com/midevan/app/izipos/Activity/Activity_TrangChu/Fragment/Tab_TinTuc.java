package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_TinChiTiet.Activity_TinChiTiet;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.GetTinTuc_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.IGetTinTuc;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model.Entry;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model.TinTuc_Model;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_TinTuc;
import com.midevan.app.izipos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Unpaged news list. It loads when the view is created, and a click opens Activity_TinChiTiet.
 */
public class Tab_TinTuc extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IGetTinTuc, Adapter_RecyclerView_TinTuc.EventClickTinTuc {
    /**
     * Extra key for the article link. The receiving activity must read the same key.
     */
    public static final String KEY_URL = "url";
    //API
    private GetTinTuc_Presenter getTinTuc_presenter;
    //UI
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private RecyclerView recyclerView_TinTuc;
    private Adapter_RecyclerView_TinTuc adapter_recyclerView_tinTuc;

    //Load more data
    private boolean isRefresh;
    private boolean isLoadMore;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private String locationId = "";

    //Trạng thái loading
    private boolean isNextPage = true;
    private int previousTotal = 0, previousTotalOld = 0;
    private boolean loading = true;
    private List<Entry> dataTinTuc;

    private int visibleThreshold = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__tin_tuc, container, false);
        //init view
        initView(view);
        //init swiperefresh
        initSwipeRefresh();
        //init recyclerview tin tức
        initRecyclerView_TinTuc();
        getTinTuc_presenter = new GetTinTuc_Presenter(getContext());
        // Runs on every view creation, so recreating the view fetches again. It counts as a refresh
        // until it answers, so a swipe made before then is ignored.
        isRefresh = true;
        getTinTuc_presenter.receiveHandle(this);
        return view;
    }

    //init view
    private void initView(View view) {
        recyclerView_TinTuc = view.findViewById(R.id.recyclerView_TinTuc);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        progressBar = view.findViewById(R.id.progressBar);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    //init swipe refresh
    private void initSwipeRefresh() {
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
    }

    //init recyclerview tin tức
    private void initRecyclerView_TinTuc() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView_TinTuc.setLayoutManager(layoutManager);
        recyclerView_TinTuc.setNestedScrollingEnabled(true);
        dataTinTuc = new ArrayList<>();

        adapter_recyclerView_tinTuc = new Adapter_RecyclerView_TinTuc(getContext(), dataTinTuc, this);
        recyclerView_TinTuc.setAdapter(adapter_recyclerView_tinTuc);
        //event scroll recyclerview
        recyclerView_TinTuc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //Trước khi gọi API kiểm tra xem có page mới hay không, nếu không có thực hiện dữ liệu local
                //nếu có thực hiện dữ liệu trên server
                if (!isNextPage || isRefresh || isLoadMore) return;


                visibleItemCount = recyclerView.getChildCount();//Tổng lượng item có trong View xuất hiện trên App
                totalItemCount = layoutManager.getItemCount();//Tổng lượng item có trong data recyclerview
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();//Vị trí mà offset hiện tại xuất hiện ở màn hình. Ví dụ : 5


                // Same latch as Tab_NhatKy. Once it fires, loading stays true until the item count
                // passes previousTotal.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotalOld = previousTotal;
                        previousTotal = totalItemCount;
                    }
                }
                ////Điều kiện khi cuộn recyclerview thì load thêm page
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached

                    loading = true;
                    //Sự kiện gọi ra khi scroll recyclerview
                    loadMore();
                }
            }


        });
    }


    // No paging for this list; left empty on purpose
    private void loadMore() {

    }

    @Override
    public void onRefresh() {
        refresh();
    }

    //Refresh data
    private void refresh() {
        // A swipe during a pending request is ignored, and the swipe spinner is stopped.
        if (isRefresh || isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefresh = true;
        // Clears the list first, and the fetched entries are then appended.
        adapter_recyclerView_tinTuc.refreshData();
        //reset giá trị ban đầu
        isNextPage = true;
        // Resetting previousTotal lets the latch clear once the refreshed entries arrive.
        previousTotal = 0;
        //gọi dữ liệu
        getTinTuc_presenter.receiveHandle(this);
    }

    @Override
    public void onSuccess_GetTinTuc(TinTuc_Model tinTuc_model) {

        adapter_recyclerView_tinTuc.appendData(tinTuc_model.getEntries());
        isRefresh = false;
        isLoadMore = false;
        // This class never shows progressBar again, so later refreshes show only the swipe
        // spinner.
        progressBar.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailed_GetTinTuc(String err) {
        Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
        isRefresh = false;
        isLoadMore = false;
        progressBar.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClickTinTuc(Entry entry, int position) {
        Intent intent = new Intent(getContext(), Activity_TinChiTiet.class);
        // Only the entry's link is passed, under KEY_URL.
        intent.putExtra(KEY_URL, entry.getLink());
        startActivity(intent);
    }


}
