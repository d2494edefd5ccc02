package com.valroza.doctorv3.adapter;

/**
 * Holds two independent page counters, both starting at 1: one for up-fetch paging and one for
 * load-more paging.
 */
public class PageInfo {
    public int pageUpFetchNumber = 1;
    public int pageLoadMoreNumber = 1;

    public void nextPage() {
        pageUpFetchNumber++;
    }

    public int getPageLoadMoreNumber() {
        return pageLoadMoreNumber;
    }

    public void setPageLoadMoreNumber(int pageLoadMoreNumber) {
        this.pageLoadMoreNumber = pageLoadMoreNumber;
    }

    public int getPageUpFetchNumber() {
        return pageUpFetchNumber;
    }

    public void setPageUpFetchNumber(int pageUpFetchNumber) {
        this.pageUpFetchNumber = pageUpFetchNumber;
    }

    public void nextLoadMore() {
        // Decrements the load-more counter; starting from 1, the first call gives 0.
        pageLoadMoreNumber--;
    }

    public void previousPage() {
        pageUpFetchNumber--;
    }

    public void reset() {
        // Resets only the up-fetch counter; pageLoadMoreNumber keeps its value.
        pageUpFetchNumber = 1;
    }

    /**
     * Based only on the up-fetch counter.
     */
    public boolean isFirstPage() {
        return pageUpFetchNumber == 1;
    }

}
