/*
 * List adapter for a shop's product rows. Each row shows the name, rating, an optional comment
 * count, a struck-through market price, the price, sales and an image. The image is loaded through
 * the Universal Image Loader singleton using shared display options from ImageLoaderUtil. The list
 * is held by reference, and a null list yields zero rows.
 */
package com.example.shopsuzhouseller.model.myMall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商铺首页里面商品列表适配器
 */
public class ProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<Product> mItemList;

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    public ProductAdapter(Context context, List<Product> items) {
        this.mContext = context;
        this.mItemList = items;
    }

    @Override
    public Object getItem(int i) {
        // With a null list getCount returns 0, so this placeholder Product is returned only when a
        // caller asks for an item anyway.
        if (mItemList == null) {
            Product product = new Product();
            product.setmId("6");
            return product;
        }
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);

            holder.mIcon = (ImageView) view.findViewById(R.id.icon);

            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mBar = (RatingBar) view.findViewById(R.id.rating_bar);
            holder.mComment = (TextView) view.findViewById(R.id.comment);
            holder.mMarketPrice = (TextView) view.findViewById(R.id.market_price);
            // 市场价显示删除线
            holder.mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mPrice = (TextView) view.findViewById(R.id.price);
            holder.mSales = (TextView) view.findViewById(R.id.sales);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();

        holder.mName.setText(mItemList.get(position).getmName());
        holder.mBar.setRating(mItemList.get(position).getScore());

        // The count shows only when it is non-empty and not the text "null". Otherwise the view is
        // INVISIBLE, which keeps its space so the row layout does not shift. For example, "12" is
        // formatted through the comment_people string resource.
        if (!TextUtils.isEmpty(mItemList.get(position).getComments())&&!mItemList.get(position).getComments().equals("null")) {
            holder.mComment.setVisibility(View.VISIBLE);
            holder.mComment.setText(mContext.getString(R.string.comment_people, mItemList.get(position).getComments()));
        } else {
            holder.mComment.setVisibility(View.INVISIBLE);
        }

        // Values are concatenated as returned, with no number formatting, so a null value prints
        // as "null".
        holder.mMarketPrice.setText("￥" + mItemList.get(position).getmMarketPrice());
        holder.mPrice.setText("￥" + mItemList.get(position).getmPrice());
        holder.mSales.setText("已售" + mItemList.get(position).getmSales());

        String imageUrl = mItemList.get(position).getmImg();
        // The check below compares against the tag set here. It passes whenever imageUrl is
        // non-null, so a null URL skips loading.
        holder.mIcon.setTag(imageUrl);

        if (holder.mIcon.getTag() != null && holder.mIcon.getTag().equals(imageUrl)) {
            ImageLoader.getInstance().displayImage(mItemList.get(position).getmImg(), holder.mIcon,ImageLoaderUtil.mHallIconLoaderOptions);
        }
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        private ImageView mIcon;
        private TextView mName;
        private RatingBar mBar;
        private TextView mComment;
        private TextView mMarketPrice;
        private TextView mPrice;
        private TextView mSales;
    }
}
