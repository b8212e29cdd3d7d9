/*
 * Draws alphabetic section headers over a RecyclerView of cities, taking each item's head
 * character from the list passed in, whose indexes must match the adapter's layout positions.
 * getItemOffsets reserves top space for the first item and for each item whose head character
 * differs from the one before it. onDraw paints into that space: a divider-coloured strip, then a
 * white header with the head character in bold. One Paint and one Rect are reused on every draw.
 */
package com.galvenix.shb.redesign.base.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCitySortData;

import java.util.List;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private static int headerBackgroundColor = Color.parseColor("#ffffff"); //头部布局背景色
    private static int headerTextColor = Color.parseColor("#333333"); //头部布局item字体色
    private static int dividerColor = Color.parseColor("#fff5f5f5");//divider颜色
    private Paint  paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int    headerHeight;
    private Rect   textBounds = new Rect();
    private List<MCitySortData> cityList;

    /**
     * headerHeight is in pixels and sets both the reserved gap and the drawn header and divider
     * sizes.
     */
    public TitleItemDecoration(List<MCitySortData> cityList, int headerHeight){
        this.cityList = cityList;
        this.headerHeight = headerHeight;
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state){
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for(int i = 0; i < parent.getChildCount(); i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Views that are being removed can report a position of -1, so they get no header.
            if(position > -1){
                if(position == 0){  //列表第一个
                    drawSectionHeader(c, left, right, child, params, position);
                }else{
                    // A new section starts where the head character changes from the previous
                    // item. A null head character never starts one. The previous item's view_line
                    // is hidden so it does not show above the new header.
                    if(cityList.get(position).getHeadChar() != null && !cityList.get(position).getHeadChar().equals(cityList.get(position - 1).getHeadChar())){
                        RecyclerView.ViewHolder prevHolder = parent.findViewHolderForLayoutPosition(position - 1);
                        View itemView = prevHolder != null ? prevHolder.itemView : null;
                        if(itemView != null){
                            View viewLine = itemView.findViewById(R.id.view_line);
                            if(viewLine != null){
                                viewLine.setVisibility(View.GONE);
                            }
                        }
                        // The divider is drawn first so that the header drawn after it covers its
                        // lower four fifths.
                        drawDividerSpacing(c, left, right, child, params);
                        drawSectionHeader(c, left, right, child, params, position);
                    }
                }
            }
        }
    }


    /**
     * divider间距样式
     */
    private void drawDividerSpacing(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params){
        paint.setColor(dividerColor);
        // The strip fills the full headerHeight above the child's top margin. For headerHeight 50,
        // the divider spans top-50 to top and the header covers top-40 to top, so a 10 px band of
        // divider colour stays visible.
        canvas.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        ShakeLogger.logDebug("childTop: " + child.getTop() + "  params.topMargin: " + params.topMargin);
    }


    /**
     * section头部样式
     */
    private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position){
        paint.setColor(headerBackgroundColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        c.drawRect(left, child.getTop() - params.topMargin - (headerHeight * 4 / 5), right, child.getTop() - params.topMargin, paint);
        paint.setColor(headerTextColor);
        paint.getTextBounds(cityList.get(position).getHeadChar(), 0, cityList.get(position).getHeadChar().length(), textBounds);
        // Baseline example: with headerHeight 90 and a text height of 20, the baseline sits 90/3 -
        // 20/2 = 20 px above the child's top margin.
        c.drawText(cityList.get(position).getHeadChar(), child.getPaddingLeft() + UiUtils.dpToPx(15.0f),
                   child.getTop() - params.topMargin - (headerHeight / 3 - textBounds.height() / 2), paint);
    }


    @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state){

        // This cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if(pos == -1)
            return; //没有找到第一条可见item


        String tag = cityList.get(pos).getHeadChar();
        View child = parent.findViewHolderForLayoutPosition(pos).itemView;


        boolean flag = false;
        if((pos + 1) < cityList.size()){    //避免最后一个item抛出数组越界异常
            if(tag != null && !tag.equals(cityList.get(pos + 1).getHeadChar())){

                // This is true once the bottom of the first visible item is less than headerHeight
                // from the list's top, meaning the next section's header is near the top.
                if((child.getHeight() + child.getTop()) < headerHeight){ //满足悬浮条件：需要离开屏幕顶部一定区域。
                    c.save();//保存当前画布的绘制状态
                    flag = true;
                    // The shift is negative. For a height of 100, a top of -30 and a headerHeight
                    // of 90, the canvas moves up by 20 px.
                    c.translate(0, child.getHeight() + child.getTop() - headerHeight);
                }

            }

        }

        if(flag){
            c.restore();//恢复之前的画布状态，保证不影响之后的绘制
        }
    }


    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        if(position > -1){
            if(position == 0){
                // The first item always gets a header gap, whatever its head character.
                outRect.set(0, headerHeight, 0, 0);
            }else{
                if(cityList.get(position).getHeadChar() != null && !cityList.get(position).getHeadChar().equals(cityList.get(position - 1).getHeadChar())){
                    outRect.set(0, 22, 0, 0);
                    // The same head-character test as in onDraw is used here, so an offset is
                    // reserved exactly where a header is painted.
                    outRect.set(0, headerHeight + 22, 0, 0);
                }else{
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }


}
