/*
 * RecyclerView adapter that adds trailing rows after the data items: an add button while the list
 * is under the bind limit, and a hint row at the end. getItemCount and getItemViewType decide
 * those rows from the data size and maxSize, and onBindViewHolder dispatches on the type.
 * Subclasses bind data rows in convert and wire the add button in addButtonClickLisitener.
 * setSupportMore only stores the limit and the hint kind, so the caller must notify the adapter
 * afterwards.
 */
package com.tencent.game.user.bet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

import java.util.List;

public abstract class UserBankAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Type codes for the trailing rows; data rows keep the default type 0 from the superclass.
     */
    final int ADD_BUTTON = 1;
    final int HINT_TEXT = 2;
    final int ADD_LAYOUT = R.layout.item_bank_add;
    final int HINT_LAYOUT = R.layout.item_add_hint;
    protected int mLayoutId;
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int maxSize;
    private boolean isBank;

    public UserBankAdapter(Context context,int layoutId,List<T> datas){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public void setSupportMore(int maxSize, boolean isBank){
        this.maxSize = maxSize;
        this.isBank = isBank;
    }

    public abstract void convert(BaseViewHolder holder, int position);

    public abstract void addButtonClickLisitener(BaseViewHolder holder);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == ADD_BUTTON){
            return BaseViewHolder.get(mContext,parent,ADD_LAYOUT);
        }else if(viewType == HINT_TEXT){
            return BaseViewHolder.get(mContext, parent, HINT_LAYOUT);
        }
        return BaseViewHolder.get(mContext,parent,mLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // At or over the limit every trailing position is the hint; below it, the first trailing
        // position is the add button and the next one is the hint.
        if(position >= mDatas.size()){
            if(mDatas.size() >= maxSize){
                return HINT_TEXT;
            }
            else if(position == mDatas.size()){
                return ADD_BUTTON;
            }
            else if(position > mDatas.size()){
                return HINT_TEXT;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if(getItemViewType(position) == ADD_BUTTON) {
            addButtonClickLisitener(holder);
        }else if(getItemViewType(position) == HINT_TEXT) {
            // For virtual accounts maxSize is formatted into the hint string, while the bank hint
            // is a fixed string.
            String txt = mContext.getResources().getString(R.string.add_virtual_hint);
            holder.setText(R.id.tv_add_hint,isBank ? mContext.getResources().getString(R.string.add_bank_hint)
                    :String.format(txt, maxSize));
        }else {
            convert(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with maxSize 3, two items give 4 rows (two data rows, add, hint), and three
        // items give 4 rows (three data rows, hint).
        return (mDatas.size() >= maxSize ? mDatas.size():mDatas.size()+1) + 1;
    }
}
