package com.pelvinex.internal;

/**
 * WalletItem as the service reads and writes it (JSON fields by name).
 */
public class WalletItem implements java.io.Serializable {
    private String availableFlag;
    private String walletName;
    private int walletLogo;

    public String getAvailableFlag() {
        return availableFlag;
    }

    public void setAvailableFlag(String availableFlag) {
        this.availableFlag = availableFlag;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public int getWalletLogo() {
        return walletLogo;
    }

    public void setWalletLogo(int walletLogo) {
        this.walletLogo = walletLogo;
    }
}
