/*
 * Collects search filters (a date range, a sale status, an employee and two text searches) and
 * broadcasts them on the default EventBus as an EventClickBtnTimKiem when the search row is
 * tapped. onCreateView binds the views, seeds the range with the current month, builds the
 * employee spinner and both date dialogs, then asks GetEmployees_Presenter for the employee list,
 * which comes back through the IGetEmployees_ViewListenner callbacks. Clicks and dialog listeners
 * only update fields. Nothing is sent, and the start-after-end check is not made, until the search
 * row is tapped.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Fragment;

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
import com.midevan.app.izipos.Adapter.Adapter_Spinner_HoaDonBanHang;
import com.midevan.app.izipos.EventBus.EventClickBtnTimKiem;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.GetDateRange;
import com.midevan.app.izipos.Util.SessionUser;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class Tab_TuyChonThoiGian_BanHang extends Fragment implements View.OnClickListener,
        IGetEmployees_ViewListenner {

    private Button btnHoanThanh, btnDaXoa;
    private List<Employee_Model> dataSpinner;
    private Adapter_Spinner_HoaDonBanHang adapter;
    private Spinner spinner;
    private LinearLayout lnTimKiem, ln_EndDate, ln_StartDate;
    private TextView tvStartDate, tvEndDate;
    private DatePickerDialog datePickerDialogStart, datePickerDialogEnd;
    private SimpleDateFormat dateFormatterStart1, dateFormatterStart2;
    private SimpleDateFormat dateFormatterEnd1, dateFormatterEnd2;
    /**
     * Filter values kept between clicks and sent together on search. The pickers write dates as
     * yyyy-MM-dd followed by a fixed time, and an empty string is what goes out for an unset
     * employee or a blank search box.
     */
    private String startDate = "", endDate = "", saleStatus = "", cashierId = "",
            employeeId = "", invoiceSearch = "", searchCustomer = "";
    private GetEmployees_Presenter getEmployees_presenter;
    private SessionUser sessionUser;
    private EditText edtMaHD, edtTenSDT;

    public Tab_TuyChonThoiGian_BanHang() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__tuy_chon_thoi_gian, container, false);
        // ADJUST_PAN makes the window shift rather than resize when the keyboard opens over the
        // two text boxes.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView must run first, because every later step reads the views it binds.
        initView(view);

        // Starts on "0", the same value the btnHoanThanh branch of onClick sets, so the default
        // status matches that button.
        saleStatus = "0";

        // The range covers the whole current month. The start gets 00:00:00 and the end 23:59:59,
        // so both boundary days are included, while the text views get the display form from
        // parseDateToString2.
        GetDateRange.DateRange date = GetDateRange.getDateRangeCurrentMonth();
        startDate = GetDateRange.parseDateToString(date.getStart()) + " 00:00:00";
        endDate = GetDateRange.parseDateToString(date.getEnd()) + " 23:59:59";
        tvStartDate.setText(GetDateRange.parseDateToString2(date.getStart()));
        tvEndDate.setText(GetDateRange.parseDateToString2(date.getEnd()));
        // initSpinner builds the adapter before the request below is made, so
        // onSuccess_GetEmployees has an adapter to fill.
        initSpinner();
        // Each dialog opens on the matching end of the current month, with GetDateRange supplying
        // year, month and day as strings.
        initTimePickerStart(GetDateRange.getYear(date.getStart()),
                GetDateRange.getMonth(date.getStart()), GetDateRange.getDay(date.getStart()));
        initTimePickerEnd(GetDateRange.getYear(date.getEnd()),
                GetDateRange.getMonth(date.getEnd()), GetDateRange.getDay(date.getEnd()));
        sessionUser = new SessionUser(getContext());
        getEmployees_presenter = new GetEmployees_Presenter();
        // The token and location id come from the stored session. The result returns later through
        // onSuccess_GetEmployees or onFailed_GetEmployees.
        getEmployees_presenter.receiveHandle(this,
                sessionUser.getSessionUser().getToken(),
                sessionUser.getSessionUser().getLocationId());
        return view;
    }

    /**
     * Builds the end-date dialog. Picking a day shows it as dd/MM/yyyy and stores it as yyyy-MM-dd
     * 23:59:59, so the whole chosen day falls inside the range; for example, the 5th of March in
     * year Y shows "05/03/Y" and stores "Y-03-05 23:59:59".
     */
    private void initTimePickerEnd(String year, String month, String day) {
        dateFormatterEnd1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatterEnd2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The month string is treated as 1-based and lowered by one, because the dialog counts
        // months from 0. onDateSet then receives that 0-based month, and Calendar.set takes it
        // unchanged.
        datePickerDialogEnd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                tvEndDate.setText(dateFormatterEnd1.format(newDate.getTime()));
                endDate = dateFormatterEnd2.format(newDate.getTime()) + " "
                        + "23:59:59";
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    /**
     * Works like the end dialog but for the start, with the time fixed at 00:00:00 so the range
     * begins at the first second of the chosen day.
     */
    private void initTimePickerStart(String year, String month, String day) {
        dateFormatterStart1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatterStart2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        datePickerDialogStart = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                tvStartDate.setText(dateFormatterStart1.format(newDate.getTime()));
                startDate = dateFormatterStart2.format(newDate.getTime()) + " "
                        + "00:00:00";
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    /**
     * Routes both date rows, both status buttons and the search row to this fragment's onClick.
     * edtMaHD forces upper case as text is typed.
     */
    private void initView(View view) {
        this.btnHoanThanh = view.findViewById(R.id.btnHoanThanh);
        this.btnDaXoa = view.findViewById(R.id.btnDaXoa);
        this.lnTimKiem = view.findViewById(R.id.lnTimKiem);
        this.edtMaHD = view.findViewById(R.id.edtMaHD);
        edtMaHD.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.edtTenSDT = view.findViewById(R.id.edtTenSDT);
        this.spinner = view.findViewById(R.id.spinner);
        this.ln_StartDate = view.findViewById(R.id.ln_StartDate);
        this.ln_EndDate = view.findViewById(R.id.ln_EndDate);
        this.tvEndDate = view.findViewById(R.id.tvEndDate);
        this.tvStartDate = view.findViewById(R.id.tvStartDate);
        ln_EndDate.setOnClickListener(this);
        ln_StartDate.setOnClickListener(this);
        btnDaXoa.setOnClickListener(this);
        btnHoanThanh.setOnClickListener(this);
        lnTimKiem.setOnClickListener(this);

    }

    /**
     * Sizes the drop-down, then fills the spinner with one empty Employee_Model at position 0 that
     * stands for no employee filter.
     */
    private void initSpinner() {
        try {
            // Reflection reaches into Spinner internals, so any of the four caught errors just
            // leaves the platform's default drop-down height and the spinner keeps working.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // The placeholder must stay first, because onItemSelected treats position 0 as no employee
        // and clears both ids.
        dataSpinner = new ArrayList<>();
        dataSpinner.add(new Employee_Model());
        adapter = new Adapter_Spinner_HoaDonBanHang(getContext(), R.layout.item_spinner, dataSpinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    cashierId = "";
                    employeeId = "";
                } else {
                    // A position past the end of dataSpinner clears the ids instead of reading out
                    // of range.
                    if (dataSpinner.size() > position) {
                        // Both ids get the same person id, so choosing one employee filters on
                        // cashier and employee at once.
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

    /**
     * The status buttons swap background and text colour so only the tapped one looks selected,
     * and set saleStatus to "1" for btnDaXoa or "0" for btnHoanThanh. The date rows open their
     * dialogs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDaXoa:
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
            case R.id.ln_EndDate:
                datePickerDialogEnd.show();
                break;
            case R.id.ln_StartDate:
                datePickerDialogStart.show();
                break;
            case R.id.lnTimKiem:
                // Only a start later than the end is rejected, with a toast and no event posted;
                // the same day for both passes, since only a positive comparison stops the search.
                if ((GetDateRange.parseStringToDate(startDate)).compareTo(GetDateRange.parseStringToDate(endDate)) > 0) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ngayketthucphailonhonngaybatdau),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text boxes are read only here and trimmed, so typing changes nothing stored
                // until the search is tapped.
                invoiceSearch = edtMaHD.getText().toString().trim();
                searchCustomer = edtTenSDT.getText().toString().trim();
                // All seven filters go out together on the default EventBus, and whatever
                // subscribes to EventClickBtnTimKiem runs the search.
                EventBus.getDefault().post(new EventClickBtnTimKiem(startDate, endDate,
                        saleStatus, cashierId, employeeId, invoiceSearch, searchCustomer));
                break;
        }
    }

    /**
     * Hands the fetched employees to the spinner adapter, while selections are still resolved
     * against dataSpinner in onItemSelected.
     */
    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> data) {
        adapter.addData(data);
    }

    @Override
    public void onFailed_GetEmployees(String message) {
        // A screen left before the answer came has no context any more; its message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
