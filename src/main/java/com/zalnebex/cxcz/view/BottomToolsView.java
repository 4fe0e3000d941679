/*
 * Builds a bottom action bar from the bottom_tools layout with comment, write and praise buttons,
 * each of which checks login and then forwards the click to a registered listener. Comment and
 * praise counts and the praise flag live in an inner bean and are drawn by update methods that
 * shorten large numbers and hide zeros. A style value chooses between the left layout, the avatar,
 * or neither. It also has a helper that scrolls a NestedScrollView so a given view lands a set
 * height below the scroll view's top.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.io.Serializable;

public class BottomToolsView extends RelativeLayout{
    private Context mContext;
    private View bottom_tool_comment_btn;
    private View bottom_tool_praise_btn;
    private View bottom_tool_write_btn;
    private TextView bottom_tool_write_hint;
    private ImageView bottom_tool_headicon;
    private View bottom_tool_left_layout1;
    private ImageView bottom_tool_praise_icon;
    private TextView bottom_tool_comment_num;

    private TextView bottom_tool_praise_num;

    /**
     * Holds the current counts and praise flag; the praise click reads isPraise from here, so
     * callers must keep it current through updatePraise.
     */
    private BottomToolsBean mBottomToolsBean;
    private BottomToolsLinstener mBottomToolsLinstener;
    private int styls=0;//0 默认，1 显示头像，2 隐藏左侧布局

    public BottomToolsView(Context context) {
        super(context);
        // init must run before initView, because the listeners and the update calls in initView
        // use mContext and mBottomToolsBean.
        init(context);
        initView();
    }

    public BottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initView();
    }

    public BottomToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initView();
    }

    private void init(Context context){
        mContext = context;
        mBottomToolsBean =new BottomToolsBean();
    }

    private void initView(){
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied, so addView attaches it with default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_tools,null);
        addView(view);
        bottom_tool_write_hint = (TextView) view.findViewById(R.id.bottom_tool_write_hint);
        bottom_tool_headicon=(ImageView)view.findViewById(R.id.bottom_tool_headicon);
        bottom_tool_left_layout1=view.findViewById(R.id.bottom_tool_left_layout1);
        bottom_tool_comment_num =(TextView) view.findViewById(R.id.bottom_tool_comment_num);
        bottom_tool_praise_num =(TextView) view.findViewById(R.id.bottom_tool_praise_num);
        bottom_tool_praise_icon =(ImageView) view.findViewById(R.id.bottom_tool_praise_icon);
        bottom_tool_comment_btn = view.findViewById(R.id.bottom_tool_comment_btn);
        bottom_tool_write_btn=view.findViewById(R.id.bottom_tool_write_btn);
        bottom_tool_praise_btn =view.findViewById(R.id.bottom_tool_praise_btn);
        bottom_tool_comment_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false the click is dropped and the listener is not called.
                if (!UtilBox.isLogin(mContext,"") )
                    return;
                if (mBottomToolsLinstener !=null ){
                    mBottomToolsLinstener.commentClick();
                }
            }
        });

        bottom_tool_write_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilBox.isLogin(mContext,"") )
                    return;
                if (mBottomToolsLinstener !=null ){
                    mBottomToolsLinstener.writeCommentClick();
                }
            }
        });

        bottom_tool_praise_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilBox.isLogin(mContext,"") )
                    return;
                if (mBottomToolsLinstener !=null ){
                    // Passes the state from before the click; the view does not flip it, so the
                    // caller has to call updatePraise with the new value.
                    mBottomToolsLinstener.praiseClick(mBottomToolsBean.isPraise);
                }
            }
        });
        // Applies the default style 0 at construction: the avatar is hidden and the left layout is
        // shown.
        updateToolsStyls();
        UserInfoBean userInfoBean= UserManager.getInstance().getUserInfoBean();
        // The avatar is loaded once here, from whatever user is current at construction;
        // setToolsStyls only toggles its visibility.
        GlideUtil.ShowCircleImg(mContext,userInfoBean.getHead(),bottom_tool_headicon,R.mipmap.ic_morentou2);
        // Sets both counts to zero, which hides both count labels, and shows the unpraised icon.
        updateCommentNum(0);
        updatePraiseNum(0);
        updatePraise(false);
    }

    public void setBottomToolsLinstener( BottomToolsLinstener bottomToolsLinstener){
        this.mBottomToolsLinstener = bottomToolsLinstener;
    }

    public void updateWriteTxt(String txt){
        bottom_tool_write_hint.setText(txt) ;
    }

    public void setToolsStyls(int styls){
        this.styls=styls;
        updateToolsStyls();
    }

    private  void updateToolsStyls(){
        // Resets to the style 0 state first so an earlier style does not linger; any value other
        // than 1 or 2 shows as style 0.
        bottom_tool_headicon.setVisibility(View.GONE);
        bottom_tool_left_layout1.setVisibility(View.VISIBLE);
        if (styls==1){
            bottom_tool_headicon.setVisibility(View.VISIBLE);
            bottom_tool_left_layout1.setVisibility(View.GONE);
        }else if (styls==2){
            bottom_tool_left_layout1.setVisibility(View.GONE);
        }
    }

    public void updateCommentNum(int commentNum){
        mBottomToolsBean.commentNum = commentNum;
        String txt=mBottomToolsBean.commentNum+"";
        // Integer division truncates, e.g. 25300 becomes 2 and shows "2w+"; negative comment
        // counts are not clamped and show as given.
        if (commentNum>=10000){
            txt=mBottomToolsBean.commentNum/10000+"w+";
        }

        bottom_tool_comment_num.setText(txt);
        bottom_tool_comment_num.setVisibility(View.VISIBLE);
        if (commentNum==0){
            bottom_tool_comment_num.setVisibility(View.GONE);
        }
    }

    public void updatePraiseNumAdd(){
        // Works from the stored count, so a subtract at 0 passes -1, which updatePraiseNum clamps
        // back to 0.
        updatePraiseNum(mBottomToolsBean.praiseNum+1);
    }

    public void updatePraiseNumSub(){
        updatePraiseNum(mBottomToolsBean.praiseNum-1);
    }

    public void updatePraiseNum(int praiseNum){
        mBottomToolsBean.praiseNum =praiseNum;
        if (mBottomToolsBean.praiseNum <0){
            mBottomToolsBean.praiseNum =0;
        }
        String txt=mBottomToolsBean.praiseNum +"";
        // Tests the raw argument rather than the clamped value, but only negative inputs differ
        // and they stay below the threshold; 9999 shows "9999" and 10000 shows "1w+".
        if (praiseNum>=10000){
            txt=mBottomToolsBean.praiseNum/10000+"w+";
        }

        bottom_tool_praise_num.setText(txt);
        bottom_tool_praise_num.setVisibility(View.VISIBLE);
        // Tests the clamped value, so a negative input also hides the label.
        if (mBottomToolsBean.praiseNum==0){
            bottom_tool_praise_num.setVisibility(View.GONE);
        }
    }


    public  void updatePraise( boolean  isPraise ){
        mBottomToolsBean.isPraise =isPraise;
        updatePriseIcon();
    }
    private  void updatePriseIcon(){
        // Sets the unpraised icon first and replaces it only when isPraise is true, so exactly one
        // of the two icons shows.
        bottom_tool_praise_icon.setImageResource(R.mipmap.ic_circle_unpraise);
        if (mBottomToolsBean.isPraise){
            bottom_tool_praise_icon.setImageResource(R.mipmap.ic_circle_praised);
        }
    }


    public boolean isPraise(){
        return  mBottomToolsBean.isPraise;
    }

    /**
     * Of these callbacks, this view's buttons call commentClick, writeCommentClick and
     * praiseClick.
     */
    public interface BottomToolsLinstener{
        void shareClick();
        void commentClick();
        void writeCommentClick();
        void praiseClick(boolean isPraise);
    }

    public class BottomToolsBean implements Serializable{
        public int commentNum =0;
        public  boolean isPraise =false;
        public int praiseNum =0;
    }


    /**
     * 滚动到指定的列
     * @param nestedScrollView
     * @param lable
     */
    public  void scrollToView(final NestedScrollView nestedScrollView , final View lable , final int topHeight){
        // Both positions are screen coordinates, so their difference is the label's offset inside
        // the visible scroll area regardless of window offsets.
        int[] location = new int[2] ;
        lable.getLocationOnScreen(location);
        int dy=location[1];
        LogUtils.d("dy="+dy);
        int[] location2 = new int[2] ;
        nestedScrollView.getLocationOnScreen(location2);
        int nestedScrollViewTop=location2[1];
        // The label's screen Y, minus the scroll view's screen Y, minus topHeight; e.g. 900 - 200
        // - 100 = 600 pixels down, and a label already above that point gives a negative value
        // that scrolls up.
        int distance= dy-nestedScrollViewTop-topHeight;
        LogUtils.d("dy="+dy+":distance="+distance+":nestedScrollViewTop="+nestedScrollViewTop);
        // The same value goes to fling as a vertical velocity and then to smoothScrollBy as a
        // pixel offset.
        nestedScrollView.fling(distance);
        nestedScrollView.smoothScrollBy(0,distance);
    }

}
