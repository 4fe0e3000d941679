/*
 * Supplies comment rows to an AdapterView from a list the adapter owns; updateAdapter replaces
 * that list and then refreshes. getView reuses rows through a ViewHolder stored as the row's tag.
 * It fills each row with the avatar, time, plain or masked member name, comment text, and a source
 * block whose text and picture depend on exShopId, sourceDel, type and sourceUploadType.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczMineCommentsBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CircleImageView;

import java.util.ArrayList;

public class CxczMineCommentsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Created empty in the constructor and changed only by updateAdapter, which copies the
	 * caller's elements into it rather than keeping the caller's list.
	 */
	private ArrayList<CxczMineCommentsBean> mList;


	public CxczMineCommentsAdapter(Context context) {
		this.mContext = context;
		mList = new ArrayList<>();
	}


	public void updateAdapter(ArrayList<CxczMineCommentsBean> mList) {
		// A null argument is ignored and the current rows stay; an empty list clears all rows.
		if(mList != null){
			this.mList.clear();
			this.mList.addAll(mList);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CxczMineCommentsBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not stay with its item across updates.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			// Inflating with a null parent means the layout root's own layout params are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_mine_comment, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
			holder.iv_sub_video = (ImageView) convertView.findViewById(R.id.iv_sub_video);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);


			holder.rl_sub_img = (FrameLayout) convertView.findViewById(R.id.rl_sub_img);
			holder.iv_sub_img = (ImageView) convertView.findViewById(R.id.iv_sub_img);
			holder.tv_sub_content = (TextView) convertView.findViewById(R.id.tv_sub_content);
			holder.ll_sub_content = (LinearLayout) convertView.findViewById(R.id.ll_sub_content);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CxczMineCommentsBean bean = getItem(position);
		GlideUtil.ShowImage(mContext, bean.getMemberImg(), holder.iv_header);
		holder.tv_time.setText(bean.createTime);
		String sourceContent = bean.sourceContent;
		// A non-empty exShopId shows 商铺 whatever sourceContent holds; otherwise sourceContent, or
		// an empty string, is shown.
		if (!TextUtils.isEmpty(bean.exShopId)) {
			holder.tv_sub_content.setText("商铺");
		} else {
			if (TextUtils.isEmpty(sourceContent)) {
				holder.tv_sub_content.setText("");
			} else {
				holder.tv_sub_content.setText(sourceContent);
			}
		}

		// Runs after the text choice above, so sourceDel 1 overrides it.
		if (bean.sourceDel == 1) {//已删除
			holder.tv_sub_content.setText("该内容已被作者删除");
		}


		String memberName = bean.memberName;
		// A name that UtilBox.isMobileNO accepts keeps characters 0–2 and 7–10 around ***, so an
		// 11-character value shows its first three and last four characters.
		if (UtilBox.isMobileNO(memberName)) {
			holder.tv_name.setText(memberName.substring(0, 3) + "***" + memberName.substring(7, 11));
		} else {
			holder.tv_name.setText(memberName);
		}


		holder.tv_comment_content.setText(bean.content);

		int type = bean.type;
		int sourceUploadType = bean.sourceUploadType;//1:图片 2:视频
		// Type 2 shows the source image for upload type 1 and the thumbnail with the video overlay
		// for upload type 2; any other upload type hides both.
		if (type == 2) {
			if (sourceUploadType == 1) {
				holder.rl_sub_img.setVisibility(View.VISIBLE);
				GlideUtil.ShowRoundCornerImg(mContext, bean.getSourceImg(), holder.iv_sub_img, 6);
				// The video overlay is only set in types 2 to 4, so in other types a recycled row
				// keeps its previous overlay visibility.
				holder.iv_sub_video.setVisibility(View.GONE);
			} else if (sourceUploadType == 2) {
				holder.rl_sub_img.setVisibility(View.VISIBLE);
				GlideUtil.ShowRoundCornerImg(mContext, bean.getSourceThumbnail(), holder.iv_sub_img, 6);
				holder.iv_sub_video.setVisibility(View.VISIBLE);
			} else {
				holder.rl_sub_img.setVisibility(View.GONE);
				holder.iv_sub_video.setVisibility(View.GONE);
			}
		} else if (type == 1) {
			holder.rl_sub_img.setVisibility(View.GONE);
		} else if (type == 0) {
			holder.rl_sub_img.setVisibility(View.GONE);
		} else if (type == 3) {
			// Types 3 and 4 show the source image only when it is non-empty; types 0 and 1 and any
			// other type hide the picture frame.
			if (!TextUtils.isEmpty(bean.getSourceImg())) {
				holder.rl_sub_img.setVisibility(View.VISIBLE);
				holder.iv_sub_video.setVisibility(View.GONE);
				GlideUtil.ShowRoundCornerImg(mContext, bean.getSourceImg(), holder.iv_sub_img, 6);
			} else {
				holder.rl_sub_img.setVisibility(View.GONE);
			}
		} else if (type == 4) {
			if (!TextUtils.isEmpty(bean.getSourceImg())) {
				holder.rl_sub_img.setVisibility(View.VISIBLE);
				holder.iv_sub_video.setVisibility(View.GONE);
				GlideUtil.ShowRoundCornerImg(mContext, bean.getSourceImg(), holder.iv_sub_img, 6);
			} else {
				holder.rl_sub_img.setVisibility(View.GONE);
			}
		}else{
			holder.rl_sub_img.setVisibility(View.GONE);
		}
		// The block's visibility depends only on sourceContent, the source image and the
		// thumbnail, not on type or sourceDel.
		if (!TextUtils.isEmpty(bean.sourceContent) || !TextUtils.isEmpty(bean.getSourceImg()) || !TextUtils.isEmpty(bean.getSourceThumbnail())) {
			holder.ll_sub_content.setVisibility(View.VISIBLE);
		} else {
			holder.ll_sub_content.setVisibility(View.GONE);
		}



		return convertView;
	}


	/**
	 * Created once per inflated row and stored as its tag, so later calls skip the findViewById
	 * lookups.
	 */
	class ViewHolder {

		CircleImageView iv_header;
		ImageView iv_sub_video;
		TextView tv_name;//评论名称
		TextView tv_time;//评论时间
		TextView tv_comment_content;//我的评论


		LinearLayout ll_sub_content;//子抬头
		FrameLayout rl_sub_img;//子图片
		ImageView iv_sub_img;//子图像
		TextView tv_sub_content;//子抬头文本
	}
}
