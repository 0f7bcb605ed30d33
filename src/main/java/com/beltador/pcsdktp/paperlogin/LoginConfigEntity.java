/*
 * BaseDialog.setConfig fills this from the login_ui_config.json asset with fastjson, and any key
 * the file leaves out stays null.
 */
package com.beltador.pcsdktp.paperlogin;

/**
 * The game's optional login-UI settings: icon files per account type and the button look.
 */
public class LoginConfigEntity {
    /**
     * fastjson matches JSON keys to the setter names, so renaming a setter changes the key it
     * reads.
     */
    private String phoneIcon;
    private String emailIcon;
    private String guestIcon;
    /**
     * Stored as the text read from JSON; nothing here turns it into a colour.
     */
    private String buttonColor;
    private String buttonBackground;

    public String getPhoneIcon() {
        return phoneIcon;
    }

    public void setPhoneIcon(String phoneIcon) {
        this.phoneIcon = phoneIcon;
    }

    public String getEmailIcon() {
        return emailIcon;
    }

    public void setEmailIcon(String emailIcon) {
        this.emailIcon = emailIcon;
    }

    public String getGuestIcon() {
        return guestIcon;
    }

    public void setGuestIcon(String guestIcon) {
        this.guestIcon = guestIcon;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonBackground() {
        return buttonBackground;
    }

    public void setButtonBackground(String buttonBackground) {
        this.buttonBackground = buttonBackground;
    }
}
