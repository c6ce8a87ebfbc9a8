/*
 * Avatar element categories; toString yields the lowercase label that AvatarItem.getTypeAsEnum
 * matches against.
 */
package com.belletix.modules.snatchers.entity;

public enum AvatarItemType {
    EYES("eyes"),
    MOUTH("mouth"),
    SKIN("skin"),
    BANDANA("bandana"),
    BASE("base");

    private final String type;

    AvatarItemType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
