package app.staples.mobile.cfa.cards;

import android.support.v4.view.ViewPager;

/**
 * Keeps the onboarding title and subtitle in step with the pager. Both arrays are indexed by page
 * position, so each needs an entry for every page.
 */
class OnboardingPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment owner;
    private final String[] subtitles;
    private final String[] titles;

    OnboardingPageListener(HomeFragment owner, String[] strArr, String[] strArr2) {
        this.owner = owner;
        this.titles = strArr;
        this.subtitles = strArr2;
    }

    @Override
    public final void onPageSelected(int i) {
        this.owner.onboardingTitle.setText(this.titles[i]);
        this.owner.onboardingSubtitle.setText(this.subtitles[i]);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
