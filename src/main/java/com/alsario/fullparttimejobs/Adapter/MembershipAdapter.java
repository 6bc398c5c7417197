/*
 * Shows membership plans as single-choice radio rows and reports the chosen plan to a listener.
 * The checked row is the static lastSelectedPosition, which is shared by all instances and starts
 * at 0, so the first row is checked by default. A tap on the row or on its radio button stores the
 * new position, rebinds every row and calls the listener. The first time row 0 is bound with a
 * listener set, the listener is also called once with plan 0, so the caller starts with a choice.
 * That callback fires only if setOnItemClickListener was called before row 0 is bound.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Model.MembershipPojo;
import com.alsario.fullparttimejobs.R;

import java.util.List;

public class MembershipAdapter extends RecyclerView.Adapter<MembershipAdapter.ViewHolder> {
    private List<MembershipPojo> membershipPojoList;
    public Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Cleared after the automatic callback for row 0; it stays true when no listener was set at
     * that bind, so a later bind of row 0 tries again.
     */
    public boolean isInit = true;

    public MembershipAdapter(List<MembershipPojo> membershipPojoList, Context context) {
        this.membershipPojoList = membershipPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_membership, viewGroup, false);
        return new ViewHolder(v1);
    }


    @Override
    public int getItemCount() {
        return membershipPojoList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MembershipPojo membershipPojo = membershipPojoList.get(position);

        // Only one row can be checked, because the selection is a single position.
        if (lastSelectedPosition == position) {
            holder.selectedProduct.setChecked(true);
        } else {
            holder.selectedProduct.setChecked(false);
        }
        holder.ItemName.setText(membershipPojo.getName());

        // For example, post 10 and validity 6 give "Get 10 Jobs with 6 Months Validity."
        holder.ItemPrice.setText("Get " + membershipPojo.getPost() + " Jobs" + " with " + membershipPojo.validity + " Months Validity.");
        holder.itemSave.setText("Fees");
        holder.savePercent.setText("₹" + membershipPojo.getPrice());
        // The badge and background are reset on every bind, so a recycled row never keeps another
        // row's look.
        holder.mostPopularIcon.setVisibility(View.GONE);
        holder.mostPopularText.setVisibility(View.GONE);
        holder.mItemLayout.setBackgroundColor(Color.TRANSPARENT);
        if (position == 0 && isInit) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, membershipPojoList.get(0), 0);
                isInit = false;
            }
        }
        // position is captured at bind time; notifyDataSetChanged rebinds every row so each radio
        // button reflects the new choice.
        holder.itemView.setOnClickListener(view -> {
            lastSelectedPosition = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, membershipPojoList.get(position), position);
            }
        });
        holder.selectedProduct.setOnClickListener(view -> {
            lastSelectedPosition = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, membershipPojoList.get(position), position);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mItemLayout;
        public RadioButton selectedProduct;
        public TextView ItemName, ItemPrice, mostPopularText, itemSave, savePercent;
        public ImageView mostPopularIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.productListItem_paymentBox);
            selectedProduct = itemView.findViewById(R.id.productListItem_radio);
            ItemName = itemView.findViewById(R.id.productListItem_name);
            mostPopularIcon = itemView.findViewById(R.id.productListItem_mostPopularPanel);
            ItemPrice = itemView.findViewById(R.id.productListItem_totalCost);
            mostPopularText = itemView.findViewById(R.id.productListItem_mostPopularPreselectedText);
            itemSave = itemView.findViewById(R.id.productListItem_details1);
            savePercent = itemView.findViewById(R.id.productListItem_details2);
        }
    }


    /**
     * Being static, it outlives the adapter: a new adapter opens with the last chosen row checked,
     * while its automatic first callback still reports plan 0.
     */
    private static int lastSelectedPosition;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MembershipPojo model, int position);
    }
}
