/*
 * Smoothly scrolls the wallet list to its last index, size() - 1, which is position 5 for six
 * wallets; updateListHeight posts it one second after resizing the list.
 */
package com.pelvinex.internal;

final class ScrollToBottomTask implements Runnable {
   private WalletSelectorFragment fragment;

   ScrollToBottomTask(WalletSelectorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.recyclerView.smoothScrollToPosition(this.fragment.wallets.size() - 1);
   }
}
