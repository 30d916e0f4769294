/*
 * Custom-range tab of the product report. The user picks start and end days in two
 * DatePickerDialogs, and the chosen range, sale mode, category id and keyword are posted together
 * as an EventClickBtnTimKiem_BCSP on the default EventBus. onCreateView seeds the range to the
 * current month, shows it in the two labels, builds the spinner with one placeholder row and
 * creates both dialogs preset to those days. It then requests categories from
 * GetCategories_Presenter with the session token and location id. The date listeners rewrite both
 * the visible label and the string field, and the search row refuses a start later than the end.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class Tab_TuyChonThoiGian_BCSP extends Fragment implements View.OnClickListener,IGetCategories_ViewListenner {
    private Button btnBanHang,btnTraHang;
    private EditText edtTenSanPham;
    private LinearLayout lnTimKiem,ln_EndDate,ln_StartDate;
    private Spinner spinner;
    private TextView tvEndDate,tvStartDate;
    private SessionUser sessionUser ;
    private GetCategories_Presenter getCategories_presenter;
    private  Adapter_Spinner_NhomSanPham adapter;
    private List<Content_Category> dataSpinner ;
    private SimpleDateFormat dateFormatterEnd1; //dd/MM/yyyy
    private SimpleDateFormat dateFormatterEnd2;//yyyy-MM-dd
    private SimpleDateFormat dateFormatterStart1; //dd/MM/yyyy
    private SimpleDateFormat dateFormatterStart2;//yyyy-MM-dd
    /**
     * Each dialog is built once in onCreateView and reused on every tap of its row.
     */
    private DatePickerDialog datePickerDialogEnd,datePickerDialogStart;

    /**
     * startDate always ends in " 00:00:00" and endDate in " 23:59:59", whether they are set at
     * creation or from a picker, so a one-day range still spans that whole day.
     */
    private String startDate = "";
    private String endDate = "";
    private String saleMode = "";
    private String categoryId = "";
    private String keywords = "";

    public Tab_TuyChonThoiGian_BCSP() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab__tuy_chon_thoi_gian__bcs, container, false);
        // ADJUST_PAN pans the window up when the keyboard opens so the focused product name field
        // stays visible, instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView comes first because the tvStartDate and tvEndDate labels filled below are
        // assigned there.
        initView(view);
        saleMode = "1";//ban hang
        GetDateRange.DateRange currentMonth = GetDateRange.getDateRangeCurrentMonth();
        Date startOfMonth = currentMonth.getStart();
        Date endOfMonth = currentMonth.getEnd();
        startDate = GetDateRange.parseDateToString(startOfMonth)+" 00:00:00";
        endDate =GetDateRange.parseDateToString(endOfMonth)+" 23:59:59";
        // The labels use GetDateRange.parseDateToString2, while the fields sent with the search
        // use parseDateToString.
        tvStartDate.setText( GetDateRange.parseDateToString2(startOfMonth));
        tvEndDate.setText( GetDateRange.parseDateToString2(endOfMonth));

        initSpinner();
        // The pickers are preset from the same month bounds, passed as strings from GetDateRange
        // and parsed back to ints inside the init methods.
        initTimePickerStart(GetDateRange.getYear(startOfMonth),GetDateRange.getMonth(startOfMonth),GetDateRange.getDay(startOfMonth));
        initTimePickerEnd(GetDateRange.getYear(endOfMonth),GetDateRange.getMonth(endOfMonth),GetDateRange.getDay(endOfMonth));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //call api
        sessionUser = new SessionUser(getContext());
        getCategories_presenter = new GetCategories_Presenter();
        // Results come back through the IGetCategories_ViewListenner callbacks below, which fill
        // the adapter that initSpinner created above.
        getCategories_presenter.receiveHandle(this,sessionUser.getSessionUser().getToken(),sessionUser.getSessionUser().getLocationId());
        return view;
    }
    private void initTimePickerEnd(String year, String month, String day){
        // Locale.US keeps ASCII digits in the formatted dates whatever the device locale.
        dateFormatterEnd1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatterEnd2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The listener's year, month and day parameters shadow the method's string arguments;
        // month here is zero-based, which Calendar.set also expects, so it passes through
        // unchanged.
        datePickerDialogEnd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                // Calendar.getInstance carries the current time of day, but only the day is
                // formatted, so the time never reaches endDate.
                newDate.set(year, month, day);
                tvEndDate.setText(dateFormatterEnd1.format(newDate.getTime()));
                endDate = dateFormatterEnd2.format(newDate.getTime())+" 23:59:59";
            }
        }, Integer.parseInt(year), (Integer.parseInt(month)-1), Integer.parseInt(day));
    }
    /**
     * Mirrors initTimePickerEnd, except that the start field gets " 00:00:00", so a range starting
     * on the picked day includes that day from midnight.
     */
    private void initTimePickerStart(String year, String month, String day){
        dateFormatterStart1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatterStart2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        datePickerDialogStart = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                tvStartDate.setText(dateFormatterStart1.format(newDate.getTime()));
                startDate = dateFormatterStart2.format(newDate.getTime())+" 00:00:00";
            }
        }, Integer.parseInt(year), (Integer.parseInt(month)-1), Integer.parseInt(day));
    }
    private void initView(View view) {
        btnBanHang = (Button)view.findViewById(R.id.btnBanHang);
        btnTraHang = (Button)view.findViewById(R.id.btnTraHang);
        lnTimKiem = (LinearLayout)view.findViewById(R.id.lnTimKiem);
        edtTenSanPham =(EditText)view.findViewById(R.id.edtTenSanPham);
        spinner =(Spinner)view.findViewById(R.id.spinner);

        ln_StartDate = (LinearLayout)view.findViewById(R.id.ln_StartDate);
        ln_EndDate = (LinearLayout)view.findViewById(R.id.ln_EndDate);
        tvEndDate = (TextView)view.findViewById(R.id.tvEndDate);
        tvStartDate = (TextView)view.findViewById(R.id.tvStartDate);

        // Tapping either date row opens its dialog through onClick.
        ln_EndDate.setOnClickListener(this);
        ln_StartDate.setOnClickListener(this);
        btnTraHang.setOnClickListener(this);
        btnBanHang.setOnClickListener(this);
        lnTimKiem.setOnClickListener(this);


    }
    private void initSpinner() {
        try {
            // Caps the dropdown height at 500 pixels through Spinner's private mPopup field; if
            // the field cannot be reached, the error is ignored and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            popupWindow.setHeight(500);
        }
        catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }
        dataSpinner = new ArrayList<>();
        // Row 0 is an empty placeholder category, shown ahead of any fetched ones.
        dataSpinner.add(new Content_Category());
        adapter = new Adapter_Spinner_NhomSanPham(getContext(),R.layout.item_spinner,dataSpinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,  int pos, long l) {
                // Both the placeholder position 0 and any position past dataSpinner's size give an
                // empty categoryId instead of throwing.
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
            // The sale-mode buttons swap the selected and unselected styles between them and set
            // saleMode to "1" or "2" to match.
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
            case R.id.lnTimKiem:
                // Both strings are parsed back into Dates for comparison. compareTo above 0 means
                // the start is after the end, which shows a toast and returns before anything is
                // posted. The same day picked for both passes, since 00:00:00 comes before
                // 23:59:59.
                Date dateStart = GetDateRange.parseStringToDate(startDate);
                Date dateEnd = GetDateRange.parseStringToDate(endDate);
                if(dateStart.compareTo(dateEnd)>0){
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ngayketthucphailonhonngaybatdau), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The keyword is read and trimmed only at search time, so edits after the last
                // search are always included.
                keywords = edtTenSanPham.getText().toString().trim();
                EventBus.getDefault().post(new EventClickBtnTimKiem_BCSP(startDate,endDate,saleMode,categoryId,keywords));
                break;
            case R.id.ln_EndDate:
                // Cancelling the dialog leaves endDate and the label unchanged, since only
                // onDateSet writes them.
                datePickerDialogEnd.show();
                break;
            case R.id.ln_StartDate:
                datePickerDialogStart.show();
                break;
        }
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
