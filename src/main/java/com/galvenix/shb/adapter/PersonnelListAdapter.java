/*
 * Lists personnel summaries from PosBean items in a RecyclerView. Each row shows a photo, a name,
 * a joined info line, an optional work-type level badge, a starting price and years of experience.
 * Holder creation and binding go through createHolder and bindItem. Tapping a row opens
 * PersonDetailActivity with the item's ids, codes, name and photo plus the current sourceType.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.PersonDetailActivity;
import com.galvenix.shb.bean.PersonnelListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonnelListAdapter extends RecyclerView.Adapter {
    private List<PersonnelListBean.DataBean.PosBean> items;
    private Context context;
    private PersonnelListHolder lastHolder;
    /**
     * Read when a row is clicked, not when it is bound, so a later setSourceType call also affects
     * rows already on screen.
     */
    private int sourceType;
    private String sourceTag;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public PersonnelListAdapter(Context context, List<PersonnelListBean.DataBean.PosBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PersonnelListHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.personnel_list_item, parent, false);
        PersonnelListHolder holder = new PersonnelListHolder(view);
        lastHolder = holder;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PersonnelListHolder) holder, position);
    }

    public void bindItem(final PersonnelListHolder holder, int position) {
        // item is final so the click listener below opens this row's own entry even after the
        // holder is reused.
        final PersonnelListBean.DataBean.PosBean item = items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.getName() is passed twice, filling two separate parameters of start().
                PersonDetailActivity.start(holder.itemView.getContext(), item.getWorkTypeLevelId(),
                                           item.getCategoryCode(), item.getId(), sourceType,
                                           item.getName(), item.getProductCode(), item.getName(), item.getHeadPic());
            }
        });
        holder.headPic.setImageURI(item.getHeadPic());
        holder.name.setText(item.getName());
        // Builds a line such as "35岁 | Henan | 98好评". Age and origin are each skipped when null
        // or empty.
        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(item.getAge())) {
            buffer.append("");
        } else {
            buffer.append(item.getAge() + "岁 | ");
        }
        if (TextUtils.isEmpty(item.getOrigin())) {
            buffer.append("");
        } else {
            buffer.append(item.getOrigin() + " | ");
        }
        // The star level is always appended, so with age and origin both empty the line is just
        // the level, e.g. 5好评.
        buffer.append(item.getStarLevel() + "好评");
        holder.info.setText(buffer.toString());
        // The null check must come first, because equals("") on a null name would throw. GONE
        // hides the badge so a recycled row does not show an earlier level.
        if ((item.getWorkTypeLevelName() != null) && !(item.getWorkTypeLevelName().equals(""))) {
            holder.typeLevel.setVisibility(View.VISIBLE);
            holder.typeLevel.setText(item.getWorkTypeLevelName());
        } else {
            holder.typeLevel.setVisibility(View.GONE);
        }

        // Example: price 80 shows as 80元起, and working life 5 shows as 5年 with 经验 on the next
        // line.
        holder.price.setText(item.getPrice() + "元起");
        holder.experience.setText(item.getWorkingLife() + "年\n经验");

    }


    @Override
    public int getItemCount() {
        // items must not be null, since size() is called on it without a check.
        return items.size();
    }

    /**
     * ViewHolder for list items.
     */
    class PersonnelListHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.sdv_item_person_pic)
        private SimpleDraweeView headPic;
        @ViewInject(R.id.tv_item_personnel_name)
        private TextView name;
        @ViewInject(R.id.tv_item_personnel_info)
        private TextView info;
        @ViewInject(R.id.tv_TypeLevel)
        private TextView typeLevel;
        @ViewInject(R.id.tv_item_personnel_price)
        private TextView price;
        @ViewInject(R.id.tv_item_personnel_experience)
        private TextView experience;

        public PersonnelListHolder(View itemView) {
            super(itemView);
            // Fills each @ViewInject field from itemView. The ids must exist in
            // personnel_list_item.
            x.view().inject(this, itemView);
        }
    }
}
