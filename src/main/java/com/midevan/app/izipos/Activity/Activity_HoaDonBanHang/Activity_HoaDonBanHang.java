/*
 * Shows a paged, pull-to-refresh list of sales invoices under a row of summary totals, with a
 * sliding top panel that holds a two-tab ViewPager of filters. onCreate sets the range to the
 * current month and asks the presenter for page 0. Results come back through
 * onSuccess_GetHoaDonBanHang or onFailed_GetHoaDonBanHang. From then on, scrolling to the end
 * loads the next page, and a swipe or a search event reloads from page 0. The isRefresh and
 * isLoadMore flags keep one invoice request in flight at a time, and isSearchWaiting replays a
 * search that arrives during one. The employee list, loaded once, maps ids to names when an
 * invoice update event arrives, and a deletion reported by the detail screen removes the row and
 * refetches only the totals.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Activity_ChiTietHoaDon;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.DataUpdateInvoice_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.GetData_HoaDonBanHang_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.IGetHoaDonBanHang_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.Data_BanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.GetEmployees_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.IGetEmployees_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Fragment.Tab_ToanThoiGian_BanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Fragment.Tab_TuyChonThoiGian_BanHang;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_HoaDonBanHang;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.EventBus.EventClickBtnTimKiem;
import com.midevan.app.izipos.EventBus.EventUpdateInvoice;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;
import com.midevan.app.izipos.Util.GetDateRange;
import com.midevan.app.izipos.Util.SessionUser;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_HoaDonBanHang extends AppCompatActivity implements IGetEmployees_ViewListenner, View.OnClickListener, IGetHoaDonBanHang_ViewListenner, SwipeRefreshLayout.OnRefreshListener, Adapter_RecyclerView_HoaDonBanHang.EventClickItemHoaDon {
    private ImageView imgBack,img_filter;
    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    private RecyclerView recyclerView;
    private ViewPager_Adapter pagerAdapter;
    private String[] TITLES;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Adapter_RecyclerView_HoaDonBanHang adapter_recyclerView_hoaDonBanHang;
    /**
     * isRefresh and isLoadMore mark which kind of invoice request is in flight, and either one
     * blocks new ones. loading is the scroll listener's own latch between asking for a page and
     * seeing it arrive. isSearchWaiting marks a search that came in during a request.
     */
    private boolean isLoadMore, isRefresh, loading = true, isSearchWaiting;
    /**
     * Scroll bookkeeping for paging. visibleThreshold is never assigned here, so it is 0, and a
     * page is requested only once the last loaded row is on screen. previousTotal is the item
     * count at which the last page was seen to arrive.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount, previousTotal, visibleThreshold, previousTotal_Old;
    private TextView tvChiPhi, tvDoanhThu, tvKhachTra, tvGiamGia, tvTongTienHang, tvLoiNhuan, tvDate;
    /**
     * Page size, sent as a string like every other request parameter.
     */
    private final String SIZE = "20";
    private ProgressBar progressBar_LoadMore;
    private GetData_HoaDonBanHang_Presenter getData_hoaDonBanHang_presenter;
    /**
     * Zero-based page index sent with each request. loadMore raises it, onFailed lowers it after a
     * failed load, and refresh resets it to 0.
     */
    private int page = 0;
    private boolean isNextPage = true;
    private LinearLayout ln_top, ln_content;
    private Toolbar toolbar;
    /**
     * Toolbar height, measured once in initView2. It is added to the panel height so a hidden
     * panel sits fully above the toolbar.
     */
    private int heightToolbar = 0;
    /**
     * True while the top filter panel is shown or sliding in. It decides whether back and the
     * filter icon close the panel or do something else.
     */
    private boolean isShowTop = true;
    private float dX, dY;
    private GetEmployees_Presenter getEmployees_presenter;
    private List<Employee_Model> employeeModels = new ArrayList<>();
    private Gson gson;
    /**
     * Request code for the detail screen, checked in onActivityResult together with the detail
     * screen's result code.
     */
    private static final int KEY_REQUEST = 2102;
    private SessionUser sessionUser;
    private ProgressDialog progressDialog;
    /**
     * Set when a deletion triggers a refetch, so that the answer updates only the summary totals
     * and does not append its rows to the list.
     */
    private boolean isEventDelete = false;
    /**
     * Filter values sent with every invoice request. A search event replaces all of them at once,
     * and they start as the current month with saleStatus "0" and empty ids and search texts.
     */
    private String startDate = "", endDate = "", saleStatus = "0", cashierId = "", employeeId = "", invoiceSearch = "", searchCustomer = "";
    private RelativeLayout rlEmpty;
    private ProgressBar progressBar;
    private View viewTop;

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__hoa_don_ban_hang);
        // initView must run first, because the next three setup steps use the views it looks up.
        initView();
        initView2();
        initViewPager();
        initRecyclerView();
        GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentMonth();
        // The server range is inclusive whole days: the month's first day from 00:00:00 to its
        // last day at 23:59:59, joined as "date time" strings.
        startDate = GetDateRange.parseDateToString(dateRange.getStart()) + " " + "00:00:00";
        endDate = GetDateRange.parseDateToString(dateRange.getEnd()) + " " + "23:59:59";
        // The label uses the second date format, so it can differ from the strings sent to the
        // server.
        tvDate.setText(GetDateRange.parseDateToString2(dateRange.getStart()) + " - " + GetDateRange.parseDateToString2(dateRange.getEnd()));
        gson = new Gson();
        sessionUser = new SessionUser(getBaseContext());
        getEmployees_presenter = new GetEmployees_Presenter();
        // Fetches the location's employees once, for turning cashier and employee ids into names
        // in onMessageEvent(EventUpdateInvoice).
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());
        getData_hoaDonBanHang_presenter = new GetData_HoaDonBanHang_Presenter();
        // The first page is 0, and page and SIZE are passed as strings. Later requests reuse every
        // filter field, so these must stay set before any call. It is in flight like a refresh, so
        // a pull meanwhile does not load page 0 twice.
        isRefresh = true;
        getData_hoaDonBanHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second register on each restart. EventBus throws on a
        // double registration.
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
        // Registration lasts from onStart until destruction, so events posted while the screen is
        // stopped still reach it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateInvoice eventUpdateInvoice) {
        DataUpdateInvoice_Model dataUpdateInvoice = eventUpdateInvoice.getDataUpdateInvoiceModel();
        // Matches rows by saleId as a string and updates only the first match. If no row has that
        // id, nothing changes.
        for (int i = 0; i < adapter_recyclerView_hoaDonBanHang.getItems().size(); i++) {
            if (String.valueOf(adapter_recyclerView_hoaDonBanHang.getItems().get(i).getSaleId()).equals(eventUpdateInvoice.getSaleId())) {
                adapter_recyclerView_hoaDonBanHang.getItems().get(i).setCashierId(dataUpdateInvoice.getCashierId());
                adapter_recyclerView_hoaDonBanHang.getItems().get(i).setEmployeeId(dataUpdateInvoice.getEmployeeId());
                adapter_recyclerView_hoaDonBanHang.getItems().get(i).setComment(dataUpdateInvoice.getComment());
                // Names come from the employee list loaded at start. If that load failed or has
                // not finished, the ids change but the shown names stay as they were.
                for (int j = 0; j < employeeModels.size(); j++) {
                    if (employeeModels.get(j).getPersonId().equals(dataUpdateInvoice.getCashierId())) {
                        adapter_recyclerView_hoaDonBanHang.getItems().get(i).setCashierName(employeeModels.get(j).getFirstName());
                    }
                    if (employeeModels.get(j).getPersonId().equals(dataUpdateInvoice.getEmployeeId())) {
                        adapter_recyclerView_hoaDonBanHang.getItems().get(i).setEmployeeName(employeeModels.get(j).getFirstName());
                    }
                }
                // Redraws only this row. It does not reach the adapter observer's onChanged, so
                // sticky headers are not invalidated.
                adapter_recyclerView_hoaDonBanHang.notifyItemChanged(i);
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventClickBtnTimKiem eventClickBtnTimKiem) {
        // Closes the filter panel and shows the full-screen progress bar until the answer arrives.
        hideTop();
        progressBar.setVisibility(View.VISIBLE);
        startDate = eventClickBtnTimKiem.getStartDate();
        endDate = eventClickBtnTimKiem.getEndDate();
        saleStatus = eventClickBtnTimKiem.getSaleStatus();
        cashierId = eventClickBtnTimKiem.getCashierId();
        employeeId = eventClickBtnTimKiem.getEmployeeId();
        invoiceSearch = eventClickBtnTimKiem.getInvoiceSearch();
        searchCustomer = eventClickBtnTimKiem.getSearchCustomer();
        String date_start, date_end, date;
        // Both bounds are reparsed into the display format. When the start and end fall on the
        // same day, the label shows a single date instead of "d - d".
        date_start = GetDateRange.parseDateToString2(GetDateRange.parseStringToDate(startDate));
        date_end = GetDateRange.parseDateToString2(GetDateRange.parseStringToDate(endDate));
        if (!date_start.equals(date_end)) {
            date = date_start + " - " + date_end;
        } else {
            date = date_start;
        }

        tvDate.setText(date);
        // While a request runs, refresh returns early and the search runs once it answers.
        isSearchWaiting = isRefresh || isLoadMore;
        refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        //khoi tao Adapter----------------------------------------------------------------------------------------------------------------
        adapter_recyclerView_hoaDonBanHang = new Adapter_RecyclerView_HoaDonBanHang();
        recyclerView.setAdapter(adapter_recyclerView_hoaDonBanHang);
        // Sticky section headers are cached by the decoration. The observer clears that cache
        // whenever the adapter reports a full data change, such as after clear or addAll.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter_recyclerView_hoaDonBanHang);
        recyclerView.addItemDecoration(headersDecor);
        adapter_recyclerView_hoaDonBanHang.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }

        });
        adapter_recyclerView_hoaDonBanHang.setEventClickItemHoaDon(this);
        //Event onScroll-------------------------------------------------------------------------------------------------------------
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is skipped while any invoice request is in flight, so a scroll never
                // competes with a refresh, a deletion refetch or an earlier page.
                if (isNextPage && !isRefresh && !isLoadMore) {
                    // visibleItemCount counts the row views currently attached, which is roughly
                    // the rows on screen.
                    visibleItemCount = recyclerView.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // A page counts as arrived only when the item count grows past
                        // previousTotal. Until then `loading` stays true, so scrolling cannot fire
                        // a second request for the same page (a failed one clears it, see onFailed).
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal_Old = previousTotal;
                            previousTotal = totalItemCount;
                        }
                    }
                    // With 20 rows loaded, 8 attached and the first visible at index 12: 20 - 8 =
                    // 12 <= 12 + 0, so page 1 is requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        // End has been reached
                        loading = true;
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Shows the bottom spinner. The success or failure callback hides it again.
        progressBar_LoadMore.setVisibility(View.VISIBLE);
        isLoadMore = true;
        // The index is raised before the call so the request carries the new page.
        // onFailed_GetHoaDonBanHang takes it back if that page fails.
        page++;
        getData_hoaDonBanHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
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
        // All in-flight flags are cleared first, or refresh would see the old request as still
        // running and return early.
        isRefresh = false;
        isLoadMore = false;
        // A deletion refetch overtaken by a search is dropped, so the search's rows are appended
        // as usual.
        isEventDelete = false;
        refresh();
        return true;
    }

    private void refresh() {
        // A request is already running, so this only stops the swipe spinner. A search waiting
        // for it is sent when it answers.
        if (isRefresh || isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            isRefresh = true;
            // Clears the rows before the request, so the list stays empty until page 0 of the new
            // filter arrives.
            adapter_recyclerView_hoaDonBanHang.clear();
            isNextPage = true;
            // Resetting previousTotal lets the scroll listener treat the new page 0 as an arrival
            // and open paging again.
            previousTotal = 0;
            page = 0;
            getData_hoaDonBanHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
        }
    }

    private void initViewPager() {
        //add name title to TITLES------------------------------------
        TITLES = new String[]{getBaseContext().getResources().getString(R.string.toanthoigian), getBaseContext().getResources().getString(R.string.tuychonthoigian)};

        //add fragment to list---------------------------------------------------------------------------------------------------------------------------------------------
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new Tab_ToanThoiGian_BanHang());
        listFragment.add(new Tab_TuyChonThoiGian_BanHang());
        //adaper viewpager-----------------------------------------------------------------------------------------------------------------------------------------------
        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), listFragment, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // Keeps both filter tabs alive, so each keeps its state while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPagerTab.setFillViewport(true);
        viewPagerTab.setViewPager(viewPager);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        img_filter = findViewById(R.id.img_filter);
        viewTop = findViewById(R.id.viewTop);
        ln_top = findViewById(R.id.ln_top);
        // The panel starts visible with isShowTop true. initView2 then moves it off screen once
        // its layout is measured.
        ln_top.setVisibility(View.VISIBLE);
        toolbar = findViewById(R.id.toolbar);
        ln_content = findViewById(R.id.ln_content);
        viewPager = findViewById(R.id.viewPager);
        viewPagerTab = findViewById(R.id.viewPagerTab);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        progressBar_LoadMore = findViewById(R.id.progressBar_LoadMore);
        progressBar = findViewById(R.id.progressBar);
        tvTongTienHang = findViewById(R.id.tvTongTienHang);
        tvGiamGia = findViewById(R.id.tvGiamGia);
        tvKhachTra = findViewById(R.id.tvKhachTra);
        tvDoanhThu = findViewById(R.id.tvDoanhThu);
        tvChiPhi = findViewById(R.id.tvChiPhi);
        tvLoiNhuan = findViewById(R.id.tvLoiNhuan);
        tvDate = findViewById(R.id.tvDate);
        rlEmpty = findViewById(R.id.rlEmpty);
        imgBack = findViewById(R.id.imgBack);

        // Moves the swipe spinner's start and rest positions so it shows below the overlapping
        // header.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorMain);

        imgBack.setOnClickListener(this);
        img_filter.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initView2() {
        // The overlay under the panel swallows every touch, so the list behind it can't be
        // scrolled or tapped while the panel is open. hideTop removes it.
        viewTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Heights are known only after layout, so the code waits for the panel's layout and then
        // the toolbar's. For example, a 600 px panel under a 56 px toolbar ends at translationY
        // -656. Each listener removes itself, so this runs once.
        ln_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        heightToolbar = toolbar.getHeight();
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
    public void onClickItemHoaDon(String saleId, SalesManageDataList_BanHang salesManageDataList_banHangHeThongBanHang) {
        Intent intent = new Intent(this, Activity_ChiTietHoaDon.class);
        intent.putExtra("saleId", saleId);
        // Sends the row to the detail screen as JSON, along with its saleId, and waits for a
        // result under KEY_REQUEST.
        intent.putExtra("DataBanHang", gson.toJson(salesManageDataList_banHangHeThongBanHang));
        startActivityForResult(intent, KEY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with the detail screen's KEY_RESULT code counts as a deletion. Any other
        // result leaves the list alone.
        if (requestCode == KEY_REQUEST && resultCode == Activity_ChiTietHoaDon.KEY_RESULT) {
            String saleId_DeleleInvoice = data.getStringExtra("saleId");
            for (int i = 0; i < adapter_recyclerView_hoaDonBanHang.getItems().size(); i++) {
                if (String.valueOf(adapter_recyclerView_hoaDonBanHang.getItems().get(i).getSaleId()).equals(saleId_DeleleInvoice)) {
                    // The row is removed locally, and the request below only refreshes the summary
                    // totals, because isEventDelete stops its rows from being appended.
                    adapter_recyclerView_hoaDonBanHang.remove(adapter_recyclerView_hoaDonBanHang.getItems().get(i));
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangcapnhat));
                    progressDialog.show();
                    isEventDelete = true;
                    // In flight like a refresh, so no page load runs beside it.
                    isRefresh = true;
                    // Uses the current page index, not 0, together with the current filters.
                    getData_hoaDonBanHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
                    break;
                }
            }

        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // Back in the toolbar closes an open panel first and leaves the screen only when
                // the panel is already hidden.
                if (isShowTop) {
                    hideTop();
                } else {
                    finish();
                }
                break;
            case R.id.img_filter:
                // The filter icon toggles the panel. isShowTop is read at tap time, so a tap
                // during a slide-in counts as already shown.
                if (!isShowTop) {
                    showTop();
                } else {
                    hideTop();
                }
                break;
        }
    }

    private void showTop() {
        // The panel first jumps to the hidden offset, so the slide always starts from above,
        // whatever its earlier position was.
        ln_top.setTranslationY(-ln_top.getHeight() - heightToolbar);
        ln_top.animate().translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag and the touch-blocking overlay are set as the slide begins, so the
                // panel counts as open at once.
                isShowTop = true;
                viewTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void hideTop() {
        ln_top.setTranslationY(0);
        ln_top.animate().translationY(-ln_top.getHeight() - heightToolbar).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel counts as closed only when the slide ends. A tap during the 500 ms
                // slide still sees it as open.
                isShowTop = false;
                viewTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    public void onSuccess_GetHoaDonBanHang(final Data_BanHang data_banHang_heThongBanHang) {
        // An answer that arrives while a search is waiting belongs to the old filter. It is thrown
        // away and the search is sent instead.
        if (runWaitingSearch()) return;
        // With no summary data, all six totals are reset to zero rather than keeping the previous
        // filter's numbers.
        if (data_banHang_heThongBanHang.getSummaryData() != null) {
            String tongtienHang = FormatMoney.formatMoney2(Format.formatDoubletoString(data_banHang_heThongBanHang.getSummaryData().getAllItemsAmount()));
            String giamgia = FormatMoney.formatMoney2(Format.formatDoubletoString(data_banHang_heThongBanHang.getSummaryData().getAllDiscountAmount()));
            String khachtra = FormatMoney.formatMoney2(Format.formatDoubletoString(data_banHang_heThongBanHang.getSummaryData().getAllAmountTendered()));
            String doanhthu = FormatMoney.formatMoney2(Format.formatDoubletoString(data_banHang_heThongBanHang.getSummaryData().getAllEvenueAmount()));
            String chiphi = FormatMoney.formatMoney2(Format.formatDoubletoString(data_banHang_heThongBanHang.getSummaryData().getAllCostAmount()));
            String loiNhuan = FormatMoney.formatMoney2(Format.formatDoubletoString(data_banHang_heThongBanHang.getSummaryData().getAllProfitAmount()));
            tvTongTienHang.setText(tongtienHang);
            tvGiamGia.setText(giamgia);
            tvKhachTra.setText(khachtra);
            tvDoanhThu.setText(doanhthu);
            tvChiPhi.setText(chiphi);
            tvLoiNhuan.setText(loiNhuan);
        } else {
            tvTongTienHang.setText("0 đ");
            tvGiamGia.setText("0 đ");
            tvKhachTra.setText("0 đ");
            tvDoanhThu.setText("0 đ");
            tvChiPhi.setText("0 đ");
            tvLoiNhuan.setText("0 đ");
        }
        // Rows from a deletion refetch are dropped, because the list already holds them.
        if (!isEventDelete) {
            adapter_recyclerView_hoaDonBanHang.addAll(data_banHang_heThongBanHang.getSalesManageDataList());
        }
        isEventDelete = false;
        // Clearing both flags opens paging and refresh again. The scroll listener's loading latch
        // clears itself once the new rows raise the item count.
        isRefresh = false;
        isLoadMore = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (progressBar_LoadMore.getVisibility() == View.VISIBLE) {
            progressBar_LoadMore.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        // Shows the empty view when no rows are left, for example after a filter matches nothing
        // or the last row is deleted.
        if (adapter_recyclerView_hoaDonBanHang.getItemCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed_GetHoaDonBanHang(String error) {
        if (runWaitingSearch()) return;
        // The server's error text is shown as given.
        Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
        // A page that did not come is asked for again at the next scroll to the end.
        if (isLoadMore) {
            page--;
            loading = false;
        }
        // Every in-flight flag is cleared, so the user can retry by pulling, searching or
        // scrolling.
        isRefresh = false;
        isLoadMore = false;
        isEventDelete = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (progressBar_LoadMore.getVisibility() == View.VISIBLE) {
            progressBar_LoadMore.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        // A failed refresh leaves the list cleared, so the empty view shows. A failed page load
        // keeps the rows already there.
        if (adapter_recyclerView_hoaDonBanHang.getItemCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> employees_model_newList) {
        // Appends to the lookup list. It is requested only once in onCreate, so entries are not
        // duplicated.
        employeeModels.addAll(employees_model_newList);
    }

    @Override
    public void onFailed_GetEmployees(String error) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the toolbar back icon: it closes the panel first,
        // then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowTop) {
                hideTop();
            } else {
                finish();
            }
        }
        // Other keys (volume and the like) keep their usual handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
