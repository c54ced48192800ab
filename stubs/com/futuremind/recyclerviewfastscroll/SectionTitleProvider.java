// Stand-in for the RecyclerViewFastScroll library (not served): see FastScroller.
package com.futuremind.recyclerviewfastscroll;

/** An adapter that names the section at a position, for the fast scroller's bubble. */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
