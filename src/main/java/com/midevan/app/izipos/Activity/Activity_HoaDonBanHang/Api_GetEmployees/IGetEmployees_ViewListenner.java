/*
 * Callback contract through which the employee presenter returns either the fetched employee list
 * or a failure message text.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;

import java.util.List;

public interface IGetEmployees_ViewListenner {
    void onSuccess_GetEmployees(List<Employee_Model> employee_models);
    void onFailed_GetEmployees(String message);
}
