/*
 * Lists states as checkable rows that allow only one pick, and keeps the chosen state's name in
 * the static strRegState as a ", name" piece. The per-adapter count holds the number of picks, 0
 * or 1, so the user must uncheck the current state before choosing another. Each tap sets the
 * check mark at once and posts a rebind of the row one second later. setFilterState swaps in a
 * copy of a filtered list and keeps count and strRegState.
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

import com.alsario.fullparttimejobs.Model.StatePojo;
import com.alsario.fullparttimejobs.R;

import java.util.ArrayList;
import java.util.List;

public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.ViewHolder> {

    private List<StatePojo> statePojoList;
    public Context context;
    private int count = 0;
    /**
     * With one state chosen it holds ", " followed by the name, and it is empty when none is
     * chosen.
     */
    public static String strRegState = "";

    public StateListAdapter(List<StatePojo> statePojoList, Context context) {
        this.statePojoList = statePojoList;
        this.context = context;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_dialog_singlechoice_material, viewGroup, false);
        return new ViewHolder(v1);
    }

    @Override
    public int getItemCount() {
        return (statePojoList == null) ? 0 : statePojoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so a row view is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        StatePojo statePojo = statePojoList.get(position);
        holder.checkTextView.setText(statePojo.getName());
        holder.checkTextView.setChecked(statePojo.isSelected());

        holder.checkTextView.setOnClickListener(view -> {

            // A tap selects an unchecked row while no other state is selected, and unselects a
            // checked one.
            if (!statePojo.isSelected() && count < 1) {
                statePojo.setSelected(!statePojo.isSelected());
                holder.checkTextView.setChecked(statePojo.isSelected());
                
                // The row's rebind is posted to the current thread's looper and runs one second
                // after the tap; the check mark itself already changed on the line above.
                new Handler().postDelayed(() -> notifyItemChanged(position), 1000);
                strRegState = strRegState+", "+statePojo.getName();
                count=count+1;
            }
            else if(statePojo.isSelected()){
                statePojo.setSelected(!statePojo.isSelected());
                holder.checkTextView.setChecked(statePojo.isSelected());

                new Handler().postDelayed(() -> notifyItemChanged(position), 1000);
                // Removes each occurrence of the ", name" piece added on selection.
                strRegState = strRegState.replace(", "+statePojo.getName(),"");
                count=count-1;
            }
        });

    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            checkTextView =  itemView.findViewById(R.id.checkTextView);


        }
    }
    /**
     * Copies the given list into a new one, so later changes to the caller's list do not reach
     * this adapter.
     */
    public void setFilterState(List<StatePojo> filterlist) {
        statePojoList = new ArrayList<>();
        statePojoList.addAll(filterlist);
        notifyDataSetChanged();
    }
}
