/*
 * Holds a Choice and a Sequence, either of which may be null; the Choice leads back to an Element,
 * so the types nest.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class ComplexType {

    private Choice choice;
    private Sequence sequence;

    public Choice getChoice() {
        return choice;
    }

    public Sequence getSequence() {
        return sequence;
    }

}
