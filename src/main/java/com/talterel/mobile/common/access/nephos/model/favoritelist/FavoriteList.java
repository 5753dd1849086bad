/*
 * Top-level holder of a user's favorite lists, returned as one UserList that stays null until
 * filled.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

public class FavoriteList {

    private UserList userLists;

    public FavoriteList() {
    }

    public UserList getUserLists() {
        return userLists;
    }

}
