/*
 * Single-choice country list: at most one country can be checked, and the chosen name is kept in
 * the static strRegCountry as ", name". Selection state lives on each CountryPojo, while count,
 * which only reaches 0 or 1 here, blocks a second pick until the current one is unchecked.
 * setFilterCountry replaces the list and leaves count and strRegCountry as they are.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Model.CountryPojo;
import com.alsario.fullparttimejobs.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder>{

    private List<CountryPojo> countryPojoList;
    public Context context;
    /**
     * Static and shared by all instances; e.g. after choosing India it reads ", India".
     */
    public static String strRegCountry = "";
    private int count = 0;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkTextView;

        public ViewHolder(View view) {
            super(view);
            checkTextView = view.findViewById(R.id.checkTextView);
        }
    }


    public CountryListAdapter(List<CountryPojo> countryPojoList, Context context) {
        this.countryPojoList = countryPojoList;
        this.context = context;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_dialog_singlechoice_material, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position){
        // One view type per position, so holders are not recycled across rows.
        return position;
    }
    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryPojo countryPojo = countryPojoList.get(position);

        holder.checkTextView.setText(countryPojo.getName());
        holder.checkTextView.setChecked(countryPojo.isSelected());

        holder.checkTextView.setOnClickListener(v -> {

            // While one country is checked, tapping another does nothing; the user must first
            // uncheck the current one, which drops count back to 0.
            if (countryPojo.isSelected() || count >= 1) {
                if (countryPojo.isSelected()) {
                    countryPojo.setSelected(!countryPojo.isSelected());
                    holder.checkTextView.setChecked(countryPojo.isSelected());

                    // The rebind is delayed 1000 ms; the check box itself has already been updated
                    // on the line above.
                    new Handler().postDelayed(() -> notifyItemChanged(position), 1000);
                    // Plain replace, not a regex, so the name matches literally and every
                    // occurrence of ", name" is removed.
                    strRegCountry = strRegCountry.replace(", " + countryPojo.getName(), "");
                    count -= 1;
                }
            } else {
                countryPojo.setSelected(!countryPojo.isSelected());
                holder.checkTextView.setChecked(countryPojo.isSelected());

                new Handler().postDelayed(() -> notifyItemChanged(position), 1000);
                strRegCountry += (", " + countryPojo.getName());
                count += 1;

            }

        });

    }

    @Override
    public int getItemCount() {
        return (null != countryPojoList ? countryPojoList.size() : 0);
    }

    public void setFilterCountry(List<CountryPojo> newList) {
        // Copies the given items into a new list and redraws every row; selection stays with the
        // pojo objects.
        countryPojoList = new ArrayList<>();
        countryPojoList.addAll(newList);
        notifyDataSetChanged();
    }
}
