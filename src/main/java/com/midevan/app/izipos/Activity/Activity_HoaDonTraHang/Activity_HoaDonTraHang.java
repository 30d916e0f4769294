/*
 * Shows a paged, filterable list of sales records with summary money totals, loading pages of 20
 * through a presenter that calls back into onSuccess_GetHoaDonTraHang or
 * onFailed_GetHoaDonTraHang. Filters arrive as an EventClickBtnTimKiem on the event bus and
 * restart the list from page 0. Edits made on the detail screen come back either as an
 * EventUpdateInvoice, which patches one row, or as an activity result, which removes one row. The
 * flags isRefresh, isLoadMore and isEventDelete keep at most one list request in flight, and
 * isSearchWaiting holds back a filter until that request answers. onCreate must build the views
 * before the list and before the first request.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang;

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
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.GetEmployees_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.IGetEmployees_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.GetData_HoaDonTraHang_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.IGetHoaDonTraHang_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.Data_TraHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SalesManageDataList_TraHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Fragment.Tab_ToanThoiGian_TraHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Fragment.Tab_TuyChonThoiGian_TraHang;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_HoaDonTraHang;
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

/**
 * Acts as the callback target for both presenters, the adapter's row clicks, the swipe gesture and
 * the back and filter buttons.
 */
public class Activity_HoaDonTraHang extends AppCompatActivity implements IGetEmployees_ViewListenner, View.OnClickListener, IGetHoaDonTraHang_ViewListenner
        , SwipeRefreshLayout.OnRefreshListener, Adapter_RecyclerView_HoaDonTraHang.EventClickItemHoaDon {
    /**
     * Request code for the detail screen; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int KEY_REQUEST = 2021;

    private ImageView img_filter;
    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    private ViewPager_Adapter pagerAdapter;
    /**
     * Tab titles, in the same order as the two fragments added in initViewPager.
     */
    private String[] TITLES;
    private Toolbar toolbar;
    /**
     * Shown only while the filter panel is open; its touch listener consumes every touch, so the
     * list behind the panel cannot be touched meanwhile.
     */
    private View viewTop;
    private LinearLayout ln_top, ln_content;

    private RecyclerView recyclerView;
    private Adapter_RecyclerView_HoaDonTraHang adapter_recyclerView_hoaDonTraHang;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar_LoadMore, progressBar;
    private TextView tvTongTienHang, tvGiamGia, tvPhiTraHang, tvTienTraKhach, tvChiPhi, tvThatThu, tvDate;
    private ImageView imgBack;
    private SessionUser sessionUser;
    private GetEmployees_Presenter getEmployees_presenter;
    private GetData_HoaDonTraHang_Presenter getData_hoaDonTraHang_presenter;
    private Gson gson;
    private RelativeLayout rlEmpty;
    private ProgressDialog progressDialog;

    /**
     * Page size sent with every request; page is zero-based, reset to 0 by refresh and raised by
     * one in loadMore.
     */
    private final String SIZE = "20";
    private int page = 0;
    /**
     * isRefresh marks a page-0 or delete request in flight, isLoadMore a next-page request, and
     * isSearchWaiting a filter that came in while one of them ran.
     */
    private boolean isNextPage = true, isRefresh, isLoadMore, isSearchWaiting;
    private int heightToolbar = 0;
    /**
     * isShowTop starts true but becomes false once initView2 has moved the panel off screen after
     * the first layout.
     */
    private boolean isShowTop = true, isEventDelete = false;
    /**
     * Used only to turn cashier and employee ids into names in the EventUpdateInvoice handler;
     * filled by onSuccess_GetEmployees.
     */
    private List<Employee_Model> employeeModels = new ArrayList<>();

    //filter
    private String startDate = "", endDate = "", saleStatus = "0", cashierId = "", employeeId = "", invoiceSearch = "", searchCustomer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity__hoa_don_tra_hang);
        // initView must run first because initView2, initViewPager and initRecyclerView all use
        // the fields it assigns.
        initView();
        initView2();
        initViewPager();
        initRecyclerView();


        //default date range: current month
        GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentMonth();
        // The time suffixes make the range cover whole days, from the first second of the month's
        // first day to the last second of its last day.
        startDate = GetDateRange.parseDateToString(dateRange.getStart()) + " 00:00:00";
        endDate = GetDateRange.parseDateToString(dateRange.getEnd()) + " 23:59:59";
        // The label uses parseDateToString2, which is a separate format from the one sent in
        // requests.
        String date = GetDateRange.parseDateToString2(dateRange.getStart()) + " - " + GetDateRange.parseDateToString2(dateRange.getEnd());
        tvDate.setText(date);

        sessionUser = new SessionUser(getBaseContext());
        gson = new Gson();
        getEmployees_presenter = new GetEmployees_Presenter();
        // Employees are requested alongside the first page; until they answer, an
        // EventUpdateInvoice cannot fill in names.
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());

        getData_hoaDonTraHang_presenter = new GetData_HoaDonTraHang_Presenter();
        // In flight like a refresh, so a pull meanwhile does not load page 0 twice.
        isRefresh = true;
        // page is still 0 here, so this loads the first page of the current month with an empty
        // search.
        getData_hoaDonTraHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId()
                , cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, so the check avoids
        // registering twice. Unregistering only in onDestroy keeps events arriving while the
        // detail screen covers this one.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventUpdateInvoice event) {
        // Finds the row by comparing saleId as text, copies the cashier, employee and comment from
        // the event, and looks both names up in employeeModels. If an id matches no employee, the
        // row keeps its old name. Only the first matching row is changed.
        DataUpdateInvoice_Model model = event.getDataUpdateInvoiceModel();
        for (int i = 0; i < adapter_recyclerView_hoaDonTraHang.getItems().size(); i++) {
            if (String.valueOf(adapter_recyclerView_hoaDonTraHang.getItems().get(i).getSaleId()).equals(event.getSaleId())) {
                adapter_recyclerView_hoaDonTraHang.getItems().get(i).setCashierId(model.getCashierId());
                adapter_recyclerView_hoaDonTraHang.getItems().get(i).setEmployeeId(model.getEmployeeId());
                adapter_recyclerView_hoaDonTraHang.getItems().get(i).setComment(model.getComment());
                for (int j = 0; j < employeeModels.size(); j++) {
                    if (employeeModels.get(j).getPersonId().equals(model.getCashierId())) {
                        adapter_recyclerView_hoaDonTraHang.getItems().get(i).setCashierName(employeeModels.get(j).getFirstName());
                    }
                    if (employeeModels.get(j).getPersonId().equals(model.getEmployeeId())) {
                        adapter_recyclerView_hoaDonTraHang.getItems().get(i).setEmployeeName(employeeModels.get(j).getFirstName());
                    }
                }
                // Redraws just that row instead of the whole list.
                adapter_recyclerView_hoaDonTraHang.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventClickBtnTimKiem eventClickBtnTimKiem) {
        // Closes the filter panel and shows the central spinner, which stays up until an answer
        // hides it.
        hideTop();
        progressBar.setVisibility(View.VISIBLE);
        //set data fillter
        startDate = eventClickBtnTimKiem.getStartDate();
        endDate = eventClickBtnTimKiem.getEndDate();
        saleStatus = eventClickBtnTimKiem.getSaleStatus();
        cashierId = eventClickBtnTimKiem.getCashierId();
        employeeId = eventClickBtnTimKiem.getEmployeeId();
        invoiceSearch = eventClickBtnTimKiem.getInvoiceSearch();
        searchCustomer = eventClickBtnTimKiem.getSearchCustomer();

        //set date
        String dateStart = GetDateRange.parseDateToString2(GetDateRange.parseStringToDate(startDate));
        String dateEnd = GetDateRange.parseDateToString2(GetDateRange.parseStringToDate(endDate));
        String date = dateStart;
        if (!dateStart.equals(dateEnd)) {
            date += " - " + dateEnd;
        }
        tvDate.setText(date);
        // While a request runs, refresh returns early and the search runs once it answers.
        isSearchWaiting = isRefresh || isLoadMore;
        refresh();
    }

    /**
     * Scroll bookkeeping for endless loading; previousTotal is the item count seen when the last
     * page arrived.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    private int previousTotal = 0, previousTotalOld = 0;
    private boolean loading = true;
    /**
     * With a threshold of 0, a load fires only once the last item is on screen: with 20 items, 8
     * visible and the first visible at 12, 20 - 8 = 12 <= 12 + 0 fires it.
     */
    private int visibleThreshold = 0;

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter_recyclerView_hoaDonTraHang = new Adapter_RecyclerView_HoaDonTraHang();
        recyclerView.setAdapter(adapter_recyclerView_hoaDonTraHang);
        // Sticky section headers come from the adapter; invalidating them on onChanged rebuilds
        // cached headers after whole-list changes such as clear or addAll.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter_recyclerView_hoaDonTraHang);
        recyclerView.addItemDecoration(headersDecor);
        adapter_recyclerView_hoaDonTraHang.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        adapter_recyclerView_hoaDonTraHang.setEventClickItemHoaDon(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No page is requested while any request is in flight or when no next page is
                // expected.
                if (!isNextPage || isRefresh || isLoadMore) {
                    return;
                }
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // loading stays true until the item count grows past previousTotal, which means
                // the last requested page has actually added rows. Only then, or after that page
                // failed (see onFailed), can another load be armed.
                if (loading) {
                    // Example: after refresh previousTotal is 0; when the first 20 rows arrive, 20
                    // > 0 clears loading and previousTotal becomes 20, arming the next load.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotalOld = previousTotal;
                        previousTotal = totalItemCount;
                    }
                }
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // Set before loadMore so the scroll events that follow do not start a second
                    // request before new rows arrive.
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    /**
     * Requests the page after the last loaded one, with the same filter; onFailed_GetHoaDonTraHang
     * steps page back if it fails.
     */
    private void loadMore() {
        progressBar_LoadMore.setVisibility(View.VISIBLE);
        isLoadMore = true;
        // For example, page 0 becomes 1, so the request asks for rows 20 to 39 at a size of 20.
        page = page + 1;
        getData_hoaDonTraHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId()
                , cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same guarded refresh as a search.
        refresh();
    }

    /**
     * A search came while a request ran: that request's answer is for the old filter, so the
     * search runs instead. Returns true when it did.
     */
    private boolean runWaitingSearch() {
        // Nothing is waiting, so the caller handles the answer normally.
        if (!isSearchWaiting) return false;
        isSearchWaiting = false;
        // All in-flight flags are cleared first, since refresh returns early while isRefresh or
        // isLoadMore is set.
        isRefresh = false;
        isLoadMore = false;
        isEventDelete = false;
        refresh();
        return true;
    }

    private void refresh() {
        // A refresh is refused while another request is pending. The swipe spinner is stopped so
        // the gesture does not stay stuck in the refreshing state; a search waiting for that request
        // is sent when it answers.
        if (isRefresh || isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefresh = true;
        // The list is emptied before the request so page 0 replaces the old rows. Resetting
        // previousTotal lets the scroll logic re-arm once the new rows raise the count above 0.
        adapter_recyclerView_hoaDonTraHang.clear();
        isNextPage = true;
        previousTotal = 0;
        page = 0;
        getData_hoaDonTraHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId()
                , cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
    }

    private void initViewPager() {
        // Both fragments are created here and kept by the pager adapter with the matching titles.
        TITLES = new String[]{getBaseContext().getResources().getString(R.string.toanthoigian), getBaseContext().getResources().getString(R.string.tuychonthoigian)};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Tab_ToanThoiGian_TraHang());
        fragmentList.add(new Tab_TuyChonThoiGian_TraHang());
        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), fragmentList, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both tabs alive, so neither fragment is destroyed while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPagerTab.setFillViewport(true);
        viewPagerTab.setViewPager(viewPager);
    }

    private void initView() {
        img_filter = (ImageView) findViewById(R.id.img_filter);
        viewTop = findViewById(R.id.viewTop);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_top.setVisibility(View.VISIBLE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ln_content = (LinearLayout) findViewById(R.id.ln_content);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewPagerTab);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        progressBar_LoadMore = (ProgressBar) findViewById(R.id.progressBar_LoadMore);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        tvTongTienHang = (TextView) findViewById(R.id.tvTongTienHang);
        tvGiamGia = (TextView) findViewById(R.id.tvGiamGia);
        tvPhiTraHang = (TextView) findViewById(R.id.tvPhiTraHang);
        tvTienTraKhach = (TextView) findViewById(R.id.tvTienTraKhach);
        tvChiPhi = (TextView) findViewById(R.id.tvChiPhi);
        tvThatThu = (TextView) findViewById(R.id.tvThatThu);
        tvDate = (TextView) findViewById(R.id.tvDate);

        imgBack = (ImageView) findViewById(R.id.imgBack);

        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);

        // Moves the swipe spinner's start and end positions and colours it with the app's main
        // colour.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
        imgBack.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initView2() {
        // Returning true consumes each touch on this view, blocking the content beneath the open
        // panel.
        viewTop.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Waits for ln_top's layout, then for the toolbar's, because the hidden offset needs both
        // heights. Each listener removes itself, so the panel is placed only once.
        ln_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        heightToolbar = toolbar.getHeight();
                        // Example: a 300 px panel and a 56 px toolbar give a translation of -356
                        // px, which puts the panel just above the screen.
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
    public void onClickItemHoaDon(String saleId, SalesManageDataList_TraHang salesManageDataList) {
        // The detail screen receives the sale id and the whole row as JSON, and is started for a
        // result so that a removal can come back.
        Intent intent = new Intent(this, Activity_ChiTietHoaDon.class);
        intent.putExtra("saleId", saleId);
        intent.putExtra("DataTraHang", gson.toJson(salesManageDataList));
        startActivityForResult(intent, KEY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rows are removed only for this request code combined with result code KEY_RESULT. Any
        // other result leaves the list untouched.
        if (requestCode == KEY_REQUEST && resultCode == Activity_ChiTietHoaDon.KEY_RESULT) {
            String saleId = data.getStringExtra("saleId");
            for (int i = 0; i < adapter_recyclerView_hoaDonTraHang.getItems().size(); i++) {
                if (String.valueOf(adapter_recyclerView_hoaDonTraHang.getItems().get(i).getSaleId()).equals(saleId)) {
                    // The row is removed locally first; the request that follows has isEventDelete
                    // set, so onSuccess skips addAll and only refreshes the summary totals while
                    // the dialog is shown.
                    adapter_recyclerView_hoaDonTraHang.remove(adapter_recyclerView_hoaDonTraHang.getItems().get(i));
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangcapnhat));
                    progressDialog.show();
                    isEventDelete = true;
                    // In flight like a refresh, so no page load or refresh runs beside it.
                    isRefresh = true;
                    // Asks for the current page index with the current filter, only to get updated
                    // totals back.
                    getData_hoaDonTraHang_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId()
                            , cashierId, employeeId, startDate, endDate, invoiceSearch, String.valueOf(page), saleStatus, searchCustomer, SIZE);
                    break;
                }
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        // Both buttons toggle the filter panel; back finishes the screen only when the panel is
        // already hidden.
        switch (view.getId()) {
            case R.id.imgBack:
                if (isShowTop) {
                    hideTop();
                } else {
                    finish();
                }
                break;
            case R.id.img_filter:
                if (!isShowTop) {
                    showTop();
                } else {
                    hideTop();
                }
                break;
        }
    }


    /**
     * Starts from the hidden offset and slides down over 500 ms. isShowTop is set as the animation
     * starts, so a quick second tap hides the panel again.
     */
    private void showTop() {
        ln_top.setTranslationY(-ln_top.getHeight() - heightToolbar);
        ln_top.animate().translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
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
        }).start();
    }

    /**
     * Slides the panel up by its height plus the toolbar's. isShowTop and viewTop change only when
     * the animation ends, so the blocking view stays up during the slide.
     */
    private void hideTop() {
        ln_top.setTranslationY(0);
        ln_top.animate().translationY(-ln_top.getHeight() - heightToolbar).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isShowTop = false;
                viewTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    @Override
    public void onSuccess_GetHoaDonTraHang(Data_TraHang data) {
        // An answer for an old filter is dropped unused, and the waiting search is sent instead.
        if (runWaitingSearch()) return;
        if (data.getSummaryData() != null) {
            tvTongTienHang.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(data.getSummaryData().getAllItemsAmount())));
            tvGiamGia.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(data.getSummaryData().getAllDiscountAmount())));
            tvPhiTraHang.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(data.getSummaryData().getAllReturnedFeeAmount())));
            tvTienTraKhach.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(data.getSummaryData().getAllAmountTendered())));
            tvChiPhi.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(data.getSummaryData().getAllCostAmount())));
            // Net amount is tendered minus cost; for example, 500000 tendered and 120000 cost show
            // 380000.
            tvThatThu.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(data.getSummaryData().getAllAmountTendered() - data.getSummaryData().getAllCostAmount())));
        } else {
            // With no summary in the answer, every total shows zero.
            tvTongTienHang.setText("0 đ");
            tvGiamGia.setText("0 đ");
            tvPhiTraHang.setText("0 đ");
            tvTienTraKhach.setText("0 đ");
            tvChiPhi.setText("0 đ");
            tvThatThu.setText("0 đ");
        }

        // A delete refresh keeps the rows already on screen, so the same page is not appended a
        // second time.
        if (!isEventDelete) {
            adapter_recyclerView_hoaDonTraHang.addAll(data.getSalesManageDataList());
        }
        isRefresh = false;
        isLoadMore = false;
        isEventDelete = false;
        // The dialog exists only after a removal; dismissing it on each answer also covers a
        // dialog that is already closed.
        if (progressDialog != null)
            progressDialog.dismiss();

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (progressBar_LoadMore.getVisibility() == View.VISIBLE) {
            progressBar_LoadMore.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);

        // The empty view follows the adapter's count after the rows of this answer are added.
        if (adapter_recyclerView_hoaDonTraHang.getItemCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed_GetHoaDonTraHang(String rs) {
        // A failure of a request made with an old filter is ignored in favour of the waiting
        // search.
        if (runWaitingSearch()) return;
        Toast.makeText(getBaseContext(), rs, Toast.LENGTH_SHORT).show();
        // A page that did not come is asked for again at the next scroll to the end.
        if (isLoadMore) {
            // Example: if page 3 fails, page goes back to 2 and loading is cleared, so the next
            // scroll to the end asks for page 3 again.
            page = page - 1;
            loading = false;
        }
        isRefresh = false;
        isLoadMore = false;
        isEventDelete = false;
        if (progressDialog != null)
            progressDialog.dismiss();

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (progressBar_LoadMore.getVisibility() == View.VISIBLE) {
            progressBar_LoadMore.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);

        if (adapter_recyclerView_hoaDonTraHang.getItemCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> employee_models) {
        // Added to the list that the EventUpdateInvoice handler searches by person id.
        this.employeeModels.addAll(employee_models);
    }

    @Override
    public void onFailed_GetEmployees(String rs) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the filter panel if it is shown, otherwise finishes. Only back is consumed
        // here; other keys (volume and the like) keep their usual handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowTop) {
                    hideTop();
                } else {
                    finish();
                }
                break;
        }
        // Returning true consumes back so that the system does not also finish the activity after
        // hideTop.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
