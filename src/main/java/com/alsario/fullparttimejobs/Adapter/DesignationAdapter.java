/*
 * Multi-choice designation list that lets up to five designations be checked and keeps their names
 * in the static strRegDes as ", name" entries. A tap flips the isSelected flag on the
 * DesignationPojo, updates the check box, rebinds the row at once and adjusts both count and
 * strRegDes. setFilterDes replaces the list but keeps count and the string unchanged.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Model.DesignationPojo;
import com.alsario.fullparttimejobs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DesignationAdapter extends RecyclerView.Adapter<DesignationAdapter.ViewHolder>{

    private List<DesignationPojo> designationPojoList;
    public Context context;
    /**
     * Static and shared by every instance; e.g. checking Manager then Clerk gives ", Manager,
     * Clerk".
     */
    public static String strRegDes = "";
    private int count = 0;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkTextView;

        public ViewHolder(View view) {
            super(view);
            checkTextView = view.findViewById(R.id.checkTextView);
        }
    }


    public DesignationAdapter(List<DesignationPojo> designationPojoList, Context context) {
        this.designationPojoList = designationPojoList;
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
        // Returning the position gives each row a separate view type, which stops holders from
        // being recycled between rows.
        return position;
    }
    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DesignationPojo designationPojo = designationPojoList.get(position);

        holder.checkTextView.setText(designationPojo.getDesignation_name());
        holder.checkTextView.setChecked(designationPojo.isSelected());

        holder.checkTextView.setOnClickListener(v -> {

            // A checked designation is always unchecked; an unchecked one is checked only while
            // fewer than five are checked, so with count at 5 the tap is ignored.
            if (designationPojo.isSelected() || count >= 5) {
                if (designationPojo.isSelected()) {
                    designationPojo.setSelected(!designationPojo.isSelected());
                    holder.checkTextView.setChecked(designationPojo.isSelected());

                    // The row rebinds immediately, with the same state the check box already
                    // shows.
                    notifyItemChanged(position);
                    // The regex removes only the first whole entry with this exact name: removing
                    // Manager from ", Manager Trainee, Manager" ignores the first ", Manager",
                    // which is followed by " T", and leaves ", Manager Trainee".
                    strRegDes = strRegDes.replaceFirst(", " + Pattern.quote(designationPojo.getDesignation_name()) + "(?=, |$)", "");
                    count -= 1;
                }
            } else {
                designationPojo.setSelected(!designationPojo.isSelected());
                holder.checkTextView.setChecked(designationPojo.isSelected());

                notifyItemChanged(position);
                strRegDes += (", " + designationPojo.getDesignation_name());
                count += 1;

            }

        });

    }

    @Override
    public int getItemCount() {
        return (null != designationPojoList ? designationPojoList.size() : 0);
    }

    public void setFilterDes(List<DesignationPojo> newList) {
        // Builds a new list from newList and refreshes every row; the checked state comes from
        // each pojo's isSelected flag.
        designationPojoList = new ArrayList<>();
        designationPojoList.addAll(newList);
        notifyDataSetChanged();
    }
}
