/*
 * Preset-period tab of the product report. It keeps a date range, a sale mode, a category id and a
 * keyword as string fields, and posts them together as an EventClickBtnTimKiem_BCSP on the default
 * EventBus when the search row is pressed. onCreateView seeds the range to the current month and
 * sale mode "1", wires the views and builds the category spinner with one placeholder row. It then
 * asks GetCategories_Presenter for categories using the session token and location id, and the
 * presenter answers through onSuccess_GetCategories or onFailed_GetCategories. Each period button
 * overwrites startDate and endDate and moves the highlight, so the last choice before searching is
 * the one sent.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.GetCategories_Presenter;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.IGetCategories_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model.Category_Model;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model.Content_Category;
import com.midevan.app.izipos.Adapter.Adapter_Spinner_NhomSanPham;
import com.midevan.app.izipos.EventBus.EventClickBtnTimKiem_BCSP;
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
 * The fragment is its own click listener for every button and the search row, and the callback
 * target of the category presenter.
 */
public class Tab_ToanThoiGian_BCSP extends Fragment implements View.OnClickListener, IGetCategories_ViewListenner{

    private Button btnTuanNay,btnHomNay,btnHomQua,btnTuanTruoc,btnThangNay,btnThangTruoc,btnNamNay,btnNamTruoc,btnBanHang,btnTraHang;
    private EditText edtTenSanPham;
    private LinearLayout lnTimKiem;
    private Spinner spinner;
    private SessionUser sessionUser ;
    private GetCategories_Presenter getCategories_presenter;
    private  Adapter_Spinner_NhomSanPham adapter;
    private List<Content_Category> dataSpinner ;
    /**
     * Holds the button currently styled as the selected period; changeBtnThoiGian restyles it back
     * before highlighting the new one, so it must not be null once a period button is clicked.
     */
    private Button btnThoiGianSelectedOld = null;
    /**
     * Range bounds sent with the search: a day string from GetDateRange plus " 00:00:00" for the
     * start and " 23:59:59" for the end, so both end days are covered whole.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * saleMode becomes "1" after btnBanHang and "2" after btnTraHang; categoryId stays empty while
     * the spinner's first row is chosen.
     */
    private String saleMode = "";
    private String categoryId = "";
    private String keywords = "";
    public Tab_ToanThoiGian_BCSP() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab__toan_thoi_gian__bcs, container, false);
        // ADJUST_PAN pans the window up when the keyboard opens so the focused product name field
        // stays visible, instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        saleMode = "1";//ban hang
        // These defaults match the btnThangNay case in onClick, so a search before any button
        // press covers the current month.
        GetDateRange.DateRange currentMonth = GetDateRange.getDateRangeCurrentMonth();
        startDate = GetDateRange.parseDateToString(currentMonth.getStart())+" 00:00:00";
        endDate =GetDateRange.parseDateToString(currentMonth.getEnd())+" 23:59:59";
        // initView must run before initSpinner, which reads the spinner field that initView
        // assigns.
        initView(view);
        initSpinner();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //call api
        sessionUser = new SessionUser(getContext());
        // The presenter reports back through the IGetCategories_ViewListenner callbacks below; the
        // adapter is created above so that onSuccess_GetCategories has something to fill.
        getCategories_presenter = new GetCategories_Presenter();
        getCategories_presenter.receiveHandle(this,sessionUser.getSessionUser().getToken(),sessionUser.getSessionUser().getLocationId());
        return view;
    }
    private void initView(View view) {
        btnTuanNay = (Button)view.findViewById(R.id.btnTuanNay);
        btnHomNay = (Button)view.findViewById(R.id.btnHomNay);
        btnHomQua = (Button)view.findViewById(R.id.btnHomQua);
        btnTuanTruoc = (Button)view.findViewById(R.id.btnTuanTruoc);
        btnThangNay = (Button)view.findViewById(R.id.btnThangNay);
        btnThangTruoc = (Button)view.findViewById(R.id.btnThangTruoc);
        btnNamNay = (Button)view.findViewById(R.id.btnNamNay);
        btnNamTruoc = (Button)view.findViewById(R.id.btnNamTruoc);
        btnBanHang = (Button)view.findViewById(R.id.btnBanHang);
        btnTraHang = (Button)view.findViewById(R.id.btnTraHang);
        lnTimKiem = (LinearLayout)view.findViewById(R.id.lnTimKiem);
        edtTenSanPham =(EditText)view.findViewById(R.id.edtTenSanPham);
        spinner =(Spinner)view.findViewById(R.id.spinner);

        // btnThangNay starts as the selected period to agree with the current-month range set in
        // onCreateView; pointing this elsewhere would leave the highlight and the range out of
        // step.
        btnThoiGianSelectedOld = btnThangNay;

        btnTuanNay.setOnClickListener(this);
        btnHomNay.setOnClickListener(this);
        btnHomQua.setOnClickListener(this);
        btnTuanTruoc.setOnClickListener(this);
        btnThangNay.setOnClickListener(this);
        btnThangTruoc.setOnClickListener(this);
        btnNamNay.setOnClickListener(this);
        btnNamTruoc.setOnClickListener(this);
        btnTraHang.setOnClickListener(this);
        btnBanHang.setOnClickListener(this);
        lnTimKiem.setOnClickListener(this);


    }
    private void initSpinner() {
        try {
            // Reads Spinner's private mPopup field by reflection to cap the dropdown height at 500
            // pixels; if the field is absent, of another type or inaccessible, the catch ignores
            // the error and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            popupWindow.setHeight(500);
        }
        catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }
        // Row 0 is an empty Content_Category placeholder; the fetched categories reach the adapter
        // later through onSuccess_GetCategories.
        dataSpinner = new ArrayList<>();
        dataSpinner.add(new Content_Category());
        adapter = new Adapter_Spinner_NhomSanPham(getContext(),R.layout.item_spinner,dataSpinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,  int pos, long l) {
                // Position 0 (the placeholder) gives an empty categoryId, and so does any position
                // beyond dataSpinner's size, so a position with no matching entry cannot throw
                // IndexOutOfBoundsException.
                if(pos == 0){categoryId = "";}else {
                    if (dataSpinner.size() > pos) {
                        categoryId = String.valueOf(dataSpinner.get(pos).getCategoryId());
                    } else {
                        categoryId = "";
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnTuanNay:
                changeBtnThoiGian(btnTuanNay);

                // Each period case follows the same pattern: it highlights the button, takes the
                // start and end days from a GetDateRange helper and appends the first and last
                // second of the day.
                GetDateRange.DateRange currentWeek = GetDateRange.getDateRangeCurrentWeek();

                startDate = GetDateRange.parseDateToString(currentWeek.getStart())+" 00:00:00";
                endDate =GetDateRange.parseDateToString(currentWeek.getEnd())+" 23:59:59";
                break;
            case R.id.btnHomNay:
                changeBtnThoiGian(btnHomNay);
                String today = GetDateRange.parseDateToString(new Date());
                startDate = today +" 00:00:00";
                endDate = today +" 23:59:59";
                break;
            case R.id.btnHomQua:
                changeBtnThoiGian(btnHomQua);
                // Calendar.add rolls across month and year boundaries, so on the first day of a
                // month yesterday is the last day of the previous month.
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.DATE, -1);
                String yesterday = GetDateRange.parseDateToString(cal.getTime());
                startDate = yesterday +" 00:00:00";
                endDate = yesterday +" 23:59:59";
                break;
            case R.id.btnTuanTruoc:
                changeBtnThoiGian(btnTuanTruoc);

                GetDateRange.DateRange lastWeek = GetDateRange.getDateRangeLastWeek();

                startDate = GetDateRange.parseDateToString(lastWeek.getStart())+" 00:00:00";
                endDate =GetDateRange.parseDateToString(lastWeek.getEnd())+" 23:59:59";
                break;
            case R.id.btnThangNay:
                changeBtnThoiGian(btnThangNay);

                GetDateRange.DateRange currentMonth = GetDateRange.getDateRangeCurrentMonth();

                startDate = GetDateRange.parseDateToString(currentMonth.getStart())+" 00:00:00";
                endDate =GetDateRange.parseDateToString(currentMonth.getEnd())+" 23:59:59";
                break;
            case R.id.btnThangTruoc:
                changeBtnThoiGian(btnThangTruoc);

                GetDateRange.DateRange lastMonth = GetDateRange.getDateRangeLastMonth();

                startDate = GetDateRange.parseDateToString(lastMonth.getStart())+" 00:00:00";
                endDate =GetDateRange.parseDateToString(lastMonth.getEnd())+" 23:59:59";
                break;
            case R.id.btnNamNay:
                changeBtnThoiGian(btnNamNay);
                // Year ranges are built from the year string rather than from a range helper,
                // running from January 1 at 00:00:00 to December 31 at 23:59:59 of that year.
                String year = GetDateRange.getYear(new Date());

                startDate = year +"-01-01 00:00:00";
                endDate = year +"-12-31 23:59:59";
                break;
            case R.id.btnNamTruoc:
                changeBtnThoiGian(btnNamTruoc);
                Calendar calLastYear = Calendar.getInstance();
                calLastYear.setTime(new Date());
                // Subtracting one year through Calendar and then reading it with getYear gives
                // last year's number for the same January-to-December span.
                calLastYear.add(Calendar.YEAR, -1);
                String lastYear = GetDateRange.getYear(calLastYear.getTime());
                startDate = lastYear +"-01-01 00:00:00";
                endDate = lastYear +"-12-31 23:59:59";
                break;
            // The two sale-mode buttons act as a pair. The pressed one gets the selected style
            // (custom_bg_btn_2, white text), the other gets the unselected style (custom_bg_btn_3,
            // black text), and saleMode is set to match.
            case R.id.btnBanHang:
                btnTraHang.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnTraHang.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                btnBanHang.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnBanHang.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                saleMode = "1";
                break;
            case R.id.btnTraHang:
                btnBanHang.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
                btnBanHang.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                btnTraHang.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
                btnTraHang.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                saleMode = "2";
                break;
            // Filters are posted only here; the other presses just update fields. The keyword is
            // read from the text field at this moment and trimmed, so input of only spaces is sent
            // as an empty string.
            case R.id.lnTimKiem:
                keywords = edtTenSanPham.getText().toString().trim();
                EventBus.getDefault().post(new EventClickBtnTimKiem_BCSP(startDate,endDate,saleMode,categoryId,keywords));
                break;
        }
    }
    /**
     * Restyles the old selection before storing the new one. When the same button is pressed
     * twice, old and new are one object, so it is reset and then highlighted again, and it ends
     * selected.
     */
    private void changeBtnThoiGian(Button btnThoiGianSelectedNew){
        btnThoiGianSelectedOld.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_3));
        btnThoiGianSelectedOld.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
        btnThoiGianSelectedOld = btnThoiGianSelectedNew;
        btnThoiGianSelectedNew.setBackground(getContext().getResources().getDrawable(R.drawable.custom_bg_btn_2));
        btnThoiGianSelectedNew.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void onSuccess_GetCategories(Category_Model category_model) {
        // Passes the fetched category list from the response to the spinner adapter.
        adapter.addData(category_model.getContent());
    }

    @Override
    public void onFailed_GetCategories(String message) {
        // A screen left before the answer came has no context any more; its message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
