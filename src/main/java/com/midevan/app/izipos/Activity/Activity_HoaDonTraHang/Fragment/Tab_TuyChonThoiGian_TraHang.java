/*
 * A filter form for an invoice search. It collects a date range that defaults to the current
 * month, a two-way status toggle, an employee picked from a spinner, an invoice code and a
 * customer text. On search it checks that the start is not after the end, then posts every filter
 * as one EventClickBtnTimKiem on the default EventBus. The string fields are written by the
 * pickers, the spinner and the toggle, and read only when search is pressed. The employee list is
 * requested when the view is created and arrives through the presenter callbacks.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class Tab_TuyChonThoiGian_TraHang extends Fragment implements View.OnClickListener, IGetEmployees_ViewListenner {
    private LinearLayout ln_StartDate, ln_EndDate, lnTimKiem;
    private TextView tvStartDate, tvEndDate;
    private DatePickerDialog datePickerDialogStart, datePickerDialogEnd;
    private SimpleDateFormat dateFormatterStart1, dateFormatterStart2, dateFormatterEnd1, dateFormatterEnd2;
    /**
     * Both bounds are full date-time strings; the pickers write them as yyyy-MM-dd followed by a
     * fixed time of day, and the search parses them back into Date objects to compare them.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * "0" while btnHoanThanh is chosen and "1" while btnDaXoa is chosen.
     */
    private String saleStatus = "";
    private Button btnHoanThanh, btnDaXoa;
    private EditText edtMaHD, edtTenSDT;
    /**
     * Both ids get the same personId, and both are empty when the spinner is on its placeholder
     * row.
     */
    private String cashierId = "";
    private String employeeId = "";
    private String invoiceSearch = "";
    private String searchCustomer = "";
    private Spinner spinner;
    private Adapter_Spinner_HoaDonTraHang adapter;
    private List<Employee_Model> dataSpinner;
    private GetEmployees_Presenter getEmployees_presenter;
    private SessionUser sessionUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__tuy_chon_thoi_gian__tra_hang, container, false);
        // With pan mode the window shifts up for the soft keyboard instead of being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView(view);
        // Starts with the value that btnHoanThanh sets.
        saleStatus = "0";
        GetDateRange.DateRange dateRange = GetDateRange.getDateRangeCurrentMonth();
        // Start gets midnight and end gets 23:59:59, so both boundary days are fully included; a
        // range of a single day therefore still passes the start-after-end check.
        startDate = GetDateRange.parseDateToString(dateRange.getStart()) + " 00:00:00";
        endDate = GetDateRange.parseDateToString(dateRange.getEnd()) + " 23:59:59";
        tvStartDate.setText(GetDateRange.parseDateToString2(dateRange.getStart()));
        tvEndDate.setText(GetDateRange.parseDateToString2(dateRange.getEnd()));
        // The spinner and the pickers use views found by initView, so they must be set up after
        // it.
        initSpinner();
        // The month is passed as a string, and the picker builder subtracts one from it, so it is
        // treated as 1–12.
        initTimePickerStart(GetDateRange.getYear(dateRange.getStart()), GetDateRange.getMonth(dateRange.getStart()), GetDateRange.getDay(dateRange.getStart()));
        initTimePickerEnd(GetDateRange.getYear(dateRange.getEnd()), GetDateRange.getMonth(dateRange.getEnd()), GetDateRange.getDay(dateRange.getEnd()));
        sessionUser = new SessionUser(getContext());
        getEmployees_presenter = new GetEmployees_Presenter();
        // The request uses the session token and location id, and its answer comes back in
        // onSuccess_GetEmployees or onFailed_GetEmployees.
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());
        return view;
    }

    /**
     * The dialog opens at the given day. Each choice updates tvEndDate as dd/MM/yyyy and endDate
     * as yyyy-MM-dd 23:59:59. For example, a month string "3" becomes index 2, because
     * DatePickerDialog counts months from zero.
     */
    private void initTimePickerEnd(String year, String month, String day) {
        dateFormatterEnd1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatterEnd2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        datePickerDialogEnd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The month from onDateSet is already zero-based, like Calendar's, so it is passed
                // on unchanged; only the date part of the current time is ever formatted.
                newDate.set(year, month, dayOfMonth);
                tvEndDate.setText(dateFormatterEnd1.format(newDate.getTime()));
                endDate = dateFormatterEnd2.format(newDate.getTime()) + " 23:59:59";
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    /**
     * Mirrors the end picker but writes startDate with 00:00:00 and updates tvStartDate.
     */
    private void initTimePickerStart(String year, String month, String day) {
        dateFormatterStart1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatterStart2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        datePickerDialogStart = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);
                tvStartDate.setText(dateFormatterStart1.format(newDate.getTime()));
                startDate = dateFormatterStart2.format(newDate.getTime()) + " 00:00:00";
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    private void initView(View view) {
        btnHoanThanh = view.findViewById(R.id.btnHoanThanh);
        btnDaXoa = view.findViewById(R.id.btnDaXoa);
        lnTimKiem = view.findViewById(R.id.lnTimKiem);
        edtMaHD = view.findViewById(R.id.edtMaHD);
        // Letters are uppercased as they are typed, so the invoice code is always sent in
        // capitals.
        edtMaHD.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtTenSDT = view.findViewById(R.id.edtTenSDT);
        spinner = view.findViewById(R.id.spinner);
        ln_StartDate = view.findViewById(R.id.ln_StartDate);
        ln_EndDate = view.findViewById(R.id.ln_EndDate);
        tvEndDate = view.findViewById(R.id.tvEndDate);
        tvStartDate = view.findViewById(R.id.tvStartDate);
        ln_EndDate.setOnClickListener(this);
        ln_StartDate.setOnClickListener(this);
        btnDaXoa.setOnClickListener(this);
        btnHoanThanh.setOnClickListener(this);
        lnTimKiem.setOnClickListener(this);
    }

    /**
     * Reflection reaches the Spinner's private popup to cap the dropdown at 500 pixels. If the
     * field is missing or is not a ListPopupWindow, the exception is swallowed and the default
     * height stays.
     */
    private void initSpinner() {
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // A blank Employee_Model takes position 0; the listener maps that row to empty ids.
        dataSpinner = new ArrayList<>();
        Employee_Model employee_model = new Employee_Model();
        dataSpinner.add(employee_model);
        adapter = new Adapter_Spinner_HoaDonTraHang(getContext(), R.layout.item_spinner, dataSpinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    cashierId = "";
                    employeeId = "";
                } else {
                    // A position past the end of dataSpinner also falls back to empty ids instead
                    // of throwing.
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
        switch (v.getId()) {
            case R.id.btnDaXoa:
                // The two buttons swap the same two backgrounds and colours, so only one looks
                // selected at a time.
                btnHoanThanh.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnHoanThanh.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                btnDaXoa.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnDaXoa.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                saleStatus = "1";
                break;
            case R.id.btnHoanThanh:
                btnDaXoa.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnDaXoa.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                btnHoanThanh.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnHoanThanh.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                saleStatus = "0";
                break;
            case R.id.lnTimKiem:
                Date dateStart = GetDateRange.parseStringToDate(startDate);
                Date dateEnd = GetDateRange.parseStringToDate(endDate);
                // When the start is after the end, a toast is shown and nothing is posted; equal
                // values pass.
                if (dateStart.compareTo(dateEnd) > 0) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ngayketthucphailonhonngaybatdau), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Both texts are trimmed and may be empty.
                    invoiceSearch = edtMaHD.getText().toString().trim();
                    searchCustomer = edtTenSDT.getText().toString().trim();
                    EventBus.getDefault().post(new EventClickBtnTimKiem(startDate, endDate, saleStatus, cashierId, employeeId, invoiceSearch, searchCustomer));
                }
                break;
            case R.id.ln_EndDate:
                // Each picker dialog is built once in onCreateView and shown again on every tap.
                datePickerDialogEnd.show();
                break;
            case R.id.ln_StartDate:
                datePickerDialogStart.show();
                break;
        }
    }

    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> result) {
        // Received employees are handed to the adapter to add after the placeholder row.
        adapter.addData(result);
    }

    @Override
    public void onFailed_GetEmployees(String message) {
        // A screen left before the answer came has no context any more; its message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
