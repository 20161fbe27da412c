// Local replacement for the sectioned RecyclerView adapter library, which no registry here
// serves: only the members that MainFragment uses.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

// Rows of the visible sections in order; view type = section index * 2, plus 1 for an item row.
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final List<Section> sectionList = new ArrayList<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        sectionList.add(section);
        return tag;
    }

    public LinkedHashMap<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sectionList) {
            // Each visible section always counts one header row here, while the library counts a
            // header only when the section's parameters set a header layout.
            count += section.isVisible() ? 1 + section.getContentItemsTotal() : 0;
        }
        return count;
    }

    // Section index and row within it (-1 for the header) of an adapter position.
    private int[] locate(int position) {
        for (int i = 0; i < sectionList.size(); i++) {
            Section section = sectionList.get(i);
            if (section.isVisible()) {
                if (position <= section.getContentItemsTotal()) {
                    return new int[]{i, position - 1};
                }
                position -= 1 + section.getContentItemsTotal();
            }
        }
        throw new IndexOutOfBoundsException("No row at this position");
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        // Only header and item view types exist per section here; the library also reserves types
        // for footer and loading, failed and empty rows.
        return place[0] * 2 + (place[1] < 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sectionList.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(header
                ? section.parameters.headerResourceId : section.parameters.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            sectionList.get(place[0]).onBindHeaderViewHolder(holder);
        } else {
            sectionList.get(place[0]).onBindItemViewHolder(holder, place[1]);
        }
    }
}
