package com.solvolia.nudetect;

/**
 * The kind of captcha challenge; its string is the player mode the server names it by.
 */
public enum MobileNuCaptchaType {
    CaptchaTypeVideo("VIDEO"),
    CaptchaTypeAudio("AUDIO");

    private final String mMode;

    MobileNuCaptchaType(String mode) {
        mMode = mode;
    }

    @Override
    public String toString() {
        return mMode;
    }
}
