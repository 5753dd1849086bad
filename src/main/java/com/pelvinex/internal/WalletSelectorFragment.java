/*
 * Shows a list of wallets in a RecyclerView under an animated header and label. On loadContent it
 * steps back through the navigator unless it is the last fragment in the stack. onCreateView fills
 * the shared wallets list, reverses it, sizes the list and notifies the adapter; updateListHeight
 * may post ScrollToBottomTask, which reads the same wallets list and recyclerView. newInstance
 * stores the username under a bundle key that decodeString builds at run time from the static
 * encodedData table, which the static block fills when the class is initialized.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.DividerDecoration;
import com.pelvinex.checkout.widget.ExpandableHeader;

import java.util.ArrayList;
import java.util.Collections;

public class WalletSelectorFragment extends BaseVisaFragment {
    /**
     * Filled by initEncodedData from the static block; newInstance and decodeString read it.
     */
    private static byte[] encodedData = null;
    private static int seed = 0;
    private static int round = 1;
    private static String walletSelectorFragTag;
    private ExpandableHeader header;
    RecyclerView recyclerView;
    private WalletListAdapter adapter;
    private TextView selectWalletLabel;
    /**
     * Raw list handed to WalletListAdapter and read by ScrollToBottomTask and updateListHeight.
     */
    ArrayList wallets;

    public WalletSelectorFragment() {
        this.wallets = new ArrayList();
    }

    public static WalletSelectorFragment newInstance(String username) {
        WalletSelectorFragment walletSelectorFragment = new WalletSelectorFragment();
        Bundle bundle = new Bundle();
        // The decoding arguments come from one entry of encodedData: offset is its negation, and
        // both factors are offset + 1.
        byte offset = (byte) -encodedData[5];
        byte factor = (byte) (offset + 1);
        bundle.putString(decodeString(offset, factor, (byte) factor).intern(), username);
        walletSelectorFragment.setArguments(bundle);
        return walletSelectorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenName = "Wallet Selector";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = inflater.inflate(com.pelvinex.checkout.R.layout.vcop_fragment_wallet_selector, container, false);
        this.recyclerView = (RecyclerView) this.contentView.findViewById(com.pelvinex.checkout.R.id.vcop_recycler_list);
        this.header = (ExpandableHeader) this.contentView.findViewById(com.pelvinex.checkout.R.id.vco_header);
        this.selectWalletLabel = (TextView) this.contentView.findViewById(com.pelvinex.checkout.R.id.vcop_select_a_wallet);
        this.adapter = new WalletListAdapter(this.wallets);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        this.recyclerView.setAdapter(adapter);
        // The list is a field that outlives the view, so it is cleared first; without this,
        // recreating the view would append a second set of wallets.
        this.wallets.clear();
        WalletItem myVisaCheckout = new WalletItem("My Visa Checkout", com.pelvinex.checkout.R.drawable.logo_visa, "");
        // These contains checks depend on WalletItem's equals; the purple wallet below is added
        // without such a check.
        if (!this.wallets.contains(myVisaCheckout)) {
            this.wallets.add(myVisaCheckout);
        }
        WalletItem myGreenCheckout = new WalletItem("My Green Wallet", com.pelvinex.checkout.R.drawable.logo_green, "Not Available");
        if (!this.wallets.contains(myGreenCheckout)) {
            this.wallets.add(myGreenCheckout);
        }
        WalletItem myBlueCheckout = new WalletItem("My Blue Wallet", com.pelvinex.checkout.R.drawable.logo_blue, "Sorry, something went wrong loading the Wallet. Please select another wallet to continue.");
        if (!this.wallets.contains(myBlueCheckout)) {
            this.wallets.add(myBlueCheckout);
        }
        this.wallets.add(new WalletItem("My Purple Wallet", com.pelvinex.checkout.R.drawable.logo_purple, ""));
        // Reversal puts the last-added wallet at the top of the list.
        Collections.reverse(this.wallets);
        updateListHeight();
        this.adapter.notifyDataSetChanged();
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.recyclerView, new WalletClickListener(this)));
        return this.contentView;
    }

    /**
     * Gives the list a fixed height only when there are more than five wallets. Normal rows use
     * the wallet height dimension, and rows whose availability text is the load-failure message
     * use the error height. For example, 7 wallets with 2 failures give 5 × wallet height + 2 ×
     * error height. It then posts ScrollToBottomTask to run after one second.
     */
    private void updateListHeight() {
        int noOfWallets = this.wallets.size();
        int errorWalletCount = 0;
        for (int i = 0; i < this.wallets.size(); i++) {
            if (((WalletItem) this.wallets.get(i)).getAvailableFlag().equals("Sorry, something went wrong loading the Wallet. Please select another wallet to continue.")) {
                errorWalletCount++;
            }
        }
        if (noOfWallets > 5) {
            int listHeight = (noOfWallets - errorWalletCount) * ((int) this.contentView.getResources().getDimension(com.pelvinex.checkout.R.dimen.com_pelvinex_checkout_wallet_height)) + ((int) this.contentView.getResources().getDimension(com.pelvinex.checkout.R.dimen.com_pelvinex_checkout_error_wallet_height)) * errorWalletCount;
            ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
            params.height = listHeight;
            this.recyclerView.setLayoutParams(params);
            new Handler().postDelayed(new ScrollToBottomTask(this), 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first animation moves only the header.
        View target = this.header;
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), com.pelvinex.checkout.R.anim.vco_slide_up);
        slideUp.setStartOffset(0);
        slideUp.setDuration(200);
        target.startAnimation(slideUp);
        // The label's animation also changes alpha. Like the other two, it has no start offset and
        // lasts 200 ms, so header, label and list move together.
        target = this.selectWalletLabel;
        Animation slideUp2 = AnimationUtils.loadAnimation(getContext(), com.pelvinex.checkout.R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideUp2.setStartOffset(0);
        slideUp2.setDuration(200);
        target.startAnimation(slideUp2);
        target = this.recyclerView;
        Animation slideUp3 = AnimationUtils.loadAnimation(getContext(), com.pelvinex.checkout.R.anim.vco_slide_up);
        slideUp3.setStartOffset(0);
        slideUp3.setDuration(200);
        target.startAnimation(slideUp3);
    }

    @Override
    public final void loadContent() {
        // Hides the keyboard. Then, unless this is the last fragment in the stack, it moves the
        // navigator back and pops the activity's back stack once.
        VisaActivity.getInstance().showOrHideKeyboard(this.contentView, false);
        if (!VisaActivity.getInstance().isLastFragmentInStack()) {
            Navigator.getInstance().goBack();
            VisaActivity.getInstance().popBackOnce();
        }
    }

    @Override
    public final String getTitle() {
        // Returns the class's canonical name, set in the static block.
        return walletSelectorFragTag;
    }

    @Override
    public void onStart() {
        super.onStart();
        setScreenNameRes(com.pelvinex.checkout.R.string.vco_ws_accesibility_screen_title);
    }

    /**
     * Must run before newInstance or decodeString read the table; the static block calls it during
     * class initialization.
     */
    private static void initEncodedData() {
        encodedData = new byte[]{(byte) 13, (byte) -125, (byte) -52, (byte) -100, (byte) 21, (byte) 1, (byte) 21, (byte) 16, (byte) -22, (byte) 8};
    }

    // Decodes a bundle key from encodedData
    private static String decodeString(int offset, short lengthFactor, int valueFactor) {
        // Builds length = 7 - 4 × lengthFactor bytes, so a factor of 0 gives 7 and 1 gives 3,
        // while 2 or more gives a negative size and an exception. The first byte is 101 - 2 ×
        // valueFactor. Each later byte is the previous value plus the next table entry minus 13,
        // reading from index offset + 5 upward. Only the low 8 bits of each int value survive the
        // cast on store.
        int length = 7 - lengthFactor * 4;
        byte[] data = encodedData;
        byte[] decoded = new byte[length];
        int value = 101 - valueFactor * 2;
        int index = offset + 4;
        int pos = 0;
        while (true) {
            int nextPos = pos + 1;
            decoded[pos] = (byte) value;
            if (nextPos == length) {
                // The String constructor that takes a high byte of 0 maps each byte to the char
                // with its unsigned value; for example, byte -1 becomes char 255.
                return new String(decoded, 0);
            }
            index++;
            byte delta = data[index];
            int step = seed + 95;
            round = step % 128;
            value = delta + value - 13;
            int nextStep = round + 41;
            seed = nextStep % 128;
            pos = nextPos;
        }
    }

    static {
        // Static initializers run in textual order, so the field initializer encodedData = null
        // runs first and initEncodedData then fills the table. If this block were placed above the
        // field declarations, the null initializer would overwrite the table.
        initEncodedData();
        walletSelectorFragTag = WalletSelectorFragment.class.getCanonicalName();
    }
}
