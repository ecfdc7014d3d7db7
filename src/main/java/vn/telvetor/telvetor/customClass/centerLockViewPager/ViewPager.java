package vn.telvetor.telvetor.customClass.centerLockViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that can keep its current page in the middle. Pages narrower than the pager (see
 * PagerAdapter.getPageWidth) normally sit at its left edge; once enableCenterLockOfChilds is
 * called, every page, the first and last included, is centred and its neighbours show at both
 * edges.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    private android.support.v4.view.PagerAdapter adapter;
    private CenterLockAdapter centerLockAdapter;
    private boolean centerLock;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Centres the pages of the current adapter and of any adapter set later.
     */
    public void enableCenterLockOfChilds() {
        centerLock = true;
        setClipToPadding(false);
        setAdapter(adapter);
    }

    @Override
    public void setAdapter(android.support.v4.view.PagerAdapter adapter) {
        if (centerLockAdapter != null) {
            centerLockAdapter.release();
            centerLockAdapter = null;
        }
        this.adapter = adapter;
        if (centerLock && adapter != null) {
            centerLockAdapter = new CenterLockAdapter(adapter);
            super.setAdapter(centerLockAdapter);
            requestLayout();
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public android.support.v4.view.PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (centerLockAdapter != null) {
            // A page of width factor w is centred by padding each side with half of what it
            // leaves free; the page then fills the space between the paddings.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float pageWidth = adapter.getCount() > 0 ? adapter.getPageWidth(getCurrentItem()) : 1f;
            int padding = (int) (width * (1f - pageWidth) / 2f);
            if (padding != getPaddingLeft() || padding != getPaddingRight()) {
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
    }

    /**
     * Shows the caller's adapter with each page filling the padded width, and passes on its
     * data-change notices.
     */
    private static class CenterLockAdapter extends android.support.v4.view.PagerAdapter {
        private final android.support.v4.view.PagerAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        CenterLockAdapter(android.support.v4.view.PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return inner.getItemPosition(object);
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }
    }
}
