/*
 * Supplies tag chips to CxczAutoWrapAdapter. Each string is shown in an inflated
 * cxcz_item_service_tag view, and a tap is forwarded to the listener with the tag's position. The
 * last view left selected after a tap is kept for getLastHaveSelectView.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczServiceTagAdapter extends CxczAutoWrapAdapter<String> {

    private OnItemClickListener onItemClickListener;
    private View lastSelectView;

    public CxczServiceTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public int getItemCount() {
        // A null datas list counts as zero tags.
        return datas != null ? datas.size() : 0;
    }

    public View getLastHaveSelectView(){
        return lastSelectView;
    }

    @Override
    public void onBindView(View convertView, int position) {
        ((TextView) convertView.findViewById(R.id.tv_tag)).setText(datas.get(position));
    }

    @Override
    public View createView(Context context, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.cxcz_item_service_tag, null);
        final TextView tv = view.findViewById(R.id.tv_tag);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                    // This check runs after the listener, so any selection the listener sets
                    // counts. A tap that leaves the view unselected keeps the previous
                    // lastSelectView. Nothing is recorded while no listener is set.
                    if(v.isSelected()){
                        lastSelectView = v;
                    }
                }
            }
        });

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
