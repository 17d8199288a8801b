/*
 * List adapter that renders Comment items into rows showing time, name, rating and text, plus
 * either the seller's reply or a reply button. The list is held by reference, and a null list
 * yields zero rows. Tapping the reply button passes that row's comment to the ReplyInter given at
 * construction.
 */
package com.example.shopsuzhouseller.model.myMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.model.myMall.bean.Comment;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    private List<Comment> mItemList;
    /**
     * getView calls this when a row is tapped, so it must be non-null before any reply button is
     * pressed.
     */
    private ReplyInter mReply;

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    public CommentAdapter(Context context, List<Comment> items,ReplyInter reply) {
        this.mContext = context;
        this.mItemList = items;
        this.mReply=reply;
    }

    @Override
    public Object getItem(int i) {
        // Throws if the list is null or i is out of range; getCount keeps positions in range only
        // while the list is non-null.
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its child views are cached in a ViewHolder tag only when no
        // recycled view is passed in.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_comment, null);
            holder.mTime = (TextView) view.findViewById(R.id.time);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mRateBar = (RatingBar) view.findViewById(R.id.rate_bar);
            holder.mContent = (TextView) view.findViewById(R.id.content);
            holder.replyTv = (TextView) view.findViewById(R.id.replyTv);
            holder.sellereplyView = view.findViewById(R.id.sellereplyRl);
            holder.sellereplyTv = (TextView) view.findViewById(R.id.sellereply);
            view.setTag(holder);
        }
        // Reads the holder back for both fresh and recycled rows, then rebinds every field so data
        // left over from a reused row is overwritten.
        holder = (ViewHolder) view.getTag();
        holder.mTime.setText(mItemList.get(position).getTime());
        holder.mName.setText(mItemList.get(position).getName());
        holder.mContent.setText(mItemList.get(position).getContent());
        holder.mRateBar.setRating(mItemList.get(position).getScore());
        final String sellerReply=mItemList.get(position).getSellerReply();
        // Null, empty or the literal text "null" all mean no reply. In that case the reply panel
        // hides and the reply button shows; otherwise the reverse.
        if (sellerReply==null||"".equals(sellerReply)||"null".equals(sellerReply)){
            holder.sellereplyView.setVisibility(View.GONE);
            holder.replyTv.setVisibility(View.VISIBLE);
        }else {
            holder.sellereplyView.setVisibility(View.VISIBLE);
            holder.sellereplyTv.setText(sellerReply);
            holder.replyTv.setVisibility(View.GONE);
        }
        // A new listener replaces the one from the row's previous position, and it captures the
        // final position so the tap reports the item currently shown.
        holder.replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReply.handReply(mItemList.get(position));
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView mTime;
        private TextView mName;
        private TextView mContent;
        private RatingBar mRateBar;
        private TextView replyTv;
        private View sellereplyView;
        private TextView sellereplyTv;
    }

    public interface  ReplyInter{
        void handReply(Comment comment);
    }
}
