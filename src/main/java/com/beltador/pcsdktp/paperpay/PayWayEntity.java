package com.beltador.pcsdktp.paperpay;

/**
 * One payment method of the pay list: icon, name, optional recommend tag, selected flag.
 */
public class PayWayEntity {
    private final int iconId;
    private final String name;
    private final boolean showTag;
    private final String tagContent;
    private boolean select;

    public PayWayEntity(int iconId, String name, boolean showTag, String tagContent, boolean select) {
        this.iconId = iconId;
        this.name = name;
        this.showTag = showTag;
        this.tagContent = tagContent;
        this.select = select;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public String getTagContent() {
        return tagContent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
