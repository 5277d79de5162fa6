// Stand-in for the unserved sectionedrecyclerviewadapter 1.x library, written from the app's callers.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Lists its sections in order, each as its header row then its item rows. */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<StatelessSection> sections = new ArrayList<>();

    /**
     * This stub returns nothing and calls notifyDataSetChanged itself. The library's addSection
     * returns a generated tag for the section and does not notify the adapter.
     */
    public void addSection(StatelessSection section) {
        sections.add(section);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection s : sections) count += 1 + s.getContentItemsTotal();
        return count;
    }

    /** View type 2*i is section i's header, 2*i+1 its items. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int size = 1 + sections.get(i).getContentItemsTotal();
            if (position < size) return 2 * i + (position == 0 ? 0 : 1);
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection s = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? s.headerLayout : s.itemLayout, parent, false);
        return header ? s.getHeaderViewHolder(view) : s.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (StatelessSection s : sections) {
            int size = 1 + s.getContentItemsTotal();
            if (position < size) {
                if (position == 0) s.onBindHeaderViewHolder(holder);
                else s.onBindItemViewHolder(holder, position - 1);
                return;
            }
            position -= size;
        }
    }
}
