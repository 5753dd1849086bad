/*
 * Immutable holder for one wallet entry: the constructor sets a name, an int logo value and an
 * availability flag kept as a String, and the class offers getters only, with no setters.
 */
package com.pelvinex.internal;

/**
 * One wallet of the wallet selector: its name, logo and availability.
 */
public class WalletItem {
    private final String walletName;
    private final int walletLogo;
    private final String availableFlag;

    public WalletItem(String walletName, int walletLogo, String availableFlag) {
        this.walletName = walletName;
        this.walletLogo = walletLogo;
        this.availableFlag = availableFlag;
    }

    public String getWalletName() {
        return walletName;
    }

    public int getWalletLogo() {
        return walletLogo;
    }

    public String getAvailableFlag() {
        return availableFlag;
    }
}
