/*
 * Shows account detail records as RecyclerView rows, each with a signed amount, the transaction
 * type and a short operation time. onCreateViewHolder inflates the row layout, MyViewHolder binds
 * its views through ButterKnife, and onBindViewHolder fills them from the record at that position.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyAccountData;

import java.util.ArrayList;

public class MyAccountDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<MyAccountData.ListEntity> entities = new ArrayList<>();
    Context context;
    public LayoutInflater inflater;
    String currentYear = "year";

    public MyAccountDetailAdapter(Context context, ArrayList<MyAccountData.ListEntity> entities) {
        // The list given replaces the empty default, so getItemCount reads the caller's list.
        this.entities = entities;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_account, parent, false);
        return new MyAccountDetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MyAccountData.ListEntity dataEntity = entities.get(position);
        // Type "1" marks money coming in and shows a plus sign; an empty or any other type shows a
        // minus sign, always followed by 元.
        if (!TextUtils.isEmpty(dataEntity.getType()) && dataEntity.getType().equals("1")) {
            myViewHolder.cashinfo_money_tv.setText("+" + dataEntity.getJFNum() + "元");
        } else {
            myViewHolder.cashinfo_money_tv.setText("-" + dataEntity.getJFNum() + "元");
        }
        myViewHolder.cashinfo_moneyfrom_tv.setText(dataEntity.getTrdType());
        String month="";
        String year="";
        String day="";

        // For a value shaped like "yyyy-MM-dd HH:mm:ss", characters 0–3 become year, 5–9 the
        // "MM-dd" part and 11–15 the "HH:mm" part; 16 characters or fewer leave all three empty,
        // so the row shows only a space.
        if(!TextUtils.isEmpty(dataEntity.getOperateDate())&&dataEntity.getOperateDate().length()>16){
            year=dataEntity.getOperateDate().substring(0,4);
            month=dataEntity.getOperateDate().substring(5,10);
            day=dataEntity.getOperateDate().substring(11,16);
        }
        if(!currentYear.equals(year)){
            currentYear=year;
        }
        if(position==0){
            currentYear=year;
        }
        // Displays only the "MM-dd HH:mm" pieces; the year is not part of the shown text.
        myViewHolder.tv_time.setText(month+" "+day);


        // The row's record is stored as the view tag so code holding the view can get back to its
        // data.
        holder.itemView.setTag(entities.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Field names match the ViewBinder, which assigns them when ButterKnife.bind runs in the
     * constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cashifo_item_money_tv)
        TextView cashinfo_money_tv;
        @Bind(R.id.item_my_account_type)
        TextView cashinfo_moneyfrom_tv;
        @Bind(R.id.item_my_account_time)
        TextView tv_time;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
