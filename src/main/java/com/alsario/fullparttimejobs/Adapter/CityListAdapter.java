/*
 * Multi-choice city list that allows at most five checked cities and mirrors the choice into the
 * static strRegCity as a run of ", name" entries. The checked state lives on each CityPojo, so it
 * survives rebinding and filtering, while count tracks how many cities this adapter instance has
 * checked. setFilterCity swaps in a new list without touching count or strRegCity.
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

import com.alsario.fullparttimejobs.Model.CityPojo;
import com.alsario.fullparttimejobs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {

    private List<CityPojo> cityPojoList;
    public Context context;
    /**
     * Static, so every instance shares it and it keeps its content after the adapter is gone; e.g.
     * checking Pune then Surat gives ", Pune, Surat".
     */
    public static String strRegCity = "";
    private int count = 0;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkTextView;

        public ViewHolder(View view) {
            super(view);
            checkTextView = view.findViewById(R.id.checkTextView);
        }
    }

    public CityListAdapter(List<CityPojo> cityPojoList, Context context) {
        this.cityPojoList = cityPojoList;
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
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CityPojo cityPojo = cityPojoList.get(position);

        holder.checkTextView.setText(cityPojo.getName());
        holder.checkTextView.setChecked(cityPojo.isSelected());
        holder.checkTextView.setOnClickListener(v -> {

            // Three cases: a checked city is unchecked; an unchecked city is ignored once five are
            // checked; otherwise it is checked.
            if (cityPojo.isSelected() || count >= 5) {
                if (cityPojo.isSelected()) {
                    cityPojo.setSelected(!cityPojo.isSelected());
                    holder.checkTextView.setChecked(cityPojo.isSelected());

                    // The check box is updated at once; the rebind runs 1000 ms later through a
                    // Handler on the current thread, using the position captured at bind time.
                    new Handler().postDelayed(() -> notifyItemChanged(position), 1000);
                    // Pattern.quote makes the name match literally, and the lookahead needs ", "
                    // or the end after it, so only a whole entry goes: removing Pune from ",
                    // Puneet, Pune" skips the ", Pune" inside Puneet and leaves ", Puneet".
                    strRegCity = strRegCity.replaceFirst(", " + Pattern.quote(cityPojo.getName()) + "(?=, |$)", "");
                    count -= 1;
                }
            } else {
                cityPojo.setSelected(!cityPojo.isSelected());
                holder.checkTextView.setChecked(cityPojo.isSelected());

                new Handler().postDelayed(() -> notifyItemChanged(position), 1000);
                strRegCity += (", " + cityPojo.getName());
                count += 1;

            }

        });

    }

    @Override
    public int getItemCount() {
        return (null != cityPojoList ? cityPojoList.size() : 0);
    }

    public void setFilterCity(List<CityPojo> newList) {
        // Copies the items into a fresh list so later changes to newList do not alter this
        // adapter.
        cityPojoList = new ArrayList<>();
        cityPojoList.addAll(newList);
        notifyDataSetChanged();
    }
}
