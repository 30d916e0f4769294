package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.GetNhatKy_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.IGetNhatKy;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.Model.NhatKy_Model;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_NhatKy;
import com.midevan.app.izipos.EventBus.EventGetStockLocationSuccess;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.SessionUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list. The first request is sent only when EventGetStockLocationSuccess arrives, not from
 * onCreateView.
 */
public class Tab_NhatKy extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IGetNhatKy {

    /**
     * Page size is sent as a string: 20 items per request.
     */
    private static final String SIZE = "20";

    private List<NhatKy_Model> dataNhatKy;

    //API
    private GetNhatKy_Presenter getNhatKy_presenter;
    //Session
    private SessionUser sessionUser;
    //UI
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar_LoadMore;
    private RecyclerView recyclerView_NhatKy;
    private RelativeLayout rl_empty;
    private Adapter_RecyclerView_NhatKy adapter_recyclerView_nhatKy;

    //Load more data
    private boolean isRefresh;
    private boolean isLoadMore;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Zero-based page. The first request sends "0", and loadMore increments before sending, so the
     * next sends "1".
     */
    private int page = 0;
    private String locationId = "";

    //Trạng thái loading
    private boolean isNextPage = true;
    private int previousTotal = 0, previousTotalOld = 0;
    private boolean loading = true;
    private int visibleThreshold = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__nhat_ky, container, false);
        //init view
        initView(view);
        //init swiperefresh
        initSwipeRefresh();
        //init recyclerview nhật ký
        initRecyclerView_NhatKy();

        //Session
        sessionUser = new SessionUser(getContext());
        //API
        getNhatKy_presenter = new GetNhatKy_Presenter(getContext());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a location event posted while stopped is
        // not delivered here. The isRegistered check avoids EventBus throwing on a second
        // register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGetStockLocationSuccess event) {
        // Sends the current page as it is. Only refresh() sets it back to 0. It counts as a refresh
        // until it answers, so a swipe made before then is ignored.
        locationId = event.getLocationId();
        isRefresh = true;
        //gọi API
        getNhatKy(locationId, SIZE, "" + page);
    }

    //API
    private void getNhatKy(String stock, String size, String page) {
        // Reads the token from the session on every call. Note the presenter takes (stock, page,
        // size), while this method takes (stock, size, page).
        getNhatKy_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), stock, page, size);
    }

    //init view
    private void initView(View view) {
        recyclerView_NhatKy = view.findViewById(R.id.recyclerView_NhatKy);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        progressBar_LoadMore = view.findViewById(R.id.progressBar_LoadMore);
        rl_empty = view.findViewById(R.id.rl_empty);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    //init swipe refresh
    private void initSwipeRefresh() {
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
    }

    //init recyclerview nhật ký
    private void initRecyclerView_NhatKy() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView_NhatKy.setLayoutManager(layoutManager);
        recyclerView_NhatKy.setNestedScrollingEnabled(true);
        dataNhatKy = new ArrayList<>();

        adapter_recyclerView_nhatKy = new Adapter_RecyclerView_NhatKy(getContext(), dataNhatKy);
        recyclerView_NhatKy.setAdapter(adapter_recyclerView_nhatKy);
        //event scroll recyclerview
        recyclerView_NhatKy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //Trước khi gọi API kiểm tra xem có page mới hay không, nếu không có thực hiện dữ liệu local
                //nếu có thực hiện dữ liệu trên server
                if (!isNextPage || isRefresh || isLoadMore) return;


                visibleItemCount = recyclerView.getChildCount();//Tổng lượng item có trong View xuất hiện trên App
                totalItemCount = layoutManager.getItemCount();//Tổng lượng item có trong data recyclerview
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();//Vị trí mà offset hiện tại xuất hiện ở màn hình. Ví dụ : 5


                // Latch: loading stays true until the item count grows past previousTotal. After a
                // first page of 20, previousTotal is 20. A page that adds nothing keeps loading
                // true, so scrolling fires no further loads.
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

    //method load thêm data
    private void loadMore() {
        // Footer spinner. Both callbacks hide it again.
        progressBar_LoadMore.setVisibility(View.VISIBLE);

        isLoadMore = true;
        page = page + 1;
        //gọi dữ liệu
        getNhatKy(locationId, SIZE, "" + page);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    //Refresh data
    private void refresh() {
        // A swipe during a pending request is ignored. setRefreshing(false) stops the spinner the
        // swipe started.
        if (isRefresh || isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefresh = true;
        // Clears the list before the request, so it stays empty until the response arrives.
        adapter_recyclerView_nhatKy.refreshData();
        //reset giá trị ban đầu
        isNextPage = true;
        // Resetting previousTotal lets the latch clear when the first page comes back.
        previousTotal = 0;
        page = 0;
        //gọi dữ liệu
        getNhatKy(locationId, SIZE, "" + page);
    }

    @Override
    public void onSuccess_GetNhatKy(List<NhatKy_Model> data) {
        // Used for both refresh and load-more. After a refresh this shows only the new page,
        // because refreshData has already cleared the list.
        adapter_recyclerView_nhatKy.appendData(data);

        isRefresh = false;
        isLoadMore = false;

        // This checks the list handed to the adapter. It reflects new rows only if the adapter
        // adds into that same list instance.
        if (dataNhatKy.size() != 0) {
            rl_empty.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }


        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (progressBar_LoadMore.getVisibility() == View.VISIBLE)
            progressBar_LoadMore.setVisibility(View.GONE);
    }

    @Override
    public void onFailed_GetNhatKy(String err) {
        Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();

        // A failed load-more takes its page back and opens the latch, so scrolling asks for it again.
        if (isLoadMore) {
            page = page - 1;
            loading = false;
        }
        // Both callbacks clear both flags so that scrolling and swipe refresh can start requests
        // again.
        isRefresh = false;
        isLoadMore = false;

        if (dataNhatKy.size() != 0) {
            rl_empty.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }

        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (progressBar_LoadMore.getVisibility() == View.VISIBLE)
            progressBar_LoadMore.setVisibility(View.GONE);
    }
}
