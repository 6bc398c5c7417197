/*
 * Shows each department's name in a list row and opens JobSearchActivity for the tapped
 * department, passing its id as the "dep_id" extra.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.JobSearchActivity;
import com.alsario.fullparttimejobs.Model.DepartmentPojo;
import com.alsario.fullparttimejobs.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private List<DepartmentPojo> departmentPojoList;
    private Context context;
    /**
     * Holds the name and icon views of one inflated list_row_category row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dep_name;
        public ImageView dep_icon;

        public ViewHolder(View view) {
            super(view);
            dep_name = view.findViewById(R.id.dep_name);
            dep_icon = view.findViewById(R.id.dep_icon);

        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, so getItemCount follows that list's
     * size.
     */
    public CategoryAdapter(List<DepartmentPojo> departmentPojoList, Context context) {
        this.departmentPojoList = departmentPojoList;
        this.context = context;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_category, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DepartmentPojo departmentPojo = departmentPojoList.get(position);

        holder.dep_name.setText(departmentPojo.getDep_name());

        // The listener captures the department bound at this moment, so a tap always sends the id
        // of the row as it was last bound.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, JobSearchActivity.class);
            intent.putExtra("dep_id", departmentPojo.getDep_id());
            // Starting an activity from a context that is not an Activity needs the new-task flag,
            // and the adapter only holds a plain Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }
    @Override
    public int getItemCount() {
        return departmentPojoList.size();
    }
}
