/*
 * Ties each competitor slot of Competitors to a display name and an accessor, so callers can turn
 * the fixed fields into a list.
 */
package com.talterel.mobile.common.access.pricematch.model;

import java.util.ArrayList;
import java.util.List;

public enum CompetitorType {
    Walmat("Walmart") {
        public Competitor getCompetitor(Competitors competitors) {
            return competitors.getWalmart();
        }
    }, Target("Target") {
        public Competitor getCompetitor(Competitors competitors) {
            return competitors.getTarget();
        }
    }, OfficeDepot("Office Depot") {
        public Competitor getCompetitor(Competitors competitors) {
            return competitors.getOfficeDepot();
        }
    }, Amazon("Amazon") {
        public Competitor getCompetitor(Competitors competitors) {
            return competitors.getAmazon();
        }
    };

    public final String displayName;

    private CompetitorType(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Each constant overrides this to return its own field of the given Competitors, which may be
     * null.
     */
    public abstract Competitor getCompetitor(Competitors competitors);

    /**
     * Walks values() in declaration order (Walmart, Target, Office Depot, Amazon), skips null
     * slots and stamps each found entry with its type, mutating the passed objects. A null
     * argument returns null; an object with every slot null returns an empty list.
     */
    public static List<Competitor> getCompetitors(Competitors competitors) {
        List<Competitor> competitorList;
        if (competitors == null) {
            competitorList = null;
        } else {
            competitorList = new ArrayList<Competitor>();
            for (CompetitorType type : values()) {
                Competitor competitor = type.getCompetitor(competitors);
                if (competitor != null) {
                    competitor.setCompetitorType(type);
                    competitorList.add(competitor);
                }
            }
        }
        return competitorList;
    }
}
