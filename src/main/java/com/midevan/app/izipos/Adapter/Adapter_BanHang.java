/*
 * Abstract RecyclerView adapter that owns a list of sale records and gives subclasses add, remove,
 * clear and lookup helpers. Each helper changes the list and then notifies observers. Subclasses
 * supply only the view holders and binding, and read rows through getItem. Stable ids are turned
 * on, and each id comes from the item's hashCode.
 */
package com.midevan.app.izipos.Adapter;

import android.support.v7.widget.RecyclerView;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class Adapter_BanHang<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private List<SalesManageDataList_BanHang> items = new ArrayList<>();

    {
        // The instance initializer runs for every subclass instance before any observer can
        // register, which setHasStableIds requires.
        setHasStableIds(true);
    }

    public List<SalesManageDataList_BanHang> getItems() {
        return items;
    }

    public void add(SalesManageDataList_BanHang object) {
        items.add(object);
        notifyDataSetChanged();
    }

    public void add(int index, SalesManageDataList_BanHang object) {
        items.add(index, object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends SalesManageDataList_BanHang> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(SalesManageDataList_BanHang... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(SalesManageDataList_BanHang object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Removes the row, then rebinds the rows after it. The count is the new size minus the
     * position: with 5 items, removing position 1 leaves 4 and notifies the range (1, 3).
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }
    public SalesManageDataList_BanHang getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so it follows whatever hashCode the model
        // class defines.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
