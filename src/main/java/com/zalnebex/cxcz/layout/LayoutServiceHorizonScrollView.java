/*
 * A RelativeLayout that inflates a horizontal RecyclerView and fills it with service-area item
 * cards. setData hands a list and a click listener to the inner ListAdapter. The adapter copies
 * the list and picks each card's icon by matching its title against ServiceItemData.titles. It
 * also shortens long content text and shows or hides a close mark from the item's state. A click
 * on a card reports the bound position and item back through OnServiceItemClickListener.
 */
package com.zalnebex.cxcz.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.layout.bean.ServiceItemData;

import java.util.ArrayList;

public class LayoutServiceHorizonScrollView extends RelativeLayout {

    /**
     * This is a character count, not a font size. Content longer than 19 characters is cut to its
     * first 19 followed by "...".
     */
    public static final int TEXT_SIZE = 19;

    private Context mContext;

    private Activity activity;

    private View rootView;

    private RecyclerView recycler_view_horzion;

    private ListAdapter adapter;

    public LayoutServiceHorizonScrollView(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutServiceHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutServiceHorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Every constructor ends here. Inflating with a null parent drops the layout_ attributes on
     * the XML root, so addView gives it default params.
     */
    private void initUI(Context context) {

        mContext = context;
        // activity stays null when the view is built from a non-Activity context.
        if (context instanceof Activity)
            activity = (Activity) context;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_service_horizon_scroll_view, null);
        addView(rootView);

        recycler_view_horzion = rootView.findViewById(R.id.recycler_view_horzion);
        adapter = new ListAdapter(mContext);
        recycler_view_horzion.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        recycler_view_horzion.setAdapter(adapter);
    }


    /**
     * A null list is ignored entirely, and the listener is not stored either. An empty list clears
     * all cards.
     */
    public void setData(ArrayList<ServiceItemData> serviceItemDataList,OnServiceItemClickListener listener){
        if(serviceItemDataList !=null){
            if(adapter !=null){
                adapter.updateAdapter(serviceItemDataList);
                adapter.setOnItemClickListener(listener);
            }
        }
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private ArrayList<ServiceItemData> mList;
        private OnServiceItemClickListener listener;



        public ListAdapter(Context context) {
            this.context = context;
            mList = new ArrayList<>();
        }

        /**
         * The items are copied into mList, so later edits to the caller's list do not show until
         * the next update. notifyDataSetChanged then rebinds every visible row.
         */
        public void updateAdapter(ArrayList<ServiceItemData> adapter) {
            if (adapter != null) {
                mList.clear();
                mList.addAll(adapter);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is inflated without a parent, like the root in initUI.
            View convertView = LayoutInflater.from(context).inflate(R.layout.cxcz_item_service_horizon_view, null);
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            ViewHolder holder = (ViewHolder) viewHolder;
            // The holder's adapter position is used instead of i, and the click listener below
            // captures it.
            int position = holder.getAdapterPosition();
            ServiceItemData bean = mList.get(position);
            final ServiceItemData item = bean;

            // -1 means the title matched none of the known titles. INVISIBLE keeps the icon's
            // space, so the text does not shift left.
            int iconResId = getLogoResId(bean.title);

            if(iconResId == -1){
                holder.iv_logo.setVisibility(View.INVISIBLE);
            }else {
                holder.iv_logo.setVisibility(View.VISIBLE);
                holder.iv_logo.setImageResource(iconResId);
            }

            holder.tv_title.setText(bean.title);

            String content = bean.content;
            // A null or empty content string shows the placeholder text.
            if(TextUtils.isEmpty(content)){
                content = "暂无信息";
            }
            // For example, a 25-character content becomes characters 0 to 18 plus "...". The trim
            // then removes only leading spaces, because the string ends in "...".
            if(!TextUtils.isEmpty(bean.content) && bean.content.length()>TEXT_SIZE){
                String tempStr =   bean.content.substring(0,TEXT_SIZE) +"...";
                holder.tv_content.setText(tempStr.trim() );
            }else {
                holder.tv_content.setText(content.trim() +"" );
            }


            // State 0 shows the close icon, and states 1 and 2 hide it. Any other value leaves
            // whatever visibility the reused holder had last.
            if(bean.state == 0){
                holder.iv_close.setVisibility(View.VISIBLE);
            }else if (bean.state == 1){
                holder.iv_close.setVisibility(View.GONE);
            }else if (bean.state == 2){
                holder.iv_close.setVisibility(View.GONE);
            }

            // A fresh listener is set on each bind. The listener field is read at click time, so a
            // listener set after binding still receives clicks.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener !=null){
                        listener.onItemClick(position,item);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_logo;
            public TextView tv_title;
            public TextView tv_content;
            public ImageView iv_close;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }


       /**
        * Titles and icons are matched by index, so the i-th entry of ServiceItemData.titles maps
        * to the i-th drawable here. The lookup relies on titles having at most five entries in
        * this order. The first equal title wins, and a null title matches nothing.
        */
       private int getLogoResId(String title) {

           int[] resIds = new int[]{R.mipmap.ic_service_tingchewei,R.mipmap.ic_service_jiayouzhan,
                   R.mipmap.ic_service_zhusu, R.mipmap.ic_service_weishengjian,
                   R.mipmap.ic_service_qicheweixiu};

           for (int i = 0; i < ServiceItemData.titles.length; i++) {
               if (ServiceItemData.titles[i].equals(title)) {
                   return resIds[i];
               }
           }
           return -1;
       }

       public void setOnItemClickListener(OnServiceItemClickListener listener){
            this.listener = listener;
       }

    }


    /**
     * Receives the clicked card's position and its data item.
     */
    public  interface  OnServiceItemClickListener{
        void onItemClick(int position,ServiceItemData bean);
    }

}
