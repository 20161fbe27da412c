// Local replacement for the sectioned RecyclerView adapter library, which no registry here
// serves: only the members that MainFragment uses.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// One header row followed by getContentItemsTotal() item rows.
public abstract class Section {
    final SectionParameters parameters;
    private boolean visible = true;

    public Section(SectionParameters sectionParameters) {
        this.parameters = sectionParameters;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public abstract int getContentItemsTotal();
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);
    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);
}
