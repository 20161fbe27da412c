// Local replacement for the sectioned RecyclerView adapter library, which no registry here
// serves: only the members that MainFragment uses.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
