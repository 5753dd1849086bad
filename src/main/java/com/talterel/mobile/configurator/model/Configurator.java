/*
 * Root object returned by ConfiguratorApi.getConfigurator, grouping app context, cards, navigation
 * bar, coupons, app content, update rules, disclaimer and screens.
 */
package com.talterel.mobile.configurator.model;

import java.util.List;

public class Configurator {

    /**
     * enable is a string rather than a boolean, so callers interpret its text themselves.
     */
    private String enable;
    private AppContext appContext;
    private List<Cards> cards;
    private List<Cards> navigationBar;
    private List<Coupons> coupons;
    private AppContent appContent;
    private Update update;
    private Disclaimer disclaimer;
    /**
     * Screens appear both here and inside appContent, as two independent lists.
     */
    private List<Screen> screen;

    public String getEnable() {
        return enable;
    }

    public AppContent getAppContent() {
        return appContent;
    }

    public List<Cards> getCards() {
        return cards;
    }

    public List<Cards> getNavigationBar() {
        return navigationBar;
    }

    public List<Coupons> getCoupons() {
        return coupons;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public Update getUpdate() {
        return update;
    }

    public List<Screen> getScreen() {
        return screen;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }
}
