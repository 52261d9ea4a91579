/*
 * Holds one navigation-drawer entry: a string resource id, an icon id, a kind, a target class and
 * an argument Bundle. Each field is set by a constructor and only read back through getters.
 */
package ru.ixretec.app.adapter.item;

import android.os.Bundle;

/**
 * Класс Drawer navigation menu item
 */
public class DrawerListItem {

    public static enum DrawerListItemType {

        /**
         * The numbers follow the declaration order, so getOrdinalType() returns the same value as
         * ordinal(). IMAGE can only be chosen through the five-argument constructor.
         */
        PRIMARY(0), SECONDARY(1), IMAGE(2);

        private final int type;

        private DrawerListItemType(int type) {
            this.type = type;
        }

        public int getOrdinalType() {
            return type;
        }
    }

    private final DrawerListItemType type;

    private final Class<?> clss;

    private final Bundle args;

    private int stringId;

    private int iconId;

    public DrawerListItem(int stringId, int iconId, DrawerListItemType type, Class<?> clss, Bundle args) {
        this.stringId = stringId;
        this.iconId = iconId;
        this.type = type;
        this.clss = clss;
        this.args = args;
    }

    /**
     * Without an explicit kind, an entry that has an icon defaults to PRIMARY.
     */
    public DrawerListItem(int stringId, int iconId, Class<?> clss, Bundle args) {
        this.stringId = stringId;
        this.iconId = iconId;
        this.type = DrawerListItemType.PRIMARY;
        this.clss = clss;
        this.args = args;
    }

    /**
     * This form takes no icon, so the entry becomes SECONDARY and iconId keeps the int default of
     * 0.
     */
    public DrawerListItem(int stringId, Class<?> clss, Bundle args) {
        this.stringId = stringId;
        this.type = DrawerListItemType.SECONDARY;
        this.clss = clss;
        this.args = args;
    }

    public DrawerListItemType getType() {
        return type;
    }

    public int getStringId() {
        return stringId;
    }

    public int getIconId() {
        return iconId;
    }

    public Class<?> getClss() {
        return clss;
    }

    public Bundle getArgs() {
        return args;
    }
}
