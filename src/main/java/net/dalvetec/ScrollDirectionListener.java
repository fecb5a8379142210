/*
 * Works out scroll direction for an AbsListView and reports it through onScrollUp and
 * onScrollDown. While the first visible item stays the same, direction comes from how far its top
 * edge moved, which needs setListView. When the first visible item changes, the item index
 * decides.
 */
package net.dalvetec;

import android.widget.AbsListView;

public abstract class ScrollDirectionListener implements AbsListView.OnScrollListener
{
    private int lastScrollY;
    private int previousFirstItem;
    /**
     * Zero until setScrollThreshold is called, so any top-edge movement reports a direction.
     */
    private int threshold;
    private AbsListView listView;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public void setScrollThreshold(int scrollThreshold)
    {
        this.threshold = scrollThreshold;
    }

    public void setListView(AbsListView listView)
    {
        this.listView = listView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        if (isPreviousFirstItem(firstVisibleItem))
        {
            int top = getFirstChildTop();
            // Example: threshold 10, last top 0 and new top -15 give a move of 15, and since 0 >
            // -15 onScrollUp runs. The stored top is updated even when the move stays under the
            // threshold.
            if (Math.abs(this.lastScrollY - top) > this.threshold)
                if (this.lastScrollY > top)
                    onScrollUp();
                else
                    onScrollDown();
            this.lastScrollY = top;
            return;
        }

        // A higher first item, such as 3 going to 4, counts as scrolling up.
        if (firstVisibleItem > this.previousFirstItem)
            onScrollUp();
        else
            onScrollDown();
        this.lastScrollY = getFirstChildTop();
        this.previousFirstItem = firstVisibleItem;
    }

    private int getFirstChildTop()
    {
        int top = 0;
        if (this.listView != null && this.listView.getChildAt(0) != null)
            top = this.listView.getChildAt(0).getTop();
        return top;
    }

    private boolean isPreviousFirstItem(int firstVisibleItem)
    {
        return firstVisibleItem == this.previousFirstItem;
    }
}
