/*
 * Shows Personnel rows for interview booking in a RecyclerView, with each holder's views filled by
 * xUtils injection. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindItem.
 * bindItem writes the person's details into the row and shows the divider only on the first row.
 * It then picks between a remove button and a "book another" block by the total row count. Tapping
 * remove calls PersonnelPreEntity.change(personnel, false) and redraws every row. The adapter
 * keeps the caller's list by reference and reads it again on each count and bind.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.Personnel;
import com.galvenix.shb.bean.PersonnelPreEntity;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonnelInterviewAdapter extends RecyclerView.Adapter {
    /**
     * Null is treated as zero rows by getItemCount, and bindItem indexes it directly.
     */
    private List<Personnel> personnels;
    private Context context;
    private PersonnelInterviewHolder lastHolder; // 倒数第一个holder


    public PersonnelInterviewAdapter(Context context, List<Personnel> personnels) {
        this.context = context;
        this.personnels = personnels;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PersonnelInterviewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.personnel_interview_list_item, parent, false);
        PersonnelInterviewHolder holder = new PersonnelInterviewHolder(view);
        lastHolder = holder;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PersonnelInterviewHolder) holder, position);
    }

    public void bindItem(PersonnelInterviewHolder holder, int position) {
        // position comes from RecyclerView and must be below personnels.size().
        final Personnel personnel = personnels.get(position);
        // Each field is written when it has a value and cleared when it is blank, so a recycled
        // holder does not keep an earlier row's value.
        if (!TextUtils.isEmpty(personnel.getHeadPic())) {
            holder.headPic.setImageURI(Uri.parse(personnel.getHeadPic()));
        } else {
            // The cast picks the setImageURI(Uri) overload, since a bare null would be ambiguous
            // between the Uri and String overloads.
            holder.headPic.setImageURI((Uri) null);
        }
        if (!AppUtils.isBlank(personnel.getName())) {
            holder.name.setText(personnel.getName() + "");
        } else {
            holder.name.setText("");
        }
        if (!AppUtils.isBlank(personnel.getWorkingLife())) {
            // A unit suffix is appended to the value, e.g. a working life of 5 shows as 5年 and an
            // age of 35 below shows as 35岁.
            holder.workingYears.setText(personnel.getWorkingLife() + "年");
        } else {
            holder.workingYears.setText("");
        }
        if (!AppUtils.isBlank(personnel.getAge())) {
            holder.age.setText(personnel.getAge() + "岁");
        } else {
            holder.age.setText("");
        }
        if (!AppUtils.isBlank(personnel.getOrigin())) {
            holder.origin.setText(personnel.getOrigin() + "");
        } else {
            holder.origin.setText("");
        }
        if (!AppUtils.isBlank(personnel.getEducation())) {
            holder.education.setText(personnel.getEducation() + "");
        } else {
            holder.education.setText("");
        }
        // The count is turned into a string before the blank check, e.g. 3 shows as 3次. Unlike the
        // fields above, there is no else branch clearing this view.
        if (!AppUtils.isBlank(personnel.getCount() + "")) {
            holder.serviceCount.setText(personnel.getCount() + "次");
        }
        if (position == 0) {//显示横线
            // Every other row sets GONE instead of leaving the view untouched, so a recycled
            // first-row holder loses its divider.
            holder.bookingLine.setVisibility(View.VISIBLE);
        } else {
            holder.bookingLine.setVisibility(View.GONE);
        }

        // Two or more rows each offer removal. With exactly one row the remove button is hidden
        // and the "book another" block is shown. Example: after removals leave one row, the redraw
        // rebinds it into the single-row layout.
        if (getItemCount() > 1) {
            holder.bookingAnother.setVisibility(View.GONE);
            holder.bookingButton.setVisibility(View.VISIBLE);
        } else {
            holder.bookingAnother.setVisibility(View.VISIBLE);
            holder.bookingButton.setVisibility(View.GONE);

        }

        holder.bookingAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The remove button's background, label 移除 and text colour are reset on every bind,
        // whichever branch ran above.
        holder.bookingButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_grean));
        holder.bookingButton.setText("移除");
        holder.bookingButton.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
        holder.bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's final personnel object rather than the
                // position, so it acts on the entry that was bound.
                PersonnelPreEntity.change(personnel, false);
                // Every row is rebound, which recomputes the count-dependent button layout and the
                // first-row divider for all rows.
                PersonnelInterviewAdapter.this.notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        if (personnels != null) {
            return personnels.size();
        }
        return 0;
    }


    /**
     * ViewHolder for list items.
     */
    class PersonnelInterviewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.sdv_item_person_pic)
        private SimpleDraweeView headPic;
        @ViewInject(R.id.tv_item_person_name)
        private TextView name;
        @ViewInject(R.id.tv_item_person_exp_year)
        private TextView workingYears;
        @ViewInject(R.id.tv_item_person_age)
        private TextView age;
        @ViewInject(R.id.tv_item_person_city)
        private TextView origin;
        @ViewInject(R.id.tv_item_person_edu)
        private TextView education;
        @ViewInject(R.id.tv_item_person_service_num)
        private TextView serviceCount;

        @ViewInject(R.id.tv_booking_interview)
        private TextView bookingButton;
        @ViewInject(R.id.booking_line)
        private View bookingLine;

        @ViewInject(R.id.ll_booking_another)
        private LinearLayout bookingAnother;

        public PersonnelInterviewHolder(View itemView) {
            super(itemView);
            // Injection scans this holder's @ViewInject fields and fills each from itemView. Each
            // id must exist in personnel_interview_list_item for its field to hold a view.
            x.view().inject(this, itemView);
        }
    }
}
