/*
 * Keeps the onboarding title and subtitle in step with the pager, writing into the owner's text
 * views whenever a page is selected.
 */
package app.staples.mobile.cfa.cards;

import android.support.v4.view.ViewPager;

class OnboardingPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment owner;
    private final String[] subtitles;
    private final String[] titles;

    OnboardingPageListener(HomeFragment owner, String[] titles, String[] subtitles) {
        this.owner = owner;
        this.titles = titles;
        this.subtitles = subtitles;
    }

    @Override
    public final void onPageSelected(int position) {
        // The position indexes both arrays directly, so each needs an entry for every pager page
        // or this throws.
        this.owner.onboardingTitle.setText(this.titles[position]);
        this.owner.onboardingSubtitle.setText(this.subtitles[position]);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
