/*
 * Lists skills as checkable rows, lets the user pick up to five, and records the picks in the
 * static strRegSkill as ", name" pieces in the order they were picked. Each SkillPojo's selected
 * flag sets the check mark when its row is bound, and the per-adapter count caps how many picks a
 * tap may add. setFilterSkill swaps in a copy of the filtered list without touching count or
 * strRegSkill, so picks carry over across filters.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Model.SkillPojo;
import com.alsario.fullparttimejobs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SkillListAdapter extends RecyclerView.Adapter<SkillListAdapter.ViewHolder> {
    private List<SkillPojo> skillPojoList;
    public Context context;
    private int count = 0;
    /**
     * Picking Java and then SQL gives ", Java, SQL", with a leading separator.
     */
    public static String strRegSkill = "";

    public SkillListAdapter(List<SkillPojo> skillPojoList, Context context) {
        this.skillPojoList = skillPojoList;
        this.context = context;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_dialog_multichoice_material, viewGroup, false);
        return new ViewHolder(v1);
    }

    @Override
    public int getItemCount() {
        return (skillPojoList == null) ? 0 : skillPojoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so a row view is only ever reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        SkillPojo skillPojo = skillPojoList.get(position);
        holder.checkTextView.setText(skillPojo.getSkill());

        holder.checkTextView.setChecked(skillPojo.isSelected());

        holder.checkTextView.setOnClickListener(view -> {

            // A sixth pick while five are selected is ignored without any message.
            if (!skillPojo.isSelected() && count < 5) {
                skillPojo.setSelected(!skillPojo.isSelected());
                holder.checkTextView.setChecked(skillPojo.isSelected());
                // The check mark is also set directly, so the tap shows at once while the row
                // rebinds from the same flag.
                notifyItemChanged(position);
                strRegSkill = strRegSkill+", "+skillPojo.getSkill();
                count=count+1;
            }
            else if(skillPojo.isSelected()){
                    skillPojo.setSelected(!skillPojo.isSelected());
                    holder.checkTextView.setChecked(skillPojo.isSelected());
                    notifyItemChanged(position);
                    // Removes the ", name" piece added on selection, and not the start of a
                    // longer skill name that begins with this one.
                    strRegSkill = strRegSkill.replaceFirst(", " + Pattern.quote(skillPojo.getSkill()) + "(?=, |$)", "");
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
    public void setFilterSkill(List<SkillPojo> filterlist) {
        skillPojoList = new ArrayList<>();
        skillPojoList.addAll(filterlist);
        notifyDataSetChanged();
    }
}
