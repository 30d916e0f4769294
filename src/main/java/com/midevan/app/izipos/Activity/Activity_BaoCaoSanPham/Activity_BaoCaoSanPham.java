/*
 * Shows a paged product sales report for the logged-in session user, with a filter panel that
 * slides down over the toolbar. Each request goes through GetThongKeSanPham_Presenter with the
 * stored token, location, date range, sale mode, category, keywords, page and a page size of 20.
 * Answers arrive in onSuccess_GetThongKeSanPham or onFailed_GetThongKeSanPham. A search event from
 * EventBus or a pull-to-refresh restarts at page 0, while scrolling to the end fetches the next
 * page. The isRefresh and isLoadMore flags keep one request in flight, and a search that comes
 * meanwhile is held in isSearchWaiting until that request answers.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.GetThongKeSanPham_Presenter;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.IGetThongKeSanPham_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.Content;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.DataThongKeSanPham_Model;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Fragment.Tab_ToanThoiGian_BCSP;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Fragment.Tab_TuyChonThoiGian_BCSP;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_BaoCaoSanPham;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.EventBus.EventClickBtnTimKiem_BCSP;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.GetDateRange;
import com.midevan.app.izipos.Util.SessionUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_BaoCaoSanPham extends AppCompatActivity implements IGetThongKeSanPham_ViewListenner, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView img_filter;
    private LinearLayout ln_top;
    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private ViewPager_Adapter pagerAdapter;
    private String[] TITLES;
    private View viewTop;
    private RecyclerView recyclerView;
    private Adapter_RecyclerView_BaoCaoSanPham adapterRecyclerViewBaoCaoSanPham;
    private List<Content> contentList;
    private ProgressBar progressBar;
    private TextView tvNgay;
    private TextView tvSaleMode;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar_LoadMore;
    /**
     * True while a next-page request is in flight. loadMore sets it and either callback clears it.
     */
    private boolean isLoadMore;
    /**
     * True while a page-0 request is in flight. onCreate and refresh set it and either callback
     * clears it. While this or isLoadMore is true, refresh returns without a request and the
     * scroll listener fetches nothing.
     */
    private boolean isRefresh;
    /**
     * Set when a search event arrives while a request is running. The next callback then drops
     * that answer and restarts with the new filter.
     */
    private boolean isSearchWaiting;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Page size sent with every request, passed as a string like the page number.
     */
    private final String SIZE = "20";
    /**
     * Toolbar height in pixels, read once after layout. The panel is hidden by moving it up by its
     * own height plus this value.
     */
    private int heightToolbar = 0;
    /**
     * Whether the filter panel counts as shown. showTop sets it when its slide starts and hideTop
     * clears it when its slide ends. The filter icon, the back icon and the back key all read it
     * to choose between closing the panel and leaving.
     */
    private boolean isShowTop = true;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rlEmpty;
    private ImageView imgBack;
    /**
     * Zero-based page index sent with each request. loadMore raises it before asking, and a failed
     * load lowers it again.
     */
    private int page = 0;
    private boolean isNextPage = true;
    private String startDate = "";
    private String endDate = "";
    private String saleMode = "";
    private String categoryId = "";
    private String keywords = "";
    private GetThongKeSanPham_Presenter getThongKeSanPham_presenter;
    private SessionUser sessionUser;
    /**
     * Item count seen when the last batch of rows arrived. The scroll listener compares against it
     * to tell that new rows came, and refresh resets it to 0.
     */
    private int previousTotal = 0;
    private int previousTotalOld = 0;
    /**
     * True from a page request until the scroll listener sees the item count grow, so reaching the
     * end of the list triggers one loadMore per batch.
     */
    private boolean loading = true;
    /**
     * With 0, the next page is asked for only when the last row is on screen. A larger value asks
     * that many rows earlier.
     */
    private int visibleThreshold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__bao_cao_san_pham);

        initView();
        initView2();
        initRecyclerView();
        initViewPager();

        // The first report covers the current month, with times stretched so the whole first and
        // last days are included.
        GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentMonth();
        startDate = GetDateRange.parseDateToString(dateRange.getStart()) + " 00:00:00";
        endDate = GetDateRange.parseDateToString(dateRange.getEnd()) + " 23:59:59";
        // Sale mode "1" gets the banhang2 label here and in onMessageEvent, and any other mode
        // gets the trahang3 label.
        saleMode = "1";

        tvSaleMode.setText(getBaseContext().getResources().getString(R.string.banhang2));
        tvNgay.setText(GetDateRange.parseDateToString2(dateRange.getStart()) + " - " + GetDateRange.parseDateToString2(dateRange.getEnd()));

        // The session user must exist before the first request, which reads its token and
        // location.
        sessionUser = new SessionUser(getBaseContext());

        getThongKeSanPham_presenter = new GetThongKeSanPham_Presenter();
        // Loads page 0 with 20 rows. This reads the token and location from the stored session
        // user. It is in flight like a refresh, so a pull meanwhile does not load page 0 twice.
        isRefresh = true;
        getThongKeSanPham_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), startDate, endDate, saleMode, categoryId, keywords, String.valueOf(page), SIZE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs each time the screen comes back. Registration
        // is undone only in onDestroy, so search events still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread when a search is posted. It closes the panel and shows the
     * full-screen progress bar. It then copies the new filter into the fields that every later
     * page request reads, updates both labels and restarts the list from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventClickBtnTimKiem_BCSP event) {
        hideTop();

        progressBar.setVisibility(View.VISIBLE);

        startDate = event.getStartDate();
        endDate = event.getEndDate();
        saleMode = event.getSaleMode();
        categoryId = event.getCategoryId();
        keywords = event.getKeywords();
        if (saleMode.equals("1")) {
            tvSaleMode.setText(getBaseContext().getResources().getString(R.string.banhang2));
        } else {
            tvSaleMode.setText(getBaseContext().getResources().getString(R.string.trahang3));
        }

        String dateStart, dateEnd, date;
        // Start and end strings are parsed and reformatted for display. When both give the same
        // formatted day, only that date is shown, so a search from morning to evening of one day
        // shows a single date.
        dateStart = GetDateRange.parseDateToString2(GetDateRange.parseStringToDate(startDate));
        dateEnd = GetDateRange.parseDateToString2(GetDateRange.parseStringToDate(endDate));
        if (!dateStart.equals(dateEnd)) {
            date = dateStart + " - " + dateEnd;
        } else {
            date = dateStart;
        }
        tvNgay.setText(date);

        // If a request is already running, refresh returns early and the search runs once that
        // request answers (see the callbacks).
        isSearchWaiting = isRefresh || isLoadMore;
        refresh();
    }

    /**
     * Titles and fragments share one order, so the first tab is the all-time fragment and the
     * second is the custom-range one. An offscreen limit of 2 keeps both fragments alive when
     * switching tabs.
     */
    private void initViewPager() {
        TITLES = new String[]{getBaseContext().getResources().getString(R.string.toanthoigian), getBaseContext().getResources().getString(R.string.tuychonthoigian)};

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new Tab_ToanThoiGian_BCSP());
        fragmentList.add(new Tab_TuyChonThoiGian_BCSP());

        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), fragmentList, TITLES);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPagerTab.setFillViewport(true);
        viewPagerTab.setViewPager(viewPager);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);

        contentList = new ArrayList<Content>();
        adapterRecyclerViewBaoCaoSanPham = new Adapter_RecyclerView_BaoCaoSanPham(getBaseContext(), contentList);
        recyclerView.setAdapter(adapterRecyclerViewBaoCaoSanPham);

        // Pages in more rows as the user scrolls. Nothing is checked while a request runs or while
        // isNextPage is false.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isNextPage && !isRefresh && !isLoadMore) {
                    visibleItemCount = recyclerView.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // The loading flag clears only after the item count grows past the last total
                    // (or a page load fails), so one page fetch is made per new batch of rows.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotalOld = previousTotal;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example with visibleThreshold 0: 20 rows, 8 on screen and the first visible
                    // at index 12 gives 20 - 8 = 12 <= 12, so the next page is fetched once the
                    // last row shows.
                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + visibleThreshold)) {
                        // End has been reached

                        loading = true;
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Fetches the next page with the current filter and shows the small progress bar at the
     * bottom. Only the scroll listener calls it, after checking that no request is running.
     */
    private void loadMore() {
        progressBar_LoadMore.setVisibility(View.VISIBLE);
        isLoadMore = true;
        page = page + 1;
        getThongKeSanPham_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), startDate, endDate, saleMode, categoryId, keywords, String.valueOf(page), SIZE);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * A search came while a request ran: that request's answer is for the old filter, so the
     * search runs instead. Returns true when it did.
     */
    private boolean runWaitingSearch() {
        if (!isSearchWaiting) return false;
        isSearchWaiting = false;
        // Both flags are cleared first, or refresh would see a request still running and return
        // without asking.
        isRefresh = false;
        isLoadMore = false;
        refresh();
        return true;
    }

    /**
     * Starts over from page 0 with the current filter by clearing the shown rows, resetting paging
     * state and sending the request. If a request is already in flight, it only stops the pull
     * spinner and returns. A caller whose change must not be lost has to set isSearchWaiting
     * first, as onMessageEvent does.
     */
    private void refresh() {
        if (isRefresh || isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);

            return;
        }

        isRefresh = true;
        // Rows are cleared before the request, so the answer is appended to an empty list.
        adapterRecyclerViewBaoCaoSanPham.refreshData();
        isNextPage = true;
        previousTotal = 0;
        page = 0;

        getThongKeSanPham_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), startDate, endDate, saleMode, categoryId, keywords, String.valueOf(page), SIZE);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvSaleMode = (TextView) findViewById(R.id.tvSaleMode);
        progressBar_LoadMore = (ProgressBar) findViewById(R.id.progressBar_LoadMore);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        tvNgay = (TextView) findViewById(R.id.tvNgay);
        img_filter = (ImageView) findViewById(R.id.img_filter);
        viewTop = findViewById(R.id.viewTop);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_top.setVisibility(View.VISIBLE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The pull spinner starts 20 px above the top and comes to rest 100 px below it.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMain);

        img_filter.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    private void initView2() {
        // While viewTop is visible, which is while the panel is open, it swallows every touch so
        // the views under it get none.
        viewTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Once laid out, move the filter panel above the toolbar so it starts hidden
        ln_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The toolbar height comes from a second listener on the toolbar, so both heights
                // are known before the offset is set. Each listener removes itself and so runs
                // once.
                toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        heightToolbar = toolbar.getHeight();


                        // Example: a 300 px panel and a 56 px toolbar give a translation of -356,
                        // which moves the panel up past the toolbar.
                        ln_top.setTranslationY(-ln_top.getHeight() - heightToolbar);

                        isShowTop = false;

                        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                ln_top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The filter icon toggles the panel. The back icon closes the panel when it is open and
        // otherwise leaves the screen, the same as the back key in onKeyDown.
        switch (view.getId()) {
            case R.id.img_filter:
                if (!isShowTop) {
                    showTop();
                } else {
                    hideTop();
                }
                break;
            case R.id.imgBack:
                if (isShowTop) {
                    hideTop();
                } else {
                    finish();
                }
                break;
        }
    }

    private void showTop() {
        // The start position is set before animating, so the slide always covers the full distance
        // down even if an earlier slide was cut short.
        ln_top.setTranslationY(-ln_top.getHeight() - heightToolbar);
        ln_top.animate()
                .translationY(0)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The flag and the touch-swallowing view are set at the start, so a second
                        // tap during the slide already finds the panel open.
                        isShowTop = true;
                        viewTop.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .start();
    }

    private void hideTop() {
        // The panel is placed at its open position first, so the slide up always starts from
        // there.
        ln_top.setTranslationY(0);
        ln_top.animate()
                .translationY(-ln_top.getHeight() - heightToolbar)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The panel counts as open until the slide ends, so back pressed mid-slide
                        // starts another hide instead of finishing.
                        isShowTop = false;
                        viewTop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .start();
    }


    @Override
    public void onSuccess_GetThongKeSanPham(DataThongKeSanPham_Model data) {
        // When a search was queued, this answer belongs to the old filter and is dropped for the
        // new request.
        if (runWaitingSearch()) return;
        // Rows are always appended. For a page-0 answer, refresh has already emptied the list; a
        // page from loadMore adds to the end.
        adapterRecyclerViewBaoCaoSanPham.appendData(data.getContent());
        isRefresh = false;
        isLoadMore = false;
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (progressBar_LoadMore.getVisibility() == View.VISIBLE) {
            progressBar_LoadMore.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);
        // The empty view depends on all rows held, so a later page with no rows leaves earlier
        // rows showing.
        if(adapterRecyclerViewBaoCaoSanPham.getItemCount() == 0){
            rlEmpty.setVisibility(View.VISIBLE);
        }else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed_GetThongKeSanPham(String message) {
        // A queued search replaces the failed request, so no error is shown for the old filter.
        if (runWaitingSearch()) return;
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();

        // A page that did not come is asked for again at the next scroll to the end.
        if (isLoadMore) {
            // The page number is rolled back and the loading flag cleared, so the same page is
            // asked for again.
            page = page - 1;
            loading = false;
        }
        isRefresh = false;
        isLoadMore = false;
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (progressBar_LoadMore.getVisibility() == View.VISIBLE) {
            progressBar_LoadMore.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);
        if(adapterRecyclerViewBaoCaoSanPham.getItemCount() == 0){
            rlEmpty.setVisibility(View.VISIBLE);
        }else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowTop) {
                    hideTop();
                } else {
                    finish();
                }

                break;
        }
        // Back is consumed here; other keys (volume and the like) keep their usual handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
