/*
 * Lists payment methods in a RecyclerView and keeps a single selection among them. A row click
 * clears every entity's select flag, sets the clicked one, and redraws the whole list;
 * getChargeType then returns the first selected entity. The selection lives on the entities
 * themselves, not in the adapter. Each row hides its top divider only when its entity sits at
 * index 0.
 */
package com.beltador.pcsdktp.paperpay;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltador.pcsdktp.R;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so that getItemCount and getChargeType work before setList is
     * called.
     */
    private List<PayWayEntity> mList = new ArrayList<>();

    public void setList(List<PayWayEntity> list) {
        // The caller's list is kept by reference, not copied. Later changes to it show up on the
        // next redraw.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the first entity whose flag is set, or null when none is selected or the list is
     * empty.
     */
    public PayWayEntity getChargeType(){
        for (PayWayEntity e:mList) {
            if(e.isSelect()){
                return e;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceHelper.getLayout(viewGroup.getContext(),"item_pay_way"),viewGroup,false);
        return new PayWayVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((PayWayVH)viewHolder).setData(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        if(position==mList.size()){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class PayWayVH extends RecyclerView.ViewHolder{

        private ImageView mIcon;
        private TextView mName;
        private TextView mRecommend;
        private ImageView mSelect;
        private View splitV;

        private PayWayVH(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(ResourceHelper.getId(itemView.getContext(),"pay_way_icon"));
            mName = itemView.findViewById(ResourceHelper.getId(itemView.getContext(),"pay_way_name"));
            mRecommend = itemView.findViewById(ResourceHelper.getId(itemView.getContext(),"pay_way_recommend"));
            mSelect = itemView.findViewById(ResourceHelper.getId(itemView.getContext(),"pay_way_select"));
            splitV=itemView.findViewById(ResourceHelper.getId(itemView.getContext(),"split_v"));
        }

        private void setData(final PayWayEntity entity){
            // The position comes from indexOf on the entity, which uses equals, rather than from
            // the holder. Only index 0 hides the divider.
            splitV.setVisibility(mList.indexOf(entity)==0?View.GONE:View.VISIBLE);
            mIcon.setImageResource(entity.getIconId());
            mName.setText(entity.getName());
            mRecommend.setVisibility(entity.isShowTag()?View.VISIBLE:View.GONE);
            // The tag text is set even when the tag is hidden, so the view is always filled from
            // the current entity.
            mRecommend.setText(entity.getTagContent());
            mSelect.setImageResource(entity.isSelect()?R.mipmap.pay_select:R.mipmap.pay_unselect);
            // Each bind replaces the listener with one that captures this bind's entity. A
            // recycled row therefore selects the entity it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: clear all, then select the clicked one
                    for (PayWayEntity e:mList) {
                        e.setSelect(false);
                    }
                    entity.setSelect(true);
                    // A full refresh is needed because the previously selected row, wherever it
                    // is, must redraw as unselected.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
