/*
 * Multi-choice department list that allows up to five checked departments and mirrors them into
 * the static strRegDep as ", name" entries. It follows the city list's rules, but rebinds a tapped
 * row at once instead of after a delay. Selection lives on each DepartmentPojo, count belongs to
 * one adapter instance, and strRegDep is shared by all of them.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Model.DepartmentPojo;
import com.alsario.fullparttimejobs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder>{

    private List<DepartmentPojo> departmentPojoList;
    public Context context;
    /**
     * Static; e.g. checking Sales then IT gives ", Sales, IT", and unchecking Sales then leaves ",
     * IT".
     */
    public static String strRegDep = "";
    private int count = 0;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkTextView;

        public ViewHolder(View view) {
            super(view);
            checkTextView = view.findViewById(R.id.checkTextView);
        }
    }


    public DepartmentAdapter(List<DepartmentPojo> departmentPojoList, Context context) {
        this.departmentPojoList = departmentPojoList;
        this.context = context;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_dialog_multichoice_material, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position){
        // Each position gets its own view type, so no holder is reused for another row.
        return position;
    }
    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DepartmentPojo departmentPojo = departmentPojoList.get(position);

        holder.checkTextView.setText(departmentPojo.getDep_name());
        holder.checkTextView.setChecked(departmentPojo.isSelected());

        holder.checkTextView.setOnClickListener(v -> {

            // With five departments checked, tapping a sixth leaves it unchecked and count stays
            // at 5; tapping a checked one always unchecks it.
            if (departmentPojo.isSelected() || count >= 5) {
                if (departmentPojo.isSelected()) {
                    departmentPojo.setSelected(!departmentPojo.isSelected());
                    holder.checkTextView.setChecked(departmentPojo.isSelected());

                    // Rebinding right away is consistent because isSelected was flipped before the
                    // call.
                    notifyItemChanged(position);
                    // The quoted name plus the lookahead removes only a whole entry: removing
                    // Sales from ", Sales Support, Sales" skips the first ", Sales", which is
                    // followed by " S", and leaves ", Sales Support".
                    strRegDep = strRegDep.replaceFirst(", " + Pattern.quote(departmentPojo.getDep_name()) + "(?=, |$)", "");
                    count -= 1;
                }
            } else {
                departmentPojo.setSelected(!departmentPojo.isSelected());
                holder.checkTextView.setChecked(departmentPojo.isSelected());

                notifyItemChanged(position);
                strRegDep += (", " + departmentPojo.getDep_name());
                count += 1;

            }

        });

    }

    @Override
    public int getItemCount() {
        return (null != departmentPojoList ? departmentPojoList.size() : 0);
    }

    public void setFilterDep(List<DepartmentPojo> newList) {
        // Copies newList into a fresh list; count is not reset, so the five-item cap still counts
        // checks made before filtering.
        departmentPojoList = new ArrayList<>();
        departmentPojoList.addAll(newList);
        notifyDataSetChanged();
    }
}
