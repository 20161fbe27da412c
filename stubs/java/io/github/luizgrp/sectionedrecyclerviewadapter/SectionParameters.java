// Local replacement for the sectioned RecyclerView adapter library, which no registry here
// serves: only the members that MainFragment uses.
package io.github.luizgrp.sectionedrecyclerviewadapter;

// The layouts of a section's rows; builder() returns a fresh instance that the setters fill.
public class SectionParameters {
    int itemResourceId;
    int headerResourceId;

    public static SectionParameters builder() {
        return new SectionParameters();
    }

    public SectionParameters itemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
        return this;
    }

    public SectionParameters headerResourceId(int headerResourceId) {
        this.headerResourceId = headerResourceId;
        return this;
    }

    public SectionParameters build() {
        return this;
    }
}
