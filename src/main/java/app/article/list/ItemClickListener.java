package app.article.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click relay. The position is fixed when the row is bound, so it is the position at that last
 * bind.
 */
public class ItemClickListener implements View.OnClickListener {
    public final WenzhangRecyclerAdapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener(WenzhangRecyclerAdapter owner, RecyclerView.ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The owner's callback is read at click time, so setOnItemClickListener called after binding still
        // takes effect.
        WenzhangRecyclerAdapter.getOnItemClickListener(owner).onItemClick(holder.itemView, position);
    }
}
