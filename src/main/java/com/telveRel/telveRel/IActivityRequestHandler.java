/*
 * A single method that takes a flag to show or hide ads.
 */
package com.telveRel.telveRel;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
}
