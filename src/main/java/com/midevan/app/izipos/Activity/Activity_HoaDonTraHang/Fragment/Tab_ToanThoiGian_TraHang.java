/*
 * Collects filter values for an invoice search and publishes them on the default EventBus when the
 * search area is tapped. Time-range buttons, the two status buttons, an employee spinner and two
 * text fields each update string fields held by the fragment. Only the search tap posts anything;
 * every other click just changes this shared state and the button styling. The employee list comes
 * from GetEmployees_Presenter, which calls back into onSuccess_GetEmployees or
 * onFailed_GetEmployees. The defaults, current month and status "0", are set in onCreateView
 * before any click can happen.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.GetEmployees_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.IGetEmployees_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;
import com.midevan.app.izipos.Adapter.Adapter_Spinner_HoaDonTraHang;
import com.midevan.app.izipos.EventBus.EventClickBtnTimKiem;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.GetDateRange;
import com.midevan.app.izipos.Util.SessionUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Tab_ToanThoiGian_TraHang extends Fragment implements View.OnClickListener, IGetEmployees_ViewListenner {
    private Button btnTuanNay, btnHomNay, btnHomQua, btnTuanTruoc, btnThangNay, btnThangTruoc, btnNamNay, btnNamTruoc, btnHoanThanh, btnDaXoa;
    private LinearLayout lnTimKiem;
    /**
     * Holds the time button currently drawn as selected. changeBtnThoiGian dereferences it, so it
     * must be set (initView sets it) before any time button can be clicked.
     */
    private Button btnThoiGianSelectedOld = null;
    private Spinner spinner;
    private EditText edtMaHD, edtTenSDT;
    /**
     * Dates hold a day string plus a time of day. The start ends in " 00:00:00" and the end in "
     * 23:59:59", so the whole last day is included. cashierId and employeeId stay empty until a
     * spinner row past index 0 is chosen.
     */
    private String startDate = "", endDate = "", saleStatus = "", cashierId = "", employeeId = "", invoiceSearch = "", searchCustomer = "";
    private List<Employee_Model> dataSpinner;
    private Adapter_Spinner_HoaDonTraHang adapter;
    private SessionUser sessionUser;
    private GetEmployees_Presenter getEmployees_presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__toan_thoi_gian__tra_hang, container, false);
        // Pan mode shifts the window so the focused field stays visible instead of resizing the
        // layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView(view);

        //Dữ liệu search ban đầu là thời gian tháng này, thu ngân và nhân viên là tất cả, saleStatus = 0
        saleStatus = "0";
        GetDateRange.DateRange rangeDate = GetDateRange.getDateRangeCurrentMonth();
        String startDate = GetDateRange.parseDateToString(rangeDate.getStart());
        String endDate = GetDateRange.parseDateToString(rangeDate.getEnd());
        // The locals above shadow the fields of the same names, so the explicit this. is what
        // writes the default range into the fields posted on search.
        this.startDate = startDate + " 00:00:00";
        this.endDate = endDate + " 23:59:59";

        // Must follow initView, because it uses the spinner reference found there. It must also
        // precede the presenter call, so the adapter exists when onSuccess_GetEmployees arrives.
        initSpinner();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        sessionUser = new SessionUser(getContext());
        getEmployees_presenter = new GetEmployees_Presenter();
        // Token and location id come from the stored session. The presenter reports back through
        // the two interface methods at the bottom of this class.
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());

        return view;
    }

    private void initView(View v) {
        btnTuanNay = v.findViewById(R.id.btnTuanNay);
        btnHomNay = v.findViewById(R.id.btnHomNay);
        btnHomQua = v.findViewById(R.id.btnHomQua);
        btnTuanTruoc = v.findViewById(R.id.btnTuanTruoc);
        btnThangNay = v.findViewById(R.id.btnThangNay);
        btnThangTruoc = v.findViewById(R.id.btnThangTruoc);
        btnNamNay = v.findViewById(R.id.btnNamNay);
        btnNamTruoc = v.findViewById(R.id.btnNamTruoc);
        btnHoanThanh = v.findViewById(R.id.btnHoanThanh);
        btnDaXoa = v.findViewById(R.id.btnDaXoa);
        lnTimKiem = v.findViewById(R.id.lnTimKiem);
        edtMaHD = v.findViewById(R.id.edtMaHD);
        // AllCaps upper-cases the invoice code as it is typed, so the value read on search is
        // already upper case.
        edtMaHD.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtTenSDT = v.findViewById(R.id.edtTenSDT);
        spinner = v.findViewById(R.id.spinner);

        // Marks the month button as selected to match the current-month range set as the default
        // in onCreateView.
        btnThoiGianSelectedOld = btnThangNay;

        btnTuanNay.setOnClickListener(this);
        btnHomNay.setOnClickListener(this);
        btnHomQua.setOnClickListener(this);
        btnTuanTruoc.setOnClickListener(this);
        btnThangNay.setOnClickListener(this);
        btnThangTruoc.setOnClickListener(this);
        btnNamNay.setOnClickListener(this);
        btnNamTruoc.setOnClickListener(this);
        btnDaXoa.setOnClickListener(this);
        btnHoanThanh.setOnClickListener(this);
        lnTimKiem.setOnClickListener(this);
    }

    private void initSpinner() {
        try {
            // Get reference to the original Android popup window.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Set popupWindow height to 500px
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError |ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        dataSpinner = new ArrayList<>();
        // A blank Employee_Model occupies index 0 as the first row. Selecting it clears the
        // employee filter.
        dataSpinner.add(new Employee_Model());
        adapter = new Adapter_Spinner_HoaDonTraHang(getContext(), R.layout.item_spinner, dataSpinner);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears both ids. Any other row copies the same personId into both
                // cashierId and employeeId. A position at or past dataSpinner's size also clears
                // them: position 3 with a list of size 1 gives empty ids.
                if (position == 0) {
                    cashierId = "";
                    employeeId = "";
                } else {
                    if (dataSpinner.size() > position) {
                        cashierId = String.valueOf(dataSpinner.get(position).getPersonId());
                        employeeId = String.valueOf(dataSpinner.get(position).getPersonId());
                    } else {
                        cashierId = "";
                        employeeId = "";
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Time buttons restyle through changeBtnThoiGian and then overwrite both dates. Status
        // buttons swap their two styles and set saleStatus. Only lnTimKiem reads the text fields
        // and posts the event.
        switch (v.getId()) {
            case R.id.btnTuanNay:
                changeBtnThoiGian(btnTuanNay);
                GetDateRange.DateRange rangeDateWeekCurrent = GetDateRange.getDateRangeCurrentWeek();
                String startDateWeekCurrent = GetDateRange.parseDateToString(rangeDateWeekCurrent.getStart());
                String endDateWeekCurrent = GetDateRange.parseDateToString(rangeDateWeekCurrent.getEnd());
                startDate = startDateWeekCurrent + " 00:00:00";
                endDate = endDateWeekCurrent + " 23:59:59";
                break;
            case R.id.btnHomNay:
                changeBtnThoiGian(btnHomNay);
                String toDay = GetDateRange.parseDateToString(new Date());
                startDate = toDay + " 00:00:00";
                endDate = toDay + " 23:59:59";
                break;
            case R.id.btnHomQua:
                changeBtnThoiGian(btnHomQua);
                String yesterDay = "";
                // getDate steps back one calendar day, so both ends of the range fall on
                // yesterday.
                yesterDay = GetDateRange.parseDateToString(getDate(new Date()));
                startDate = yesterDay + " 00:00:00";
                endDate = yesterDay + " 23:59:59";
                break;
            case R.id.btnTuanTruoc:
                changeBtnThoiGian(btnTuanTruoc);
                GetDateRange.DateRange rangeDateLastWeek = GetDateRange.getDateRangeLastWeek();
                String startDateWeek = GetDateRange.parseDateToString(rangeDateLastWeek.getStart());
                String endDateWeek = GetDateRange.parseDateToString(rangeDateLastWeek.getEnd());
                startDate = startDateWeek + " 00:00:00";
                endDate = endDateWeek + " 23:59:59";
                break;
            case R.id.btnThangNay:
                changeBtnThoiGian(btnThangNay);
                GetDateRange.DateRange rangeDate = GetDateRange.getDateRangeCurrentMonth();
                String startMonth = GetDateRange.parseDateToString(rangeDate.getStart());
                String endMonth = GetDateRange.parseDateToString(rangeDate.getEnd());
                this.startDate = startMonth + " 00:00:00";
                this.endDate = endMonth + " 23:59:59";
                break;
            case R.id.btnThangTruoc:
                changeBtnThoiGian(btnThangTruoc);
                GetDateRange.DateRange range = GetDateRange.getDateRangeLastMonth();
                String startLastMonth = GetDateRange.parseDateToString(range.getStart());
                String endLastMonth = GetDateRange.parseDateToString(range.getEnd());
                startDate = startLastMonth + " 00:00:00";
                endDate = endLastMonth + " 23:59:59";

                break;
            case R.id.btnNamNay:
                changeBtnThoiGian(btnNamNay);
                String yearNow = GetDateRange.getYear(new Date());
                // The year range is built as text from the year string alone: the first of January
                // at midnight through the thirty-first of December at 23:59:59.
                startDate = yearNow + "-01-01 00:00:00";
                endDate = yearNow + "-12-31 23:59:59";
                break;
            case R.id.btnNamTruoc:
                changeBtnThoiGian(btnNamTruoc);
                Date dateLastYear = null;
                Calendar calLastYear = Calendar.getInstance();
                calLastYear.setTime(new Date());
                // Calendar.add rolls the year back while keeping month and day where possible.
                // Only the year is then extracted, so the day adjustment plays no part.
                calLastYear.add(Calendar.YEAR, -1);
                dateLastYear = calLastYear.getTime();
                String yearLast = GetDateRange.getYear(dateLastYear);
                startDate = yearLast + "-01-01 00:00:00";
                endDate = yearLast + "-12-31 23:59:59";
                break;
            case R.id.btnHoanThanh:
                btnDaXoa.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnDaXoa.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                btnHoanThanh.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnHoanThanh.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                // "0" goes with btnHoanThanh and "1" with btnDaXoa. The two buttons always take
                // opposite styles, so exactly one appears selected.
                saleStatus = "0";
                break;
            case R.id.btnDaXoa:
                btnHoanThanh.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnHoanThanh.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                btnDaXoa.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnDaXoa.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                saleStatus = "1";
                break;
            case R.id.lnTimKiem:
                // Text is read only at search time and trimmed, so edits made after a search are
                // not sent until the next tap.
                invoiceSearch = edtMaHD.getText().toString().trim();
                searchCustomer = edtTenSDT.getText().toString().trim();
                // All seven current values go out in this order. Nothing is reset afterward, so
                // the same filter can be posted repeatedly.
                EventBus.getDefault().post(new EventClickBtnTimKiem(startDate, endDate, saleStatus, cashierId, employeeId, invoiceSearch, searchCustomer));
                break;
        }
    }

    /**
     * The old selection is reset before the new one is styled. Tapping the already selected button
     * therefore clears and then restores its style, and it stays highlighted.
     */
    private void changeBtnThoiGian(Button button) {
        btnThoiGianSelectedOld.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
        btnThoiGianSelectedOld.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
        btnThoiGianSelectedOld = button;
        button.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
        button.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
    }

    /**
     * Calendar.DATE -1 handles month and year boundaries. The first of a month yields the last day
     * of the previous month, and the first of January yields the thirty-first of December of the
     * prior year.
     */
    private Date getDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    //====================================== Interface của IGetEmployees_ViewListenner =============================================>>
    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> models) {
        // Hands the loaded employees to the adapter. The selection listener reads rows from
        // dataSpinner and clears both ids for any position beyond its size.
        adapter.addData(models);
    }

    @Override
    public void onFailed_GetEmployees(String message) {
        // A screen left before the answer came has no context any more; its message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
