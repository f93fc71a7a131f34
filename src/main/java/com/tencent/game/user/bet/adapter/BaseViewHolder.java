/*
 * Generic RecyclerView holder that inflates an item layout and then sets text or visibility on its
 * child views by id.
 */
package com.tencent.game.user.bet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates against parent so the item gets that parent's layout params, but with attachToRoot
     * false, because RecyclerView attaches the item view itself.
     */
    public static BaseViewHolder get(Context context, ViewGroup parent, int layoutId) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * The view is looked up again on each call, and the id must name a TextView or the cast
     * throws.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setViewVisibility(int viewId, int visibility) {
        itemView.findViewById(viewId).setVisibility(visibility);
    }
}
