package com.futuremind.recyclerviewfastscroll;

/**
 * Stand-in for the RecyclerView-FastScroll library (not served): what an adapter gives the
 * scroller's bubble for the row at a position.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
