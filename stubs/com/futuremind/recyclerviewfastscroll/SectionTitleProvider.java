// Stand-in for RecyclerView-FastScroll (not served by the registry): an adapter that gives the
// fast scroller's bubble a title for each position.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
