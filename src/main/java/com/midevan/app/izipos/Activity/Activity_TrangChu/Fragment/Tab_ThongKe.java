/*
 * Shows a sales dashboard with three panels that are loaded from the server: today's business
 * figures compared with yesterday, a grouped bar chart of revenue and profit over a chosen period,
 * and a ranked list of top products drawn as progress bars. The panels stay empty until an
 * EventGetStockLocationSuccess event arrives with a location id. That event loads today's figures
 * and, for each panel not already loading, the current week. Each period spinner turns its
 * position into a date range, stores the range and calls a helper that clears its panel, raises an
 * in-flight flag and passes the request to a presenter, with this fragment as listener. The
 * matching onSuccess_ or onFailed_ callback fills or resets the panel, clears the flag and stops
 * the pull-to-refresh indicator, and a swipe refresh sends the stored ranges again.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham.GetTop10SanPham_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham.IGetTop10SanPham;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham.Model.Top10SanPham_Model;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.GetBaoCaoDoanhThu_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.IGetBaoCaoDoanhThu;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model.BaoCaoDoanhThu_Model;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh.GetHoatDongKinhDoanh_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh.IGetHoatDongKinhDoanh;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh.Model.HoatDongKinhDoanh_Model;
import com.midevan.app.izipos.Adapter.Adapter_Spinner2;
import com.midevan.app.izipos.EventBus.EventGetStockLocationSuccess;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;
import com.midevan.app.izipos.Util.GetDateRange;
import com.midevan.app.izipos.Util.SessionUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for all three presenters and for the swipe-refresh gesture, so every network result and
 * refresh lands in this one instance and works on the same shared fields.
 */
public class Tab_ThongKe extends Fragment implements IGetHoatDongKinhDoanh, IGetTop10SanPham,
        IGetBaoCaoDoanhThu, SwipeRefreshLayout.OnRefreshListener {
    private Spinner spinner_doanhthu;
    private BarChart mChart;
    private LinearLayout ln_top_sanpham;
    private Spinner spinner_topsanpham;
    private TextView tv_finalCurrentDateProfit;
    private TextView tv_finalCurrentDateRevenue;
    private TextView tv_currentDatePurchaseRevenue;
    private TextView tv_currentDateReturnRevenue;
    private TextView tv_currentDateTotalPurchaseInvoices;
    private TextView tv_currentDateTotalReturnInvoices;
    private TextView tv_curentDateCompareToYesterdayProfitRating;
    private TextView tv_curentDateCompareToYesterdayRevenueRating;
    private TextView tv_date_topsanpham;
    private TextView tv_loinhuan;
    private TextView tv_doanhthu;
    private TextView tv_date_baocaodoanhthu;
    private RelativeLayout rl_empty_topsanpham;
    private RelativeLayout rl_loading_topsanpham;
    private RelativeLayout rl_loading_baocaodoanhthu;
    private TextView tv_title_loinhuan;
    private TextView tv_title_doanhthu;
    private ImageView img_loinhuan;
    private ImageView img_doanhthu;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GetTop10SanPham_Presenter getTop10SanPham_presenter;
    private GetHoatDongKinhDoanh_Presenter getHoatDongKinhDoanh_presenter;
    private GetBaoCaoDoanhThu_Presenter getBaoCaoDoanhThu_presenter;
    /**
     * Read on every request for the token; onRefresh also needs the location id stored in the
     * session to be non-empty.
     */
    private SessionUser sessionUser;
    /**
     * Last revenue-report range sent, as date-plus-time strings covering whole days. onRefresh
     * sends exactly this range again, so it is stored each time a new range is requested.
     */
    private String startDate_BCDT = "";
    private String endDate_BCDT = "";
    /**
     * Same role for the top-products panel, kept apart from the revenue range because the two
     * spinners choose their periods independently.
     */
    private String startDate_TopSP = "";
    private String endDate_TopSP = "";
    private ProgressDialog progressDialog;
    private List<String> dataSpinner_DoanhThu;
    private List<String> dataSpinner_TopSanPham;
    /**
     * An Android Spinner reports its initial selection once after layout. These flags swallow that
     * first callback, which leaves the initial current-week load to onMessageEvent.
     */
    private boolean isFirstTopSanPham = true;
    private boolean isFirstBaoCaoDoanhThu = true;
    /**
     * True from the moment a request is sent until its success or failure callback. While a flag
     * is set, spinner changes for that panel are refused with a toast and the location event skips
     * that panel.
     */
    private boolean isHandleBaoCaoDoanhThu = false;
    private boolean isHandleTopSanPham = false;
    /**
     * Taken from the system service in initView and used to inflate one row per top product.
     */
    private LayoutInflater layoutInflater;
    /**
     * Empty until the location event supplies an id. Every load path checks it and sends nothing
     * while it is empty.
     */
    private String locationId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__thong_ke, container, false);
        sessionUser = new SessionUser(getContext());
        getHoatDongKinhDoanh_presenter = new GetHoatDongKinhDoanh_Presenter(getContext());
        getTop10SanPham_presenter = new GetTop10SanPham_Presenter(getContext());
        getBaoCaoDoanhThu_presenter = new GetBaoCaoDoanhThu_Presenter(getContext());
        initView(view);
        initSpinner_DoanhThu();
        initSpinner_TopSanPham();
        initChart1();
        return view;
    }

    @Override
    public void onRefresh() {
        if (locationId.isEmpty() || sessionUser.getSessionUser().getLocationId() == null || sessionUser.getSessionUser().getLocationId().isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        String today = GetDateRange.parseDateToString(new Date());
        getHoatDongKinhDoanh_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(),
                sessionUser.getSessionUser().getLocationId(),
                today + " 00:00:00", today + " 23:59:59");
        // Reuses the range requested last, so a refresh keeps the period chosen in the spinner.
        // The report call does not check its in-flight flag; the top list is left to a pending
        // request of that range, whose rows would otherwise be added twice.
        getBaoCaoDoanhThuAPI(locationId, startDate_BCDT, endDate_BCDT);
        if (!isHandleTopSanPham)
            getTop10SanPhamAPI(locationId, startDate_TopSP, endDate_TopSP);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Mirror of onStart, so no event handler runs on this fragment between onStop and the next
        // onStart.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the handler may update views directly. It stores the
     * location id, always requests today's figures, and loads the current week for each panel that
     * is not waiting on a reply, updating titles and the shown date span. A panel that is already
     * loading keeps its pending request and its range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventGetStockLocationSuccess event) {
        locationId = event.getLocationId();
        String today = GetDateRange.parseDateToString(new Date());
        // The current date with 00:00:00 and 23:59:59 appended gives one request that covers the
        // whole calendar day.
        getHoatDongKinhDoanh_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(),
                event.getLocationId(),
                today + " 00:00:00", today + " 23:59:59");
        //Load Báo cáo doanh thu - tuần này
        if (!isHandleBaoCaoDoanhThu) {
            GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentWeek();
            String todayStart = GetDateRange.parseDateToString(dateRange.getStart());
            String todayEnd = GetDateRange.parseDateToString(dateRange.getEnd());
            // An event with an empty id leaves both panels untouched. The range fields are written
            // only together with a sent request, so onRefresh never sends a range that was not
            // requested.
            if (!locationId.isEmpty()) {
                startDate_BCDT = todayStart + " 00:00:00";
                endDate_BCDT = todayEnd + " 23:59:59";
                getBaoCaoDoanhThuAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                tv_title_doanhthu.setText(getContext().getResources().getString(R.string.doanhthutuannay));
                tv_title_loinhuan.setText(getContext().getResources().getString(R.string.loinhuantuannay));
                tv_date_baocaodoanhthu.setText(GetDateRange.parseDateToString2(dateRange.getStart())
                        + " - " + GetDateRange.parseDateToString2(dateRange.getEnd()));
            }
        }
        //Load top sản phẩm
        if (!isHandleTopSanPham) {
            GetDateRange.DateRange dateRangeTopSanPham = GetDateRange.getDateRangeCurrentWeek();
            String todayStart = GetDateRange.parseDateToString(dateRangeTopSanPham.getStart());
            String todayEnd = GetDateRange.parseDateToString(dateRangeTopSanPham.getEnd());
            if (!locationId.isEmpty()) {
                startDate_TopSP = todayStart + " 00:00:00";
                endDate_TopSP = todayEnd + " 23:59:59";
                getTop10SanPhamAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                tv_date_topsanpham.setText(GetDateRange.parseDateToString2(dateRangeTopSanPham.getStart())
                        + " - " + GetDateRange.parseDateToString2(dateRangeTopSanPham.getEnd()));
            }
        }
    }

    /**
     * Removes the previous product rows and shows the loading overlay before sending. The flag is
     * set before the presenter call, so any spinner change made before the reply is refused;
     * onSuccess_GetTop10SanPham and onFailed_GetTop10SanPham clear it again.
     */
    private void getTop10SanPhamAPI(String locationId, String startDate, String endDate) {
        rl_loading_topsanpham.setVisibility(View.VISIBLE);
        ln_top_sanpham.removeAllViews();
        isHandleTopSanPham = true;
        getTop10SanPham_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), locationId, startDate, endDate);
    }

    /**
     * Clears the chart and resets both totals to 0 đ, so figures from the previous period are not
     * shown under the new title while the new report loads. The flag is set before the call for
     * the same reason as in getTop10SanPhamAPI.
     */
    private void getBaoCaoDoanhThuAPI(String locationId, String startDate, String endDate) {
        rl_loading_baocaodoanhthu.setVisibility(View.VISIBLE);
        mChart.clear();
        tv_doanhthu.setText("0 đ");
        tv_loinhuan.setText("0 đ");
        isHandleBaoCaoDoanhThu = true;
        getBaoCaoDoanhThu_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), locationId, startDate, endDate);
    }

    private void showDialogXuLy() {
        if (progressDialog != null)
            return;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getContext().getResources().getString(R.string.dangxuly));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void initView(View view) {
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        spinner_doanhthu = view.findViewById(R.id.spinner_doanhthu);
        mChart = view.findViewById(R.id.chart);
        ln_top_sanpham = view.findViewById(R.id.ln_top_sanpham);
        spinner_topsanpham = view.findViewById(R.id.spinner_topsanpham);
        tv_finalCurrentDateProfit = view.findViewById(R.id.tv_finalCurrentDateProfit);
        tv_finalCurrentDateRevenue = view.findViewById(R.id.tv_finalCurrentDateRevenue);
        tv_currentDatePurchaseRevenue = view.findViewById(R.id.tv_currentDatePurchaseRevenue);
        tv_currentDateReturnRevenue = view.findViewById(R.id.tv_currentDateReturnRevenue);
        tv_currentDateTotalPurchaseInvoices = view.findViewById(R.id.tv_currentDateTotalPurchaseInvoices);
        tv_currentDateTotalReturnInvoices = view.findViewById(R.id.tv_currentDateTotalReturnInvoices);
        tv_curentDateCompareToYesterdayProfitRating = view.findViewById(R.id.tv_curentDateCompareToYesterdayProfitRating);
        tv_curentDateCompareToYesterdayRevenueRating = view.findViewById(R.id.tv_curentDateCompareToYesterdayRevenueRating);
        tv_date_topsanpham = view.findViewById(R.id.tv_date_topsanpham);
        tv_loinhuan = view.findViewById(R.id.tv_loinhuan);
        tv_doanhthu = view.findViewById(R.id.tv_doanhthu);
        tv_date_baocaodoanhthu = view.findViewById(R.id.tv_date_baocaodoanhthu);
        rl_empty_topsanpham = view.findViewById(R.id.rl_empty_topsanpham);
        rl_loading_topsanpham = view.findViewById(R.id.rl_loading_topsanpham);
        rl_loading_baocaodoanhthu = view.findViewById(R.id.rl_loading_baocaodoanhthu);
        tv_title_loinhuan = view.findViewById(R.id.tv_title_loinhuan);
        tv_title_doanhthu = view.findViewById(R.id.tv_title_doanhthu);
        img_loinhuan = view.findViewById(R.id.img_loinhuan);
        img_doanhthu = view.findViewById(R.id.img_doanhthu);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        initSwipeRefresh();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initSwipeRefresh() {
        // The true flag makes the indicator scale as it appears; it travels from 20 pixels above
        // the top to 100 pixels below.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
    }

    /**
     * Positions 0 to 3 stand for today, this week, this month and last week. The order of the
     * added strings must match the switch cases in the listener below.
     */
    private void initSpinner_DoanhThu() {
        dataSpinner_DoanhThu = new ArrayList<>();
        dataSpinner_DoanhThu.add(getContext().getResources().getString(R.string.homnay));
        dataSpinner_DoanhThu.add(getContext().getResources().getString(R.string.tuannay));
        dataSpinner_DoanhThu.add(getContext().getResources().getString(R.string.thangnay));
        dataSpinner_DoanhThu.add(getContext().getResources().getString(R.string.tuantruoc));
        Adapter_Spinner2 adapter = new Adapter_Spinner2(getContext(), R.layout.item_spinner, dataSpinner_DoanhThu);
        spinner_doanhthu.setAdapter(adapter);
        spinner_doanhthu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Turns the selected item's text white. The view passed in is the selected row
                // built from R.layout.item_spinner, which holds R.id.txt.
                TextView txt = view.findViewById(R.id.txt);
                txt.setTextColor(Color.parseColor("#FFFFFF"));
                if (isFirstBaoCaoDoanhThu) {
                    isFirstBaoCaoDoanhThu = false;
                    return;
                }
                Date today;
                String todayStart, todayEnd;
                // Each case first refuses the change while a report is loading. It then works out
                // its range, stores it for onRefresh and sends it, and finally updates the two
                // titles and the shown date span.
                switch (position) {
                    case 0:
                        //Hôm nay
                        if (isHandleBaoCaoDoanhThu) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        today = new Date();
                        todayStart = GetDateRange.parseDateToString(today);
                        // A single-day range: start and end share the same date and differ only in
                        // the appended times.
                        todayEnd = todayStart;
                        if (!locationId.isEmpty()) {
                            startDate_BCDT = todayStart + " 00:00:00";
                            endDate_BCDT = todayEnd + " 23:59:59";
                            getBaoCaoDoanhThuAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_title_doanhthu.setText(getContext().getResources().getString(R.string.doanhthuhomnay));
                            tv_title_loinhuan.setText(getContext().getResources().getString(R.string.loinhuanhomnay));
                            tv_date_baocaodoanhthu.setText(GetDateRange.parseDateToString2(today));
                        }
                        break;
                    case 1:
                        //Tuần này
                        if (isHandleBaoCaoDoanhThu) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentWeek();
                        todayStart = GetDateRange.parseDateToString(dateRange.getStart());
                        todayEnd = GetDateRange.parseDateToString(dateRange.getEnd());
                        if (!locationId.isEmpty()) {
                            startDate_BCDT = todayStart + " 00:00:00";
                            endDate_BCDT = todayEnd + " 23:59:59";
                            getBaoCaoDoanhThuAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_title_doanhthu.setText(getContext().getResources().getString(R.string.doanhthutuannay));
                            tv_title_loinhuan.setText(getContext().getResources().getString(R.string.loinhuantuannay));
                            tv_date_baocaodoanhthu.setText(GetDateRange.parseDateToString2(dateRange.getStart())
                                    + " - " + GetDateRange.parseDateToString2(dateRange.getEnd()));
                        }
                        break;
                    case 2:
                        //Tháng này
                        if (isHandleBaoCaoDoanhThu) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetDateRange.DateRange dateRangeCurrentMonth = GetDateRange.getDateRangeCurrentMonth();
                        todayStart = GetDateRange.parseDateToString(dateRangeCurrentMonth.getStart());
                        todayEnd = GetDateRange.parseDateToString(dateRangeCurrentMonth.getEnd());
                        if (!locationId.isEmpty()) {
                            startDate_BCDT = todayStart + " 00:00:00";
                            endDate_BCDT = todayEnd + " 23:59:59";
                            getBaoCaoDoanhThuAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_title_doanhthu.setText(getContext().getResources().getString(R.string.doanhthuthangnay));
                            tv_title_loinhuan.setText(getContext().getResources().getString(R.string.loinhuanthangnay));
                            tv_date_baocaodoanhthu.setText(GetDateRange.parseDateToString2(dateRangeCurrentMonth.getStart())
                                    + " - " + GetDateRange.parseDateToString2(dateRangeCurrentMonth.getEnd()));
                        }
                        break;
                    case 3:
                        //Tuần trước
                        if (isHandleBaoCaoDoanhThu) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetDateRange.DateRange dateRangeLastWeek = GetDateRange.getDateRangeLastWeek();
                        todayStart = GetDateRange.parseDateToString(dateRangeLastWeek.getStart());
                        todayEnd = GetDateRange.parseDateToString(dateRangeLastWeek.getEnd());
                        if (!locationId.isEmpty()) {
                            startDate_BCDT = todayStart + " 00:00:00";
                            endDate_BCDT = todayEnd + " 23:59:59";
                            getBaoCaoDoanhThuAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_title_doanhthu.setText(getContext().getResources().getString(R.string.doanhthutuantruoc));
                            tv_title_loinhuan.setText(getContext().getResources().getString(R.string.loinhuantuantruoc));
                            tv_date_baocaodoanhthu.setText(GetDateRange.parseDateToString2(dateRangeLastWeek.getStart())
                                    + " - " + GetDateRange.parseDateToString2(dateRangeLastWeek.getEnd()));
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Index 1, this week, matches the range the location event loads, so the spinner's shown
        // choice and the loaded data agree from the start.
        spinner_doanhthu.setSelection(1);
    }

    private void initSpinner_TopSanPham() {
        dataSpinner_TopSanPham = new ArrayList<>();
        dataSpinner_TopSanPham.add(getContext().getResources().getString(R.string.homnay));
        dataSpinner_TopSanPham.add(getContext().getResources().getString(R.string.tuannay));
        dataSpinner_TopSanPham.add(getContext().getResources().getString(R.string.thangnay));
        dataSpinner_TopSanPham.add(getContext().getResources().getString(R.string.tuantruoc));
        Adapter_Spinner2 adapter = new Adapter_Spinner2(getContext(), R.layout.item_spinner, dataSpinner_TopSanPham);
        spinner_topsanpham.setAdapter(adapter);
        // Here the selection is set before the listener is attached. The initial callback is still
        // swallowed by isFirstTopSanPham, and index 1 again matches the location event's week
        // range.
        spinner_topsanpham.setSelection(1);
        spinner_topsanpham.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                TextView txt = view.findViewById(R.id.txt);
                txt.setTextColor(Color.parseColor("#FFFFFF"));
                if (isFirstTopSanPham) {
                    isFirstTopSanPham = false;
                    return;
                }
                Date today;
                String todayStart, todayEnd;
                // The cases follow the revenue spinner, but only the date label changes because
                // this panel has no titles to switch.
                switch (position) {
                    case 0:
                        //Hôm nay
                        if (isHandleTopSanPham) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        today = new Date();
                        todayStart = GetDateRange.parseDateToString(today);
                        todayEnd = todayStart;
                        if (!locationId.isEmpty()) {
                            startDate_TopSP = todayStart + " 00:00:00";
                            endDate_TopSP = todayEnd + " 23:59:59";
                            getTop10SanPhamAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_date_topsanpham.setText(GetDateRange.parseDateToString2(today));
                        }
                        break;
                    case 1:
                        //Tuần này
                        if (isHandleTopSanPham) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentWeek();
                        todayStart = GetDateRange.parseDateToString(dateRange.getStart());
                        todayEnd = GetDateRange.parseDateToString(dateRange.getEnd());
                        if (!locationId.isEmpty()) {
                            startDate_TopSP = todayStart + " 00:00:00";
                            endDate_TopSP = todayEnd + " 23:59:59";
                            getTop10SanPhamAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_date_topsanpham.setText(GetDateRange.parseDateToString2(dateRange.getStart())
                                    + " - " + GetDateRange.parseDateToString2(dateRange.getEnd()));
                        }
                        break;
                    case 2:
                        //Tháng này
                        if (isHandleTopSanPham) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetDateRange.DateRange dateRangeCurrentMonth = GetDateRange.getDateRangeCurrentMonth();
                        todayStart = GetDateRange.parseDateToString(dateRangeCurrentMonth.getStart());
                        todayEnd = GetDateRange.parseDateToString(dateRangeCurrentMonth.getEnd());
                        if (!locationId.isEmpty()) {
                            startDate_TopSP = todayStart + " 00:00:00";
                            endDate_TopSP = todayEnd + " 23:59:59";
                            getTop10SanPhamAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_date_topsanpham.setText(GetDateRange.parseDateToString2(dateRangeCurrentMonth.getStart())
                                    + " - " + GetDateRange.parseDateToString2(dateRangeCurrentMonth.getEnd()));
                        }
                        break;
                    case 3:
                        //Tuần trước
                        if (isHandleTopSanPham) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.dangxuly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetDateRange.DateRange dateRangeLastWeek = GetDateRange.getDateRangeLastWeek();
                        todayStart = GetDateRange.parseDateToString(dateRangeLastWeek.getStart());
                        todayEnd = GetDateRange.parseDateToString(dateRangeLastWeek.getEnd());
                        if (!locationId.isEmpty()) {
                            startDate_TopSP = todayStart + " 00:00:00";
                            endDate_TopSP = todayEnd + " 23:59:59";
                            getTop10SanPhamAPI(locationId, todayStart + " 00:00:00", todayEnd + " 23:59:59");
                            tv_date_topsanpham.setText(GetDateRange.parseDateToString2(dateRangeLastWeek.getStart())
                                    + " - " + GetDateRange.parseDateToString2(dateRangeLastWeek.getEnd()));
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds two series, revenue totals and profits, with one entry per label, and draws them as
     * grouped bars. The label, totals and profits lists must be the same length, because entry i
     * reads index i of each.
     */
    private void changeDataChart1(final BaoCaoDoanhThu_Model data) {
        // Labels are looked up by the integer x value. A value outside the list gives an empty
        // label, and a label longer than five characters is cut, so a six-character label keeps
        // its first five.
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int x = (int) value;
                if (x < 0 || x >= data.getLabel().size())
                    return "";
                return data.getLabel().get(x).length() > 5 ? data.getLabel().get(x).substring(0, 5) : data.getLabel().get(x);
            }
        });
        int count = data.getLabel().size();
        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float x = i;
            // Each amount goes through Format.formatDoubletoString and is parsed back into a float
            // for the chart entry.
            values.add(new BarEntry(x, Float.parseFloat(Format.formatDoubletoString(data.getTotals().get(i)))));
            values2.add(new BarEntry(x, Float.parseFloat(Format.formatDoubletoString(data.getProfits().get(i)))));
        }
        BarDataSet set1, set2;
        // Reuses the existing data sets when the chart still holds data. After mChart.clear() in
        // getBaoCaoDoanhThuAPI the chart has none, so the else branch builds new sets with their
        // names and colours.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(values);
            set2.setValues(values2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, getContext().getResources().getString(R.string.doanhthu2));
            set1.setColor(getContext().getResources().getColor(R.color.colorOrange));
            set2 = new BarDataSet(values2, getContext().getResources().getString(R.string.loinhuan2));
            set2.setColor(getContext().getResources().getColor(R.color.colorMain));
            BarData barData = new BarData(set1, set2);
            // LargeValueFormatter shortens the bar value labels with suffixes for thousands,
            // millions and larger amounts.
            barData.setValueFormatter(new LargeValueFormatter());
            mChart.setData(barData);
        }
        // With bar width 0.45, bar space 0.02 and group space 0.06, a group of two bars is 2 ×
        // (0.45 + 0.02) + 0.06 = 1.0 wide. The x axis therefore spans 0 to count, and group i
        // takes up i to i + 1.
        float barWidth = 0.45f;
        mChart.getBarData().setBarWidth(barWidth);
        mChart.getXAxis().setAxisMinimum(0);
        mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(0.06f, 0.02f) * count);
        // groupBars, starting at 0, moves the bars into those groups. The centred axis labels then
        // sit at i + 0.5, which the formatter truncates to index i.
        mChart.groupBars(0, 0.06f, 0.02f);
        mChart.invalidate();
    }

    /**
     * Sets the chart styling once; the data arrives later through changeDataChart1. Only the left
     * y axis is shown. It starts at 0 and leaves 35 percent of space above the tallest bar for the
     * value labels drawn above the bars.
     */
    private void initChart1() {
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setFitBars(true);
        mChart.setDrawValueAboveBar(true);
        mChart.getAxisRight().setEnabled(false);
        mChart.animateY(2500);
        //Legend
        mChart.getLegend().setEnabled(false);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        //X axis
        XAxis xAxis = mChart.getXAxis();
        // Centred labels put each period name under the middle of its bar group instead of at the
        // group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        //Y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0);
    }

    /**
     * Inflates one row per product and appends it to ln_top_sanpham. value is the bar maximum, and
     * progress is both the bar fill and the number shown. Rows appear in call order, so the list
     * follows the order of the response.
     */
    private void createChart_TopSanPham(int value, int progress, String title) {
        View view = layoutInflater.inflate(R.layout.item_top_sanpham, null);
        ProgressBar prBar = view.findViewById(R.id.progressBar);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView tv_progress = view.findViewById(R.id.tv_progress);

        txt_title.setText(title);
        tv_progress.setText(String.valueOf(progress));
        prBar.setMax(value);
        prBar.setProgress(progress);

        ln_top_sanpham.addView(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess_GetHoatDongKinhDoanh(HoatDongKinhDoanh_Model response) {
        // A rating of exactly zero counts as not worse than yesterday and shows the up arrow.
        if (response.getCurentDateCompareToYesterdayRevenueRating() >= 0)
            img_doanhthu.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_up));
        else
            img_doanhthu.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_down));

        if (response.getCurentDateCompareToYesterdayProfitRating() >= 0)
            img_loinhuan.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_up));
        else
            img_loinhuan.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_down));

        tv_finalCurrentDateProfit.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(response.getFinalCurrentDateProfit())));
        tv_finalCurrentDateRevenue.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(response.getFinalCurrentDateRevenue())));
        tv_currentDatePurchaseRevenue.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(response.getCurrentDatePurchaseRevenue())));
        tv_currentDateReturnRevenue.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(response.getCurrentDateReturnRevenue())));
        tv_currentDateTotalPurchaseInvoices.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(response.getCurrentDateTotalPurchaseInvoices())));
        tv_currentDateTotalReturnInvoices.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(response.getCurrentDateTotalReturnInvoices())));
        // Rounds to two decimals before formatting. For example, 3.456 × 100 = 345.6, which rounds
        // to 346 and divides back to 3.46, shown with a percent sign.
        tv_curentDateCompareToYesterdayProfitRating.setText(
                Format.formatDoubletoString(Math.round(response.getCurentDateCompareToYesterdayProfitRating() * 100.0) / 100.0) + "%");
        tv_curentDateCompareToYesterdayRevenueRating.setText(
                Format.formatDoubletoString(Math.round(response.getCurentDateCompareToYesterdayRevenueRating() * 100.0) / 100.0) + "%");

        // Each of the three responses stops the refresh indicator, so it disappears with whichever
        // reply comes first.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailed_GetHoatDongKinhDoanh(String message) {
        // Only a toast and the refresh indicator; the figures from the last successful load stay
        // on screen.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess_GetTop10SanPham(Top10SanPham_Model response) {
        // The flag is cleared first, so the spinner accepts new choices even when the response is
        // empty. An empty quantity list shows the empty view and ends the method here.
        isHandleTopSanPham = false;
        rl_loading_topsanpham.setVisibility(View.GONE);
        if (response.getQuantities().size() == 0) {
            rl_empty_topsanpham.setVisibility(View.VISIBLE);
            return;
        }
        rl_empty_topsanpham.setVisibility(View.GONE);
        // The largest quantity becomes every bar's maximum, so the top product fills its bar.
        // Quantities 12 and 3 give one full bar and one a quarter full, and fractions are
        // truncated by the int cast. The loop runs over the label list and reads the quantity at
        // the same index, so the two lists must line up.
        double max = Collections.max(response.getQuantities());
        for (int i = 0; i < response.getLabelItemNames().size(); i++) {
            createChart_TopSanPham((int) max, (int) response.getQuantities().get(i).doubleValue(), response.getLabelItemNames().get(i));
        }
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailed_GetTop10SanPham(String message) {
        // Hides the loading overlay without restoring rows. getTop10SanPhamAPI already removed
        // them, so the panel stays empty after a failure.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        isHandleTopSanPham = false;
        rl_loading_topsanpham.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess_GetBaoCaoDoanhThu(BaoCaoDoanhThu_Model response) {
        // Draws the chart first, then shows the overall totals rounded to two decimals with the đ
        // suffix. Only after that is the in-flight flag released and the overlay hidden.
        changeDataChart1(response);
        tv_doanhthu.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(Math.round(response.getOverallTotal().getTotal() * 100.0) / 100.0)) + " đ");
        tv_loinhuan.setText(FormatMoney.formatMoney2(
                Format.formatDoubletoString(Math.round(response.getOverallTotal().getProfit() * 100.0) / 100.0)) + " đ");
        isHandleBaoCaoDoanhThu = false;
        rl_loading_baocaodoanhthu.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailed_GetBaoCaoDoanhThu(String message) {
        // The chart and totals keep the cleared state set by getBaoCaoDoanhThuAPI, so a period
        // whose request failed shows 0 đ.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        isHandleBaoCaoDoanhThu = false;
        rl_loading_baocaodoanhthu.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }
}
