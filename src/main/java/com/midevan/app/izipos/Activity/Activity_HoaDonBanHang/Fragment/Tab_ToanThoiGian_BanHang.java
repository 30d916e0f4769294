package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Fragment;

import android.os.Bundle;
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
import com.midevan.app.izipos.Adapter.Adapter_Spinner_HoaDonBanHang;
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

/**
 * Filter tab for sales invoices. It holds the date range, sale status, employee and search text,
 * and sends them only when lnTimKiem is tapped.
 */
public class Tab_ToanThoiGian_BanHang extends Fragment implements View.OnClickListener, IGetEmployees_ViewListenner {

    private Button btnTuanNay;
    private Button btnHomNay;
    private Button btnHomQua;
    private Button btnTuanTruoc;
    private Button btnThangNay;
    private Button btnThangTruoc;
    private Button btnNamNay;
    private Button btnNamTruoc;
    private Button btnHoanThanh;
    private Button btnDaXoa;
    private LinearLayout lnTimKiem;

    private EditText edtMaHD;
    private EditText edtTenSDT;

    private Spinner spinner;

    /**
     * Null until initView sets it. changeBtnThoiGian dereferences it, so initView must run before
     * any date button click.
     */
    private Button btnThoiGianSelectedOld = null;
    private String startDate = "";
    private String endDate = "";
    private String saleStatus = "";
    private String cashierId = "";
    private String employeeId = "";
    private String invoiceSearch = "";
    private String searchCustomer = "";

    private SessionUser sessionUser;
    private GetEmployees_Presenter getEmployees_presenter;
    private List<Employee_Model> dataSpinner;
    private Adapter_Spinner_HoaDonBanHang adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__toan_thoi_gian, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Sale status "0" is what btnHoanThanh sets and "1" is what btnDaXoa sets, so the tab
        // starts as if btnHoanThanh were chosen.
        saleStatus = "0";
        //  Gán khoảng thời gian mặc định là tháng hiện tại
        GetDateRange.DateRange dateRangeCurrentMonth = GetDateRange.getDateRangeCurrentMonth();
        // The default range is the current month, matching btnThangNay being marked selected in
        // initView. Appending " 00:00:00" and " 23:59:59" makes both end days count in full.
        startDate = (GetDateRange.parseDateToString(dateRangeCurrentMonth.getStart()) + " 00:00:00");
        endDate = (GetDateRange.parseDateToString(dateRangeCurrentMonth.getEnd()) + " 23:59:59");
        //  Khởi tạo View của fragment
        initView(view);
        //  Khởi tạo dữ liệu spinner
        initSpinner();
        //  Bàn phím đẩy giao diện lên thay vì co lại
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //  Khởi tạo session
        sessionUser = new SessionUser(getContext());
        //  Call api spinner
        getEmployees_presenter = new GetEmployees_Presenter();
        // The request is asynchronous, so employees reach the spinner through
        // onSuccess_GetEmployees after the view has been returned. sessionUser must be created
        // before this line.
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());

        return view;
    }

    //  Khởi tạo giao diện
    private void initView(View view) {
        btnTuanNay = (Button) view.findViewById(R.id.btnTuanNay);
        btnHomNay = (Button) view.findViewById(R.id.btnHomNay);
        btnHomQua = (Button) view.findViewById(R.id.btnHomQua);
        btnTuanTruoc = (Button) view.findViewById(R.id.btnTuanTruoc);
        btnThangNay = (Button) view.findViewById(R.id.btnThangNay);
        btnThangTruoc = (Button) view.findViewById(R.id.btnThangTruoc);
        btnNamNay = (Button) view.findViewById(R.id.btnNamNay);
        btnNamTruoc = (Button) view.findViewById(R.id.btnNamTruoc);
        btnHoanThanh = (Button) view.findViewById(R.id.btnHoanThanh);
        btnDaXoa = (Button) view.findViewById(R.id.btnDaXoa);
        lnTimKiem = (LinearLayout) view.findViewById(R.id.lnTimKiem);
        edtMaHD = (EditText) view.findViewById(R.id.edtMaHD);
        // AllCaps upper-cases the typed invoice code, so the search value is always sent in upper
        // case.
        edtMaHD.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtTenSDT = (EditText) view.findViewById(R.id.edtTenSDT);
        spinner = (Spinner) view.findViewById(R.id.spinner);

        // The month button is treated as the initially highlighted one, so the first date click
        // resets its style.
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

    //  Khởi tạo dữ liệu spinner tên nhân viên
    private void initSpinner() {
        //  Set chiều cao cho spinner
        try {
            // Reads the private mPopup field to cap the dropdown height. If the field is missing
            // or the popup is not a ListPopupWindow, the catch leaves the default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            // ListPopupWindow.setHeight takes pixels, so this is 500 px whatever the screen
            // density.
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }

        dataSpinner = new ArrayList<>();
        // The empty model at position 0 stands for no employee filter, and onItemSelected maps
        // position 0 to empty IDs. It must stay the first entry.
        dataSpinner.add(new Employee_Model());

        adapter = new Adapter_Spinner_HoaDonBanHang(getContext(),
                R.layout.item_spinner, dataSpinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0, or a position not present in dataSpinner, clears both IDs. Empty
                // strings mean the filter is unset.
                if (position == 0) {
                    cashierId = "";
                    employeeId = "";
                } else if (dataSpinner.size() > position){
                    // The cashier and employee filters always receive the same personId.
                    cashierId = String.valueOf(dataSpinner.get(position).getPersonId());
                    employeeId = String.valueOf(dataSpinner.get(position).getPersonId());
                } else {
                    cashierId = "";
                    employeeId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Date and status buttons only update the fields and button styles. Nothing is sent until
        // lnTimKiem is tapped, so the last choice before searching wins.
        switch (v.getId()) {
            case R.id.btnDaXoa:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                btnHoanThanh.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnHoanThanh.setTextColor(getContext().getResources().getColor(R.color.colorBlack));

                btnDaXoa.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnDaXoa.setTextColor(getContext().getResources().getColor(R.color.colorWhite));

                //  Gán data
                saleStatus = "1";
                break;
            case R.id.btnHoanThanh:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                btnDaXoa.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnDaXoa.setTextColor(getContext().getResources().getColor(R.color.colorBlack));

                btnHoanThanh.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnHoanThanh.setTextColor(getContext().getResources().getColor(R.color.colorWhite));

                //  Gán data
                saleStatus = "0";
                break;
            case R.id.btnHomNay:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnHomNay);

                String date = GetDateRange.parseDateToString(new Date());

                //  Gán thời gian vào biến
                startDate = (date + " 00:00:00");
                endDate = (date + " 23:59:59");
                break;
            case R.id.btnHomQua:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnHomQua);
                // Subtracting one calendar day from now gives yesterday. Calendar handles month
                // and year rollover, so the 1st of a month becomes the last day of the previous
                // month.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -1);
                String homQua = GetDateRange.parseDateToString(calendar.getTime());

                //  Gán thời gian vào biến
                startDate = (homQua + " 00:00:00");
                endDate = (homQua + " 23:59:59");
                break;
            case R.id.btnTuanNay:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnTuanNay);

                GetDateRange.DateRange dateRangeCurrentWeek = GetDateRange.getDateRangeCurrentWeek();

                //  Gán thời gian vào biến
                startDate = (GetDateRange.parseDateToString(dateRangeCurrentWeek.getStart()) + " 00:00:00");
                endDate = (GetDateRange.parseDateToString(dateRangeCurrentWeek.getEnd()) + " 23:59:59");
                break;
            case R.id.btnTuanTruoc:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnTuanTruoc);

                GetDateRange.DateRange dateRangeLastWeek = GetDateRange.getDateRangeLastWeek();

                //  Gán thời gian vào biến
                startDate = (GetDateRange.parseDateToString(dateRangeLastWeek.getStart()) + " 00:00:00");
                endDate = (GetDateRange.parseDateToString(dateRangeLastWeek.getEnd()) + " 23:59:59");
                break;
            case R.id.btnThangNay:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnThangNay);

                GetDateRange.DateRange dateRangeCurrentMonth = GetDateRange.getDateRangeCurrentMonth();

                //  Gán thời gian vào biến
                startDate = (GetDateRange.parseDateToString(dateRangeCurrentMonth.getStart()) + " 00:00:00");
                endDate = (GetDateRange.parseDateToString(dateRangeCurrentMonth.getEnd()) + " 23:59:59");
                break;
            case R.id.btnThangTruoc:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnThangTruoc);

                GetDateRange.DateRange dateRangeLastMonth = GetDateRange.getDateRangeLastMonth();

                //  Gán thời gian vào biến
                startDate = (GetDateRange.parseDateToString(dateRangeLastMonth.getStart()) + " 00:00:00");
                endDate = (GetDateRange.parseDateToString(dateRangeLastMonth.getEnd()) + " 23:59:59");
                break;
            case R.id.btnNamNay:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnNamNay);

                // The year range is built by hand. For year Y it runs from "Y-01-01 00:00:00" to
                // "Y-12-31 23:59:59".
                String namNay = GetDateRange.getYear(new Date());

                //  Gán thời gian vào biến
                startDate = (namNay + "-01-01 00:00:00");
                endDate = (namNay + "-12-31 23:59:59");
                break;
            case R.id.btnNamTruoc:
                //  Set giao diện xử lý khi có hành động tương tác từ người dùng
                changeBtnThoiGian(btnNamTruoc);

                Calendar calendarIntYearBefor = Calendar.getInstance();
                calendarIntYearBefor.setTime(new Date());
                // One year is subtracted from today before the year is taken, so only the year
                // part of the result matters.
                calendarIntYearBefor.add(Calendar.YEAR, -1);
                String namBefor = GetDateRange.getYear(calendarIntYearBefor.getTime());

                //  Gán thời gian vào biến
                startDate = (namBefor + "-01-01 00:00:00");
                endDate = (namBefor + "-12-31 23:59:59");
                break;
            case R.id.lnTimKiem:
                // The search text is read at tap time and trimmed, so input made only of spaces
                // becomes an empty filter.
                invoiceSearch = edtMaHD.getText().toString().trim();
                searchCustomer = edtTenSDT.getText().toString().trim();
                //  Gửi điều kiện tìm kiếm qua EventBus
                EventBus.getDefault().post(new EventClickBtnTimKiem(startDate, endDate, saleStatus, cashierId, employeeId, invoiceSearch, searchCustomer));
                break;
        }
    }

    //  Hàm xử lý logic thay đổi màu nút khi click vào
    private void changeBtnThoiGian(Button btn) {
        //  Gán lại màu nút đã click trước đó về màu mặc định
        btnThoiGianSelectedOld.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
        //  Gán lại chữ của nút đã click trước đó về màu mặc định
        btnThoiGianSelectedOld.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
        //  Gán lại nút đã click trước đó là nút đã click hiện tại
        btnThoiGianSelectedOld = btn;
        //  Gán lại màu nút cần click hiện tại là màu khác màu mặc định
        btnThoiGianSelectedOld.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
        //  Gán lại chữ của nút đang click hiện tại là màu khác màu mặc định
        btnThoiGianSelectedOld.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
    }

    //  Khi lấy dữ liệu thành công
    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> employee_models) {
        // Retrofit delivers this on the main thread, so updating the adapter here is allowed. The
        // placeholder at position 0 was added before this.
        adapter.addData(employee_models);
    }

    //  Khi lấy dữ liệu thất bại
    @Override
    public void onFailed_GetEmployees(String message) {
        // The message is either the first server message key, "Error!", or a throwable message
        // that can be null.
        // A screen left before the answer came has no context any more; its message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
