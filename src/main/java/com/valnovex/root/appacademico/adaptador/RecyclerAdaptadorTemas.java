/*
 * Shows a list of Temas objects as cards with two colour swatches, one for the dark primary colour
 * and one for the primary colour. The adapter keeps the list reference it was constructed with and
 * does no filtering of its own. Each bound card stores its Temas in the item view's tag. The
 * adapter, registered as every card's click listener, hands that object to
 * OnItemClickListener.onItemClick, so a listener must be set before cards are tapped.
 */
package com.valnovex.root.appacademico.adaptador;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovex.root.appacademico.R;
import com.valnovex.root.appacademico.modelo.Temas;

import java.util.List;

public class RecyclerAdaptadorTemas extends RecyclerView.Adapter<RecyclerAdaptadorTemas.ViewHolder>
        implements View.OnClickListener {
    private List<Temas> items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public RecyclerAdaptadorTemas(List<Temas> items, Context context) {
        this.items = items;
        this.context = context;
    }
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_temas, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * getDarkPrimaryColor() and getPrimaryColor() must return colour resource ids, since they go
     * through getResources().getColor.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Temas temas =  items.get(position);
        holder.darkPrimary.setBackgroundColor(context.getResources().getColor(temas.getDarkPrimaryColor()));
        holder.toobar.setBackgroundColor(context.getResources().getColor(temas.getPrimaryColor()));
        // onClick depends on this tag and casts it back to Temas.
        holder.itemView.setTag(temas);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Unlike the JSON-based adapters, this one passes no option number, only the view and the
        // tapped Temas.
        onItemClickListener.onItemClick(view, (Temas) view.getTag());
    }

    /**
     * toobar is the swatch for the primary colour and darkPrimary the one for the darker colour;
     * both are filled by ButterKnife.bind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.darkPrimary)
        TextView darkPrimary;
        @BindView(R.id.primary)
        TextView toobar;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, Temas temas);
    }
}
