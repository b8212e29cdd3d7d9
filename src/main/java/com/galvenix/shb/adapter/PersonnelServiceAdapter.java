/*
 * Lists a person's service records in a RecyclerView. Each row shows the customer name, address
 * and begin time, plus an extra-service label only when one is present. Holder creation and
 * binding go through createHolder and bindItem, with the views filled by xUtils injection. The
 * records list is kept by reference, and a null list yields zero rows.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.PersonnelRecordData;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonnelServiceAdapter extends RecyclerView.Adapter {
    private List<PersonnelRecordData.PersonnelRecord>records;
    private Context context;
    private PersonnelServiceHolder lastHolder; // 倒数第一个holder


    public PersonnelServiceAdapter(Context context, List<PersonnelRecordData.PersonnelRecord> records) {
        this.context = context;
        this.records=records;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PersonnelServiceHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.personnel_service_list_item, parent, false);
        PersonnelServiceHolder holder = new PersonnelServiceHolder(view);
        lastHolder=holder;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        bindItem((PersonnelServiceHolder)holder,position);
    }

    public void bindItem(PersonnelServiceHolder holder, int position) {
        // position comes from RecyclerView and must be below records.size().
        PersonnelRecordData.PersonnelRecord record=records.get(position);
        // Name, address and time are written when non-blank and cleared otherwise, so a recycled
        // holder never keeps an earlier record's text.
        if (!AppUtils.isBlank(record.getCustomerName())){
            // Prefixing "" turns the value into a String before setText.
            holder.customerName.setText(""+record.getCustomerName());
        }else {
            holder.customerName.setText("");
        }
        if (!AppUtils.isBlank(record.getAddress())){
            holder.address.setText(""+record.getAddress());
        }else {
            holder.address.setText("");
        }
        if (!AppUtils.isBlank(record.getBeginTime())){
            holder.beginTime.setText(record.getBeginTime());
        }else {
            holder.beginTime.setText("");
        }
        // The label is hidden with GONE when blank and set VISIBLE again when present, so a
        // recycled row does not keep a stale label or hidden state.
        if (!AppUtils.isBlank(record.getAddServer())){
            holder.addServer.setVisibility(View.VISIBLE);
            holder.addServer.setText(""+record.getAddServer());
        }else {
            holder.addServer.setVisibility(View.GONE);
        }

    }




    @Override
    public int getItemCount() {
        // Reporting zero rows for a null list means bindItem is never called, so its get() cannot
        // hit the null list.
        if(records != null){
            return records.size();
        }
        return 0;
    }

    /**
 * ViewHolder for list items.
     */
    class PersonnelServiceHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.record_username)
        private TextView customerName;
        @ViewInject(R.id.record_address)
        private TextView address;
        @ViewInject(R.id.record_time)
        private TextView beginTime;
        @ViewInject(R.id.record_add_server)
        private TextView addServer;


        public PersonnelServiceHolder(View itemView) {
            super(itemView);
            // Fills each @ViewInject field from itemView. The ids must exist in
            // personnel_service_list_item.
            x.view().inject(this, itemView);
        }
    }
}
